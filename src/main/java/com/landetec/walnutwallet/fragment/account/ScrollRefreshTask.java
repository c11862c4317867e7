/*
 * Delayed step of a pull-to-refresh: reaches the fragment through the posting listener and calls
 * `loadMessages`.
 */
package com.landetec.walnutwallet.fragment.account;

class ScrollRefreshTask implements Runnable {
    final MessageListScrollListener parent;

    ScrollRefreshTask(MessageListScrollListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.loadMessages();
    }
}
