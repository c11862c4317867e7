/*
 * Closes the update popup when the button on the already-latest notice is pressed.
 */
package com.landetec.walnutwallet.update;

import android.view.View;

class LatestClickListener implements View.OnClickListener {

    final UpdateDialog dialog;

    LatestClickListener(UpdateDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.popupWindow.dismiss();
    }
}
