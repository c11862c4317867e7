/*
 * Dismiss listener registered on VerificationPwdFragment's operator popup; its onDismiss body
 * takes no action when that popup closes.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.widget.PopupWindow;

class PhonePopupDismissListener implements PopupWindow.OnDismissListener {
    final VerificationPwdFragment fragment;

    PhonePopupDismissListener(VerificationPwdFragment vpf)
    { fragment = vpf; }

    @Override
    public void onDismiss() {
    }
}
