/*
 * Click handler that only starts the main activity's popup exit animation, leaving the dismissal
 * itself to that animation.
 */
package com.landetec.walnutwallet;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final MainActivity owner;

    ActionClickListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.animatePopupOut();
    }
}
