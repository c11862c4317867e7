/*
 * About screen. It shows the app name with the installed version name and a push toggle whose
 * state is kept under push_switch in the USERINFO prefs. Taps on check-update go to
 * AboutUpdateClickListener and taps on the toggle go to SettingPushToggleListener. setPushSwitch
 * repaints the row and stores the pref. Turning the switch on also runs checkUpdate, which
 * compares the cached latest version code with the installed one and may start UpdateService to
 * download a newer APK.
 */
package com.landetec.walnutwallet.fragment.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnonix.utils.view_util.StorageUtil;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.bean.domain.AppInfo;
import com.landetec.walnutwallet.popup.AppVersionHelper;
import com.landetec.walnutwallet.popup.PrefsHelper;
import com.landetec.walnutwallet.update.UpdateDialog;
import com.landetec.walnutwallet.update.UpdateService;
import com.landetec.walnutwallet.widget.CustTextView;

public class SetttingAboutFm extends BaseFragment {
    private CustTextView versionView;
    private CustTextView checkUpdateView;  //版本检测
    private RelativeLayout msgItem; //推送开关

    private AppInfo appInfo;
    private AppVersionHelper updateHelper;
    UpdateDialog updateDialog;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBar(true,true,false,"关于胡桃钱包");
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fm_settingabout, null);
        bindViews(contentView);
        bindListeners();
        return contentView;
    }

    private void bindViews(View contentView) {
        checkUpdateView = (CustTextView) contentView.findViewById(R.id.v_check);
        versionView = (CustTextView) contentView.findViewById(R.id.v_version);

        msgItem = (RelativeLayout) contentView.findViewById(R.id.v_msgrelat);

        showVersion();

        // The default is true when unset. Only the on look is painted here; when off, the row
        // keeps what the layout declares.
        boolean switchOn = PrefsHelper.open(getActivity(), Constant.USERINFO).getBoolean("push_switch", true);
        if (switchOn) {
            msgItem.setBackgroundResource(R.mipmap.msg_open);
            msgItem.getChildAt(0).setVisibility(View.GONE);
            msgItem.getChildAt(1).setVisibility(View.VISIBLE);
        }
    }

    private void showVersion() {
        AppVersionHelper appVersionHelper = new AppVersionHelper();
        String version  = appVersionHelper.getVersionName();
        versionView.setText("胡桃钱包" + " " + version);
    }

    private void bindListeners() {
        checkUpdateView.setOnClickListener(new AboutUpdateClickListener(this));
        msgItem.setOnClickListener(new SettingPushToggleListener(this));
    }

    /**
     * The parameter is turnOff, so true paints the closed state and stores false. Only the turn-on
     * path goes on to checkUpdate.
     */
    final void setPushSwitch(boolean turnOff) {
        if (turnOff) {
            msgItem.setBackgroundResource(R.mipmap.msg_close);
            msgItem.getChildAt(0).setVisibility(View.VISIBLE);
            msgItem.getChildAt(1).setVisibility(View.GONE);
            PrefsHelper.open(getActivity(), Constant.USERINFO).putBoolean("push_switch", false);
        } else {
            msgItem.setBackgroundResource(R.mipmap.msg_open);
            msgItem.getChildAt(0).setVisibility(View.GONE);
            msgItem.getChildAt(1).setVisibility(View.VISIBLE);
            PrefsHelper.open(getActivity(), Constant.USERINFO).putBoolean("push_switch", true);
            checkUpdate();
        }
    }

    private void checkUpdate() {
        App app = App.getInstance();
        // App.downloading is a shared flag that lets only one check proceed. It is set before any
        // check and is not cleared in this method.
        if (!app.downloading) {
            app.downloading = true;
            if (updateHelper == null) {
                updateHelper = new AppVersionHelper();
            }

            if (appInfo == null) {
                // Version info comes from the cached copy, loaded once and kept in appInfo; if
                // nothing is cached, the method ends without action.
                appInfo = updateHelper.loadCachedVersion();
            }

            if (appInfo != null) {
                int oldCode = updateHelper.getVersionCode();

                // An empty code skips the update, and a non-numeric code makes parseInt throw
                // NumberFormatException.
                if (!TextUtils.isEmpty(appInfo.code)) {
                    int newCode = Integer.parseInt(appInfo.code);
                    // For example, installed code 5 and cached code "6" give 6 > 5, so a download
                    // starts unless isApkIntact returns true.
                    if (newCode > oldCode) {
                        if (!updateHelper.isApkIntact()) {
                            app.loadState = 3;
                            // The service gets the download URL and a save path ending in
                            // hutaoqianbao.apk under external storage through the up_string_url
                            // and up_string_savepath extras.
                            Intent updateIntent = new Intent(getActivity(), UpdateService.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("up_string_url", appInfo.url);
                            bundle.putString("up_string_savepath", StorageUtil.getExternalStoragePath() + "/hutaoqianbao.apk");

                            updateIntent.putExtras(bundle);
                            getActivity().startService(updateIntent);
                        }
                    }
                }
            }
        }
    }
}
