/*
 * Passes the swipe gesture to the fragment's onRefresh together with its SwipeRefreshLayout, so
 * the subclass can stop the spinner.
 */
package com.landetec.walnutwallet.base_class;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final LoadMoreBaseFragment fragment;

    RefreshListener(LoadMoreBaseFragment loadMoreBaseFragment) {
        this.fragment = loadMoreBaseFragment;
    }

    @Override
    public void onRefresh() {
        fragment.onRefresh(fragment.swipeRefresh);
    }
}
