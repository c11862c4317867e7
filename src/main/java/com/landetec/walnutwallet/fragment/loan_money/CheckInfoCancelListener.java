/*
 * Cancel button handler for the fragment's phone popup: it only dismisses popupWindow, which also
 * fires any dismiss listener set on it.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.view.View;

//拨打客服电话取消监听
class CheckInfoCancelListener implements View.OnClickListener {
    final CheckPersonInfoFragment fragment;
    CheckInfoCancelListener(CheckPersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popupWindow.dismiss();
    }
}
