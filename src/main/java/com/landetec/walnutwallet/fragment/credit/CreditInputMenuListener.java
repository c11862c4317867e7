/*
 * Click handler that closes popupWindow and then runs the check that matches the activity's
 * inputType. The seven free-text types share checkLengthAndSave. The connection phone goes to
 * checkPhoneNumber, the ID card to checkSensitiveText and the unit name to checkCompanyName.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.view.View;

import com.landetec.walnutwallet.fragment.person.PersonInfoFragment;

class CreditInputMenuListener implements View.OnClickListener {
    final CreditInputActivity activity;
    CreditInputMenuListener(CreditInputActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // The popup is closed before any check runs, so it is already gone even when a check
        // rejects the input.
        activity.popupWindow.dismiss();
        // An inputType that matches none of these constants only closes the popup, with nothing
        // checked or saved.
        if (activity.inputType == PersonInfoFragment.REQUEST_NICKNAME ||
                activity.inputType == PersonInfoFragment.REQUEST_PARENT_NAME ||
                activity.inputType == PersonInfoFragment.REQUEST_CONTACT_NAME ||
                activity.inputType == PersonInfoFragment.REQUEST_ADDRESS ||
                activity.inputType == PersonInfoFragment.REQUEST_SCHOOL ||
                activity.inputType == PersonInfoFragment.REQUEST_PROFESSION ||
                activity.inputType == PersonInfoFragment.REQUEST_POSITION) {
            activity.checkLengthAndSave();
        } else if (activity.inputType == PersonInfoFragment.REQUEST_CONNECTION_PHONE) {
            activity.checkPhoneNumber();
        } else if (activity.inputType == PersonInfoFragment.REQUEST_ID_CARD) {
            activity.checkSensitiveText();
        } else if (activity.inputType == PersonInfoFragment.REQUEST_UNIT_NAME) {
            activity.checkCompanyName();
        }
    }
}
