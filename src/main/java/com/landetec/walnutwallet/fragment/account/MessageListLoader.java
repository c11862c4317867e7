/*
 * Shows a loading dialog and then calls `loadMessages`. The dialog is created once and reused, and
 * MessageListCallback dismisses it on reply or error.
 */
package com.landetec.walnutwallet.fragment.account;

import com.landetec.walnutwallet.popup.LoadingDialog;

class MessageListLoader implements Runnable {
    final MessageListFm fragment;

    MessageListLoader(MessageListFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.loadingDialog == null) {
            fragment.loadingDialog = new LoadingDialog(fragment.getActivity());
        }
        fragment.loadingDialog.show();
        fragment.loadMessages();
    }
}
