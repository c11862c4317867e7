/*
 * Turns a ScrollLinear pull refresh into a repay reload 1000 ms later. RepayListCallback ends the
 * refresh on both success and error.
 */
package com.landetec.walnutwallet.fragment.account;

import android.os.Handler;

import com.landetec.walnutwallet.widget.ScrollLinear;

class RepayListScrollListener implements ScrollLinear.RefreshListener {
    final RepayListFm fragment;

    RepayListScrollListener(RepayListFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new RepayListScrollDelay(this), 1000);
    }
}
