/*
 * First step of a file upload for HospitalNoticeFragment. It receives the result of the signature
 * request and, on a 200 code, passes the file and the returned sign data to CosUploader, together
 * with an UploadResultListener that takes over from there. Both failure paths here dismiss the
 * fragment's loading dialog.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import com.landetec.walnutwallet.bean.tencenter.TencenterSignBean;
import com.landetec.walnutwallet.popup.CosUploader;
import com.jalnonix.utils.view_util.ToastUtil;
import com.zhy.http.okhttp.model.BaseModel;

import java.io.File;

class SignUploadListener implements CosUploader.SignCallback {
    final HospitalNoticeFragment fragment;
    final File file;

    SignUploadListener(HospitalNoticeFragment f, File file) {
        this.fragment = f;
        this.file = file;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        ToastUtil.showToast(fragment.getContext(), "获取签名失败，上传失败");
        fragment.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(BaseModel<TencenterSignBean> response) {
        // Shows getMsg() only on a non-200 result, and only if it is non-null.
        if (response.getMsg() != null && response.getCode() != 200) {
            ToastUtil.showToast(fragment.getContext(), response.getMsg());
        }
        if (response.getCode() == 200) {
            // The loading dialog stays open on this path; UploadResultListener dismisses it if the
            // upload fails.
            CosUploader.getInstance().upload(
                    "ContentValues", file, response.getData(),
                    new UploadResultListener(this));
        } else {
            fragment.loadingDialog.dismiss();
        }
    }
}
