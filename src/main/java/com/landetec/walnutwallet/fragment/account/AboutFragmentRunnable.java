/*
 * Runnable that asks the given AboutFragment to update its content height, passing zero.
 */
package com.landetec.walnutwallet.fragment.account;

class AboutFragmentRunnable implements Runnable {
    final AboutFragment fragment;

    AboutFragmentRunnable(AboutFragment item) {
        fragment = item;
    }

    @Override
    public void run() {
        fragment.updateContentHeight(0);
    }
}
