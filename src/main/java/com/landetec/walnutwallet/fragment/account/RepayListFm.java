/*
 * Installment repayment list. initViews shows the title bar with an empty right text, hides the
 * bottom bar, reads the repay order id and registers pull-to-refresh. onResume defers the first
 * load 300 ms through RepayListRefreshTask. On later resumes it shows the lazily built loading
 * dialog and calls loadRepays directly. loadRepays posts the id to the installment URL, and
 * RepayListCallback handles the reply.
 */
package com.landetec.walnutwallet.fragment.account;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.adapter.RepayAdapter;
import com.landetec.walnutwallet.base_class.NewLoadFm;
import com.landetec.walnutwallet.bean.order.RepayBean;
import com.landetec.walnutwallet.popup.LoadingDialog;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.landetec.walnutwallet.widget.CustTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepayListFm extends NewLoadFm {
    RecyclerView repayList;
    RepayAdapter repayAdapter;
    private CustTextView actionView;
    List<RepayBean> repays;
    LoadingDialog loadingDialog;
    private int repayOrderId = 0;
    boolean firstLoad = true;

    @Override
    public void initViews(RecyclerView recyclerView, CustTextView actionView) {
        setTitleBar(true,true,true,"账单还款");
        setRightText("");
        ((MainActivity) getActivity()).hideBottomBar();
        repayList = recyclerView;
        this.actionView = actionView;
        // Arguments are required: a null bundle throws NullPointerException, and a missing key
        // makes getInt return 0, which is then sent as "0".
        repayOrderId = getArguments().getInt("repay_order_id");

        setRefreshListener();
        // This resets on every view build, so onResume takes the delayed first-load path again.
        firstLoad = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            new Handler().postDelayed(new RepayListRefreshTask(this), 300);
        } else {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
            }
            loadingDialog.show();
            loadRepays();
        }
    }

    final void loadRepays() {
        Map<String, String> map = new HashMap<>();
        // The int id is sent as its decimal string; for example, 17 becomes "17".
        map.put("id", repayOrderId + "");

        com.zhy.http.okhttp.OkHttpUtils.post()
                .url(DeviceInfo.getInstallmentUrl())
                .params(map)
                .build()
                .execute(new RepayListCallback(this));
    }

    private void setRefreshListener() {
        scrollLayout.setOnRefresh(new RepayListScrollListener(this));
    }
}
