package com.landetec.walnutwallet.fragment.person;

import com.google.gson.Gson;
import com.landetec.walnutwallet.bean.tencenter.UploadResultBean;
import com.landetec.walnutwallet.popup.CosUploader;

import okhttp3.Call;

class UploadResultCallback implements CosUploader.UploadCallback {

    final UploadSignCallback uploadSignCallback;

    UploadResultCallback(UploadSignCallback uploadSignCallback) {
        this.uploadSignCallback = uploadSignCallback;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        uploadSignCallback.fragment.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String result) {
        UploadResultBean bean = new Gson().fromJson(result, UploadResultBean.class);
        // Results are keyed by photoType, so a repeated type replaces the earlier result.
        // submitInfo runs only once three distinct types are stored.
        uploadSignCallback.fragment.uploadResults.put(uploadSignCallback.photoType, bean);
        if (uploadSignCallback.fragment.uploadResults.size() == 3)
            uploadSignCallback.fragment.submitInfo();
    }
}
