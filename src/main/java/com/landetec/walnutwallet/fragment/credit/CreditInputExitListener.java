/*
 * Click handler that closes popupWindow and then finishes the activity, without running any check
 * or save on the input.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.view.View;

class CreditInputExitListener implements View.OnClickListener {
    final CreditInputActivity activity;
    CreditInputExitListener(CreditInputActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.finish();
    }
}
