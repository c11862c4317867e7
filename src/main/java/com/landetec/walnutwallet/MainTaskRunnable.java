/*
 * Runnable that calls the main activity's handlePushBean, so that work can be posted.
 */
package com.landetec.walnutwallet;

class MainTaskRunnable implements Runnable {
    final MainActivity owner;

    MainTaskRunnable(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handlePushBean();
    }
}
