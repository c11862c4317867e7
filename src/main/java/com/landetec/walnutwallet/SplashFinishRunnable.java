/*
 * Finishes the splash activity, reached through the callback's owner, when the delayed post fires.
 */
package com.landetec.walnutwallet;

class SplashFinishRunnable implements Runnable {
    final SplashCallback owner;

    SplashFinishRunnable(SplashCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.finish();
    }
}
