/*
 * When the loading dialog reports back through onBack during password verification, closes the
 * dialog and opens the fragment's wait-or-cancel popup.
 */
package com.landetec.walnutwallet.fragment.credit;

import com.landetec.walnutwallet.popup.LoadingDialog;

class VerifyDialogCallback implements LoadingDialog.LoadingCallback {
    final VerificationPwdFragment fragment;

    VerifyDialogCallback(VerificationPwdFragment vpf)
    { fragment = vpf; }

    @Override
    public void onBack() {
        fragment.loadingDialog.dismiss();
        fragment.showServicePwdPopup();
    }
}
