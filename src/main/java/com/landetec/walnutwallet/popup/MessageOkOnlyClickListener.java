/*
 * OK-button handler for the single-button showAlert: it reports onConfirm when a callback exists
 * and does not close the dialog itself.
 */
package com.landetec.walnutwallet.popup;

import android.view.View;

class MessageOkOnlyClickListener implements View.OnClickListener {
    final MessageDialog messageDialog;

    MessageOkOnlyClickListener(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }

    @Override
    public void onClick(View v) {
        if (this.messageDialog.callback != null) {
            this.messageDialog.callback.onConfirm();
        }
    }
}
