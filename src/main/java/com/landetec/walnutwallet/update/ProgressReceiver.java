/*
 * Reads the "down_progress" extra sent by DownloadHandler and updates the dialog's main button.
 * 100 marks the APK as downloaded and starts the install, -1 shows failure, and any other value,
 * defaulting to 0, shows the percentage.
 */
package com.landetec.walnutwallet.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProgressReceiver extends BroadcastReceiver {

    final UpdateDialog dialog;

    ProgressReceiver(UpdateDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int progress = intent.getIntExtra("down_progress",0);
        if(progress == 100){
            dialog.downloaded = true;
            dialog.okButton.setText("立即安装");
            dialog.installApk();
        }else if(progress == -1){
            dialog.okButton.setText("下载失败，请从渠道下载");
        }else {
            dialog.okButton.setText("正在下载...  " + progress + "%");
        }
    }
}
