/*
 * Network callback for the password check on VerificationPwdFragment. parseNetworkResponse turns
 * the body into a BaseModel<VerpwdBean>, and onResponse casts it back and calls
 * handleVerifyPwdResult, which acts on the outer code and then on getData().getCode(). The
 * password given at construction leaves this class only on the 5002 branch. Failures are logged
 * and close the loading dialog, but show nothing.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnonix.utils.view_util.LogUtil;
import com.jalnonix.utils.view_util.ToastUtil;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.bean.credit.VerpwdBean;
import com.landetec.walnutwallet.fragment.FragmentNavigator;
import com.landetec.walnutwallet.popup.SafeToast;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Response;

/**
 * Handles the password check reply for VerificationPwdFragment and routes on getData().getCode().
 */
class VerifyPwdCallback extends com.zhy.http.okhttp.callback.Callback {
    final VerificationPwdFragment fragment;
    final String password;
    VerifyPwdCallback(VerificationPwdFragment fragment, String password) {
        this.fragment = fragment;
        this.password = password;
    }

    @Override
    public void onResponse(Object response) {
        BaseModel<VerpwdBean> model = (BaseModel<VerpwdBean>) response;
        handleVerifyPwdResult(model);
    }

    @Override
    public Object parseNetworkResponse(Response response) {
        return parseResponse(response);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        LogUtil.logError("TAG", "e" + e);
        // Failures close the loading dialog but leave popupWindow open.
        fragment.loadingDialog.dismiss();
    }

    public void handleVerifyPwdResult(BaseModel<VerpwdBean> model) {
        // The dialog is closed first, so it goes away on every parsed reply whichever branch
        // follows.
        fragment.loadingDialog.dismiss();
        if (model.getCode() == 200) {
            // popupWindow may be null, hence the check; on every 200 reply it is closed before the
            // inner code is read.
            if (fragment.popupWindow != null) {
                fragment.popupWindow.dismiss();
            }
            // 5002 sets App.pwdVerifyCode, stores getData() on MainActivity, and passes it with
            // uploadUserId, password and phone to screen 66. 5001 toasts the message and 5004
            // opens screen 68. Any other code toasts a non-empty message.
            if (model.getData().getCode() == 5002) {
                App.pwdVerifyCode = 5002;
                ((MainActivity) fragment.getActivity()).verifyPwdBean = model.getData();
                Bundle bundle = new Bundle();
                // putParcelable needs VerpwdBean to be Parcelable, and the next screen reads these
                // four values by the PhonePwdCodeFragment keys.
                bundle.putParcelable(PhonePwdCodeFragment.pwdBeanArgKey, model.getData());
                bundle.putString(PhonePwdCodeFragment.sidArgKey, fragment.uploadUserId);
                bundle.putString(PhonePwdCodeFragment.pwdArgKey, password);
                bundle.putString(PhonePwdCodeFragment.phoneArgKey, fragment.phone);
                FragmentNavigator.showFragmentWithArgs(fragment,
                        66, MainActivity.mainFrameId,
                        bundle);
            } else if (model.getData().getCode() == 5001) {
                // Appending "" turns a null message into the text "null", since this branch has no
                // emptiness check.
                ToastUtil.showToast(fragment.getContext(), model.getData().getMessage() + "");
            } else if (model.getData().getCode() == 5004) {
                FragmentNavigator.showFragment(fragment,
                        68, MainActivity.mainFrameId);
            } else if (!TextUtils.isEmpty(model.getData().getMessage())) {
                // This uses the ToastHelper singleton, while the 5001 branch uses ToastUtil with
                // the fragment's context.
                ToastHelper.getInstance().show(model.getData().getMessage());
            }
        } else {
            // When getCode() is not 200, getMessage() is preferred over getError(). If both are empty,
            // nothing is shown.
            if (!TextUtils.isEmpty(model.getMessage())) {
                SafeToast.showLong(model.getMessage());
            } else if (!TextUtils.isEmpty(model.getError())) {
                SafeToast.showLong(model.getError());
            }
        }
    }

    public BaseModel<VerpwdBean> parseResponse(Response response) {
        // The TypeToken keeps the generic type, so Gson fills a VerpwdBean inside BaseModel.
        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<VerpwdBean>>() {}.getType());
    }
}
