package com.landetec.walnutwallet.fragment.person;

import android.view.View;
import android.widget.PopupWindow;

class PersonInfoPopupCloseListener implements View.OnClickListener {

    final PersonInfoFragment personInfoFragment;

    final PopupWindow popup;

    PersonInfoPopupCloseListener(PersonInfoFragment personInfoFragment, PopupWindow popup) {
        this.personInfoFragment = personInfoFragment;
        this.popup = popup;
    }


    @Override
    public void onClick(View v) {
        // Only dismisses the popup passed in at construction. The fragment itself is left
        // untouched.
        popup.dismiss();
    }
}
