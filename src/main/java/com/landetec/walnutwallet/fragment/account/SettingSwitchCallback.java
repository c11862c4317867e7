package com.landetec.walnutwallet.fragment.account;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landetec.walnutwallet.bean.order.OrderListBean;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.jalnonix.utils.view_util.ToastUtil;
import com.zhy.http.okhttp.model.BaseModel;

/**
 * Handles a switch request. Once a 200 comes back, turnOff goes to setMsgSwitchState: true stores
 * the switch off, false stores it on.
 */
class SettingSwitchCallback extends com.zhy.http.okhttp.callback.Callback {


    final SettingFm fragment;
    final boolean turnOff;

    SettingSwitchCallback(SettingFm fragment, boolean turnOff) {
        this.fragment = fragment;
        this.turnOff = turnOff;
    }

    @Override
    public Object parseNetworkResponse(okhttp3.Response response) {
        return parseResponse(response);
    }

    public BaseModel<OrderListBean> parseResponse(okhttp3.Response response) {
        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<OrderListBean>>() {}.getType());
    }

    @Override
    public void onResponse(Object o) {
        handleSwitchResult((BaseModel<OrderListBean>) o);
    }

    /**
     * Failures change nothing and show nothing.
     */
    @Override
    public void onError(okhttp3.Call call, Exception e) {
    }

    /**
     * Any non-empty getMessage() is toasted and leaves the switch state unchanged, even when getCode() is 200.
     */
    public void handleSwitchResult(BaseModel<OrderListBean> response) {
        if (!TextUtils.isEmpty(response.getMessage())) {
            ToastUtil.showToast(fragment.getActivity(), response.getMessage());
        } else {

            if (response.getCode() == 200) {

                //后台返回成功
                fragment.setMsgSwitchState(turnOff);

            } else {

                //后台返回错误
                if (!TextUtils.isEmpty(response.getMessage())) {
                    ToastHelper.getInstance().show(response.getMessage());
                }
            }
        }
    }
}
