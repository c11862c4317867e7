/*
 * Cancel-button handler. It tells the search fragment to cancel the search, then hides the soft
 * keyboard, using the cancel button's window token to identify the window.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchCancelClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    SearchCancelClickListener(SearchFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        fragment.cancelSearch();
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.cancelButton.getWindowToken(), 0);
    }
}
