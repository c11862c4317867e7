/*
 * Closes the update popup when the button on the empty-version-code notice is pressed.
 */
package com.landetec.walnutwallet.update;

import android.view.View;

class OkClickListener implements View.OnClickListener {

    final UpdateDialog dialog;

    OkClickListener(UpdateDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.popupWindow.dismiss();
    }
}
