package com.landetec.walnutwallet;

import com.google.gson.Gson;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.bean.HospitalBean;
import com.jalnonix.utils.view_util.LogUtil;
import com.zhy.http.okhttp.b.a;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Response;
import okhttp3.Call;

class HospitalCallback extends a {
    final MainActivity owner;

    HospitalCallback(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object o) {
        saveHospitalData((BaseModel<HospitalBean>) o);
    }

    @Override
    public Object b(Response response) {
        return parseResponse(response);
    }

    public BaseModel<HospitalBean> parseResponse(Response response) {
        return new Gson().fromJson(response.body().charStream(), new HospitalCallbackTypeToken(this).getType());
    }

    @Override
    public void a(Call call, Exception e) {
        if (MainActivity.counter < 5) {
            owner.syncHospitalTimestamps();
            ++MainActivity.counter;
        }
    }

    public void saveHospitalData(BaseModel<HospitalBean> result) {
        App.lastLaunchTime = result.f() - System.currentTimeMillis();
        if (result.d().getListHospital() != null || result.d().getListInstallment() != null) {
            BaseModel<HospitalBean> model = result;
            String stored = owner.prefs.getString("sp_falg_hospital_data", "-1");
            if (!stored.equals("-1")) {
                BaseModel<HospitalBean> local = new Gson().fromJson(stored, new HospitalCallbackTypeToken(this).getType());
                local.a(result.b());
                local.c(result.e());
                local.b(result.c());
                local.a(result.a());
                local.a(result.f());
                local.d().setHospital_ts(result.d().getHospital_ts());
                local.d().setInstallment_ts(result.d().getInstallment_ts());
                if (result.d().getListHospital() != null) {
                    local.d().setListHospital(result.d().getListHospital());
                }
                if (result.d().getListInstallment() != null) {
                    local.d().setListInstallment(result.d().getListInstallment());
                }
                model = local;
            }
            LogUtil.logFormatted(MainActivity.class, "%s", new Gson().toJson(model));
            owner.prefs.putString("sp_falg_hospital_data", new Gson().toJson(model));
            owner.prefs.putLong("SP_FLAG_HOSPITALL_TIMES", result.d().getHospital_ts());
            owner.prefs.putLong("SP_FALG_INSTALLMENTS_TIMES", result.d().getInstallment_ts());
        }
        MainActivity.counter = 0;
    }
}
