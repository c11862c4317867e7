/*
 * Handles the server's reply to a credit verification request started from PersonInfoFragment.
 * Gson parses the response body into BaseModel<CreditUserInfo>, and handleCreditResponse then
 * either stores the user entity and opens the password verification screen, or shows the server's
 * error text. The callback reaches straight into the fragment's loadingDialog, uploadResults and
 * input fields, so those fields are state shared by the two classes.
 */
package com.landetec.walnutwallet.fragment.person;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnonix.utils.view_util.ToastUtil;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.bean.account.LoginBean;
import com.landetec.walnutwallet.bean.credit.CreditUserInfo;
import com.landetec.walnutwallet.fragment.FragmentNavigator;
import com.landetec.walnutwallet.fragment.credit.VerificationPwdFragment;
import com.landetec.walnutwallet.popup.PrefsHelper;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Response;

class CreditVerifyCallback extends com.zhy.http.okhttp.callback.Callback {

    final PersonInfoFragment fragment;
    /**
     * The user details saved to preferences as JSON when verification succeeds; nothing else reads
     * this field.
     */
    final LoginBean.UserInfoEntity entity;

    CreditVerifyCallback(PersonInfoFragment fragment, LoginBean.UserInfoEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast holds because parseNetworkResponse always returns the BaseModel<CreditUserInfo>
        // built by parseResponse.
        handleCreditResponse((BaseModel<CreditUserInfo>) response);
    }

    @Override
    public Object parseNetworkResponse(Response response) {
        return parseResponse(response);
    }

    public BaseModel<CreditUserInfo> parseResponse(Response response) {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson builds
        // CreditUserInfo for the data part instead of a generic map.
        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<CreditUserInfo>>() {}.getType());
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        e.printStackTrace();
        // The dialog is dismissed on failure too, so a network error does not leave it showing.
        fragment.loadingDialog.dismiss();
        ToastHelper.getInstance().show("返回错误");
    }

    public void handleCreditResponse(BaseModel<CreditUserInfo> response) {
        // Dismissed before the code check, so both branches end with the dialog closed.
        fragment.loadingDialog.dismiss();
        if (response.getCode() == 200) {
            fragment.uploadResults.clear();
            Gson gson = new Gson();
            String userInfoStr = gson.toJson(entity);
            PrefsHelper sp = PrefsHelper.open(fragment.getContext(), Constant.USERINFO);
            // Stored in the USERINFO preference file, the same file LogoutListener clears, so
            // logging out also removes this saved entity.
            sp.putString("credit_person_key", userInfoStr);
            Bundle bundle = new Bundle();
            // The phone and ID card numbers come from the fields' hint text, not typed input; the
            // upload user id comes from response.getData().getStr().
            bundle.putString(VerificationPwdFragment.phoneArgKey, fragment.connectionPhoneField.getHint().getText().toString());
            bundle.putString(VerificationPwdFragment.uploadUserIdArgKey, response.getData().getStr());
            bundle.putString(VerificationPwdFragment.idCardArgKey, fragment.identityCardField.getHint().getText().toString());
            // Opens screen index 55 in the main frame, with the three values stored under
            // VerificationPwdFragment's argument keys.
            FragmentNavigator.showFragmentWithArgs(fragment, 55, MainActivity.mainFrameId, bundle);
        } else {
            // The error text wins over the message; if both are empty, no toast is shown.
            if (!TextUtils.isEmpty(response.getError())) {
                ToastUtil.showToast(fragment.getContext(), response.getError());
            } else if (!TextUtils.isEmpty(response.getMessage())) {
                ToastUtil.showToast(fragment.getContext(), response.getMessage());
            }
        }
    }
}
