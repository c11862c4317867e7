/*
 * Click handler on the setting screen that opens fragment 41 in main_frame through
 * FragmentNavigator, with SettingFm as the source fragment.
 */
package com.landetec.walnutwallet.fragment.account;

import android.view.View;

import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.fragment.FragmentNavigator;

class SettingOpenFrame41ClickListener implements View.OnClickListener {
    final SettingFm fragment;

    SettingOpenFrame41ClickListener(SettingFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        FragmentNavigator.showFragment(fragment, 41, R.id.main_frame);
    }
}
