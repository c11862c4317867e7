package com.landetec.walnutwallet.fragment.person;

import android.view.View;

class AddressPopupSaveClickListener implements View.OnClickListener {
    final PersonAddressFragment personAddressFragment;

    AddressPopupSaveClickListener(PersonAddressFragment personAddressFragment) {
        this.personAddressFragment = personAddressFragment;
    }


    @Override
    public void onClick(View v) {
        personAddressFragment.popupWindow.dismiss();
        // If validation fails, the popup is already closed and the user stays on the screen.
        personAddressFragment.validateAndSave();
    }
}
