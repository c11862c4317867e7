/*
 * TimerTask that forces the soft keyboard open for CreditAddressActivity via
 * InputMethodManager.toggleSoftInput with SHOW_FORCED; it runs on the Timer's thread, not the UI
 * thread.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    final CreditAddressActivity activity;

    ShowKeyboardTask(CreditAddressActivity ca)
    { activity = ca; }

    @Override
    public void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }
}
