/*
 * Detects when a list has settled with its last item visible, then asks the fragment for more
 * data. onScrolled keeps the fragment's lastVisiblePosition current while the list moves.
 * onScrollStateChanged checks it again when scrolling stops.
 */
package com.landetec.walnutwallet.base_class;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final LoadMoreBaseFragment fragment;

    LoadMoreScrollListener(LoadMoreBaseFragment loadMoreBaseFragment) {
        this.fragment = loadMoreBaseFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        //先判断状态，空闲状态下，才加载更多
        if(newState==RecyclerView.SCROLL_STATE_IDLE){
            // If the layout manager is neither type, lastVisiblePosition keeps its previous value.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                fragment.linearLayoutManager = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
                fragment.lastVisiblePosition = fragment.linearLayoutManager.findLastVisibleItemPosition();
            } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                fragment.gridLayoutManager = (GridLayoutManager) fragment.recyclerView.getLayoutManager();
                fragment.lastVisiblePosition = fragment.gridLayoutManager.findLastVisibleItemPosition();
            }
            //判断是否是最后一个item
            if(fragment.lastVisiblePosition ==recyclerView.getAdapter().getItemCount()-1){
                // With 20 items the target index is 19, so stopping with index 19 visible loads
                // more. With no items both sides are -1, because findLastVisibleItemPosition
                // returns NO_POSITION, so an empty list also triggers a load. The adapter must be
                // set. Each idle stop at the end calls this again, and nothing here blocks
                // repeats.
                fragment.onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // Runs on every scroll step so that the cached index is current when the scroll state
        // changes.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            fragment.linearLayoutManager = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
            fragment.lastVisiblePosition = fragment.linearLayoutManager.findLastVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            fragment.gridLayoutManager = (GridLayoutManager) fragment.recyclerView.getLayoutManager();
            fragment.lastVisiblePosition = fragment.gridLayoutManager.findLastVisibleItemPosition();
        }
    }
}
