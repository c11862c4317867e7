/*
 * Network callback that parses a credit-status reply with Gson, caches it in preferences and moves
 * the credit-check screen on according to the user credit status. parseNetworkResponse runs first,
 * and onResponse casts its BaseModel result back and passes it to handleCreditStatus. Status 2
 * refreshes the about screen's account info and shows screen 64. Status 3 hands the rejection
 * reason to screen 65. Any other status under code 200 does nothing. Failed calls reach the empty
 * onError and produce no message.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnonix.utils.view_util.ToastUtil;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.bean.credit.CreditStatusBean;
import com.landetec.walnutwallet.fragment.FragmentNavigator;
import com.landetec.walnutwallet.popup.PrefsHelper;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Response;

class CreditCheckStatusCallback extends com.zhy.http.okhttp.callback.Callback {
    final CreditCheckFragment fragment;
    CreditCheckStatusCallback(CreditCheckFragment fragment) { this.fragment = fragment; }

    @Override
    public void onResponse(Object response) {
        // The cast holds because parseNetworkResponse returns the BaseModel<CreditStatusBean>
        // built by parseResponse.
        BaseModel<CreditStatusBean> model = (BaseModel<CreditStatusBean>) response;
        handleCreditStatus(model);
    }

    @Override
    public Object parseNetworkResponse(Response response) {
        return parseResponse(response);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) { }

    /**
     * Caches getData() and its user credit as JSON under USERINFO before any check, so the cache is
     * updated even when getCode() is not 200. Assumes getData() and its user credit are non-null.
     */
    public void handleCreditStatus(BaseModel<CreditStatusBean> model) {
        Gson gson = new Gson();
        // The preference store is opened through fragment.hostContext, not getContext().
        PrefsHelper helper = PrefsHelper.open(fragment.hostContext, Constant.USERINFO);
        helper.putString(Constant.CREDIT_KEY, gson.toJson(model.getData()));
        helper.putString(Constant.USER_CREDIT, gson.toJson(model.getData().getUser_credit()));

        if (model.getCode() == 200) {
            if (model.getData().getUser_credit().getStatus() == 1) {
                // still under review: poll again later
                fragment.handler.sendEmptyMessageDelayed(0, 10000);
            } else if (model.getData().getUser_credit().getStatus() == 2) {
                // This cast assumes the host is MainActivity. aboutFragment is null-checked, and
                // when it is null the account refresh is skipped but navigation still happens.
                MainActivity activity = (MainActivity) fragment.getActivity();
                if (activity.aboutFragment != null) {
                    activity.aboutFragment.requestAccountInfo();
                }
                FragmentNavigator.showFragment(
                        fragment, 64, MainActivity.mainFrameId);
            } else if (model.getData().getUser_credit().getStatus() == 3) {
                Bundle bundle = new Bundle();
                // The reason goes under CreditNoFragment.reasonKey, which is the key the receiving
                // screen reads.
                bundle.putString(CreditNoFragment.reasonKey,
                        model.getData().getUser_credit().getReject_reason());
                FragmentNavigator.showFragmentWithArgs(fragment,
                        65, MainActivity.mainFrameId, bundle);
            }
        } else {
            // When getCode() is not 200, getMessage() is preferred over getError() for the toast. If
            // both are empty, nothing is shown.
            if (!TextUtils.isEmpty(model.getMessage())) {
                ToastUtil.showToast(fragment.getContext(), model.getMessage() + "");
            } else if (!TextUtils.isEmpty(model.getError())) {
                ToastUtil.showToast(fragment.getContext(), model.getError() + "");
            }
        }
    }

    public BaseModel<CreditStatusBean> parseResponse(Response response) {
        // Reads the body as a character stream. The TypeToken keeps the generic type, so Gson
        // builds a CreditStatusBean inside BaseModel rather than a plain map.
        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<CreditStatusBean>>() {}.getType());
    }
}
