/*
 * Order list variant built on LoadMoreBaseFragment that only tracks paging state. A refresh keeps
 * the SwipeRefreshLayout and resets page, items, hasMore and loadingMore. A load-more call strips
 * the trailing load-more row. Both paths end in bindListeners, which is empty.
 */
package com.landetec.walnutwallet.fragment.account;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.adapter.MyOrderAdapter;
import com.landetec.walnutwallet.base_class.LoadMoreBaseFragment;
import com.landetec.walnutwallet.bean.order.OrderBean;
import com.landetec.walnutwallet.widget.CustTextView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderTemp extends LoadMoreBaseFragment {
    private RecyclerView orderList;
    private CustTextView actionView;
    private MyOrderAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    public boolean hasMore = false;
    public boolean loadingMore = false;
    private List<OrderBean> items = new ArrayList<OrderBean>();
    private int page = 0;
    private int limit = 10000;

    @Override
    public void initViews(RecyclerView recyclerView, CustTextView actionView) {
        setTitleBar(true,true,false,"我的订单");
        orderList = recyclerView;
        this.actionView = actionView;
        bindListeners();
    }

    public void bindListeners() {
    }

    @Override
    public void onRefresh(SwipeRefreshLayout swipe) {
        swipeRefresh = swipe;
        page = 0;
        items.clear();
        hasMore = false;
        loadingMore = false;
        bindListeners();
    }

    @Override
    public void onLoadMore() {
        // This proceeds only when hasMore is true and no load is pending, so overlapping load-more
        // calls are ignored.
        if (hasMore && !loadingMore) {
            loadingMore = true;
            hideLoadMore();
            bindListeners();
        }
    }

    public void hideLoadMore() {
        if (orderList != null) {
            // Only the last attached child is examined. If it contains a v_loadmore view, the
            // adapter removes index n - 1; for example, with 5 visible children, item 4 goes. This
            // relies on the child index matching the adapter position.
            int n = orderList.getChildCount();
            if (n > 0) {
                //判断加载更多 1、判断最后位置，2、判断其中是否存在加载更多
                if ((orderList.getChildAt(n - 1).findViewById(R.id.v_loadmore) != null)) {
                    adapter.removeItem(n - 1);
                }
            }
        }
    }
}
