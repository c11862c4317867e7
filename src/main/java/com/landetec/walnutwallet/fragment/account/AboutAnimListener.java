/*
 * Drives the About popup's open animation. On each frame it turns the animator's progress into a
 * negative top padding on popupDetail, which slides its content upward by progress times
 * animOffset.
 */
package com.landetec.walnutwallet.fragment.account;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

class AboutAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final AboutFragment fragment;

    AboutAnimListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        //获取当前动画的进度值
        float value = (float) animation.getAnimatedValue();
        // The cast truncates toward zero. For example, 0.4 × 250 = 100 gives a top padding of
        // -100.
        int newPadding = (int) (value * fragment.animOffset);

        if (fragment.defaultParams == null) {
            fragment.defaultParams =
                    (LinearLayout.LayoutParams) fragment.popupDetail.getLayoutParams();
        }
        fragment.popupDetail.setPadding(0, -newPadding, 0, 0);
    }
}
