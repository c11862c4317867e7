/*
 * Named TypeToken subclass whose generic superclass lets Gson read BaseModel<HospitalBean> as the
 * target type when HospitalCallback parses.
 */
package com.landetec.walnutwallet;

import com.google.gson.reflect.TypeToken;
import com.landetec.walnutwallet.bean.HospitalBean;
import com.zhy.http.okhttp.model.BaseModel;

class HospitalCallbackTypeToken extends TypeToken<BaseModel<HospitalBean>> {
    final HospitalCallback owner;

    HospitalCallbackTypeToken(HospitalCallback owner) {
        this.owner = owner;
    }
}
