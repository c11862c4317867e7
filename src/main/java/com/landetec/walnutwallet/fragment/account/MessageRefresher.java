/*
 * Runnable that calls `MessageFm.loadMessage()` when run.
 */
package com.landetec.walnutwallet.fragment.account;

class MessageRefresher implements Runnable {
    final MessageFm fragment;

    MessageRefresher(MessageFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadMessage();
    }
}
