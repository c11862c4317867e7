/*
 * Handles a tap on a repayment schedule row, whose tag is a 1-based position in adapter.repays. A
 * paid row is ignored. An unpaid row opens repayment only when no installment with a smaller seq
 * is still unpaid. Otherwise it shows an alert naming that earlier seq, and RepayDialogCallback
 * closes the alert on confirm.
 */
package com.landetec.walnutwallet.adapter;

import android.view.View;

import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.popup.MessageDialog;

class RepayClickListener2 implements View.OnClickListener {
    final RepayAdapter adapter;

    RepayClickListener2(RepayAdapter repayAdapter) {
        this.adapter = repayAdapter;
    }

    @Override
    public void onClick(View view) {
        // The tag is one higher than the list index, so every access uses intValue - 1; a tag of 0
        // would throw.
        int intValue = ((Integer) view.getTag()).intValue();
        // Clicking a paid installment does nothing.
        if (this.adapter.repays.get(intValue - 1).status != Constant.BILL_HAS_PAY) {
            int seq = this.adapter.repays.get(intValue - 1).seq;
            int loanId = this.adapter.repays.get(intValue - 1).loan_id;
            int size = this.adapter.repays.size();
            boolean canRepay = true;
            // An earlier installment that is not yet paid has to be repaid first
            for (int i = 0; i < size; i++) {
                // Row i blocks when it is unpaid and has a smaller seq; for example, tapping seq 3
                // while seq 2 is unpaid sets canRepay to false and seq to 2, and the first match
                // in list order is the one reported.
                if (!(this.adapter.repays.get(i).status == Constant.BILL_HAS_PAY
                        || this.adapter.repays.get(i).seq >= seq)) {
                    int earlierSeq = this.adapter.repays.get(i).seq;
                    canRepay = false;
                    seq = earlierSeq;
                    break;
                }
            }
            if (canRepay) {
                this.adapter.openRepayment(intValue - 1);
                return;
            }
            MessageDialog messageDialog = new MessageDialog(this.adapter.fragment.getActivity());
            messageDialog.showAlert("本订单第" + seq + "期还没有还完，请优先还最近的账单");
            messageDialog.setCallback(new RepayDialogCallback(this, messageDialog));
        }
    }
}
