/*
 * Stand-in for the push service's receiver base (not served). With no push server here, a push
 * is delivered to the app by a broadcast that this receiver turns into the calls its subclass
 * overrides:
 *   action com.xiaomi.mipush.RECEIVE_MESSAGE, String extra "content", boolean extra "clicked":
 *       clicked true -> c(ctx, message) (notification clicked), otherwise a(ctx, message)
 *       (pass-through message);
 *   action com.xiaomi.mipush.MESSAGE_ARRIVED, String extra "content" -> b(ctx, message)
 *       (notification arrived);
 *   action com.xiaomi.mipush.ERROR, String extra "command", String ArrayList extra "arguments",
 *       long extra "result_code" (0 is success; -1 when absent), String extra "reason"
 *       -> a(ctx, commandMessage) (command result).
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class e extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        b.a("onReceive " + intent);
        String action = intent.getAction();
        MiPushMessage message = new MiPushMessage(intent.getStringExtra("content"));
        if ("com.xiaomi.mipush.RECEIVE_MESSAGE".equals(action)) {
            if (intent.getBooleanExtra("clicked", false)) {
                c(context, message);
            } else {
                a(context, message);
            }
        } else if ("com.xiaomi.mipush.MESSAGE_ARRIVED".equals(action)) {
            b(context, message);
        } else if ("com.xiaomi.mipush.ERROR".equals(action)) {
            a(context, new MiPushCommandMessage(intent.getStringExtra("command"),
                    intent.getStringArrayListExtra("arguments"), intent.getLongExtra("result_code", -1),
                    intent.getStringExtra("reason")));
        }
    }

    /** Command result. */
    public void a(Context context, MiPushCommandMessage message) {
    }

    /** Pass-through message. */
    public void a(Context context, MiPushMessage message) {
    }

    /** Notification arrived. */
    public void b(Context context, MiPushMessage message) {
    }

    /** Notification clicked. */
    public void c(Context context, MiPushMessage message) {
    }
}
