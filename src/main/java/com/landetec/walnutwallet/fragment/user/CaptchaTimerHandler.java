/*
 * Runs one countdown step per message by decrementing the fragment's countdown and showing it as
 * seconds on the send-code button, so 60 becomes "59S". At zero it cancels the timer, re-enables
 * the button and resets the count to 60 for the next request.
 */
package com.landetec.walnutwallet.fragment.user;

import android.os.Handler;
import android.os.Message;

class CaptchaTimerHandler extends Handler {
    final RegisterFragment fragment;

    CaptchaTimerHandler(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.countdown--;
        if (fragment.countdown == 0) {
            fragment.countdownTimer.cancel();
            fragment.sendCodeButton.setText("重新获取");
            fragment.sendCodeButton.setEnabled(true);
            fragment.countdown = 60;
        } else {
            fragment.sendCodeButton.setText(fragment.countdown + "S");
        }
    }
}
