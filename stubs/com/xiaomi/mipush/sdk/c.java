/*
 * Stand-in for the push service's client (not served): there is no push server here, so
 * registering and setting an alias only log the call. Pushes are delivered with a local
 * broadcast to the app's receiver instead (see e).
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class c {

    /** registerPush */
    public static void a(Context context, String appId, String appKey) {
        b.a("registerPush " + appId);
    }

    /** setAlias */
    public static void b(Context context, String alias, String category) {
        b.a("setAlias " + alias);
    }
}
