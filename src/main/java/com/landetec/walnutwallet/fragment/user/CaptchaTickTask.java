/*
 * On each timer tick, sends an empty message to the register fragment's handler, which performs
 * the countdown step.
 */
package com.landetec.walnutwallet.fragment.user;

import java.util.TimerTask;

class CaptchaTickTask extends TimerTask {
    final RegisterFragment.CountdownThread owner;

    CaptchaTickTask(RegisterFragment.CountdownThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.outer.handler.sendEmptyMessage(0);
    }
}
