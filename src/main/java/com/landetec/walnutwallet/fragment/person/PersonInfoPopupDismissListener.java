package com.landetec.walnutwallet.fragment.person;

import android.view.View;
import android.widget.PopupWindow;

class PersonInfoPopupDismissListener implements View.OnClickListener {

    final PersonInfoFragment personInfoFragment;

    final PopupWindow imageFragment;

    PersonInfoPopupDismissListener(PersonInfoFragment personInfoFragment, PopupWindow imageFragment) {
        this.personInfoFragment = personInfoFragment;
        this.imageFragment = imageFragment;
    }

    @Override
    public void onClick(View v) {
        imageFragment.dismiss();

    }
}
