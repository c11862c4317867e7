/*
 * Click handler that empties inputField and resets its hint to a prompt built from contentLabel.
 * Clearing the text also fires any TextWatcher on the field.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.view.View;

class CreditInputClearListener implements View.OnClickListener {
    final CreditInputActivity activity;
    CreditInputClearListener(CreditInputActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.inputField.setHint("请输入" + activity.contentLabel);
        activity.inputField.setText("");
    }
}
