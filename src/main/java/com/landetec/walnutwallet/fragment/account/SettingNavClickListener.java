/*
 * Click handler on the setting screen that opens fragment 40 in the main_frame container through
 * FragmentNavigator. No other state changes.
 */
package com.landetec.walnutwallet.fragment.account;

import android.view.View;

import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.fragment.FragmentNavigator;

class SettingNavClickListener implements View.OnClickListener {
    final SettingFm fragment;

    SettingNavClickListener(SettingFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentNavigator.showFragment(fragment, 40,
                R.id.main_frame);
    }
}
