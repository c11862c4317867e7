/*
 * Starts a repay list load with a visible loading dialog. It marks the first load as done, shows
 * the reused or newly created dialog, then calls loadRepays.
 */
package com.landetec.walnutwallet.fragment.account;

import com.landetec.walnutwallet.popup.LoadingDialog;

class RepayListRefreshTask implements Runnable {
    final RepayListFm fragment;

    RepayListRefreshTask(RepayListFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        fragment.firstLoad = false;

        if (fragment.loadingDialog == null) {
            fragment.loadingDialog = new LoadingDialog(fragment.getActivity());
        }
        fragment.loadingDialog.show();

        fragment.loadRepays();
    }
}
