/*
 * Adapts the push SDK's logger interface to Android's Log.d, sending both plain messages and
 * messages with a throwable under one fixed tag.
 */
package com.landetec.walnutwallet.push;

import android.util.Log;

class MiPushLogger  implements com.xiaomi.channel.commonutils.logger.LoggerInterface {

    MiPushLogger(MiPushManager manager){
        this.manager = manager;
    }

    final MiPushManager manager;

    @Override
    public void log(String message, Throwable throwable) {
        Log.d("com.hoolai.happyin", message, throwable);
    }

    @Override
    public void log(String message) {
        Log.d("com.hoolai.happyin", message);
    }
}
