/*
 * Click handler for a PopupManager popup: it dismisses the window first and then reports
 * onPersonOne to the given PersonSelectListener, so the listener runs after the popup is gone.
 */
package com.landetec.walnutwallet.popup;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {
    final PopupManager.PersonSelectListener listener;
    final PopupManager popupManager;

    DialogConfirmClickListener(PopupManager popupManager, PopupManager.PersonSelectListener personSelectListener) {
        this.popupManager = popupManager;
        this.listener = personSelectListener;
    }

    @Override
    public void onClick(View v) {
        this.popupManager.popupWindow.dismiss();
        this.listener.onPersonOne();
    }
}
