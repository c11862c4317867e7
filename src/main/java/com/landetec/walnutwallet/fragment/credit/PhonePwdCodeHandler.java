/*
 * Handler that moves the resend-code countdown down one step per message and shows the remaining
 * seconds on sendCodeButton. At zero it stops countdownTimer, re-enables and widens the button and
 * resets the count to 60.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.os.Handler;
import android.os.Message;

import com.landetec.walnutwallet.popup.DimenUtil;

class PhonePwdCodeHandler extends Handler {
    final PhonePwdCodeFragment fragment;
    PhonePwdCodeHandler(PhonePwdCodeFragment fragment) { this.fragment = fragment; }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // For example, starting from 60, the first message shows 59S, and the 60th message reaches
        // 0 and restores the button.
        fragment.countdown--;
        if (fragment.countdown == 0) {
            fragment.countdownTimer.cancel();
            fragment.sendCodeButton.setText("重新获取");
            fragment.sendCodeButton.setEnabled(true);
            fragment.sendCodeButton.setWidth(DimenUtil.dpToPx(95));
            fragment.countdown = 60;
        } else {
            fragment.sendCodeButton.setText(fragment.countdown + "S");
        }
    }
}
