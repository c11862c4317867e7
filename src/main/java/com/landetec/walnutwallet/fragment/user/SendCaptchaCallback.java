/*
 * Handles the send-captcha response, and the loading dialog is dismissed on both response and
 * error. A 200 starts the register fragment's countdown thread and disables the send button, which
 * the countdown handler re-enables when the count reaches zero. Any other code toasts
 * getMessage().
 */
package com.landetec.walnutwallet.fragment.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landetec.walnutwallet.bean.account.SendCaptchaBean;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Response;
import okhttp3.Call;

class SendCaptchaCallback extends com.zhy.http.okhttp.callback.Callback<BaseModel<SendCaptchaBean>> {
    final RegisterFragment fragment;

    SendCaptchaCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseModel<SendCaptchaBean> parseNetworkResponse(Response response) {
        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<SendCaptchaBean>>() {}.getType());
    }

    @Override
    public void onResponse(BaseModel<SendCaptchaBean> response) {//发送验证码的请求
        fragment.loadingDialog.dismiss();
        if (!TextUtils.isEmpty(response.getMsg()) && response.getCode() == 200) {
        }
        if (response.getCode() == 200) {
            // CountdownThread is an inner class, so it is built on this fragment instance, and the
            // button stays disabled until the countdown ends.
            fragment.new CountdownThread().start();
            fragment.sendCodeButton.setEnabled(false);
        } else {
            // Any other code shows getMessage() as a toast.
            ToastHelper.getInstance().show(response.getMessage());
        }

    }

    @Override
    public void onError(Call call, Exception e) {
        fragment.loadingDialog.dismiss();
    }

}
