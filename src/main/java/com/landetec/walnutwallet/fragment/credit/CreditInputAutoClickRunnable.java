/*
 * Runnable that performs a click on the activity's inputField, which runs any click listener set
 * on it.
 */
package com.landetec.walnutwallet.fragment.credit;

class CreditInputAutoClickRunnable implements Runnable {
    final CreditInputActivity activity;
    CreditInputAutoClickRunnable(CreditInputActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.inputField.performClick();
    }
}
