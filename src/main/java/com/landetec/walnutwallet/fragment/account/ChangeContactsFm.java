/*
 * Screen for changing the contact mobile number. It opens with the input focused and the keyboard
 * raised. When the title bar's save action is tapped, it checks the entry and posts it to the
 * modify-mobile endpoint while a loading dialog shows. ChangeContactsCallback receives this
 * fragment and can reach phoneEdit, mobile and loadingDialog through their package-level access.
 */
package com.landetec.walnutwallet.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.popup.FastClickGuard;
import com.landetec.walnutwallet.popup.InputValidator;
import com.landetec.walnutwallet.popup.LoadingDialog;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangeContactsFm extends BaseFragment {
    EditText phoneEdit; // 电话号码
    private ImageView clearImage; // 清除图片
    String mobile; // 电话
    LoadingDialog loadingDialog; // 加载中对话框

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBar(true, true, true, "修改联系方式");
        setRightText("保存");
        // The hosting activity must implement BaseFragment.FragmentCallback, or this cast throws.
        setCallback((BaseFragment.FragmentCallback) getActivity());
        // The field is made focusable and given focus before showSoftInput, which acts on the
        // focused view.
        phoneEdit.setFocusable(true);
        phoneEdit.setFocusableInTouchMode(true);
        phoneEdit.requestFocus();
        InputMethodManager m = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        m.showSoftInput(phoneEdit, 0);
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fm_addcontacts, null);
        phoneEdit = (EditText) view.findViewById(R.id.v_edit);
        phoneEdit.setTypeface(App.getInstance().regularFont);
        clearImage = (ImageView) view.findViewById(R.id.v_del);
        // The clear button's behaviour lives in ClearTextClickListener, which receives this
        // fragment.
        clearImage.setOnClickListener(new ClearTextClickListener(this));
        return view;
    }

    @Override
    public void onRightClick() {
        submitMobile(); // 提交手机号码数据
    }

    /**
     * 返回
     */
    @Override
    public void goBack() {
        // The keyboard is hidden while phoneEdit's window token is still valid, before the base
        // class leaves the screen.
        hideKeyboard();
        super.goBack();
    }

    /**
     * 提交手机号码到服务器
     */
    private void submitMobile() {
        // Taps that FastClickGuard reports as rapid are ignored, so a quick double tap sends one
        // request.
        if (!FastClickGuard.isRapidClick()) {
            mobile = phoneEdit.getText().toString().trim();
            // An empty entry and an invalid number each stop with a toast, before any dialog or
            // request.
            if (TextUtils.isEmpty(mobile)) {
                ToastHelper.getInstance().show("请输入手机号码");
                return;
            }
            if (!InputValidator.isValidMobile(mobile)) {
                ToastHelper.getInstance().show("输入的手机号码不对");
                return;
            }
            // The dialog is created once and reused on later submissions.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
            }
            loadingDialog.show();
            hideKeyboard();
            Map<String, String> changeParams = new HashMap<>();
            // Only the trimmed number is sent, under the mobile key.
            changeParams.put("mobile", mobile);
            OkHttpUtils.post().url(DeviceInfo.getModifyMobileUrl()).params(changeParams).build()
                    .execute(new ChangeContactsCallback(this));
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        phoneEdit.clearFocus();
        InputMethodManager m = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs the field's window token; focus is cleared first as well.
        m.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
    }
}
