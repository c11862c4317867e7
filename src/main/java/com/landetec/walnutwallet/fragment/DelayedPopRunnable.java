package com.landetec.walnutwallet.fragment;

import android.app.Activity;

class DelayedPopRunnable implements Runnable {
    final PayFragment payFragment;

    DelayedPopRunnable(PayFragment payFragment) {
        this.payFragment = payFragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The fragment may have left its activity during the sleep; then there is nothing to pop.
        Activity activity = payFragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new PopBackStackRunnable(this));
        }
    }
}
