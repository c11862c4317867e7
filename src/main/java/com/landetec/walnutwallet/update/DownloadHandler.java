/*
 * Turns the progress that DownloadProgressListener stores on UpdateService into UI updates. Each
 * message carries nothing. handleMessage rereads service.downloadState, service.progress and App's
 * loadState. It then broadcasts a "down_progress" value for ProgressReceiver, or redraws the
 * notification UpdateService built, or only keeps App's downloading flag current.
 */
package com.landetec.walnutwallet.update;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;

/**
 * Maps loadState (1 broadcast, 2 notification, 3 silent) and downloadState (1 done, 2 failed, 3 in
 * progress) to the UI. downloading is true only while state 3 keeps arriving.
 */
class DownloadHandler extends Handler {

    /**
     * The service whose fields are read on every message and whose notification and broadcast
     * intent are updated.
     */
    final UpdateService service;

    DownloadHandler(UpdateService service){
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A loadState outside 1 to 3, or a downloadState the inner switch does not list, changes
        // nothing.
        switch (App.getInstance().loadState){
            case 1: //在广播中更新进度条
                switch (service.downloadState){
                    case 1:
                        App.getInstance().downloading = false;

                        // The broadcast intent is built once, lazily, and then reused; each send
                        // overwrites its single extra.
                        if(service.broadcastIntent == null)
                            service.broadcastIntent = new Intent("down_progress");
                        // 100 and -1 are the values ProgressReceiver treats as finished and
                        // failed; any other number is shown as a percentage.
                        service.broadcastIntent.putExtra("down_progress",100);
                        service.sendBroadcast(service.broadcastIntent);

                        break;
                    case 2:
                        App.getInstance().downloading = false;

                        if(service.broadcastIntent == null)
                            service.broadcastIntent = new Intent("down_progress");
                        service.broadcastIntent.putExtra("down_progress",-1);
                        service.sendBroadcast(service.broadcastIntent);

                        break;
                    case 3:
                        App.getInstance().downloading = true;

                        if(service.broadcastIntent == null)
                            service.broadcastIntent = new Intent("down_progress");
                        service.broadcastIntent.putExtra("down_progress",service.progress);
                        service.sendBroadcast(service.broadcastIntent);
                        break;
                }
                break;

            case 2://通知栏下载
                switch (service.downloadState){
                    case 1:
                        App.getInstance().downloading = false;

                        // Notification id 0 matches the one posted in
                        // UpdateService.showDownloadNotification, so these calls replace that
                        // notification rather than add new ones.
                        service.notification.contentView.setProgressBar(R.id.pb_notifi,100,100,false);
                        service.notification.contentView.setTextViewText(R.id.tv_downInfo,"下载完成");
                        service.notificationManager.notify(0,service.notification);

                        // Here the service, not the dialog, does the install, using the save path
                        // from its own intent.
                        service.installApk();//立即安装
                        break;
                    case 2:
                        App.getInstance().downloading = false;

                        service.notification.contentView.setTextViewText(R.id.tv_downInfo,"下载失败");
                        service.notificationManager.notify(0,service.notification);
                        break;
                    case 3:
                        App.getInstance().downloading = true;

                        // Example: progress 42 fills the bar to 42 of 100 and shows 已下载：42%.
                        service.notification.contentView.setProgressBar(R.id.pb_notifi,100,service.progress,false);
                        service.notification.contentView.setTextViewText(R.id.tv_downInfo,"已下载：" + service.progress + "%");
                        service.notificationManager.notify(0,service.notification);
                        break;
                }
                break;
            case 3:
                switch (service.downloadState){
                    case 3:
                        App.getInstance().downloading = true;
                        break;
                    default:
                        App.getInstance().downloading = false;
                }
        }
    }
}
