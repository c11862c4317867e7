/*
 * Receives push SDK callbacks and turns them into logs or navigation. onCommandResult reads the
 * command name and up to two arguments, builds a status text for each known command and logs it. A
 * successful registration also logs the id and hands it to saveRegId. Notification arrivals are
 * logged and passed to the base class. A notification click copies the message content into a
 * Bundle under "message" and passes it to the PushHandler, a PushRouter, which decides which
 * screen opens.
 */
package com.landetec.walnutwallet.push;

import android.content.Context;
import android.os.Bundle;

import com.jalnonix.utils.view_util.LogUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

/**
 * 小米推送信息的处理类
 */

public class MiPushReceiver extends com.xiaomi.mipush.sdk.PushMessageReceiver {

    private String tag = "MiPushReceiver";
    /**
     * Created once per receiver instance; PushRouter.handle reads the "message" key that the click
     * handler fills in.
     */
    private PushHandler clickHandler = new PushRouter();

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null list, or one with fewer entries, yields null for the missing argument instead of
        // throwing an index exception.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log = "";
        // Each known command string maps to a success or failure text; a getResultCode() of 0
        // counts as success, anything else as failure.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                // On success the code treats the first command argument as the registration id.
                String registerId = arguments.get(0);
                LogUtil.logError(tag,"MESSAGE_PUSH_REGID : " + registerId);
                saveRegId(registerId);
                log = "注册成功";
            } else {
                log = "注册失败";
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                log = "设置别名成功";
            } else {
                log = "设置别名失败";
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                log = "注销别名成功";
            } else {
                log = "注销别名失败";
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                log = "Subscribe topic 成功";
            } else {
                log = "Subscribe topic 失败";
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                log = "unSubscribe topic 成功";
            } else {
                log = "unSubscribe topic 失败";
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0) {
                log = "Set accept time success";
            } else {
                log = "Set accept time failed";
            }
        } else {
            // Unrecognised commands log whatever getReason() returns.
            log = message.getReason();
        }
        // Every branch, known or not, ends in this one log call; nothing is reported back to the
        // SDK.
        LogUtil.logError(tag,"onCommandResult is called. log--->" + log);
    }

    private void saveRegId(String regId) {
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtil.logError(tag,"onNotificationMessageArrived : " + message.toString());
        super.onNotificationMessageArrived(context, message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtil.logError(tag,"onNotificationMessageClicked : " + message.toString());
        LogUtil.logError(tag,"thread : " + Thread.currentThread());
        LogUtil.logError(tag,"message : " +"content:" + message.getContent() );
        // The content is passed on unchanged; parsing it and choosing the screen happen in the
        // handler.
        Bundle bundle = new Bundle();
        bundle.putString("message",message.getContent());
        clickHandler.handle(context, bundle);
    }
}
