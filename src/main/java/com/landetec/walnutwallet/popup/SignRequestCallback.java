/*
 * Bridges an OkHttpUtils request to CosUploader.SignCallback: parseNetworkResponse turns the JSON
 * body into a BaseModel of TencenterSignBean, and onResponse or onError passes the outcome to the
 * caller.
 */
package com.landetec.walnutwallet.popup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landetec.walnutwallet.bean.tencenter.TencenterSignBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Response;

class SignRequestCallback extends Callback<BaseModel<TencenterSignBean>> {
    final CosUploader.SignCallback callback;
    final CosUploader uploader;

    SignRequestCallback(CosUploader cosUploader, CosUploader.SignCallback signCallback) {
        this.uploader = cosUploader;
        this.callback = signCallback;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        this.callback.onFailure(call, e);
    }

    @Override
    public void onResponse(BaseModel<TencenterSignBean> response) {
        this.callback.onSuccess(response);
    }

    @Override
    public BaseModel<TencenterSignBean> parseNetworkResponse(Response response) {
        // The anonymous TypeToken keeps the full generic type, so Gson can fill in the nested
        // TencenterSignBean.
        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<TencenterSignBean>>() {}.getType());
    }
}
