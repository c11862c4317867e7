/*
 * Stand-in for the push service's receiver base (not served). With no push server here, a push
 * is delivered to the app by a broadcast that this receiver turns into the calls its subclass
 * overrides:
 *   action com.xiaomi.mipush.RECEIVE_MESSAGE, String extra "content", boolean extra "clicked":
 *       clicked true -> onNotificationMessageClicked, otherwise onReceivePassThroughMessage;
 *   action com.xiaomi.mipush.MESSAGE_ARRIVED, String extra "content" -> onNotificationMessageArrived;
 *   action com.xiaomi.mipush.ERROR, String extra "command", String ArrayList extra "arguments",
 *       long extra "result_code" (0 is success; -1 when absent), String extra "reason"
 *       -> onCommandResult.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * There is no onReceiveRegisterResult here, which the MiPush receiver also offers for the register
 * result.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("onReceive " + intent);
        String action = intent.getAction();
        MiPushMessage message = new MiPushMessage(intent.getStringExtra("content"));
        if ("com.xiaomi.mipush.RECEIVE_MESSAGE".equals(action)) {
            if (intent.getBooleanExtra("clicked", false)) {
                onNotificationMessageClicked(context, message);
            } else {
                onReceivePassThroughMessage(context, message);
            }
        } else if ("com.xiaomi.mipush.MESSAGE_ARRIVED".equals(action)) {
            onNotificationMessageArrived(context, message);
        } else if ("com.xiaomi.mipush.ERROR".equals(action)) {
            onCommandResult(context, new MiPushCommandMessage(intent.getStringExtra("command"),
                    intent.getStringArrayListExtra("arguments"), intent.getLongExtra("result_code", -1),
                    intent.getStringExtra("reason")));
        }
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
