/*
 * Timer task that toggles the soft keyboard through the activity's InputMethodManager.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class CreditInputShowKeyboardTask extends TimerTask {
    final CreditInputActivity activity;
    CreditInputShowKeyboardTask(CreditInputActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current keyboard state, so if the keyboard is already open
        // this hides it. It runs on the Timer's thread, not on the main thread.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
