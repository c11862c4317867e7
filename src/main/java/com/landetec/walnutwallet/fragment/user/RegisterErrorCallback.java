package com.landetec.walnutwallet.fragment.user;

import android.text.TextUtils;

import com.landetec.walnutwallet.bean.account.RegisterBean;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.aq;
import okhttp3.j;

/**
 * Shows c() whenever it has text, whatever the code, and goes back one screen only on 200.
 */
class RegisterErrorCallback extends com.zhy.http.okhttp.b.a<BaseModel<RegisterBean>> {
    final RegisterFragment fragment;

    RegisterErrorCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseModel<RegisterBean> b(aq response) {
        return null;
    }

    @Override
    public void a(j call, Exception e) {

    }

    @Override
    public void a(BaseModel<RegisterBean> response) {
        // Uses c() for the toast, where the other callbacks use e().
        if(!TextUtils.isEmpty(response.c())) {
            ToastHelper.getInstance().show(response.c());
        }
        if(response.b() == 200) {
            fragment.activity.onBackPressed();
        }
    }
}
