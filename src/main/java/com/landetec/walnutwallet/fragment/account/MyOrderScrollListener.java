/*
 * Reacts to a ScrollLinear pull refresh by posting MyOrderScrollDelay 1000 ms later.
 * MyOrderCallback calls stopRefresh when the reload finishes.
 */
package com.landetec.walnutwallet.fragment.account;

import android.os.Handler;

import com.landetec.walnutwallet.widget.ScrollLinear;

class MyOrderScrollListener implements ScrollLinear.RefreshListener {
    final MyOrderFm fragment;

    MyOrderScrollListener(MyOrderFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new MyOrderScrollDelay(this), 1000);
    }
}
