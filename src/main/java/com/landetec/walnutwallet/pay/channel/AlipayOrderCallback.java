/*
 * Receives the order created for an Alipay payment, parsed with Gson into BaseModel<PayInfo>, and
 * passes its payInfo to the channel's payAsync. A failed request tells the result listener, when
 * one is set, and shows a failure toast on the channel's context.
 */
package com.landetec.walnutwallet.pay.channel;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landetec.walnutwallet.bean.PayInfo;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Response;
import okhttp3.Call;

class AlipayOrderCallback extends com.zhy.http.okhttp.callback.Callback<BaseModel<PayInfo>> {
    final AlipayChannel channel;

    AlipayOrderCallback(AlipayChannel channel) {
        this.channel = channel;
    }

    @Override
    public BaseModel<PayInfo> parseNetworkResponse(Response response) {
        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<PayInfo>>() {}.getType());
    }

    @Override
    public void onError(Call call, Exception e) {
        if (channel.resultListener != null) {
            channel.resultListener.onFailure("支付失败");
        }
        // The toast shows whether or not a listener is set, and it uses the context stored by the
        // earlier pay() call.
        Toast.makeText(channel.context, "支付失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Assumes getData() is non-null. The payInfo it holds is passed straight to the SDK.
     */
    @Override
    public void onResponse(BaseModel<PayInfo> response) {
        Log.e("Alipay", response.toString());
        channel.payAsync(response.getData().payInfo);
    }
}
