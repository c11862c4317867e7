/*
 * Click handler that closes the About fragment's popup by calling hidePopup on the fragment it was
 * built with.
 */
package com.landetec.walnutwallet.fragment.account;

import android.view.View;

class AboutFragmentClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    AboutFragmentClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hidePopup();
    }
}
