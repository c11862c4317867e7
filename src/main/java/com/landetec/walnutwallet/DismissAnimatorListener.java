/*
 * Update listener for the popup's closing animation: every frame below 1.0 slides the popup layout
 * down through a negative bottom padding, and the frame at exactly 1.0 dismisses the popup
 * instead.
 */
package com.landetec.walnutwallet;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class DismissAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final MainActivity owner;

    DismissAnimatorListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        if (progress == 1.0f) {
            owner.phonePopup.dismiss();
        } else {
            // A value of 0.25 with dropHeight 400 gives offset 100, applied as padding -100.
            int offset = (int) (progress * owner.dropHeight);
            if (owner.layoutParams == null) {
                owner.layoutParams = (RelativeLayout.LayoutParams) owner.phonePopupLayout.getLayoutParams();
            }
            owner.phonePopupLayout.setPadding(0, 0, 0, -offset);
        }
    }
}
