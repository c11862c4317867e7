package com.landetec.walnutwallet.fragment.person;

import android.view.View;

class AddressPopupCancelClickListener implements View.OnClickListener {
    final PersonAddressFragment personAddressFragment;

    AddressPopupCancelClickListener(PersonAddressFragment personAddressFragment) {
        this.personAddressFragment = personAddressFragment;
    }

    @Override
    public void onClick(View v) {
        // Only closes the prompt. The edited address and hasEdited are kept.
        personAddressFragment.popupWindow.dismiss();

    }
}
