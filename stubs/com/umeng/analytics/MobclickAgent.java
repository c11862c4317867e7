/*
 * Stand-in for the analytics service's MobclickAgent (not served; there is no analytics server
 * here): every call is accepted and nothing is reported.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void a(boolean enabled) {
    }

    public static void b(boolean enabled) {
    }

    /** Activity paused. */
    public static void a(Context context) {
    }

    /** Activity resumed. */
    public static void b(Context context) {
    }

    /** One event by its id. */
    public static void a(Context context, String eventId) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
