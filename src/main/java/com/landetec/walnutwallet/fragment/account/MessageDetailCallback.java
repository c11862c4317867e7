/*
 * Handles the reply for a single message in MessageFm. Gson parses the body into
 * `BaseModel<MessageBean>`, and `showMessageDetail` fills the title, content and time views. A
 * failed request only closes the loading dialog.
 */
package com.landetec.walnutwallet.fragment.account;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landetec.walnutwallet.bean.message.MessageBean;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.zhy.http.okhttp.model.BaseModel;

class MessageDetailCallback extends com.zhy.http.okhttp.callback.Callback<BaseModel<MessageBean>> {
    final MessageFm fragment;

    MessageDetailCallback(MessageFm fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResponse(com.zhy.http.okhttp.model.BaseModel<MessageBean> baseModel) {
        showMessageDetail(baseModel);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        // On failure no toast is shown and the views stay as they were.
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }

    @Override
    public BaseModel<MessageBean> parseNetworkResponse(okhttp3.Response response) {
        // The TypeToken carries the `BaseModel<MessageBean>` generic type, so `getData()` returns
        // a MessageBean.
        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<MessageBean>>() {}.getType());
    }

    /**
     * The loading dialog is dismissed on every result. On 200, title, content and creation time
     * come from getData(), which is expected to be non-null. A non-empty getMessage() is toasted
     * whatever getCode() returns.
     */
    public void showMessageDetail(BaseModel<MessageBean> baseModel) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
        if (baseModel.getCode() == 200) {
            // `getData()` is read three times without a null check, so a 200 reply with no data
            // would throw here.
            fragment.titleView.setText(baseModel.getData().title);
            fragment.contentView.setText(baseModel.getData().content);
            fragment.timeView.setText(baseModel.getData().getCreateTime());
        }
        if (!TextUtils.isEmpty(baseModel.getMessage())) {
            ToastHelper.getInstance().show(baseModel.getMessage());
        }
    }
}
