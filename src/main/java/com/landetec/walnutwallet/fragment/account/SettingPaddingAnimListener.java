/*
 * Moves phonePopupLinear on every animator frame by setting a negative bottom padding from the
 * progress. Unlike SettingDismissAnimListener, it never dismisses the popup.
 */
package com.landetec.walnutwallet.fragment.account;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class SettingPaddingAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final SettingFm fragment;

    SettingPaddingAnimListener(SettingFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        //获取当前动画的进度值
        float value = (float) animation.getAnimatedValue();
        // Progress times animOffset, truncated. For example, 0.5 × 300 = 150 gives bottom padding
        // -150.
        int newPadding = (int) (value * fragment.animOffset);

        // The popup's RelativeLayout params are captured on the first frame and kept on the
        // fragment for later frames.
        if (fragment.popupLayoutParams == null) {
            fragment.popupLayoutParams =
                    (RelativeLayout.LayoutParams) fragment.phonePopupLinear.getLayoutParams();
        }
        fragment.phonePopupLinear.setPadding(0, 0, 0, -newPadding);
    }
}
