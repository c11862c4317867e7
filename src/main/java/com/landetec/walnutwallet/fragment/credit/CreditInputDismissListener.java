/*
 * Click handler that only closes the activity's popupWindow and leaves the activity and its input
 * as they are.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.view.View;

class CreditInputDismissListener implements View.OnClickListener {
    final CreditInputActivity activity;
    CreditInputDismissListener(CreditInputActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
