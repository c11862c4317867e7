/*
 * Consumes the Back key by calling `hidePopup` and returning true; other keys return false and
 * pass on. `onKey` fires on both key down and key up.
 */
package com.landetec.walnutwallet.fragment.account;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final AboutFragment fragment;

    BackKeyListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.hidePopup();
            return true;
        }
        return false;
    }
}
