/*
 * On pull-to-refresh, resets paging, flags and the list, then after 1000 ms a ScrollRefreshTask
 * reloads page 0. `new Handler()` posts to the calling thread's Looper.
 */
package com.landetec.walnutwallet.fragment.account;

import android.os.Handler;

import com.landetec.walnutwallet.widget.ScrollLinear;

class MessageListScrollListener implements ScrollLinear.RefreshListener {
    final MessageListFm fragment;

    MessageListScrollListener(MessageListFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 0;
        fragment.messages.clear();
        fragment.hasMore = false;
        fragment.loading = false;
        new Handler().postDelayed(new ScrollRefreshTask(this), 1000);
    }
}
