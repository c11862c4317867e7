/*
 * Downloads an update APK on the IntentService worker thread and reports progress through
 * DownloadHandler. onHandleIntent reads the URL and save-path extras and, when loadState is 2,
 * first posts a progress notification. It then runs FileDownloader with a
 * DownloadProgressListener, which writes progress and downloadState into this service and pings
 * the handler. The handler reads those fields, updates the notification or broadcastIntent, and
 * calls installApk, which checks the saved file's package and signatures before launching the
 * installer.
 */
package com.landetec.walnutwallet.update;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.widget.RemoteViews;

import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.download.FileDownloader;

import java.io.File;
import java.util.Arrays;

public class UpdateService extends IntentService {

    /**
     * Written by DownloadProgressListener and read by DownloadHandler on each message.
     */
    int progress = 0;
    int downloadState = 0;
    Handler handler;

    NotificationManager notificationManager;
    Notification notification;

    private  String savePath;
    public UpdateService() {
        super("UpdateService");
        // Created in the constructor, so the Handler binds to the thread that constructs the
        // service, normally the main thread, not the worker that runs onHandleIntent.
        handler = new DownloadHandler(UpdateService.this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    final void installApk(){
        // savePath is set only in onHandleIntent, so this runs after a download has been
        // requested.
        File apkFile = new File(savePath);
        if(!isSignedAsThisApp(apkFile)){
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction("android.intent.action.VIEW");
        i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        startActivity(i);
    }

    private boolean isSignedAsThisApp(File apkFile){
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if(archive == null || archive.signatures == null || archive.signatures.length == 0){
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    Intent broadcastIntent;
    private void showDownloadNotification(){
        notificationManager = (NotificationManager) UpdateService.this.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.tickerText = "即将开始下载，请稍后...";
        // FLAG_NO_CLEAR stops the user from swiping the progress notification away.
        notification.flags = Notification.FLAG_NO_CLEAR;
        notification.icon = R.mipmap.ic_launcher;
        notification.contentView = new RemoteViews(UpdateService.this.getPackageName(),R.layout.notifi_layout);
        notification.contentIntent = PendingIntent.getActivity(UpdateService.this, 0, new Intent(),0);

        notification.contentView.setProgressBar(R.id.pb_notifi,100,0,false);
        //在通知栏下载
        notificationManager.notify(0,notification);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("up_string_url");
        savePath = intent.getStringExtra("up_string_savepath");

        // Only notification mode builds notificationManager and notification, which
        // DownloadHandler's loadState 2 branch uses. They must exist before progress arrives, so
        // this runs before the download starts.
        if(App.getInstance().loadState == 2){
            showDownloadNotification();
        }

        FileDownloader fileDownloader = new FileDownloader();
        fileDownloader.setProgressListener(new DownloadProgressListener(this));
        fileDownloader.download(url, savePath);
    }
}
