package com.landetec.walnutwallet.pay.pay_interface;

import android.content.Context;

/**
 * 支付方式的管理类接口
 */

public interface PayChannel {

    //初始化
    void init();

    //调用该方法执行支付,第一个参数是上下文
    void pay(Context context, String... params);

}
