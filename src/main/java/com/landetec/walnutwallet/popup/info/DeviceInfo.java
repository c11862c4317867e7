package com.landetec.walnutwallet.popup.info;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.landetec.walnutwallet.app.App;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Server addresses and the device values sent with requests. The base URLs are settings: the
 * domain reply replaces them at run time, and every URL getter reads them on each call. No getter
 * returns null, since the values go into form posts.
 */
public class DeviceInfo {
    public static String apiBaseUrl = System.getProperty("walnut.api", "http://127.0.0.1:8090");
    public static String fileBaseUrl = apiBaseUrl + "/files";
    /** api_version of every post. */
    public static String defaultCode = "1";
    public static String platformId = "1";
    public static String platform = platformId;

    public static String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public static String getFileBaseUrl() {
        return fileBaseUrl;
    }

    public static String getImageBaseUrl() {
        return fileBaseUrl;
    }

    public static String getDomainInfoUrl() {
        return apiBaseUrl + "/app/domainInfo";
    }

    public static String getRecordPlatformIdUrl() {
        return apiBaseUrl + "/app/recordDevice";
    }

    public static String getHospitalDataUrl() {
        return apiBaseUrl + "/hospital/data";
    }

    public static String getUserCreditUrl() {
        return apiBaseUrl + "/credit/status";
    }

    public static String getSubmitJxlPasswordUrl() {
        return apiBaseUrl + "/credit/operatorPassword";
    }

    public static String getSubmitCreditInfoUrl() {
        return apiBaseUrl + "/credit/submit";
    }

    public static String getUploadContactsUrl() {
        return apiBaseUrl + "/credit/contacts";
    }

    public static String getAccountPageUrl() {
        return apiBaseUrl + "/account/page";
    }

    public static String getLoginUrl() {
        return apiBaseUrl + "/user/login";
    }

    public static String getRegisterUrl() {
        return apiBaseUrl + "/user/register";
    }

    public static String getSendCaptchaUrl() {
        return apiBaseUrl + "/user/sendCaptcha";
    }

    public static String getResetPasswordUrl() {
        return apiBaseUrl + "/user/resetPassword";
    }

    public static String getForgetPasswordUrl() {
        return apiBaseUrl + "/user/forgetPassword";
    }

    public static String getModifyMobileUrl() {
        return apiBaseUrl + "/user/modifyMobile";
    }

    public static String getMsgSwitchUrl() {
        return apiBaseUrl + "/message/switch";
    }

    public static String getMessageListUrl() {
        return apiBaseUrl + "/message/list";
    }

    public static String getMessageContentUrl() {
        return apiBaseUrl + "/message/content";
    }

    public static String getListLoanUrl() {
        return apiBaseUrl + "/loan/list";
    }

    public static String getInstallmentUrl() {
        return apiBaseUrl + "/loan/installments";
    }

    public static String getPreapplyUrl() {
        return apiBaseUrl + "/loan/preapply";
    }

    public static String getSurgeryImageUploadUrl() {
        return apiBaseUrl + "/loan/surgeryImage";
    }

    public static String getCosSignUrl() {
        return apiBaseUrl + "/file/sign";
    }

    public static String getAlipaymentUrl() {
        return apiBaseUrl + "/pay/alipay";
    }

    public static String getWxPaymentUrl() {
        return apiBaseUrl + "/pay/wechat";
    }

    /** The app's versionCode. */
    public static String getVersionCode() {
        try {
            Context context = App.appContext;
            return "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getSdkVersion() {
        return "" + Build.VERSION.SDK_INT;
    }

    public static String getOsVersion() {
        return "" + Build.VERSION.RELEASE;
    }

    /** The device id; ANDROID_ID without READ_PHONE_STATE or a phone. */
    public static String getImei() {
        String id = null;
        try {
            id = ((TelephonyManager) App.appContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            // no READ_PHONE_STATE
        }
        if (id == null) {
            id = Settings.Secure.getString(App.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    public static String getOperatorName() {
        String name = ((TelephonyManager) App.appContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /** The first IPv4 address of the device that is not a loopback one. */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interfaces to read
        }
        return "";
    }

    /** "wifi", "mobile", "other", or "none" with no connection. */
    public static String getNetworkType() {
        NetworkInfo info = ((ConnectivityManager) App.appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "other";
    }

    /** The store that installed the app, the distributor. */
    public static String getChannel() {
        Context context = App.appContext;
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }

    public static String getDeviceInfoJson() {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("model", Build.MODEL);
        info.put("product", Build.PRODUCT);
        info.put("os", "android");
        info.put("os_version", getOsVersion());
        info.put("network", getNetworkType());
        info.put("operator", getOperatorName());
        info.put("ip", getLocalIpAddress());
        return new Gson().toJson(info);
    }
}
