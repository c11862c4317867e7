/*
 * Builds and shows the full-screen update popup from the cached version info and links it to the
 * download machinery. show compares appInfo.code with the installed version code to choose between
 * an already-latest notice and an update offer. It then wires the click listeners and registers
 * the dialog with MainActivity for back presses. For a forced update, type "2", it also registers
 * ProgressReceiver so broadcasts from DownloadHandler drive the button. installApk opens the
 * package installer for apkPath only after the archive's package name and signatures match this
 * app.
 */
package com.landetec.walnutwallet.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.jalnonix.utils.view_util.StorageUtil;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.bean.domain.AppInfo;
import com.landetec.walnutwallet.popup.AppVersionHelper;
import com.landetec.walnutwallet.popup.SafeToast;
import com.landetec.walnutwallet.widget.CustTextView;

import java.io.File;
import java.util.Arrays;

public class UpdateDialog implements MainActivity.DialogBackHandler {

    private View anchorView;
    PopupWindow popupWindow;
    Context context;
    CustTextView okButton;
    private CustTextView contentView;
    private CustTextView cancelButton;
    private View divider;
    private AppVersionHelper versionManager;

    /**
     * Set from isApkIntact in show and by ProgressReceiver on completion; on click it decides
     * between installing and downloading.
     */
    boolean downloaded = false;

    String apkPath;

    AppInfo appInfo;

    public UpdateDialog(Context context, View anchorView){
        this.context = context;
        this.anchorView = anchorView;

        apkPath = StorageUtil.getExternalStoragePath() + "/hutaoqianbao.apk";
    }

    public void show(final boolean fromStartup){
        View popView = View.inflate(context, R.layout.update, null);
        // The popup is sized to App's screen width and height and is not focusable.
        popupWindow = new PopupWindow(popView, App.screenWidth, App.screenHeight,false);

        contentView = (CustTextView) popView.findViewById(R.id.v_content);
        okButton = (CustTextView) popView.findViewById(R.id.v_ok);
        cancelButton = (CustTextView) popView.findViewById(R.id.v_cancle);
        divider = popView.findViewById(R.id.v_line);

        if(versionManager == null) versionManager = new AppVersionHelper();

        // Version info loaded once is kept for later shows of this same instance.
        if(appInfo == null) appInfo = versionManager.loadCachedVersion();

        // With no version info nothing is shown; a toast appears only when fromStartup is true.
        if(appInfo == null){
            if(fromStartup){
                SafeToast.show("暂无更新信息");
            }
        }
        else {
            int currentVersionCode = versionManager.getVersionCode();
            downloaded = versionManager.isApkIntact();

            //已经为最新版
            if(TextUtils.isEmpty(appInfo.code)){
                contentView.setText("已经是最新版");
                okButton.setText("确定");
                okButton.setOnClickListener(new OkClickListener(this));
                cancelButton.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            else if(Integer.parseInt(appInfo.code) <= currentVersionCode){
                if(!fromStartup){
                    // no update needed
                    return;
                }
                else {
                    contentView.setText("已经是最新版");
                    okButton.setText("确定");
                    okButton.setOnClickListener(new LatestClickListener(this));
                    cancelButton.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
            }
            else {
                if (!TextUtils.isEmpty(appInfo.description)) {
                    contentView.setText(appInfo.description);
                }

                if (appInfo.type.equals("2")) {
                    cancelButton.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);

                    //动态注册广播
                    registerProgressReceiver();
                    App.getInstance().loadState = 1;
                }

                // downloaded only picks the label here; UpdateClickListener checks it again on
                // click.
                if (downloaded) {
                    okButton.setText("立即安装");
                } else {
                    okButton.setText("确定");
                }

                okButton.setOnClickListener(new UpdateClickListener(this));
                cancelButton.setOnClickListener(new LaterClickListener(this, fromStartup));
            }
            // Every branch that reaches here shows the popup; only the early return and the
            // no-info case skip it.
            popupWindow.showAtLocation(anchorView, Gravity.TOP,0,0);
            popupWindow.setOnDismissListener(new DismissListener(this));

            // Back presses reach onDialogBack only while the context is a MainActivity;
            // DismissListener clears the handler later.
            if(context instanceof MainActivity) {
                ((MainActivity) context).setDialogBackHandler(this);
            }
        }
    }

    final void installApk(){

        File apkFile = new File(apkPath);
        // The install is skipped silently when the file cannot be parsed or does not match this
        // app's package and signatures.
        if(!isSignedAsThisApp(apkFile)){
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private boolean isSignedAsThisApp(File apkFile){
        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo returns null for a missing or unparsable file, which fails the
        // check.
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if(archive == null || archive.signatures == null || archive.signatures.length == 0){
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature arrays element by element and in order, so both
            // the package name and the full signer list must agree.
            return context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private IntentFilter progressFilter;
    private BroadcastReceiver progressReceiver;
    /**
     * Registered on the dialog's context for the "down_progress" action that DownloadHandler
     * broadcasts.
     */
    private void registerProgressReceiver(){
        progressFilter = new IntentFilter("down_progress");
        progressReceiver = new ProgressReceiver(this);
        context.registerReceiver(progressReceiver,progressFilter);
    }



    @Override
    public void onDialogBack() {
        //强制升级不可隐藏dialog
        if(TextUtils.isEmpty(appInfo.type) || !appInfo.type.equals("2")){
            popupWindow.dismiss();
        }
    }
}
