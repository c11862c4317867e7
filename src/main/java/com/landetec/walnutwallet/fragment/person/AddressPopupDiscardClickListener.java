package com.landetec.walnutwallet.fragment.person;

import android.view.View;

import com.landetec.walnutwallet.MainActivity;

class AddressPopupDiscardClickListener implements View.OnClickListener {
    final PersonAddressFragment personAddressFragment;

    AddressPopupDiscardClickListener(PersonAddressFragment personAddressFragment) {
        this.personAddressFragment = personAddressFragment;
    }


    @Override
    public void onClick(View v) {
        // Leaves without saving. The popup is closed first, then the fragment is popped and back
        // interception is released.
        personAddressFragment.popupWindow.dismiss();
        ((MainActivity) personAddressFragment.getActivity()).popFragment();
        ((MainActivity) personAddressFragment.getActivity()).setBackInterceptor(null);
    }
}
