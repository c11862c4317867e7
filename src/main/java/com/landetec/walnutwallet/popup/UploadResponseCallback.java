/*
 * Forwards the raw upload response string, or the error, to CosUploader.UploadCallback after first
 * logging it under the tag "TAG".
 */
package com.landetec.walnutwallet.popup;

import com.jalnonix.utils.view_util.LogUtil;
import com.zhy.http.okhttp.callback.StringCallback;

class UploadResponseCallback extends StringCallback {
    final CosUploader.UploadCallback callback;
    final CosUploader uploader;

    UploadResponseCallback(CosUploader cosUploader, CosUploader.UploadCallback uploadCallback) {
        this.uploader = cosUploader;
        this.callback = uploadCallback;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        LogUtil.logError("TAG", "ex" + e.toString());
        this.callback.onFailure(call, e);
    }

    @Override
    public void onResponse(String response) {
        LogUtil.logError("TAG", "response == " + response);
        this.callback.onSuccess(response);
    }
}
