/*
 * Click handler for a row in the installment popup. After dismissing the popup, it reads the row
 * index from the view tag, writes that plan's type and rate into the fragment, rewrites the label
 * and has the fragment redraw the repayment summary.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.view.View;

import com.jalnonix.utils.view_util.NumberFormatter;

class Period9ClickListener implements View.OnClickListener {
    final InstallmentsFragment fragment;

    Period9ClickListener(InstallmentsFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        fragment.installPopup.dismiss();
        // The clicked view must carry an Integer tag that indexes installments; null fails on
        // unboxing.
        int index = (int) view.getTag();
        fragment.installmentCount = fragment.installments.get(index).getInstallmentType();
        fragment.interestRate = fragment.installments.get(index).getUserShareRate();
        // A rate of 500 shows as 5 after divideByTenThousand and formatDecimal. The "9期" label is fixed,
        // whatever installment type the item has.
        fragment.loanMoneyText.setText("9期-服务费" + NumberFormatter.formatDecimal(fragment.loanInfo.divideByTenThousand(fragment.installments.get(index).getUserShareRate() * 100)) + "%");
        fragment.showRepaymentSummary(fragment.installments.get(index).getUserShareRate(), fragment.installmentCount, fragment.preBorrowAmount);
    }
}
