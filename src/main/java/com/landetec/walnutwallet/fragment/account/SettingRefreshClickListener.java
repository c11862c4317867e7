/*
 * Click handler that opens the setting screen's phone popup. SettingClearClickListener and the
 * copy handler close it again.
 */
package com.landetec.walnutwallet.fragment.account;

import android.view.View;

class SettingRefreshClickListener implements View.OnClickListener {
    final SettingFm fragment;

    SettingRefreshClickListener(SettingFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPhonePopup();
    }
}
