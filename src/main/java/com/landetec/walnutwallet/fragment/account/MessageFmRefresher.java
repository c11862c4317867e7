/*
 * Runnable that calls `MessageListFm.loadMessages()`; unlike MessageListLoader, it shows no
 * loading dialog.
 */
package com.landetec.walnutwallet.fragment.account;

class MessageFmRefresher implements Runnable {
    final MessageListFm fragment;

    MessageFmRefresher(MessageListFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadMessages();
    }
}
