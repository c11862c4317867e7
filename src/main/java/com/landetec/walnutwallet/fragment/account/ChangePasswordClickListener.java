/*
 * Checks the change-password form in order: old password, both new fields, that the two match,
 * then length. The first failed check shows a toast and stops. Trimmed values are kept on the
 * fragment, and `submit` runs only when every check passes.
 */
package com.landetec.walnutwallet.fragment.account;

import android.text.TextUtils;
import android.view.View;

import com.landetec.walnutwallet.popup.ToastHelper;

class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordFm fragment;

    ChangePasswordClickListener(ChangePasswordFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // These are stored as fields, not locals, because ChangePasswordCallback later reads
        // `newPassword` to save its digest.
        fragment.oldPassword = fragment.oldPassEdit.getText().toString().trim();
        if (TextUtils.isEmpty(fragment.oldPassword)) {
            ToastHelper.getInstance().show("请输入原密码");
            return;
        }
        fragment.newPassword = fragment.newPassEdit.getText().toString().trim();
        fragment.confirmPassword = fragment.checkPassEdit.getText().toString().trim();
        if (TextUtils.isEmpty(fragment.newPassword) || TextUtils.isEmpty(fragment.confirmPassword)) {
            ToastHelper.getInstance().show("请输入新密码");
            return;
        }
        if (!fragment.newPassword.equals(fragment.confirmPassword)) {
            ToastHelper.getInstance().show("新密码不一致，请重新输入");
            return;
        }
        // Only the lower bound is tested: a 5-character password shows the toast, and a
        // 6-character one submits.
        if (fragment.newPassword.length() >= 6) {
            fragment.submit();
        } else {
            ToastHelper.getInstance().show("新密码错误，请输入6至16位数字、字母或其它符号");
        }
    }
}
