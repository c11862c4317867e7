/*
 * Click handler that opens the About fragment's popup by calling showPopup.
 * AboutFragmentClickListener closes it again.
 */
package com.landetec.walnutwallet.fragment.account;

import android.view.View;

class AboutRefreshClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    AboutRefreshClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPopup();
    }
}
