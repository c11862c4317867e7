/*
 * Dismiss listener set on VerificationPwdFragment's wait-or-cancel popup; its onDismiss body takes
 * no action.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.widget.PopupWindow;

class ServicePopupDismissListener implements PopupWindow.OnDismissListener {
    final VerificationPwdFragment fragment;

    ServicePopupDismissListener(VerificationPwdFragment vpf)
    { fragment = vpf; }

    @Override
    public void onDismiss() {

    }
}
