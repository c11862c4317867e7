package com.landetec.walnutwallet.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Animates ScrollLinear toward the scroll position of its state: the header shown while
 * refreshing (1), the footer shown while loading more (3), else back to 0. ScrollLinear sends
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
        if (msg.what == 0 && layout.state == 1) {
            layout.startRefreshAnimation();
        }
        int target;
        if (layout.state == 1) {
            target = -layout.headerHeight;
        } else if (layout.state == 3) {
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
