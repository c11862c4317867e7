/*
 * Delayed task from AboutLoanClickListener that shows the overdue tip followed by the overdue fine
 * formatted by MoneyFormatter. Both values are read from accountPage when the task runs.
 */
package com.landetec.walnutwallet.fragment.account;

import com.landetec.walnutwallet.popup.MoneyFormatter;

class AboutOverdueMessageTask implements Runnable {
    final AboutLoanClickListener parent;

    AboutOverdueMessageTask(AboutLoanClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.orderMsgText.setText(parent.fragment.accountPage.overdueTip
                + MoneyFormatter.format(parent.fragment.accountPage.overdueFine));
    }
}
