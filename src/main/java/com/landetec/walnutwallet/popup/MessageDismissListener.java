/*
 * Dismiss listener from showDialog: it forwards every close of the dialog to the callback's
 * onDismiss and skips the call when no callback is set.
 */
package com.landetec.walnutwallet.popup;

import android.content.DialogInterface;

class MessageDismissListener implements DialogInterface.OnDismissListener {
    final MessageDialog messageDialog;

    MessageDismissListener(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.messageDialog.callback != null) {
            this.messageDialog.callback.onDismiss();
        }
    }
}
