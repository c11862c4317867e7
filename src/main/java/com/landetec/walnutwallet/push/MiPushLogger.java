package com.landetec.walnutwallet.push;

import android.util.Log;

/**
 * Forwards both message forms to Log.d under one fixed tag.
 */
class MiPushLogger  implements com.xiaomi.a.a.c.a {

    MiPushLogger(MiPushManager manager){
        this.manager = manager;
    }

    final MiPushManager manager;

    @Override
    public void a(String message, Throwable throwable) {
        Log.d("com.hoolai.happyin", message, throwable);
    }

    @Override
    public void a(String message) {
        Log.d("com.hoolai.happyin", message);
    }
}
