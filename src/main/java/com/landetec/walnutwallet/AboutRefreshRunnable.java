/*
 * Wraps a call to the main activity's about fragment so that requesting account info can be posted
 * or scheduled as a Runnable.
 */
package com.landetec.walnutwallet;

class AboutRefreshRunnable implements Runnable {
    final MainActivity owner;

    AboutRefreshRunnable(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.aboutFragment.requestAccountInfo();
    }
}
