/*
 * Handles the HTTP reply to an installment pre-apply request made from InstallmentsFragment. The
 * callback library calls parseNetworkResponse first, which uses Gson to decode the body into a
 * BaseModel wrapping PreapplyResponseDataBean. It then passes that object to onResponse, which
 * casts it back and hands it to handleInstallmentsResponse. A 200 code opens another fragment with
 * the returned id and contract path, and a transport error shows a fixed toast.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnonix.utils.view_util.LogUtil;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.bean.PreapplyResponseDataBean;
import com.landetec.walnutwallet.fragment.FragmentNavigator;
import com.landetec.walnutwallet.popup.SafeToast;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Response;

/**
 * 贷款分期预申请
 */

class InstallmentsPreapplyCallback extends com.zhy.http.okhttp.callback.Callback {
    final InstallmentsFragment fragment;

    InstallmentsPreapplyCallback(InstallmentsFragment f) {
        this.fragment = f;
    }

    @Override
    public void onResponse(Object response) {
        handleInstallmentsResponse((BaseModel) response);
    }

    @Override
    public Object parseNetworkResponse(Response response) {
        return parseResponse(response);
    }

    /**
     * Reads the body as a character stream; the anonymous TypeToken keeps the generic argument, so
     * Gson builds a PreapplyResponseDataBean rather than a map.
     */
    public BaseModel<PreapplyResponseDataBean> parseResponse(Response response) {return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<PreapplyResponseDataBean>>() {}.getType());}

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        ToastHelper.getInstance().show("返回错误");
    }

    public void handleInstallmentsResponse(BaseModel<PreapplyResponseDataBean> response) {
        if (response.getCode() == 200) {
            LogUtil.logFormatted(InstallmentsFragment.class, response.toString());
            Bundle args = new Bundle();
            // Concatenating with an empty string turns the id into a String; a 200 reply must
            // carry non-null data or this line throws.
            args.putString("id_id_id", response.getData().getId() + "");
            args.putString("url", response.getData().getContract_path());
            FragmentNavigator.showFragmentWithArgs(fragment, 67, MainActivity.mainFrameId, args);
        } else {
            // Any non-200 result shows getMsg() through SafeToast.
            SafeToast.show(response.getMsg());
        }
    }
}
