/*
 * On each click, opens a new MessageDialog with the fragment's clear cache text. It wires
 * SettingClearCacheCallback to the dialog and passes the dialog along so the callback can close
 * it.
 */
package com.landetec.walnutwallet.fragment.account;

import android.view.View;

import com.landetec.walnutwallet.popup.MessageDialog;

class SettingClearCacheClickListener implements View.OnClickListener {
    final SettingFm fragment;

    SettingClearCacheClickListener(SettingFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String clearCacheMessage = fragment.getClearCacheMessage();

        MessageDialog dialog = new MessageDialog(fragment.getActivity());
        dialog.showDialog(clearCacheMessage, true);
        dialog.setCallback(new SettingClearCacheCallback(this, dialog));
    }
}
