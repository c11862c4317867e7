/*
 * Callback for the blocking alert shown by RepayClickListener2: confirming closes the alert, and
 * the dismissal itself triggers nothing further.
 */
package com.landetec.walnutwallet.adapter;

import com.landetec.walnutwallet.popup.MessageDialog;

class RepayDialogCallback implements MessageDialog.MessageDialogCallback {
    /**
     * This is the same dialog that invokes the callback, kept so that onConfirm can close it.
     */
    final MessageDialog alertDialog;
    final RepayClickListener2 clickListener;

    RepayDialogCallback(RepayClickListener2 repayClickListener2, MessageDialog messageDialog) {
        this.clickListener = repayClickListener2;
        this.alertDialog = messageDialog;
    }

    @Override
    public void onConfirm() {
        this.alertDialog.dismiss();
    }

    @Override
    public void onDismiss() {
    }
}
