/*
 * Close handler for HospitalDetailFragment's phone popup: a click only dismisses phonePopup, which
 * also triggers any dismiss listener attached to it.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.view.View;

class HospitalDetailCloseListener implements View.OnClickListener {
    final HospitalDetailFragment fragment;
    HospitalDetailCloseListener(HospitalDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.phonePopup.dismiss();
    }
}
