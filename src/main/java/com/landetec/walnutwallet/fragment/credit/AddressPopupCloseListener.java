/*
 * Click handler that only dismisses CreditAddressActivity's popupWindow, leaving the activity and
 * its input as they are.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.view.View;

class AddressPopupCloseListener implements View.OnClickListener {
    final CreditAddressActivity activity;

    AddressPopupCloseListener(CreditAddressActivity ca)
    { activity = ca; }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}
