/*
 * Click handler that only dismisses the fragment's installment popup, and leaves the selected plan
 * and the label unchanged.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.view.View;

class PopupCloseClickListener implements View.OnClickListener {
    final InstallmentsFragment fragment;

    PopupCloseClickListener(InstallmentsFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        fragment.installPopup.dismiss();
    }
}
