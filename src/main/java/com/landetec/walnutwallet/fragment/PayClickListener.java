/*
 * Starts a payment when the pay button is tapped. The static PayFragment.payMethod picks
 * AlipayChannel (0) or WechatPayChannel (1), the fragment is set as the channel's result listener,
 * and PayManager runs the payment with the fragment's amount as a string, its repay code and its
 * description.
 */
package com.landetec.walnutwallet.fragment;

import android.view.View;

import com.landetec.walnutwallet.pay.PayManager;
import com.landetec.walnutwallet.pay.channel.AlipayChannel;
import com.landetec.walnutwallet.pay.channel.WechatPayChannel;

class PayClickListener implements View.OnClickListener {
    final PayFragment payFragment;

    PayClickListener(PayFragment payFragment) {
        this.payFragment = payFragment;
    }

    @Override
    public void onClick(View v) {
        // Any other payMethod value starts no payment; the amount is sent as an integer string, so
        // 12345 becomes "12345".
        if (PayFragment.payMethod == 0) {
            AlipayChannel alipayChannel = new AlipayChannel();
            alipayChannel.setResultListener(payFragment);
            PayManager alipayManager = new PayManager(alipayChannel);
            String body = payFragment.describe;
            alipayManager.pay(payFragment.getActivity(), payFragment.repayMoney + "", payFragment.repayCode, body);
        } else if (PayFragment.payMethod == 1) {
            WechatPayChannel wechatPayChannel = new WechatPayChannel();
            wechatPayChannel.setResultListener(payFragment);
            PayManager wechatPayManager = new PayManager(wechatPayChannel);
            String body = payFragment.describe;
            wechatPayManager.pay(payFragment.getActivity(), payFragment.repayMoney + "", payFragment.repayCode, body);
        }
    }
}
