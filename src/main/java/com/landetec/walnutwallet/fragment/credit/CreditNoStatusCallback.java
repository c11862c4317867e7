/*
 * Network callback for the rejection screen that parses a credit-status reply with Gson and
 * refreshes the cached credit data, with no navigation or message. onResponse receives the
 * BaseModel built by parseNetworkResponse, casts it back and hands it to cacheCreditStatus. Failed
 * calls reach the empty onError and change nothing.
 */
package com.landetec.walnutwallet.fragment.credit;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.bean.credit.CreditStatusBean;
import com.landetec.walnutwallet.popup.PrefsHelper;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Response;

class CreditNoStatusCallback extends com.zhy.http.okhttp.callback.Callback {
    final CreditNoFragment fragment;
    CreditNoStatusCallback(CreditNoFragment fragment) { this.fragment = fragment; }

    @Override
    public void onResponse(Object response) {
        // The cast holds because parseNetworkResponse returns parseResponse's
        // BaseModel<CreditStatusBean>.
        BaseModel<CreditStatusBean> statusBean = (BaseModel<CreditStatusBean>) response;
        cacheCreditStatus(statusBean);
    }

    @Override
    public Object parseNetworkResponse(Response response) {
        return parseResponse(response);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) { }

    /**
     * Makes the same cache writes as the other status callbacks: getData() and its user credit as JSON
     * under USERINFO, whatever getCode() returns. getData() must be non-null.
     */
    public void cacheCreditStatus(BaseModel<CreditStatusBean> statusBean) {
        Gson gson = new Gson();
        // getContext() is null once the fragment is detached, so this write relies on the fragment
        // still being attached.
        PrefsHelper helper = PrefsHelper.open(fragment.getContext(), Constant.USERINFO);
        helper.putString(Constant.CREDIT_KEY, gson.toJson(statusBean.getData()));
        helper.putString(Constant.USER_CREDIT, gson.toJson(statusBean.getData().getUser_credit()));
    }

    public BaseModel<CreditStatusBean> parseResponse(Response response) {
        // The TypeToken keeps the generic type, so Gson fills a CreditStatusBean inside BaseModel.
        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<CreditStatusBean>>() {}.getType());
    }
}
