/*
 * Abstract list fragment whose content is a ScrollLinear container around a RecyclerView, plus an
 * empty-state view. onViewCreated finds these views and hands the list and empty view to
 * initViews. Unlike LoadMoreBaseFragment it binds no refresh or scroll listeners, so subclasses
 * reach the container through the public scrollLayout.
 */
package com.landetec.walnutwallet.base_class;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.widget.CustTextView;
import com.landetec.walnutwallet.widget.ScrollLinear;

/**
 * 下拉刷新列表的父类
 */
public abstract class NewLoadFm extends BaseFragment {

    @Inject(id = R.id.swipe_refresh)
    public ScrollLinear scrollLayout;
    @Inject(id = R.id.recycler_view)
    private RecyclerView recyclerView;
    @Inject(id = R.id.no_item)
    private CustTextView emptyView;

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.new_loadmore, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector.inject((ViewGroup) view, this);
        // The swipe_refresh view in new_loadmore must be a ScrollLinear, or this cast throws.
        scrollLayout = (ScrollLinear) view.findViewById(R.id.swipe_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        //滑动到顶或底部上下出现灰色阴影时禁止滑动
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        emptyView = (CustTextView) view.findViewById(R.id.no_item);
        // Called after the views are found and over-scroll is switched off, so subclasses receive
        // ready views.
        initViews(recyclerView,emptyView);
    }


    /**
     * 接口初始化
     */
    public abstract void initViews(RecyclerView recyclerView,CustTextView emptyView);

}
