/*
 * Handles the login HTTP response, parsing the JSON body with Gson into a BaseModel of LoginBean
 * and dismissing the loading dialog on both error and response. On a 200 with data it saves the
 * session key, login uid, entered phone and latest message id to the user-info preferences, starts
 * push for that uid and refreshes the app's common params. It then picks the next screen from the
 * user credit status. With no data or another code, it only toasts the server message when that
 * message has text.
 */
package com.landetec.walnutwallet.fragment.user;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnonix.utils.view_util.LogUtil;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.bean.account.LoginBean;
import com.landetec.walnutwallet.fragment.FragmentNavigator;
import com.landetec.walnutwallet.popup.LoadingDialog;
import com.landetec.walnutwallet.popup.PrefsHelper;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Response;
import okhttp3.Call;

class LoginCallback extends com.zhy.http.okhttp.callback.Callback<BaseModel<LoginBean>> {
    final LoginFragment fragment;

    final LoadingDialog dialog;

    LoginCallback(LoginFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public BaseModel<LoginBean> parseNetworkResponse(Response response) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson fills a nested
        // LoginBean instead of losing it to erasure.
        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<LoginBean>>() {}.getType());
    }

    @Override
    public void onError(Call call, Exception e) {
        LogUtil.logError("TAG","e "+e);
        dialog.dismiss();
    }

    @Override
    public void onResponse(BaseModel<LoginBean> response) {//登陆返回的结果
        // The dialog is dismissed before any check, so it closes whatever the outcome.
        dialog.dismiss();

        // Both checks guard the block, since every step below reads getData().
        if(response.getData() != null && response.getCode() == 200) {
            // Credit figures are copied to MainActivity only when credit is present, and
            // getQuota() goes into its width field.
            if(response.getData().getUser_credit() != null) {
                ((MainActivity) fragment.getActivity()).availableQuota = response.getData().getUser_credit().getAvailableQuota();
                ((MainActivity) fragment.getActivity()).width = response.getData().getUser_credit().getQuota();
            }

            PrefsHelper preferences = PrefsHelper.open(fragment.getContext(), Constant.USERINFO);

            preferences.putString(Constant.SESSION_KEY, response.getData().getSession_key());
            preferences.putString(Constant.UID, response.getData().getLogin_uid());
            preferences.putString(Constant.USERPHONE, fragment.phone);
            preferences.putString(Constant.USER_MESSAGE_NUM, response.getData().latest_msg_id);

            // Push and common params are set up only after the session key and uid have been
            // written to preferences.
            App.startPush(response.getData().getLogin_uid());

            App.getInstance().addCommonParams();


            // A msg_switch of 1 stores push_switch false and 0 stores true. Any other value leaves
            // the stored flag untouched.
            if (response.getData().getMsg_switch() == 1) {
                preferences.putBoolean("push_switch",false);
            }
            else if(response.getData().getMsg_switch() == 0) {
                preferences.putBoolean("push_switch",true);
            }

            Gson gson = new Gson();

            // The credit is serialized back to JSON and saved, and its status then picks the
            // route. Status 1 or 3 leaves this screen, shows the main tab with the bottom bar
            // hidden and opens fragment 33's sibling 68. Status 2 returns to the main tab with the
            // bar shown. Any other status leaves this screen and opens fragment 33.
            if (response.getData().getUser_credit() != null) {
                preferences.putString(Constant.USER_CREDIT, gson.toJson(response.getData().getUser_credit()));
                if (response.getData().getUser_credit().getStatus() == 1 || response.getData().getUser_credit().getStatus() == 3){
                    fragment.activity.onBackPressed();
                    fragment.activity.showMainTab();
                    fragment.activity.hideBottomBar();
                    FragmentNavigator.showFragment(fragment, 68, MainActivity.mainFrameId);
                } else if (response.getData().getUser_credit().getStatus() == 2){
                    // Cache deletion is started on its own thread without waiting, so the screen
                    // changes below can happen before it finishes.
                    new Thread(new ClearCacheTask(this)).start();

                    if (response.getData().getUser_info() != null) {
                        preferences.putString("credit_person_key", gson.toJson(response.getData().getUser_info()));
                    }
                    // Account info is refreshed only when the activity already holds an
                    // aboutFragment.
                    if (fragment.activity.aboutFragment != null) {
                        Log.i("TAG", "mainActivity.aboutFragment.requestAccountInfo()");
                        fragment.activity.aboutFragment.requestAccountInfo();
                    }
                    fragment.activity.popFragment();
                    fragment.activity.showMainTab();
                    fragment.activity.showBottomBar();
                }
                else {
                    fragment.activity.onBackPressed();
                    FragmentNavigator.showFragment(fragment, 33, MainActivity.mainFrameId);
                }
            }
            else {
                // With no credit at all, takes the same route as an unlisted status.
                fragment.activity.onBackPressed();
                FragmentNavigator.showFragment(fragment, 33, MainActivity.mainFrameId);
            }

        }
        else if(!TextUtils.isEmpty(response.getMessage())) {
            // A failure whose message is empty shows nothing.
            ToastHelper.getInstance().show(response.getMessage());
        }
    }
}
