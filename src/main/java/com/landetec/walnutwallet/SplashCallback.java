package com.landetec.walnutwallet;

import android.os.Handler;

import com.landetec.walnutwallet.bean.StrBean;
import com.zhy.http.okhttp.b.a;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.aq;
import okhttp3.j;

class SplashCallback extends a {
    final SplashActivity owner;

    SplashCallback(SplashActivity owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object o) {
        scheduleFinish((BaseModel<StrBean>) o);
    }

    @Override
    public Object b(aq response) {
        return parseResponse(response);
    }

    public BaseModel<StrBean> parseResponse(aq response) {
        return null;
    }

    @Override
    public void a(j call, Exception e) {
    }

    public void scheduleFinish(BaseModel<StrBean> result) {
        new Handler().postDelayed(new SplashFinishRunnable(this), 1000L);
    }
}
