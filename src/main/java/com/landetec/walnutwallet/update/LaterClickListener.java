/*
 * Handles the dialog's later button by closing the popup and, under the conditions in onClick,
 * starting UpdateService to fetch the update in the background.
 */
package com.landetec.walnutwallet.update;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnonix.utils.view_util.StorageUtil;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.popup.PrefsHelper;

class LaterClickListener implements View.OnClickListener{

    final boolean fromStartup;
    final UpdateDialog dialog;

    LaterClickListener(UpdateDialog dialog, boolean fromStartup){
        this.dialog = dialog;
        this.fromStartup = fromStartup;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first also fires DismissListener, which clears MainActivity's back handler
        // before any download starts.
        dialog.popupWindow.dismiss();
        //满足稍后更新并且下载安装包信息
        if(!fromStartup &&
                !dialog.downloaded &&
                PrefsHelper.open(App.globalContext, Constant.USERINFO).getBoolean("push_switch",false)){

            // Downloads silently in the background only when not fromStartup, no intact APK
            // exists, and push_switch is on. loadState 3 makes DownloadHandler update only
            // downloading.
            App.getInstance().loadState = 3;
            // Setting downloading now makes UpdateClickListener in a later dialog show its toast
            // instead of starting a second download.
            App.getInstance().downloading = true;

            Intent intent = new Intent(dialog.context,UpdateService.class);
            Bundle bundle = new Bundle();
            bundle.putString("up_string_url",dialog.appInfo.url);
            // This is the same path UpdateDialog stores in apkPath, which is the file its
            // installApk opens.
            bundle.putString("up_string_savepath",StorageUtil.getExternalStoragePath() + "/hutaoqianbao.apk");
            intent.putExtras(bundle);
            dialog.context.startService(intent);
        }
    }

}
