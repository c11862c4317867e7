/*
 * Click listener that keeps a reference to its adapter; its click handler consumes the tap and
 * takes no action.
 */
package com.landetec.walnutwallet.adapter;

import android.view.View;

class MyOrderEmptyClickListener implements View.OnClickListener {
    final MyOrderAdapter adapter;

    MyOrderEmptyClickListener(MyOrderAdapter myOrderAdapter) {
        this.adapter = myOrderAdapter;
    }

    @Override
    public void onClick(View view) {
    }
}
