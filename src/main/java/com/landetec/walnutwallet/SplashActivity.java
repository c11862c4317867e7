/*
 * Shows a splash image and sends the client version and platform id to the domain info URL;
 * DomainCallback handles the reply. reportDeviceInfo posts a device profile with SplashCallback as
 * its handler. MainActivity starts this activity over itself from its own onCreate.
 */
package com.landetec.walnutwallet;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.landetec.walnutwallet.base_class.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity {

    private ImageView startImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        startImage = (ImageView) findViewById(R.id.iv_start_img);

        checkVersion();
    }


    /*
    * 按客户端版本和平台请求版本信息
    * 参数: client_version, platform
    * */
    public void checkVersion() {
        Map<String, String> versionParams = new HashMap<>();
        versionParams.put("client_version", DeviceInfo.getVersionCode());
        versionParams.put("platform", DeviceInfo.platformId);

        com.zhy.http.okhttp.OkHttpUtils.post().url(DeviceInfo.getDomainInfoUrl()).params(versionParams).build()
                .execute(new DomainCallback(this));
    }

    /*
     * 上报设备信息，取不到的字段传"null"
     */
    final void reportDeviceInfo() {
        Map<String, String> params = new HashMap<>();
        // Concatenating with "" turns a null from getImei into the text "null", matching the
        // explicit fallbacks below. mi_regid, jailbroken and idfa are always sent as that text.
        params.put("udid", "" + DeviceInfo.getImei());
        params.put("client_version", DeviceInfo.getVersionCode());
        params.put("model", android.os.Build.MODEL);
        params.put("product", android.os.Build.PRODUCT);

        params.put("os", "android");
        params.put("os_version", DeviceInfo.getOsVersion());
        params.put("client_version_code", DeviceInfo.getSdkVersion());

        if (TextUtils.isEmpty(DeviceInfo.getOperatorName())) {
            params.put("operator", "null");
        } else {
            params.put("operator", "" + DeviceInfo.getOperatorName());
        }

        if (TextUtils.isEmpty(DeviceInfo.getLocalIpAddress())) {
            params.put("ip", "null");
        } else {
            params.put("ip", DeviceInfo.getLocalIpAddress());
        }

        params.put("mi_regid", "null");
        params.put("jailbroken", "null");

        params.put("idfa", "null");

        params.put("network", DeviceInfo.getNetworkType());

        com.zhy.http.okhttp.OkHttpUtils.post().url(DeviceInfo.getRecordPlatformIdUrl()).params(params).build()
                .execute(new SplashCallback(this));
    }

    /*返回键回到桌面*/
    @Override
    public void onBackPressed() {
        // Super is never called, so Back never finishes the splash; the launcher comes forward
        // instead, and Back cannot uncover MainActivity underneath.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }
}
