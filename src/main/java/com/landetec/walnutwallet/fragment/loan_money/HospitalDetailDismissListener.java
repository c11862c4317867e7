/*
 * Dismiss callback for HospitalDetailFragment's popup that sets the window alpha back to 1, so the
 * screen returns to full opacity once the popup closes.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.widget.PopupWindow;

//关闭popuwindow时恢复透明度
class HospitalDetailDismissListener implements PopupWindow.OnDismissListener {
    final HospitalDetailFragment fragment;
    HospitalDetailDismissListener(HospitalDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        //alpha为1，不透明
        fragment.setWindowAlpha(1f);
    }
}
