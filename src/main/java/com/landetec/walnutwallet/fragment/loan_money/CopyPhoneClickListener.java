/*
 * Copies the service phone number to the system clipboard, confirms with a toast, then dismisses
 * the fragment's popup.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.jalnonix.utils.view_util.ToastUtil;

//复制电话号码监听
class CopyPhoneClickListener implements View.OnClickListener {
    final CheckPersonInfoFragment fragment;
    CopyPhoneClickListener(CheckPersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() is used for both the service lookup and the toast, so the fragment must
        // still be attached when the click arrives.
        ClipboardManager cmb = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText("400-000-0000");
        ToastUtil.showToast(fragment.getActivity(),"复制成功");
        fragment.popupWindow.dismiss();
    }
}
