/*
 * Click handler that dismisses the PopupManager's popup window and then calls onCancel on the
 * given PhoneCallListener, which must not be null.
 */
package com.landetec.walnutwallet.popup;

import android.view.View;

class DialogPositiveClickListener implements View.OnClickListener {
    final PopupManager.PhoneCallListener listener;
    final PopupManager popupManager;

    DialogPositiveClickListener(PopupManager popupManager, PopupManager.PhoneCallListener phoneCallListener) {
        this.popupManager = popupManager;
        this.listener = phoneCallListener;
    }

    @Override
    public void onClick(View v) {
        this.popupManager.popupWindow.dismiss();
        this.listener.onCancel();
    }
}
