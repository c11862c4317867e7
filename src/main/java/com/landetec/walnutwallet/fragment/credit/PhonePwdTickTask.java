/*
 * Timer task that posts message 0 to the fragment's countdownHandler, which moves each countdown
 * step off the timer thread and onto that handler.
 */
package com.landetec.walnutwallet.fragment.credit;

import java.util.TimerTask;

class PhonePwdTickTask extends TimerTask {
    final PhonePwdCodeFragment.CountdownThread host;
    PhonePwdTickTask(PhonePwdCodeFragment.CountdownThread host) { this.host = host; }

    @Override
    public void run() {
        host.fragment.countdownHandler.sendEmptyMessage(0);
    }
}
