/*
 * Sets up process-wide services once at start and exposes shared state through static fields.
 * onCreate configures OkHttpUtils with a bundled certificate, the cache path, two fonts, crash
 * reporting, Glide over a Volley queue, and a MiPushManager push service. The login uid and
 * session key are read fresh from USERINFO preferences on each call. addCommonParams attaches
 * device, version, channel and login values to the OkHttp requests. Static fields such as
 * appContext and globalContext stay null until onCreate runs, so helpers that read them work only
 * after application start.
 */
package com.landetec.walnutwallet.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.volley.VolleyUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.jalnonix.utils.view_util.LogUtil;
import com.jalnonix.utils.view_util.StorageUtil;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.popup.PrefsHelper;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.landetec.walnutwallet.push.MiPushManager;
import com.landetec.walnutwallet.push.PushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.InputStream;

public class App extends Application {
    public static Context appContext;
    public static boolean bit1Enabled = false;
    public static boolean bit2Enabled = true;
    public static String cacheDir = null;
    public static Context globalContext;
    public static App instance;
    public static int statusBarHeight;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Starts at 0.0, and at that value DimenUtil.dpToPx returns 0 for any input.
     */
    public static float density = 0.0f;
    public static String userKey = "";
    public static int pwdVerifyCode = -1;
    public static long serverTimeOffset = 0;
    public static PushManager pushService;
    public int loadState;
    public Typeface regularFont;
    public Typeface titleFont;
    public boolean downloading = false;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new LogUtil(false);
        try {
            // init(this) runs before the asset is opened, so if opening fails the client exists
            // without setCertificates, and the error is only logged.
            OkHttpUtils.init(this).setCertificates(getAssets().open("hoootao.pem"));
        } catch (IOException e) {
            LogUtil.logFormatted(App.class, e.toString());
        }
        globalContext = getApplicationContext();
        cacheDir = StorageUtil.getCachePath(this);
        // getInstance returns null until this assignment has run.
        instance = this;
        appContext = getApplicationContext();
        this.regularFont = Typeface.createFromAsset(getAssets(), "fonts/FZLTHEI_GBK.ttf");
        this.titleFont = Typeface.createFromAsset(getAssets(), "fonts/FZLTZHUNHK.TTF");
        MobclickAgent.setCatchUncaughtExceptions(false);
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(appContext);
        CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", true, userStrategy);
        RequestQueue newRequestQueue = Volley.newRequestQueue(this);
        Glide.get(this).register(GlideUrl.class, InputStream.class, new VolleyUrlLoader.Factory(newRequestQueue));
        // setPushAlias relies on pushService, so calling it before onCreate reaches this line
        // fails on null.
        pushService = new MiPushManager(getApplicationContext());
        pushService.init();
    }

    /**
     * Reopens USERINFO on every call and returns null when no uid has been stored.
     */
    public static String getUid() {
        return PrefsHelper.open(appContext, Constant.USERINFO).getString(Constant.UID, null);
    }

    public static String getSessionKey() {
        return PrefsHelper.open(appContext, Constant.USERINFO).getString(Constant.SESSION_KEY, null);
    }

    /**
     * Each flag becomes true when its matching bit of i is 0 (bit 0 for bit1Enabled, bit 1 for
     * bit2Enabled), and a set bit leaves the flag unchanged; for example, i = 2 sets only
     * bit1Enabled.
     */
    public void updateFlags(int i) {
        if ((i & 1) == 0) {
            bit1Enabled = true;
        }
        if ((i & 2) == 0) {
            bit2Enabled = true;
        }
    }

    /**
     * Optional values are added only when they are non-empty; time is the wall-clock milliseconds
     * at the moment of this call, stored as a string.
     */
    public void addCommonParams() {
        OkHttpUtils.getInstance().addCommonParams("api_version", DeviceInfo.defaultCode);
        if (!TextUtils.isEmpty(DeviceInfo.getVersionCode())) {
            OkHttpUtils.getInstance().addCommonParams("client_version", DeviceInfo.getVersionCode());
        }
        if (!TextUtils.isEmpty(DeviceInfo.platformId)) {
            OkHttpUtils.getInstance().addCommonParams("platform", DeviceInfo.platformId);
        }
        if (!TextUtils.isEmpty(DeviceInfo.getImei())) {
            OkHttpUtils.getInstance().addCommonParams("device_id", DeviceInfo.getImei());
        }
        OkHttpUtils.getInstance().addCommonParams("time", "" + System.currentTimeMillis());
        if (!TextUtils.isEmpty(DeviceInfo.getChannel())) {
            OkHttpUtils.getInstance().addCommonParams("distributor", DeviceInfo.getChannel());
        }
        if (!TextUtils.isEmpty(getUid())) {
            OkHttpUtils.getInstance().addCommonParams("login_uid", "" + getUid());
        }
        if (!TextUtils.isEmpty(getSessionKey())) {
            OkHttpUtils.getInstance().addCommonParams("session_key", "" + getSessionKey());
        }
    }

    /**
     * Creates a separate MiPushManager on globalContext, not the one held in pushService, and sets
     * its alias only for a non-empty string.
     */
    public static void startPush(String str) {
        PushManager miPushManager = new MiPushManager(globalContext);
        miPushManager.init();
        if (!TextUtils.isEmpty(str)) {
            miPushManager.setAlias(str);
        }
    }

    public static void setPushAlias(String str) {
        pushService.setAlias(str);
    }
}
