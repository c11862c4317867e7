/*
 * Handles the main activity's hospital sync reply. The parsed BaseModel<HospitalBean> goes to
 * saveHospitalData, which records the server clock offset, merges any returned hospital or
 * installment list into the JSON cached in owner.prefs, and saves both timestamps for the next
 * request. Errors re-run the sync through the static retry counter in MainActivity, which a
 * successful reply resets to 0.
 */
package com.landetec.walnutwallet;

import com.google.gson.Gson;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.bean.HospitalBean;
import com.jalnonix.utils.view_util.LogUtil;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Response;
import okhttp3.Call;

class HospitalCallback extends Callback {
    final MainActivity owner;

    HospitalCallback(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object o) {
        saveHospitalData((BaseModel<HospitalBean>) o);
    }

    @Override
    public Object parseNetworkResponse(Response response) {
        return parseResponse(response);
    }

    public BaseModel<HospitalBean> parseResponse(Response response) {
        return new Gson().fromJson(response.body().charStream(), new HospitalCallbackTypeToken(this).getType());
    }

    @Override
    public void onError(Call call, Exception e) {
        // Counter values 0 to 4 each trigger a retry, so after the first failure at most five
        // retries follow before errors are ignored.
        if (MainActivity.hospitalSyncRetries < 5) {
            owner.syncHospitalTimestamps();
            ++MainActivity.hospitalSyncRetries;
        }
    }

    public void saveHospitalData(BaseModel<HospitalBean> result) {
        // Positive when the server clock is ahead, e.g. server time 10000 and local time 9000 give
        // 1000.
        App.serverTimeOffset = result.getTime() - System.currentTimeMillis();
        if (result.getData().getListHospital() != null || result.getData().getListInstallment() != null) {
            BaseModel<HospitalBean> model = result;
            String stored = owner.prefs.getString("sp_falg_hospital_data", "-1");
            // "-1" marks that nothing is cached, and then the new reply is stored as it is.
            // Otherwise the cached model takes the reply's status fields and timestamps, and only
            // lists that came back non-null replace the cached ones.
            if (!stored.equals("-1")) {
                BaseModel<HospitalBean> local = new Gson().fromJson(stored, new HospitalCallbackTypeToken(this).getType());
                local.setCode(result.getCode());
                local.setMessage(result.getMessage());
                local.setMsg(result.getMsg());
                local.setError(result.getError());
                local.setTime(result.getTime());
                local.getData().setHospital_ts(result.getData().getHospital_ts());
                local.getData().setInstallment_ts(result.getData().getInstallment_ts());
                if (result.getData().getListHospital() != null) {
                    local.getData().setListHospital(result.getData().getListHospital());
                }
                if (result.getData().getListInstallment() != null) {
                    local.getData().setListInstallment(result.getData().getListInstallment());
                }
                model = local;
            }
            LogUtil.logFormatted(MainActivity.class, "%s", new Gson().toJson(model));
            owner.prefs.putString("sp_falg_hospital_data", new Gson().toJson(model));
            owner.prefs.putLong("SP_FLAG_HOSPITALL_TIMES", result.getData().getHospital_ts());
            owner.prefs.putLong("SP_FALG_INSTALLMENTS_TIMES", result.getData().getInstallment_ts());
        }
        MainActivity.hospitalSyncRetries = 0;
    }
}
