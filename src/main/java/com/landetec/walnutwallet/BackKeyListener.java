/*
 * Sends a released Back key on the phone popup's background to the popup's cancel button, so Back
 * closes it the same way a Cancel tap does; other keys and key-down events return false and pass
 * on.
 */
package com.landetec.walnutwallet;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

    final MainActivity activity;


    BackKeyListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            activity.cancelButton.performClick();
            result = true;
        }
        return result;
    }
}
