/*
 * Stand-in for the push service's client (not served): there is no push server here, so
 * registering and setting an alias only log the call. Pushes are delivered with a local
 * broadcast to the app's receiver instead (see PushMessageReceiver).
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Neither call leads to an onCommandResult, which the MiPush client sends back for register and
 * alias results.
 */
public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        Logger.log("registerPush " + appId);
    }

    public static void setAlias(Context context, String alias, String category) {
        Logger.log("setAlias " + alias);
    }
}
