/*
 * Handles the reply to the splash screen's domain request. Gson turns the body into a
 * BaseModel<DomainApp> and the library hands that object to onResponse. applyDomainConfig then
 * stores the app configuration in preferences, switches DeviceInfo's static base URLs and App's
 * flags, and asks the splash activity to report device info. A failed request only shows a toast.
 */
package com.landetec.walnutwallet;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.bean.domain.DomainApp;
import com.landetec.walnutwallet.popup.PrefsHelper;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Response;
import okhttp3.Call;

class DomainCallback extends Callback {
    final SplashActivity owner;

    DomainCallback(SplashActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object o) {
        applyDomainConfig((BaseModel<DomainApp>) o);
    }

    @Override
    public Object parseNetworkResponse(Response response) {
        return parseResponse(response);
    }

    public BaseModel<DomainApp> parseResponse(Response response) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson fills in DomainApp
        // rather than a plain map.
        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<DomainApp>>() {}.getType());
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastHelper.getInstance().show("返回错误");
    }

    public void applyDomainConfig(BaseModel<DomainApp> response) {
        if (response.getCode() == 200) {
            if (response.getData().app_conf != null) {
                PrefsHelper prefs = PrefsHelper.open(owner.getApplicationContext(), "version_json");
                String json = new Gson().toJson(response.getData().app_conf);
                prefs.putString("version_json", json);
            }
            if (response.getData().domain != null) {
                DeviceInfo.apiBaseUrl = response.getData().domain.initDomain;
                DeviceInfo.fileBaseUrl = response.getData().domain.downloadDomain;
                App.getInstance().updateFlags(response.getData().domain.flags);
            }
            // Called only after the base URLs are replaced; a reply whose code is not 200 never
            // reaches it.
            owner.reportDeviceInfo();
        }
    }
}
