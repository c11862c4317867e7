package com.landetec.walnutwallet.fragment.account;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landetec.walnutwallet.adapter.RepayAdapter;
import com.landetec.walnutwallet.bean.order.RepayListBean;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.zhy.http.okhttp.model.BaseModel;

/**
 * Callback for the repay-list request. Its results go straight into the given RepayListFm.
 */
class RepayListCallback extends com.zhy.http.okhttp.callback.Callback {


    final RepayListFm fragment;


    RepayListCallback(RepayListFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object parseNetworkResponse(okhttp3.Response response) {
        return parseResponse(response);
    }

    public BaseModel<RepayListBean> parseResponse(okhttp3.Response response) {


        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<RepayListBean>>() {}.getType());
    }

    @Override
    public void onResponse(Object o) {
        handleRepayList((BaseModel<RepayListBean>) o);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        // Failure closes the dialog, which may be null if it was never shown, ends the refresh
        // and says so.
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
        fragment.scrollLayout.stopRefresh();
        ToastHelper.getInstance().show("返回错误");
    }


    public void handleRepayList(BaseModel<RepayListBean> response) {

        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }

        fragment.scrollLayout.stopRefresh();

        // Success needs a non-null getData() and getCode() equal to 200. Unlike the order list, an empty or
        // null list still reaches the adapter.
        if (response.getData() != null && response.getCode() == 200) {
            //成功

            fragment.repays = response.getData().list;
            // Created once. The list is set before setAdapter, so the first bind already has data.
            if (fragment.repayAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
                fragment.repayList.setLayoutManager(layoutManager);
                fragment.repayAdapter = new RepayAdapter(fragment);
                fragment.repayAdapter.setRepays(fragment.repays);
                fragment.repayList.setAdapter(fragment.repayAdapter);

            } else {
                fragment.repayAdapter.setRepays(fragment.repays);
                fragment.repayAdapter.refresh();
            }

        } else {

            // A failure with an empty getMessage() shows no toast.
            if (!TextUtils.isEmpty(response.getMessage())) {
                //失败
                ToastHelper.getInstance().show(response.getMessage());
            }
        }


    }
}
