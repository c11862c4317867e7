/*
 * Closes the wait-or-cancel popup and shows the fragment's loading dialog again, after
 * VerifyDialogCallback dismissed it to open the popup.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.view.View;

class ServicePwdWaitListener implements View.OnClickListener {
    final VerificationPwdFragment fragment;

    ServicePwdWaitListener(VerificationPwdFragment vpf)
    { fragment = vpf; }

    @Override
    public void onClick(View v) {
        fragment.popupWindow.dismiss();
        fragment.loadingDialog.show();
    }
}
