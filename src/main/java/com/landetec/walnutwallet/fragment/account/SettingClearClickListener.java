/*
 * Click handler that closes the setting screen's phone popup by calling hidePhonePopup on the
 * fragment.
 */
package com.landetec.walnutwallet.fragment.account;

import android.view.View;

class SettingClearClickListener implements View.OnClickListener {
    final SettingFm fragment;

    SettingClearClickListener(SettingFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hidePhonePopup();
    }
}
