/*
 * On any parsed reply, whatever its code or data, schedules the splash activity to finish one
 * second later through SplashFinishRunnable. Errors are ignored, so on that path this callback
 * never finishes the activity.
 */
package com.landetec.walnutwallet;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landetec.walnutwallet.bean.StrBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Response;
import okhttp3.Call;

class SplashCallback extends Callback {
    final SplashActivity owner;

    SplashCallback(SplashActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object o) {
        scheduleFinish((BaseModel<StrBean>) o);
    }

    @Override
    public Object parseNetworkResponse(Response response) {
        return parseResponse(response);
    }

    public BaseModel<StrBean> parseResponse(Response response) {
        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<StrBean>>() {}.getType());
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    public void scheduleFinish(BaseModel<StrBean> result) {
        // The no-argument Handler binds to the calling thread's looper, which then runs the
        // delayed finish.
        new Handler().postDelayed(new SplashFinishRunnable(this), 1000L);
    }
}
