/*
 * Dismiss listener installed by showAlert: any close of the alert, including by the back key,
 * reaches the callback's onDismiss when one is set.
 */
package com.landetec.walnutwallet.popup;

import android.content.DialogInterface;

class MessageOnlyDismissListener implements DialogInterface.OnDismissListener {
    final MessageDialog messageDialog;

    MessageOnlyDismissListener(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.messageDialog.callback != null) {
            this.messageDialog.callback.onDismiss();
        }
    }
}
