/*
 * Order list screen. initViews reads an optional repay id from the arguments, sets the title and
 * registers the pull-to-refresh listener. onResume starts the load: the first resume defers it 300
 * ms through MyOrderLoadTask, which clears firstLoad. Later resumes show the loading dialog and
 * call loadOrders at once. loadOrders posts the repay id to the loan-list URL, and MyOrderCallback
 * handles the reply.
 */
package com.landetec.walnutwallet.fragment.account;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import com.landetec.walnutwallet.adapter.MyOrderAdapter;
import com.landetec.walnutwallet.base_class.NewLoadFm;
import com.landetec.walnutwallet.bean.order.OrderBean;
import com.landetec.walnutwallet.popup.LoadingDialog;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.landetec.walnutwallet.widget.CustTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderFm extends NewLoadFm {
    RecyclerView orderList;
    MyOrderAdapter orderAdapter;
    CustTextView actionView;
    List<OrderBean> orders;
    LoadingDialog loadingDialog;
    private String repayId = "0";
    boolean firstLoad = true;

    @Override
    public void initViews(RecyclerView recyclerView, CustTextView actionView) {
        if (getArguments() != null) {
            // With no arguments the id stays "0". If arguments exist but lack the key, getString
            // returns null, and that null is put into the request map.
            repayId = getArguments().getString("my_repay_id");
        }
        setTitleBar(true,true,false,"我的订单");
        orderList = recyclerView;
        this.actionView = actionView;

        setRefreshListener();
        // This resets on every view build, so a rebuilt view goes through the delayed first load
        // again.
        firstLoad = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            new Handler().postDelayed(new MyOrderLoadTask(this), 300);
        } else {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
            }
            loadingDialog.show();
            loadOrders();
        }
    }

    public void loadOrders() {
        Map<String, String> map = new HashMap<>();
        map.put("param", repayId);

        com.zhy.http.okhttp.OkHttpUtils.post()
                .url(DeviceInfo.getListLoanUrl())
                .params(map)
                .build()
                .execute(new MyOrderCallback(this));
    }

    private void setRefreshListener() {
        scrollLayout.setOnRefresh(new MyOrderScrollListener(this));
    }
}
