package com.landetec.walnutwallet.fragment.account;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.bean.account.ChangePass;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.zhy.http.okhttp.model.BaseModel;

class ChangeContactsCallback extends com.zhy.http.okhttp.callback.Callback<BaseModel<ChangePass>> {
    final ChangeContactsFm fragment;

    ChangeContactsCallback(ChangeContactsFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(com.zhy.http.okhttp.model.BaseModel<ChangePass> response) {
        onChangeResult(response);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
        ToastHelper.getInstance().show("返回错误");
    }

    @Override
    public BaseModel<ChangePass> parseNetworkResponse(okhttp3.Response response) {
        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<ChangePass>>() {}.getType());
    }

    /**
     * The loading dialog is dismissed first so it closes on either outcome. On 200, the new mobile
     * is sent to the callback as event 69 and the page closes through onBackPressed. Otherwise a
     * non-empty getMessage() is shown as a toast.
     */
    public void onChangeResult(BaseModel<ChangePass> baseModel) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
        if (baseModel.getCode() == 200) {
            if (fragment.callback != null) {
                fragment.callback.onEvent(69, fragment.mobile);
            }
            ((MainActivity) fragment.getActivity()).onBackPressed();
        } else {
            if (!TextUtils.isEmpty(baseModel.getMessage())) {
                ToastHelper.getInstance().show(baseModel.getMessage());
            }
        }
    }
}
