package com.landetec.walnutwallet.pay.pay_interface;

/**
 * 支付回调
 */

public interface PayCallback {

    //支付成功
    void onSuccess(String msg);

    //支付失败
    void onFailure(String msg);
}
