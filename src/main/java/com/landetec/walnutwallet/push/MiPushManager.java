/*
 * Implements PushManager on top of the push SDK client. init registers with the app id and key
 * from Constant only when isMainProcess finds that this process is the one named after the
 * package, then installs a MiPushLogger for SDK logging. setAlias forwards an alias to the SDK,
 * passing null as the call's third argument.
 */
package com.landetec.walnutwallet.push;

import android.app.ActivityManager;
import android.content.Context;

import com.landetec.walnutwallet.bean.Constant;

import java.util.List;

public class MiPushManager implements PushManager {

    private Context context;

    public MiPushManager(Context context){
        this.context = context;
    }

    /**
     * Finds the running-process entry with this process's pid and returns true only if its name
     * equals the package name. Secondary processes, whose names differ, get false.
     */
    private boolean isMainProcess() {
        ActivityManager manager = (ActivityManager) context.
                getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> processInfos
                = manager.getRunningAppProcesses();

        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public  void init() {
        // registerPush runs only in the process named after the package; the logger is registered
        // in every process.
        if (isMainProcess()) {
            com.xiaomi.mipush.sdk.MiPushClient.registerPush(context, Constant.MIPUSH_APP_ID, Constant.MIPUSH_APP_KEY);
        }
        MiPushLogger newLogger = new MiPushLogger(this);
        com.xiaomi.mipush.sdk.Logger.setLogger(context, newLogger);
    }

    @Override
    public void setAlias(String alias) {
        com.xiaomi.mipush.sdk.MiPushClient.setAlias(context, alias, null);
    }
}
