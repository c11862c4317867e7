package com.landetec.walnutwallet.fragment;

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
        payFragment.getActivity().runOnUiThread(new PopBackStackRunnable(this));
    }
}
