/*
 * Opens fragment 51 in main_frame, hides messageNumText, and sets accountPage.unReadMessageCount
 * to zero when accountPage exists.
 */
package com.landetec.walnutwallet.fragment.account;

import android.view.View;

import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.fragment.FragmentNavigator;

class AboutMessageClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    AboutMessageClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentNavigator.showFragment(fragment, 51,
                R.id.main_frame);

        fragment.messageNumText.setVisibility(View.GONE);

        // The badge is hidden even when accountPage is null; only the count reset needs it.
        if (fragment.accountPage != null) {
            fragment.accountPage.unReadMessageCount = 0;
        }
    }
}
