/*
 * Screen for changing the login password. It inflates an old, a new and a confirm password field
 * plus a submit button, sets the app's regular font on the three fields, and leaves submit to the
 * click listener bound in bindListeners. On submit it shows a loading dialog and posts three
 * values to the reset-password URL: the account phone from the user-info prefs, and the old and
 * new passwords, each passed through DigestUtil.sha1Hex. ChangePasswordCallback gets a reference
 * back to this fragment to handle the reply.
 */
package com.landetec.walnutwallet.fragment.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.jalnonix.utils.view_util.DigestUtil;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.popup.LoadingDialog;
import com.landetec.walnutwallet.popup.PrefsHelper;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.landetec.walnutwallet.widget.CustTextView;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordFm extends BaseFragment {
    EditText oldPassEdit;
    EditText newPassEdit;
    EditText checkPassEdit;
    /**
     * submit reads these string fields, not the EditText contents. They must be set before submit
     * runs; a field that was never assigned is still null when it reaches sha1Hex.
     */
    String oldPassword;
    String newPassword;
    String confirmPassword;
    private CustTextView submitView;
    LoadingDialog loadingDialog;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBar(true,true,false,"修改登录密码");
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fm_changepassword, null);
        // Views are bound before listeners, so submitView is already set when bindListeners
        // attaches its click listener.
        bindViews(contentView);
        bindListeners();
        return contentView;
    }

    private void bindViews(View contentView) {
        oldPassEdit = (EditText) contentView.findViewById(R.id.v_oldpass);
        newPassEdit = (EditText) contentView.findViewById(R.id.v_newpass);
        checkPassEdit = (EditText) contentView.findViewById(R.id.v_checkpass);
        submitView = (CustTextView) contentView.findViewById(R.id.v_submit);
        App app = App.getInstance();
        oldPassEdit.setTypeface(app.regularFont);
        newPassEdit.setTypeface(app.regularFont);
        checkPassEdit.setTypeface(app.regularFont);
    }

    private void bindListeners() {
        submitView.setOnClickListener(new ChangePasswordClickListener(this));
    }

    final void submit() {
        // The dialog is built on the first submit and reused after that, so repeated submits show
        // the same instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
        // The account falls back to the string "0" when no phone is stored under USERPHONE.
        String phone = PrefsHelper.open(getContext(), Constant.USERINFO).getString(Constant.USERPHONE, "0");
        Map<String, String> map = new HashMap<String, String>();
        map.put("account", phone);
        map.put("old_secret", DigestUtil.sha1Hex(oldPassword));
        map.put("new_secret", DigestUtil.sha1Hex(newPassword));

        com.zhy.http.okhttp.OkHttpUtils.post()
                .url(DeviceInfo.getResetPasswordUrl())
                .params(map)
                .build()
                .execute(new ChangePasswordCallback(this));
    }
}
