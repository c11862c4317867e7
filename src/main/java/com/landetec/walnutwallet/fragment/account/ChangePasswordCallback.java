package com.landetec.walnutwallet.fragment.account;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnonix.utils.view_util.DigestUtil;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.bean.account.RegisterBean;
import com.landetec.walnutwallet.popup.PrefsHelper;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.zhy.http.okhttp.model.BaseModel;

class ChangePasswordCallback extends com.zhy.http.okhttp.callback.Callback<BaseModel<RegisterBean>> {
    final ChangePasswordFm fragment;

    ChangePasswordCallback(ChangePasswordFm fragment) {
        this.fragment = fragment;
    }
        @Override
    public void onResponse(com.zhy.http.okhttp.model.BaseModel<RegisterBean> response) {
            onPasswordResetResult(response);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
        ToastHelper.getInstance().show("返回错误");
    }

    @Override
    public BaseModel<RegisterBean> parseNetworkResponse(okhttp3.Response response) {
        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<RegisterBean>>() {}.getType());
    }

    /**
     * Success needs both a non-null getData() and a getCode() of 200. On success, the new session key and a
     * hex digest of the new password replace the stored values before addCommonParams runs, then
     * the page closes. A non-empty getMessage() is toasted in every case, so success can show two toasts.
     */
    public void onPasswordResetResult(BaseModel<RegisterBean> baseModel) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
        if (baseModel.getData() != null && baseModel.getCode() == 200) {
            PrefsHelper prefsHelper = PrefsHelper.open(fragment.getContext(), Constant.USERINFO);
            prefsHelper.putString(Constant.SESSION_KEY, baseModel.getData().getSession_key());
            prefsHelper.putString(Constant.USERPWD, DigestUtil.hexDigest(fragment.newPassword));
            App.getInstance().addCommonParams();
            ToastHelper.getInstance().show("修改成功");
            fragment.getActivity().onBackPressed();
        }
        if (!TextUtils.isEmpty(baseModel.getMessage())) {
            ToastHelper.getInstance().show(baseModel.getMessage());
        }
    }
}
