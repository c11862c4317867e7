/*
 * Click handler that empties the search fragment's input field by setting its text to an empty
 * string.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    ClearTextClickListener(SearchFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        fragment.inputEdit.setText("");
    }
}
