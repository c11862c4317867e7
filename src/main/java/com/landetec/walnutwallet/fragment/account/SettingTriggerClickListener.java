/*
 * Forwards a click to phoneCancelView, so this view acts like the phone popup's cancel button,
 * just as the back key listener does.
 */
package com.landetec.walnutwallet.fragment.account;

import android.view.View;

class SettingTriggerClickListener implements View.OnClickListener {
    final SettingFm fragment;

    SettingTriggerClickListener(SettingFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.phoneCancelView.performClick();
    }
}
