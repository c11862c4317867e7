/*
 * Runs on the UI thread after DelayedPopRunnable's delay and pops the pay fragment's manager back
 * stack once.
 */
package com.landetec.walnutwallet.fragment;

class PopBackStackRunnable implements Runnable {
    final DelayedPopRunnable delayedPop;

    PopBackStackRunnable(DelayedPopRunnable delayedPopRunnable) {
        delayedPop = delayedPopRunnable;
    }

    @Override
    public void run() {
        delayedPop.payFragment.getFragmentManager().popBackStack();
    }
}
