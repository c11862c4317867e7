/*
 * Lets a Handler run MainActivity.syncHospitalTimestamps later, as showMainTab does after one
 * second.
 */
package com.landetec.walnutwallet;

class SyncRunnable implements Runnable {
    final MainActivity activity;

    SyncRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.syncHospitalTimestamps();
    }
}
