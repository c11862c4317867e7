/*
 * Click handler that only closes the PopupManager's popup window, without calling any listener.
 */
package com.landetec.walnutwallet.popup;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    final PopupManager popupManager;

    DialogCloseClickListener(PopupManager popupManager) {
        this.popupManager = popupManager;
    }

    @Override
    public void onClick(View v) {
        this.popupManager.popupWindow.dismiss();
    }
}
