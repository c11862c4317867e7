/*
 * Handles payment through WeChat Pay. pay creates and registers the WeChat API object, checks the
 * installed version and stores params. init then posts the amount and installment codes to the
 * WeChat payment URL. WechatPayCallback passes the returned order fields to sendPayRequest. The
 * version check only toasts a warning, and pay stores the params whatever it returns.
 */
package com.landetec.walnutwallet.pay.channel;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.pay.bean.WechatPayBean;
import com.landetec.walnutwallet.pay.pay_interface.PayCallback;
import com.landetec.walnutwallet.pay.pay_interface.PayChannel;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class WechatPayChannel implements PayChannel {


    /**
     * This is set only in isPaySupported, so pay() must run before sendPayRequest uses it.
     */
    private IWXAPI wxApi;

    private String[] params;

    @Override
    public void pay(Context context, String... params) {
        isPaySupported(context);
        this.params = params;
    }

    @Override
    public void init() {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("amount", params[0]);
        postParams.put("installmentCodes", params[1]);

        OkHttpUtils.post().url(DeviceInfo.getWxPaymentUrl())
                .params(postParams)
                .build()
                .execute(new WechatPayCallback(WechatPayChannel.this));
    }

    public void setResultListener(PayCallback listener) {

    }



    private boolean isPaySupported(Context context) {//判断微信支付环境
        wxApi = WXAPIFactory.createWXAPI((Activity)context, "YOUR_WECHAT_APP_ID", false);//获取wxapi对象
        wxApi.registerApp("YOUR_WECHAT_APP_ID");//将微信支付id注册到微信sdk
        // Below this version constant, the method toasts the warning and returns false.
        if(wxApi.getWXAppSupportAPI() < 570425345) { //判断版本是否过低
            Toast.makeText(context, R.string.WXPay_warning, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    void sendPayRequest(WechatPayBean bean) {
        PayReq req = new PayReq();		//构造支付请求
        req.appId = bean.getAppId();
        req.partnerId = bean.getPartnerId();
        req.prepayId = bean.getPrepayId();
        // packageValue is fixed, while every other field is copied unchanged from the server's
        // bean.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = bean.getNonceStr();
        req.timeStamp = bean.getTimeStamp();
        req.sign = bean.getSign();

        req.checkArgs();
        wxApi.sendReq(req);
    }
}
