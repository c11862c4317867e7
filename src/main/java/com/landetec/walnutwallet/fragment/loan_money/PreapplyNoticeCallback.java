/*
 * Handles the pre-apply reply for HospitalNoticeFragment. parseNetworkResponse uses Gson to decode
 * the body into a BaseModel of PreapplyResponseDataBean, and onResponse passes that object on to
 * handlePreapplyResponse. Both that handler and onError dismiss the fragment's loading dialog
 * first, so it closes whatever the outcome.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnonix.utils.view_util.ToastUtil;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.bean.PreapplyResponseDataBean;
import com.landetec.walnutwallet.fragment.FragmentNavigator;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Response;

/**
 * 贷款分期预申请
 */

class PreapplyNoticeCallback extends com.zhy.http.okhttp.callback.Callback {
    final HospitalNoticeFragment fragment;

    PreapplyNoticeCallback(HospitalNoticeFragment f) {
        this.fragment = f;
    }

    @Override
    public void onResponse(Object response) {
        handlePreapplyResponse((BaseModel) response);
    }

    @Override
    public Object parseNetworkResponse(Response response) {
        return parseResponse(response);
    }

    public BaseModel<PreapplyResponseDataBean> parseResponse(Response response) {return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<PreapplyResponseDataBean>>() {}.getType());}

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        fragment.loadingDialog.dismiss();
        ToastHelper.getInstance().show("返回错误");
    }

    public void handlePreapplyResponse(BaseModel<PreapplyResponseDataBean> response) {
        fragment.loadingDialog.dismiss();
        // On 200 it opens another fragment, then switches to the about tab only if aboutFragment
        // already exists; the cast requires the host activity to be MainActivity. Any other code
        // shows getMsg() only when it is non-empty.
        if (response.getCode() == 200) {
            FragmentNavigator.showFragment(fragment, 54, MainActivity.mainFrameId);
            if (((MainActivity) fragment.getActivity()).aboutFragment != null)
                ((MainActivity) fragment.getActivity()).showAboutTab();
        } else if (!TextUtils.isEmpty(response.getMsg()))
            ToastUtil.showToast(fragment.getContext(), response.getMsg());
    }
}
