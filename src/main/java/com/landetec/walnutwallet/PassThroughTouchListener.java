/*
 * Touch listener that returns false, so it never consumes an event and the view's normal touch
 * handling still runs.
 */
package com.landetec.walnutwallet;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener {
    final MainActivity owner;

    PassThroughTouchListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
