/*
 * Click handler for CreditAddressActivity's popup that first dismisses the shared popupWindow and
 * then runs the activity's checkAndSave.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.view.View;

class AddressPopupActionListener implements View.OnClickListener {
    final CreditAddressActivity activity;

    AddressPopupActionListener(CreditAddressActivity ca)
    { activity = ca; }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
        activity.checkAndSave();
    }
}
