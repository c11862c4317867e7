/*
 * Handles the dialog's update button in one of three ways: warning that a download is already
 * running, installing an APK already on disk, or starting UpdateService with the URL and apkPath.
 */
package com.landetec.walnutwallet.update;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnonix.utils.view_util.ToastUtil;
import com.landetec.walnutwallet.app.App;

class UpdateClickListener implements View.OnClickListener {

    final UpdateDialog dialog;

    UpdateClickListener(UpdateDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // downloading is true while DownloadHandler receives progress, so a second click only
        // shows a toast and closes the popup.
        if(App.getInstance().downloading) {
            ToastUtil.showToast(dialog.context, "正在下载");
            dialog.popupWindow.dismiss();
        }
        else if(dialog.downloaded){
            // downloaded comes from isApkIntact when the dialog is shown, or from ProgressReceiver
            // after a 100 broadcast.
            dialog.installApk();
        }
        else {
            Intent intent = new Intent(dialog.context,UpdateService.class);
            Bundle bundle = new Bundle();
            bundle.putString("up_string_url",dialog.appInfo.url);
            bundle.putString("up_string_savepath",dialog.apkPath);
            intent.putExtras(bundle);
            dialog.context.startService(intent);

            // A type other than "2" downloads in the notification (loadState 2) and closes the
            // popup. Type "2" keeps the popup open with loadState 1 so ProgressReceiver can show
            // progress on its button.
            if(!dialog.appInfo.type.equals("2")) {
                App.getInstance().loadState = 2;
                dialog.popupWindow.dismiss();
            }
            else {
                App.getInstance().loadState = 1;
            }
        }

    }
}
