/*
 * On popup dismissal, clears MainActivity's back handler so back presses stop reaching the
 * dismissed UpdateDialog; dialog.context must be a MainActivity.
 */
package com.landetec.walnutwallet.update;

import android.widget.PopupWindow;

import com.landetec.walnutwallet.MainActivity;

class DismissListener implements PopupWindow.OnDismissListener{

    final UpdateDialog dialog;

    DismissListener(UpdateDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        ((MainActivity)dialog.context).setDialogBackHandler(null);
    }
}
