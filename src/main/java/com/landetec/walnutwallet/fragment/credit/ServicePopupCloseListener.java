/*
 * Click handler that dismisses whatever popup VerificationPwdFragment's popupWindow currently
 * references, here the wait-or-cancel popup.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.view.View;

class ServicePopupCloseListener implements View.OnClickListener {
    final VerificationPwdFragment fragment;

    ServicePopupCloseListener(VerificationPwdFragment vpf)
    { fragment = vpf; }

    @Override
    public void onClick(View v) {
        fragment.popupWindow.dismiss();
    }
}
