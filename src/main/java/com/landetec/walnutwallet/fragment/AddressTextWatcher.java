package com.landetec.walnutwallet.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the input length against the 50-character cap, e.g. "12/50".
 */
class AddressTextWatcher implements TextWatcher {
    final AddressFragment fragment;

    AddressTextWatcher(AddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.sizeText.setText(s.length() + "/50");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
