/*
 * Receives the order list request. The body is parsed into a BaseModel of OrderListBean, then
 * handleOrderList ends the pull refresh and closes the loading dialog. It then either shows the
 * empty notice or loads the orders into the RecyclerView adapter. Errors only close the dialog and
 * end the refresh.
 */
package com.landetec.walnutwallet.fragment.account;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landetec.walnutwallet.adapter.MyOrderAdapter;
import com.landetec.walnutwallet.bean.order.OrderListBean;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.zhy.http.okhttp.model.BaseModel;

class MyOrderCallback extends com.zhy.http.okhttp.callback.Callback {


    final MyOrderFm fragment;


    MyOrderCallback(MyOrderFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object parseNetworkResponse(okhttp3.Response response) {
        return parseResponse(response);
    }

    public BaseModel<OrderListBean> parseResponse(okhttp3.Response response) {


        // Gson reads the body's character stream directly. The anonymous TypeToken keeps the
        // generic type, so the data deserializes as OrderListBean.
        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<OrderListBean>>() {}.getType());
    }

    @Override
    public void onResponse(Object o) {
        // The unchecked cast relies on parseNetworkResponse having returned this type.
        handleOrderList((BaseModel<OrderListBean>) o);
    }

    /**
     * On failure the dialog is closed and the refresh ended. The null check covers a dialog that
     * was never created.
     */
    @Override
    public void onError(okhttp3.Call call, Exception e) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
        fragment.scrollLayout.stopRefresh();
    }


    public void handleOrderList(BaseModel<OrderListBean> response) {

        // The refresh ends and the dialog closes before any result check, so both happen for every
        // code.
        fragment.scrollLayout.stopRefresh();

        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }

        // Only 200 from getCode() takes the success path. Any other value goes to the toast branch.
        if (response.getCode() == 200) {
            //成功

            if (response.getData().list == null || response.getData().list.size() == 0) {
                //没有数据
                if (!fragment.actionView.isShown()) {
                    // Visibility and text are set only when actionView was hidden. If it is
                    // already shown, its text stays as it is.
                    fragment.actionView.setVisibility(View.VISIBLE);
                    fragment.actionView.setText("您还没有订单");
                }

            } else {

                if (fragment.actionView.isShown()) {
                    fragment.actionView.setVisibility(View.GONE);
                }

                // The fragment holds the new list, and the adapter is given this same list.
                fragment.orders = response.getData().list;
                // The first result builds a vertical LinearLayoutManager and the adapter. Later
                // results reuse the adapter and only swap its list.
                if (fragment.orderAdapter == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
                    fragment.orderList.setLayoutManager(layoutManager);
                    fragment.orderAdapter = new MyOrderAdapter(fragment.orders, fragment);
                    fragment.orderList.setAdapter(fragment.orderAdapter);
                } else {
                    fragment.orderAdapter.setOrders(fragment.orders);
                    fragment.orderAdapter.refresh();
                }
            }

        } else {

            // A failure whose getMessage() is empty shows nothing.
            if (!TextUtils.isEmpty(response.getMessage())) {
                //失败
                ToastHelper.getInstance().show(response.getMessage());
            }
        }


    }
}
