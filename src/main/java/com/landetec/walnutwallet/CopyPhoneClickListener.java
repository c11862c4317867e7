/*
 * On click, puts a fixed phone number on the system clipboard, shows a confirmation toast and then
 * animates the main activity's popup out.
 */
package com.landetec.walnutwallet;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.landetec.walnutwallet.popup.ToastHelper;

class CopyPhoneClickListener implements View.OnClickListener {
    final MainActivity owner;

    CopyPhoneClickListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ((ClipboardManager) owner.getSystemService(Context.CLIPBOARD_SERVICE)).setText("400-555-0199");
        ToastHelper.getInstance().show("复制成功");
        owner.animatePopupOut();
    }
}
