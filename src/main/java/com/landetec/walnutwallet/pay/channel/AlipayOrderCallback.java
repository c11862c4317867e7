package com.landetec.walnutwallet.pay.channel;

import android.util.Log;

import com.landetec.walnutwallet.bean.PayInfo;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.aq;
import okhttp3.j;

class AlipayOrderCallback extends com.zhy.http.okhttp.b.a<BaseModel<PayInfo>> {
    final AlipayChannel channel;

    AlipayOrderCallback(AlipayChannel channel) {
        this.channel = channel;
    }

    @Override
    public BaseModel<PayInfo> b(aq response) {
        return null;
    }

    @Override
    public void a(j call, Exception e) {

    }

    /**
     * Assumes d() is non-null. The payInfo it holds is passed straight to the SDK.
     */
    @Override
    public void a(BaseModel<PayInfo> response) {
        Log.e("Alipay", response.toString());
        channel.payAsync(response.d().payInfo);
    }
}
