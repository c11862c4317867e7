/*
 * Popup dismiss handler that resets the window alpha through the fragment to 1.0, fully opaque,
 * when its popup closes.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.widget.PopupWindow;

class CreditCheckDismissListener implements PopupWindow.OnDismissListener {
    final CreditCheckFragment fragment;
    CreditCheckDismissListener(CreditCheckFragment fragment) { this.fragment = fragment; }

    @Override
    public void onDismiss() {
        fragment.setWindowAlpha(1.0f);
    }
}
