/*
 * Handles the register HTTP response, parsing the body with Gson into BaseModel<RegisterBean>. On
 * a 200 with data it saves the session key, login uid and entered phone to the user-info
 * preferences. It then goes back twice, refreshes common params, starts push for the uid,
 * refreshes the about fragment if present and opens fragment 33. A failed request shows a fixed
 * toast, and any other code toasts the server message only when that message has text.
 */
package com.landetec.walnutwallet.fragment.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.bean.account.RegisterBean;
import com.landetec.walnutwallet.fragment.FragmentNavigator;
import com.landetec.walnutwallet.popup.PrefsHelper;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Response;
import okhttp3.Call;

class RegisterCallback extends com.zhy.http.okhttp.callback.Callback<BaseModel<RegisterBean>> {
    final RegisterFragment fragment;

    RegisterCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseModel<RegisterBean> parseNetworkResponse(Response response) {
        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<RegisterBean>>() {}.getType());
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastHelper.getInstance().show("返回错误");
    }

    @Override
    public void onResponse(BaseModel<RegisterBean> response) {
        // A 200 with a null getData() does nothing.
        if(response.getCode() == 200) {
            if(response.getData() != null) {
                PrefsHelper preferences = PrefsHelper.open(fragment.getContext(), Constant.USERINFO);
                preferences.putString(Constant.SESSION_KEY, response.getData().getSession_key());
                preferences.putString(Constant.UID, response.getData().getLogin_uid());
                preferences.putString(Constant.USERPHONE, fragment.phoneText);

                // The back action runs twice, so two back steps happen before the main tab is
                // shown.
                fragment.activity.onBackPressed();
                fragment.activity.onBackPressed();

                fragment.activity.showMainTab();
                fragment.activity.showBottomBar();

                App.getInstance().addCommonParams();

                App.startPush(response.getData().getLogin_uid());

                // The bottom bar, shown a few steps earlier, is hidden again here, so it ends
                // hidden when fragment 33 opens.
                fragment.activity.hideBottomBar();
                if (fragment.activity.aboutFragment != null) {
                    fragment.activity.aboutFragment.requestAccountInfo();
                }

                FragmentNavigator.showFragment(fragment, 33, MainActivity.mainFrameId);
            }
        }
        else if(!TextUtils.isEmpty(response.getMessage())) {
            ToastHelper.getInstance().show(response.getMessage());
        }
    }
}
