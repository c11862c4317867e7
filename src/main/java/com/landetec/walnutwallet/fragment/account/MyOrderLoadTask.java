/*
 * Runs the first, deferred order load. It clears firstLoad so later resumes load at once, shows
 * the fragment's shared loading dialog (building it if absent), then calls loadOrders.
 */
package com.landetec.walnutwallet.fragment.account;

import com.landetec.walnutwallet.popup.LoadingDialog;

class MyOrderLoadTask implements Runnable {
    final MyOrderFm fragment;

    MyOrderLoadTask(MyOrderFm item) {
        fragment = item;
    }

    @Override
    public void run() {
        fragment.firstLoad = false;
        if (fragment.loadingDialog == null) {
            fragment.loadingDialog = new LoadingDialog(fragment.getActivity());
        }
        fragment.loadingDialog.show();
        fragment.loadOrders();
    }
}
