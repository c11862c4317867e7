package com.landetec.walnutwallet.pay.channel;

import com.landetec.walnutwallet.pay.bean.WechatPayBean;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.aq;
import okhttp3.j;

class WechatPayCallback extends com.zhy.http.okhttp.b.a<BaseModel<WechatPayBean>> {
    final WechatPayChannel channel;

    WechatPayCallback(WechatPayChannel channel) {
        this.channel = channel;
    }

    @Override
    public BaseModel<WechatPayBean> b(aq response) {
        return null;
    }

    @Override
    public void a(j call, Exception e) {

    }

    /**
     * Passes d() to sendPayRequest, which needs the wxApi set earlier by pay().
     */
    @Override
    public void a(BaseModel<WechatPayBean> response) {
        channel.sendPayRequest(response.d());
    }
}
