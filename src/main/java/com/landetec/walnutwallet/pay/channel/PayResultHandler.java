/*
 * Turns messages from the payment thread into UI feedback on the channel's context. For what 1 it
 * parses the SDK result string with AlipayResult and branches on its status. For what 2 it only
 * toasts obj, and other codes are ignored.
 */
package com.landetec.walnutwallet.pay.channel;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.landetec.walnutwallet.pay.util.AlipayResult;

class PayResultHandler extends Handler {
    final AlipayChannel channel;

    PayResultHandler(AlipayChannel channel) {
        this.channel = channel;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {//支付结果
                AlipayResult result = new AlipayResult((String) msg.obj);
                result.getResult();
                String resultStatus = result.getResultStatus();

                // A status of 9000 calls onSuccess and toasts. 8000 only toasts a pending notice
                // without calling the listener. Any other status, null included, calls onFailure
                // and toasts.
                if (TextUtils.equals(resultStatus, "9000")) {
                    if(channel.resultListener != null) {
                        channel.resultListener.onSuccess("支付成功");
                    }
                    Toast.makeText(channel.context, "支付成功", Toast.LENGTH_SHORT).show();
                } else if(TextUtils.equals(resultStatus, "8000")){
                    Toast.makeText(channel.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                }
                else {
                    if(channel.resultListener != null) {
                        channel.resultListener.onFailure("支付失败");
                    }
                    Toast.makeText(channel.context, "支付失败", Toast.LENGTH_SHORT).show();
                }

                break;
            }
            case 2: {
                Toast.makeText(channel.context, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
