/*
 * Close-button handler for VerificationPwdFragment's operator popup; it dismisses whichever popup
 * the fragment's popupWindow currently holds.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.view.View;

class PhonePopupCloseListener implements View.OnClickListener {
    final VerificationPwdFragment fragment;

    PhonePopupCloseListener(VerificationPwdFragment vpf)
    { fragment = vpf; }

    @Override
    public void onClick(View v) {
        fragment.popupWindow.dismiss();
    }
}
