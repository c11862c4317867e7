/*
 * Maps the back key to the phone popup's cancel button on the setting screen.
 */
package com.landetec.walnutwallet.fragment.account;

import android.view.KeyEvent;
import android.view.View;

class SettingBackKeyListener implements View.OnKeyListener {
    final SettingFm fragment;

    SettingBackKeyListener(SettingFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key up counts. The back key's down event returns false and passes on, so one press
        // clicks the button once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            fragment.phoneCancelView.performClick();
            return true;
        }
        return false;
    }
}
