/*
 * Click handler that only dismisses the check fragment's callPopup and does nothing else.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.view.View;

class CreditCheckCancelListener implements View.OnClickListener {
    final CreditCheckFragment fragment;
    CreditCheckCancelListener(CreditCheckFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        fragment.callPopup.dismiss();
    }
}
