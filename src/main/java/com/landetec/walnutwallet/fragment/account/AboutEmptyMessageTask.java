/*
 * AboutLoanClickListener posts this task in its last branch. When it runs, it sets orderMsgText to
 * an empty string.
 */
package com.landetec.walnutwallet.fragment.account;

class AboutEmptyMessageTask implements Runnable {
    final AboutLoanClickListener parent;

    AboutEmptyMessageTask(AboutLoanClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.orderMsgText.setText("");
    }
}
