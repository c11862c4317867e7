/*
 * Click handler that asks the hosting activity, cast to MainActivity, to show its phone popup. Any
 * other host type fails the cast.
 */
package com.landetec.walnutwallet.fragment.account;

import android.view.View;

import com.landetec.walnutwallet.MainActivity;

class AboutMainClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    AboutMainClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).showPhonePopup();
    }
}
