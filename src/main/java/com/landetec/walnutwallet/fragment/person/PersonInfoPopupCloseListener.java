package com.landetec.walnutwallet.fragment.person;

import android.view.View;
import android.widget.PopupWindow;

class PersonInfoPopupCloseListener implements View.OnClickListener {

    final PersonInfoFragment personInfoFragment;

    final PopupWindow imageFragment;

    PersonInfoPopupCloseListener(PersonInfoFragment personInfoFragment, PopupWindow imageFragment) {
        this.personInfoFragment = personInfoFragment;
        this.imageFragment = imageFragment;
    }


    @Override
    public void onClick(View v) {
        // Only dismisses the popup passed in at construction. The fragment itself is left
        // untouched.
        imageFragment.dismiss();
    }
}
