/*
 * Second step of the upload. On failure it shows a toast and closes the loading dialog of the
 * fragment held by the sign listener. On success it uses Gson to decode the JSON reply and passes
 * the resource path to the fragment's uploadImageUrl.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import com.google.gson.Gson;
import com.landetec.walnutwallet.bean.tencenter.UploadResultBean;
import com.landetec.walnutwallet.popup.CosUploader;
import com.jalnonix.utils.view_util.ToastUtil;

class UploadResultListener implements CosUploader.UploadCallback {
    final SignUploadListener signListener;

    UploadResultListener(SignUploadListener sl) {
        this.signListener = sl;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        ToastUtil.showToast(signListener.fragment.getContext(), "上传失败");
        signListener.fragment.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String json) {
        UploadResultBean bean = new Gson().fromJson(json, UploadResultBean.class);
        signListener.fragment.uploadImageUrl(bean.getData().getResource_path());
    }
}
