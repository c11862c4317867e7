/*
 * Drives one PayChannel. pay must come before init, because the channels shown store the params in
 * pay and post them in init.
 */
package com.landetec.walnutwallet.pay;

import android.content.Context;

import com.landetec.walnutwallet.pay.pay_interface.PayChannel;

public class PayManager {

    PayChannel channel = null;

    public PayManager (PayChannel channel) {
        this.channel = channel;
    }

    public void pay (Context c,String ... params) {
        channel.pay(c,params);
        channel.init();
    }

}
