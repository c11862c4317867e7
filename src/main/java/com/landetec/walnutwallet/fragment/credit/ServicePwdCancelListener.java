/*
 * Cancels every OkHttp call tagged with VerificationPwdFragment.tag, which marks the pending
 * password check, then closes the wait-or-cancel popup and the loading dialog.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.view.View;

import com.zhy.http.okhttp.OkHttpUtils;

class ServicePwdCancelListener implements View.OnClickListener {
    final VerificationPwdFragment fragment;

    ServicePwdCancelListener(VerificationPwdFragment vpf)
    { fragment = vpf; }

    @Override
    public void onClick(View v) {
        //取消请求
        OkHttpUtils.getInstance().cancelTag(VerificationPwdFragment.tag);
        fragment.popupWindow.dismiss();
        fragment.loadingDialog.dismiss();
    }
}
