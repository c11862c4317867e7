package com.landetec.walnutwallet.fragment.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landetec.walnutwallet.bean.account.RegisterBean;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Response;
import okhttp3.Call;

/**
 * Shows getMsg() whenever it has text, whatever the code, and goes back one screen only on 200.
 */
class RegisterErrorCallback extends com.zhy.http.okhttp.callback.Callback<BaseModel<RegisterBean>> {
    final RegisterFragment fragment;

    RegisterErrorCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseModel<RegisterBean> parseNetworkResponse(Response response) {
        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<RegisterBean>>() {}.getType());
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastHelper.getInstance().show("返回错误");
    }

    @Override
    public void onResponse(BaseModel<RegisterBean> response) {
        // Uses getMsg() for the toast, where the other callbacks use getMessage().
        if(!TextUtils.isEmpty(response.getMsg())) {
            ToastHelper.getInstance().show(response.getMsg());
        }
        if(response.getCode() == 200) {
            fragment.activity.onBackPressed();
        }
    }
}
