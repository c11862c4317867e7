/*
 * Stand-in for the analytics service's MobclickAgent (not served; there is no analytics server
 * here): every call is accepted and nothing is reported.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** Whether the service also catches crashes; the app leaves them to its crash reporter. */
    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    /** Whether activities are tracked as pages; the app tracks its fragments instead. */
    public static void openActivityDurationTrack(boolean enabled) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
