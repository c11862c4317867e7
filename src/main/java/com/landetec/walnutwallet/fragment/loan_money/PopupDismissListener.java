/*
 * Dismiss listener for the installment popup whose onDismiss body is empty, so closing the popup
 * runs nothing.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final InstallmentsFragment fragment;

    PopupDismissListener(InstallmentsFragment f) {
        this.fragment = f;
    }

    @Override
    public void onDismiss() {}
}
