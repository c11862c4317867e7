/*
 * Delayed task from AboutLoanClickListener that copies accountPage.loanMessage into orderMsgText,
 * reading the value when it runs.
 */
package com.landetec.walnutwallet.fragment.account;

class AboutLoanMessageTask implements Runnable {
    final AboutLoanClickListener parent;

    AboutLoanMessageTask(AboutLoanClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.orderMsgText.setText(parent.fragment.accountPage.loanMessage);
    }
}
