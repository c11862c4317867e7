/*
 * Makes a tap on the phone popup's background behave exactly like tapping its cancel button.
 */
package com.landetec.walnutwallet;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final MainActivity activity;

    CancelClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.cancelButton.performClick();
    }
}
