/*
 * Handler that answers every message, whatever its what or payload, by calling requestCreditStatus
 * on the CreditCheckFragment it holds.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.os.Handler;
import android.os.Message;

class CreditCheckHandler extends Handler {
    final CreditCheckFragment fragment;

    CreditCheckHandler(CreditCheckFragment ccf)
    { fragment = ccf; }

    @Override
    public void handleMessage(Message msg) {
        fragment.requestCreditStatus();
    }
}
