/*
 * Runs the About popup's closing animation frame by frame. Each frame shifts popupDetail by a
 * negative top padding, and the final frame dismisses popupWindow.
 */
package com.landetec.walnutwallet.fragment.account;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

class AboutDismissAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final AboutFragment fragment;

    AboutDismissAnimListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        //获取当前动画的进度值
        float value = (float) animation.getAnimatedValue();
        // Only a frame whose value equals 1.0f exactly dismisses the popup, and that frame sets no
        // padding.
        if (value == 1.0f) {
            //满进度时dismiss
            fragment.popupWindow.dismiss();
        } else {
            // For example, 0.5 × 200 = 100 gives a top padding of -100.
            int newPadding = (int) (value * fragment.animOffset);
            if (fragment.defaultParams == null) {
                fragment.defaultParams =
                        (LinearLayout.LayoutParams) fragment.popupDetail.getLayoutParams();
            }
            fragment.popupDetail.setPadding(0, -newPadding, 0, 0);
        }
    }
}
