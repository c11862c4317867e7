/*
 * On click, opens fragment 69 in main_frame and hides the main activity's bottom bar, unless
 * FastClickGuard reports a rapid repeat click.
 */
package com.landetec.walnutwallet.fragment.account;

import android.view.View;

import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.fragment.FragmentNavigator;
import com.landetec.walnutwallet.popup.FastClickGuard;

class AboutLoginClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    AboutLoginClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        //防止重复点击
        if (!FastClickGuard.isRapidClick()) {
            // Navigation happens before hideBottomBar. A click the guard rejects does neither.
            FragmentNavigator.showFragment(fragment, 69,
                    R.id.main_frame);

            ((MainActivity) fragment.getActivity()).hideBottomBar();
        }
    }
}
