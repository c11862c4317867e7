package com.landetec.walnutwallet.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Animates ScrollLinear toward the scroll position of its state: the header shown while
 * refreshing, the footer shown while loading more, else back to 0. ScrollLinear sends
 * message 0 on each state change; the steps that follow are message 1.
 */
class ScrollHandler extends Handler {

    final ScrollLinear layout;

    ScrollHandler(ScrollLinear layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        removeMessages(1);
        if (msg.what == 0 && layout.state == layout.stateHeaderRefresh) {
            layout.startRefreshAnimation();
        }
        int target;
        if (layout.state == layout.stateHeaderRefresh) {
            target = -layout.headerHeight;
        } else if (layout.state == layout.stateFooterLoad) {
            target = layout.footerHeight;
        } else {
            target = 0;
        }
        int current = layout.getScrollY();
        int step = (target - current) / 4;
        if (step == 0) {
            step = Integer.signum(target - current);
        }
        layout.scrollTo(0, current + step);
        layout.scrollOffset = current + step;
        if (current + step != target) {
            sendEmptyMessageDelayed(1, 10);
        }
    }
}
