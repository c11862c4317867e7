/*
 * Empties the phone field of ChangeContactsFm when the attached view is clicked.
 */
package com.landetec.walnutwallet.fragment.account;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final ChangeContactsFm fragment;

    ClearTextClickListener(ChangeContactsFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.phoneEdit.setText("");
    }
}
