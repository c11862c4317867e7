/*
 * Stand-in for the push service's logger holder (not served): keeps the logger the app sets and
 * passes the push client's log lines to it.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class b {

    private static com.xiaomi.a.a.c.a logger;

    public static void a(Context context, com.xiaomi.a.a.c.a newLogger) {
        logger = newLogger;
    }

    static void a(String message) {
        if (logger != null) {
            logger.a(message);
        }
    }
}
