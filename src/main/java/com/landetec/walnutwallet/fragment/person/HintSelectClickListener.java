package com.landetec.walnutwallet.fragment.person;

import android.view.View;
import android.widget.TextView;

import com.landetec.walnutwallet.widget.ImageTitleHint;

class HintSelectClickListener implements View.OnClickListener {

    final PersonInfoFragment personInfoFragment;

    final ImageTitleHint imageTitleHint;

    final TextView textView;

    HintSelectClickListener(PersonInfoFragment personInfoFragment, ImageTitleHint imageTitleHint, TextView textView) {
        this.personInfoFragment = personInfoFragment;
        this.imageTitleHint = imageTitleHint;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // Closes contactsPopup, then copies the tapped option's text into the hint.
        personInfoFragment.contactsPopup.dismiss();
        imageTitleHint.setHint(textView.getText().toString());
    }
}
