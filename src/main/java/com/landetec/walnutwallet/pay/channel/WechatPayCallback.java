/*
 * Receives the WeChat prepay order, parsed with Gson into BaseModel<WechatPayBean>, and hands its
 * data to the channel, which builds and sends the pay request.
 */
package com.landetec.walnutwallet.pay.channel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landetec.walnutwallet.pay.bean.WechatPayBean;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Response;
import okhttp3.Call;

class WechatPayCallback extends com.zhy.http.okhttp.callback.Callback<BaseModel<WechatPayBean>> {
    final WechatPayChannel channel;

    WechatPayCallback(WechatPayChannel channel) {
        this.channel = channel;
    }

    @Override
    public BaseModel<WechatPayBean> parseNetworkResponse(Response response) {
        // The anonymous TypeToken keeps the generic type, so Gson can fill the nested
        // WechatPayBean.
        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<WechatPayBean>>() {}.getType());
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    /**
     * Passes getData() to sendPayRequest, which needs the wxApi set earlier by pay().
     */
    @Override
    public void onResponse(BaseModel<WechatPayBean> response) {
        channel.sendPayRequest(response.getData());
    }
}
