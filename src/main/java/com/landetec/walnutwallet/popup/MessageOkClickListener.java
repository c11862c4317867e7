/*
 * OK-button handler for showDialog: it calls onConfirm when a callback is set and leaves the
 * dialog open either way.
 */
package com.landetec.walnutwallet.popup;

import android.view.View;

class MessageOkClickListener implements View.OnClickListener {
    final MessageDialog messageDialog;

    MessageOkClickListener(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }

    @Override
    public void onClick(View v) {
        if (this.messageDialog.callback != null) {
            this.messageDialog.callback.onConfirm();
        }
    }
}
