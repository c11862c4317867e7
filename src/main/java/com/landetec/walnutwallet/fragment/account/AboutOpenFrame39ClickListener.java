/*
 * Click handler that opens fragment 39 in the main_frame container through FragmentNavigator, with
 * the About fragment as the source. It changes no other state.
 */
package com.landetec.walnutwallet.fragment.account;

import android.view.View;

import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.fragment.FragmentNavigator;

class AboutOpenFrame39ClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    AboutOpenFrame39ClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentNavigator.showFragment(fragment, 39,
                R.id.main_frame);
    }
}
