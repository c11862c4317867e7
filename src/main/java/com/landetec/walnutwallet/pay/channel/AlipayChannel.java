/*
 * Handles payment through Alipay. pay stores the context plus the amount, installment codes and
 * note, and init posts them to the Alipay payment URL. The order callback then hands the returned
 * order string to payAsync, which runs the SDK on a new thread. The result comes back through
 * PayResultHandler to the optional result listener.
 */
package com.landetec.walnutwallet.pay.channel;

import android.content.Context;
import android.os.Handler;

import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.landetec.walnutwallet.pay.pay_interface.PayCallback;
import com.landetec.walnutwallet.pay.pay_interface.PayChannel;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class AlipayChannel implements PayChannel {

    private String[] params;

    Context context;

    Handler handler = new PayResultHandler(AlipayChannel.this);

    PayCallback resultListener;

    @Override
    public void pay(Context context, String... params) {
        this.params = params;
        this.context = context;
    }

    @Override
    public void init() {
        Map<String, String> postParams = new HashMap<>();
        // params needs at least three entries, or indexing throws here.
        postParams.put("amount", params[0]);
        postParams.put("installmentCodes", params[1]);
        postParams.put("note", params[2]);
        OkHttpUtils.post().url(DeviceInfo.getAlipaymentUrl())
                .params(postParams)
                .build()
                .execute(new AlipayOrderCallback(AlipayChannel.this));
    }

    public void setResultListener(PayCallback listener) {
        resultListener = listener;
    }

    void payAsync(final String orderInfo) {//启动支付任务
        new Thread(new AlipayTask(AlipayChannel.this, orderInfo)).start();
    }

}
