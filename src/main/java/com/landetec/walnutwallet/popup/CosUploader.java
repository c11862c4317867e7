/*
 * Uploads files in two steps through a lazily created singleton. requestSign posts the user's
 * login and device values to the sign URL and hands the parsed sign data to SignCallback. upload
 * then posts the file as multipart to that data's cos path, with its sign as the Authorization
 * header. SignRequestCallback and UploadResponseCallback forward results to the caller's
 * callbacks.
 */
package com.landetec.walnutwallet.popup;

import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.bean.tencenter.TencenterSignBean;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.model.BaseModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CosUploader {
    private static CosUploader instance;

    public interface SignCallback {
        void onFailure(okhttp3.Call call, Exception exception);

        void onSuccess(BaseModel<TencenterSignBean> baseModel);
    }

    public interface UploadCallback {
        void onFailure(okhttp3.Call call, Exception exception);

        void onSuccess(String str);
    }

    public static CosUploader getInstance() {
        if (instance == null) {
            instance = new CosUploader();
        }
        return instance;
    }

    public void requestSign(SignCallback callback) {
        Map<String, String> params = new HashMap();
        params.put("login_uid", App.getUid());
        params.put("session_key", App.getSessionKey());
        params.put("device_id", DeviceInfo.getImei());
        params.put("platform", DeviceInfo.platformId);
        params.put("client_version", DeviceInfo.getVersionCode());
        OkHttpUtils.post().url(DeviceInfo.getCosSignUrl()).params(params).build().execute(new SignRequestCallback(this, callback));
    }

    public void upload(String tag, File file, TencenterSignBean signBean, UploadCallback uploadCallback) {
        // The tag is attached to the request in OkHttpUtils; every upload sends the part name
        // filecontent and the parameter op=upload.
        OkHttpUtils.post().tag(tag).addFile("filecontent", file.getName(), file).url(signBean.getCosPath()).addHeader("Authorization", signBean.getSign()).addParams("op", "upload").build().execute(new UploadResponseCallback(this, uploadCallback));
    }
}
