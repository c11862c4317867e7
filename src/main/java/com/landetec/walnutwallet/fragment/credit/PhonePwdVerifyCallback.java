/*
 * Network callback for the phone-password code screen that serves two requests, told apart by
 * whether verifyCode is null. parseNetworkResponse builds the BaseModel<VerpwdBean> that
 * onResponse casts and passes to handleVerifyResult. A submitted code is routed on the outer and
 * inner codes. With no code, the reply starts CountdownThread, whose ticks reach
 * PhonePwdCodeHandler. The loading dialog passed in is closed on both the result path and the
 * error path.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnonix.utils.view_util.LogUtil;
import com.jalnonix.utils.view_util.ToastUtil;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.bean.credit.VerpwdBean;
import com.landetec.walnutwallet.fragment.FragmentNavigator;
import com.landetec.walnutwallet.popup.DimenUtil;
import com.landetec.walnutwallet.popup.LoadingDialog;
import com.landetec.walnutwallet.popup.SafeToast;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Response;

class PhonePwdVerifyCallback extends com.zhy.http.okhttp.callback.Callback {
    final PhonePwdCodeFragment fragment;
    final LoadingDialog dialog;
    final String verifyCode;
    PhonePwdVerifyCallback(PhonePwdCodeFragment fragment,
                           LoadingDialog dialog, String verifyCode) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.verifyCode = verifyCode;
    }

    @Override
    public void onResponse(Object response) {
        BaseModel<VerpwdBean> model = (BaseModel<VerpwdBean>) response;
        handleVerifyResult(model);
    }

    @Override
    public Object parseNetworkResponse(Response response) {
        return parseResponse(response);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        // Failures are only logged and close the dialog: the user sees no message and no countdown
        // starts.
        LogUtil.logError("TAG", "e" + e);
        dialog.dismiss();
    }

    public void handleVerifyResult(BaseModel<VerpwdBean> model) {
        // Stores getData() before branching, even when getCode() is not 200.
        fragment.verpwdBean = model.getData();
        if (verifyCode != null) {
            if (model.getCode() == 200) {
                // With getCode() at 200, code 5002 shows its message and 5004 opens screen 68. Other
                // codes show nothing.
                if (model.getData().getCode() == 5002) {
                    // This branch reads getData() without a null check, so a reply with code 200
                    // must carry data.
                    ToastUtil.showToast(fragment.getContext(), model.getData().getMessage());
                } else if (model.getData().getCode() == 5004) {
                    FragmentNavigator.showFragment(fragment,
                            68, MainActivity.mainFrameId);
                }
            } else if (!TextUtils.isEmpty(model.getMessage())) {
                // SafeToast is called without a context, unlike the ToastUtil call above;
                // getMessage() wins over getError().
                SafeToast.showLong(model.getMessage());
            } else if (!TextUtils.isEmpty(model.getError())) {
                SafeToast.showLong(model.getError());
            }
        } else {
            // no code submitted: a new code was requested, start the resend countdown
            fragment.new CountdownThread().start();
            // The countdown starts whatever getCode() returned. The button is narrowed to 75 dp
            // here and widened back to 95 dp by the handler when the count hits zero.
            fragment.sendCodeButton.setEnabled(false);
            fragment.sendCodeButton.setWidth(DimenUtil.dpToPx(75));
        }
        // This runs after either branch, so the dialog closes on every parsed reply.
        dialog.dismiss();
    }

    public BaseModel<VerpwdBean> parseResponse(Response response) {
        // The TypeToken keeps the generic type, so Gson fills a VerpwdBean inside BaseModel.
        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<VerpwdBean>>() {}.getType());
    }
}
