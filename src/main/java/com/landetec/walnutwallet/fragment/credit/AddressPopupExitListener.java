/*
 * Click handler that dismisses CreditAddressActivity's popupWindow and then finishes the activity,
 * so the popup is closed before the activity goes.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.view.View;

class AddressPopupExitListener implements View.OnClickListener {
    final CreditAddressActivity activity;

    AddressPopupExitListener(CreditAddressActivity ca)
    { activity = ca; }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
        activity.finish();
    }
}
