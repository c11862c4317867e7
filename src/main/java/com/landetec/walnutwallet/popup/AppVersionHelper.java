/*
 * Reads the installed app's version from the package manager and checks a downloaded apk against
 * cached version info. loadCachedVersion parses the JSON stored under version_json into appInfo.
 * isApkIntact compares the file's SHA-1 hex digest with appInfo.package_sha1, so loadCachedVersion
 * must run first. While appInfo is still null, the comparison throws, the exception is caught, and
 * the method returns false.
 */
package com.landetec.walnutwallet.popup;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalnonix.utils.view_util.StorageUtil;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.bean.domain.AppInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class AppVersionHelper {
    private AppInfo appInfo;

    public String getVersionName() {
        String versionName;
        try {
            // Any failure, such as a missing package entry, falls back to "1.0.0".
            versionName = App.globalContext.getPackageManager().getPackageInfo(App.globalContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "1.0.0";
        }
        return versionName;
    }

    public int getVersionCode() {
        int versionCode;
        try {
            versionCode = App.globalContext.getPackageManager().getPackageInfo(App.globalContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            versionCode = 1;
        }
        return versionCode;
    }

    // Compares the SHA-1 of the downloaded apk with the one from the cached version info
    public boolean isApkIntact() {
        boolean isRight = true;
        // The apk is looked for under a fixed name at the external storage root; if the file is
        // missing, the method returns false without hashing.
        File file = new File(StorageUtil.getExternalStoragePath() + "/hutaoqianbao.apk");
        if (file.exists()) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
                InputStream in = new BufferedInputStream(new FileInputStream(file));
                byte[] bytes = new byte[10485760];
                while (true) {
                    // Reads until read returns -1, and each chunk read is fed into the digest.
                    int numRead = in.read(bytes);
                    if (numRead <= 0) {
                        break;
                    }
                    messageDigest.update(bytes, 0, numRead);
                }
                in.close();
                byte[] digestBytes = messageDigest.digest();
                StringBuilder fileDigest = new StringBuilder();
                for (int i = 0; i < digestBytes.length; i++) {
                    // Masking with 255 makes the byte unsigned before the hex conversion, and
                    // single-digit values get a leading zero; for example, byte 0x0A yields "0a",
                    // so a SHA-1 digest becomes 40 lowercase hex characters.
                    String shaHex = Integer.toHexString(digestBytes[i] & 255);
                    if (shaHex.length() == 1) {
                        fileDigest.append("0" + shaHex);
                    } else {
                        fileDigest.append(shaHex);
                    }
                }
                // The comparison is exact and case-sensitive against that lowercase hex.
                if (!fileDigest.toString().equals(this.appInfo.package_sha1)) {
                    isRight = false;
                }
                return isRight;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        isRight = false;
        return isRight;
    }

    public AppInfo loadCachedVersion() {
        Gson gson = new Gson();
        // A missing or empty stored JSON string returns null and leaves appInfo as it was.
        String versionJsonString = PrefsHelper.open(App.globalContext, "version_json").getString("version_json", "");
        if (TextUtils.isEmpty(versionJsonString)) {
            return null;
        }
        this.appInfo = gson.fromJson(versionJsonString, AppInfo.class);
        return this.appInfo;
    }
}
