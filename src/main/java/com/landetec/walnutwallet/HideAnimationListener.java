/*
 * Sets the main activity's bottom bar to GONE only when the hide animation ends, so the bar stays
 * visible while it animates and then frees its layout space.
 */
package com.landetec.walnutwallet;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final MainActivity owner;

    HideAnimationListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
