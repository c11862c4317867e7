package com.landetec.walnutwallet.fragment.user;

import com.landetec.walnutwallet.app.App;

import java.io.File;

/**
 * Deletes each entry in the App.channel directory; File.delete() removes a subdirectory only if it
 * is empty.
 */
class ClearCacheTask implements Runnable {//删除缓存任务
    final LoginCallback loginCallback;

    ClearCacheTask(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void run() {
        File dir = new File(App.channel);
        if(dir.exists()) {
            String[] children = dir.list();
            if(children.length > 0) {
                for(String file : children) {
                    File pic = new File(App.channel + '/' + file);
                    if(pic.exists()) {
                        pic.delete();
                    }
                }
            }
        }
    }
}
