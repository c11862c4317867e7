/*
 * Per-frame listener that moves the popup layout by setting its bottom padding to minus the
 * animated value times dropHeight. For example, 0.5 with 300 gives -150. It also caches the layout
 * params in owner on first use.
 */
package com.landetec.walnutwallet;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class PaddingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final MainActivity owner;

    PaddingAnimatorListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int top = (int) (((Float) animation.getAnimatedValue()) * owner.dropHeight);
        if (owner.layoutParams == null) {
            owner.layoutParams = (RelativeLayout.LayoutParams) owner.phonePopupLayout.getLayoutParams();
        }
        owner.phonePopupLayout.setPadding(0, 0, 0, -top);
    }
}
