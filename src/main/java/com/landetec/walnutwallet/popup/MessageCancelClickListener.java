/*
 * Cancel-button handler used by MessageDialog.showDialog: it closes the dialog directly, so only
 * the dismiss listener's onDismiss reaches the callback.
 */
package com.landetec.walnutwallet.popup;

import android.view.View;

class MessageCancelClickListener implements View.OnClickListener {
    final MessageDialog messageDialog;

    MessageCancelClickListener(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }

    @Override
    public void onClick(View v) {
        this.messageDialog.dialog.dismiss();
    }
}
