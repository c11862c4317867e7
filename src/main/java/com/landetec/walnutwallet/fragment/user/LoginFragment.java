/*
 * Login screen. onViewCreated wires the injected views and fonts. The login button validates the
 * phone and password, makes sure READ_PHONE_STATE is granted, then posts the credentials with
 * device details to the login URL and hands the reply to LoginCallback together with a loading
 * dialog. When the permission is missing, the typed values stay in fields so onPermissionsGranted
 * can resume the same login once the user allows it. The register and forgot-password links both
 * open screen 3, told apart only by the type placed in the bundle.
 */
package com.landetec.walnutwallet.fragment.user;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnonix.utils.view_util.DigestUtil;
import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.fragment.FragmentNavigator;
import com.landetec.walnutwallet.popup.ClickGuard;
import com.landetec.walnutwallet.popup.InputValidator;
import com.landetec.walnutwallet.popup.LoadingDialog;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class LoginFragment extends BaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    @Inject(id = R.id.tv_register)
    private TextView registerText;
    @Inject(id = R.id.tv_forget_pwd)
    private TextView forgetPwdText;
    @Inject(id = R.id.iv_back)
    private ImageView backIcon;
    @Inject(id = R.id.et_login_phone)
    private EditText phoneInput;
    @Inject(id = R.id.et_login_pwd)
    private EditText passwordInput;
    @Inject(id = R.id.bt_login)
    private Button loginButton;
    @Inject(id = R.id.tv_error_info)
    private TextView errorInfo;

    MainActivity activity;

    /**
     * Hold the last submitted input between the button tap and onPermissionsGranted, which calls
     * login with these values.
     */
    String phone;
    String password;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_login, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection fills the @Inject fields from the inflated view, so it must run before any of
        // them get listeners or fonts.
        ViewInjector.inject((ViewGroup) view, this);
        registerText.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
        setTitleBar(false, false, false, "");
        backIcon.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        activity = (MainActivity) getActivity();
        activity.hideBottomBar();
        errorInfo.setTypeface(App.getInstance().regularFont);
        phoneInput.setTypeface(App.getInstance().regularFont);
        passwordInput.setTypeface(App.getInstance().regularFont);
        registerText.setTypeface(App.getInstance().regularFont);
        forgetPwdText.setTypeface(App.getInstance().regularFont);
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.tv_register: {
                Bundle bundle = new Bundle();
                // TYPE_REGISTER and TYPE_RETRIEVE make the same target screen act as sign-up or as
                // password reset.
                bundle.putInt(RegisterFragment.EXTRA_TYPE, RegisterFragment.TYPE_REGISTER);
                FragmentNavigator.showFragmentWithArgs(this, 3, R.id.main_frame, bundle);
                break;
            }

            case R.id.tv_forget_pwd: {
                Bundle bundle = new Bundle();
                bundle.putInt(RegisterFragment.EXTRA_TYPE, RegisterFragment.TYPE_RETRIEVE);
                FragmentNavigator.showFragmentWithArgs(this, 3, R.id.main_frame, bundle);
                break;
            }
            case R.id.bt_login:
                // A tap that ClickGuard counts as rapid does nothing at all, not even hiding the
                // keyboard.
                if (!ClickGuard.isRapidClick()) {
                    phone = phoneInput.getText().toString();
                    password = passwordInput.getText().toString();
                    // Checks stop at the first failure in this order: empty phone, bad phone
                    // format, empty password, bad password format. Both phone cases show the
                    // user_phone_nonull text through showToast.
                    if (TextUtils.isEmpty(phone)) {
                        showToast(null);
                    } else if (!InputValidator.isValidMobile(phone)) {
                        showToast(null);
                    } else if (TextUtils.isEmpty(password)) {
                        ToastHelper.getInstance().show(getString(R.string.user_pwd_nonull));
                    } else if (!InputValidator.isValidPassword(password)) {
                        ToastHelper.getInstance().show(getString(R.string.user_pwd_format));
                    } else {

                        // Login only proceeds once READ_PHONE_STATE is held; the request below
                        // uses code 10202, which onPermissionsGranted matches to resume.
                        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
                            errorInfo.setVisibility(View.GONE);
                            login(phone, password);
                        } else {
                            String[] permisssions = new String[1];
                            permisssions[0] = Manifest.permission.READ_PHONE_STATE;
                            EasyPermissions.requestPermissions(this, "请求打电话权限", 10202, permisssions);
                        }
                    }
                    // Runs after every non-rapid tap, whether the input was rejected, the
                    // permission dialog was shown or login started.
                    hideKeyboard();
                }
                break;
        }
    }

    @Override
    public void goBack() {
        super.goBack();
        hideKeyboard();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the phone field's window token; both inputs sit in the same window, so this hides
        // the keyboard whichever one has focus.
        imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
    }

    /**
     * Builds a new short toast when given null, which is how every caller here uses it; a toast
     * passed in is reused with its text replaced.
     */
    private void showToast(Toast toast) {
        if (toast == null) {
            toast = Toast.makeText(getContext(), getString(R.string.user_phone_nonull), Toast.LENGTH_SHORT);
        } else {
            toast.setText(getString(R.string.user_phone_nonull));
        }
        toast.show();
    }

    public void login(String phone, String password) {
        // The dialog is not kept in a field; only the LoginCallback instance created below
        // receives it.
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("account", phone);
        params.put("device_id", DeviceInfo.getImei());
        params.put("platform", DeviceInfo.platform);
        // Only DigestUtil.sha1Hex's output for the password goes into the request; the raw text is
        // never sent.
        params.put("secret", DigestUtil.sha1Hex(password));
        params.put("client_version", DeviceInfo.getVersionCode());
        params.put("type", "0");
        OkHttpUtils.post().url(DeviceInfo.getLoginUrl()).params(params).build().execute(new LoginCallback(this, loadingDialog));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 10202) {
            // Login is retried only when the granted list for code 10202 holds at least one
            // permission.
            if (perms.size() > 0) {
                login(phone, password);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
