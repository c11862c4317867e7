/*
 * Turns BaseFragment into a pull-to-refresh list: the content is a SwipeRefreshLayout around a
 * RecyclerView, plus an empty-state text view. After the views are found, the subclass sets up the
 * list in initViews. Then RefreshListener and LoadMoreScrollListener are attached, and they call
 * back into onRefresh and onLoadMore. The layout managers and lastVisiblePosition are
 * package-private so that the scroll listener can write to them.
 */
package com.landetec.walnutwallet.base_class;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.widget.CustTextView;

public abstract class LoadMoreBaseFragment extends BaseFragment {

	@Inject(id = R.id.swipe_refresh)
	SwipeRefreshLayout swipeRefresh;
	@Inject(id = R.id.recycler_view)
	RecyclerView recyclerView;
	@Inject(id = R.id.no_item)
	private CustTextView emptyView;
	/**
	 * Filled in by LoadMoreScrollListener, which caches the current manager and the last visible
	 * index in these fields.
	 */
	LinearLayoutManager linearLayoutManager;
	GridLayoutManager gridLayoutManager;
	int lastVisiblePosition;

	@Nullable
	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.load_more_recyclerview, null);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector.inject((ViewGroup) view, this);
		swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
		// The spinner shows as soon as the view is created; the subclass must call
		// setRefreshing(false) when its first load ends.
		swipeRefresh.setRefreshing(true);
		recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		//滑动到顶或底部上下出现灰色阴影时禁止滑动
		recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		emptyView = (CustTextView) view.findViewById(R.id.no_item);
		// initViews runs before the listeners are bound, so the adapter and layout manager are in
		// place before any scroll event arrives.
		initViews(recyclerView,emptyView);
		bindListeners();
	}


	private void bindListeners() {
		swipeRefresh.setOnRefreshListener(new RefreshListener(this));
		recyclerView.setOnScrollListener(new LoadMoreScrollListener(this));
	}

	/**
	 * 接口初始化
	 */
	public abstract void initViews(RecyclerView recyclerView,CustTextView emptyView);

	/**
	 * 上拉加载控制
	 */
	public abstract void onLoadMore();

	/**
	 * 下拉刷新控制
	 */
	public abstract void onRefresh(SwipeRefreshLayout swipeRefresh);
}
