package com.landetec.walnutwallet.fragment.user;

import com.landetec.walnutwallet.app.App;

import java.io.File;

/**
 * Deletes each entry in the App.cacheDir directory; File.delete() removes a subdirectory only if it
 * is empty.
 */
class ClearCacheTask implements Runnable {//删除缓存任务
    final LoginCallback loginCallback;

    ClearCacheTask(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void run() {
        File dir = new File(App.cacheDir);
        if(dir.exists()) {
            String[] children = dir.list();
            if(children.length > 0) {
                for(String file : children) {
                    File pic = new File(App.cacheDir + '/' + file);
                    if(pic.exists()) {
                        pic.delete();
                    }
                }
            }
        }
    }
}
