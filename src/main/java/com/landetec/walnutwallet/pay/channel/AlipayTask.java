/*
 * Runs the Alipay SDK payment off the calling thread and posts the raw result string to the
 * channel's handler as message what 1.
 */
package com.landetec.walnutwallet.pay.channel;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTask implements Runnable {
    final AlipayChannel channel;

    final String orderInfo;

    AlipayTask(AlipayChannel channel, String orderInfo) {
        this.channel = channel;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // The stored context must be an Activity, or this cast throws.
        PayTask alipay = new PayTask((Activity) channel.context);
        String result = alipay.pay(orderInfo, true);//吊起支付界面

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        channel.handler.sendMessage(msg);
    }
}
