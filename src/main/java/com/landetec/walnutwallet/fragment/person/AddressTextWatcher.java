package com.landetec.walnutwallet.fragment.person;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

//输入框文本变化监听
class AddressTextWatcher implements TextWatcher {

    final PersonAddressFragment personAddressFragment;

    AddressTextWatcher(PersonAddressFragment personAddressFragment) {
        this.personAddressFragment = personAddressFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String value = personAddressFragment.addressInput.getText().toString();
        // Both branches do the same thing. The color is settled further down by the length check.
        if (i2 > 0) {
            personAddressFragment.setRightTextPink();
        } else {
            personAddressFragment.setRightTextPink();
        }
        // Any change marks the screen edited, which lets Save and the back prompt act.
        personAddressFragment.hasEdited = true;
        int counter = value.length();
        // The counter turns red past 50, matching validateAndSave's limit. Typing more is not
        // blocked.
        if (counter > 50) {
            personAddressFragment.counterText.setTextColor(Color.RED);
        } else {
            personAddressFragment.counterText.setTextColor(Color.parseColor("#d8bd95"));
        }
        if (value.length() == 0) {
            personAddressFragment.setRightTextGray();
        } else {
            personAddressFragment.setRightTextPink();
        }
        // For example, 51 characters shows "51/50" in red.
        personAddressFragment.counterText.setText(counter + "/50");

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
