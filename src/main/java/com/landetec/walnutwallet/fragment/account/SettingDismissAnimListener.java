/*
 * Animates the setting screen's phone popup closed. Each frame pushes phonePopupLinear down with a
 * negative bottom padding, and the final frame dismisses phonePopup.
 */
package com.landetec.walnutwallet.fragment.account;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class SettingDismissAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final SettingFm fragment;

    SettingDismissAnimListener(SettingFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        //获取当前动画的进度值
        float value = (float) animation.getAnimatedValue();
        // Only a value equal to 1.0f exactly dismisses the popup, and that frame skips the
        // padding.
        if (value == 1.0f) {
            //满进度时dismiss
            fragment.phonePopup.dismiss();
        } else {
            // For example, 0.25 × 200 = 50 gives a bottom padding of -50.
            int newPadding = (int) (value * fragment.animOffset);

            if (fragment.popupLayoutParams == null) {

                fragment.popupLayoutParams =
                        (RelativeLayout.LayoutParams) fragment.phonePopupLinear.getLayoutParams();
            }
            fragment.phonePopupLinear.setPadding(0, 0, 0, -newPadding);
        }
    }
}
