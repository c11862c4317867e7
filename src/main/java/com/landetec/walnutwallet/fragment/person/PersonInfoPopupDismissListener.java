package com.landetec.walnutwallet.fragment.person;

import android.view.View;
import android.widget.PopupWindow;

class PersonInfoPopupDismissListener implements View.OnClickListener {

    final PersonInfoFragment personInfoFragment;

    final PopupWindow popup;

    PersonInfoPopupDismissListener(PersonInfoFragment personInfoFragment, PopupWindow popup) {
        this.personInfoFragment = personInfoFragment;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();

    }
}
