/*
 * Same TypeToken pattern for BaseModel<HospitalBean>, created with a MainActivity reference
 * instead of a callback.
 */
package com.landetec.walnutwallet;

import com.google.gson.reflect.TypeToken;
import com.landetec.walnutwallet.bean.HospitalBean;
import com.zhy.http.okhttp.model.BaseModel;

class MainHospitalTypeToken extends TypeToken<BaseModel<HospitalBean>> {
    final MainActivity owner;

    MainHospitalTypeToken(MainActivity owner) {
        this.owner = owner;
    }
}
