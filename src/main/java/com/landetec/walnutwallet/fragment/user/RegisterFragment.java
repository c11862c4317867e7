/*
 * Sign-up and password-reset screen, chosen by the int stored under EXTRA_TYPE in the fragment's
 * arguments. TYPE_REGISTER shows the agreement checkbox and registers; TYPE_RETRIEVE hides it and
 * resets the password. Sending a code and finishing both need READ_EXTERNAL_STORAGE. Without it,
 * each action requests the permission under its own request code, and onPermissionsGranted uses
 * that code to resume the right action with input saved in fields. Server replies go to
 * SendCaptchaCallback, RegisterCallback or RegisterErrorCallback, and the captcha countdown state
 * (countdownTimer, countdown, handler) lives here for CountdownThread and the handler to share.
 */
package com.landetec.walnutwallet.fragment.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnonix.utils.view_util.DigestUtil;
import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.WebActivity;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.popup.ClickGuard;
import com.landetec.walnutwallet.popup.InputValidator;
import com.landetec.walnutwallet.popup.LoadingDialog;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import pub.devrel.easypermissions.EasyPermissions;

public class RegisterFragment extends BaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * These values also go to the server as the captcha request's type parameter, so a reset sends
     * "3" and a sign-up sends "0".
     */
    public static int TYPE_REGISTER = 0;
    public static int TYPE_RETRIEVE = 3;


    @Inject(id = R.id.iv_back)
    private ImageView backIcon;

    @Inject(id = R.id.bt_register_finish)
    private Button finishButton;

    @Inject(id = R.id.bt_send_codes)
    Button sendCodeButton;

    @Inject(id = R.id.et_register_phone)
    private EditText phoneInput;

    @Inject(id = R.id.et_register_codes)
    private EditText codeInput;

    @Inject(id = R.id.et_register_pwd)
    private EditText passwordInput;

    @Inject(id = R.id.iv_see_pwd)
    private ImageView seePwdIcon;

    /**
     * Read from the arguments in onViewCreated; the default 0 equals TYPE_REGISTER.
     */
    private int type = 0;

    public static String EXTRA_TYPE = "register_type";

    /**
     * true means the text is currently masked: a tap reveals it while this is true and masks it
     * again while it is false.
     */
    private boolean passwordVisible = true;

    MainActivity activity;

    @Inject(id = R.id.cb_agreement)
    private CheckBox agreementBox;

    @Inject(id = R.id.tv_user_teal)
    private TextView agreementLink;

    @Inject(id = R.id.ll_cb_agreement)
    private LinearLayout agreementLayout;

    LoadingDialog loadingDialog;

    /**
     * Created inside CountdownThread.run, which schedules CaptchaTickTask on it every second.
     */
    Timer countdownTimer;
    int countdown = 60;
    /**
     * Created with the fragment itself, so it can reach fields such as countdown and
     * sendCodeButton, which are not private.
     */
    Handler handler = new CaptchaTimerHandler(this);

    /**
     * Filled on the finish tap and read again by onPermissionsGranted when the storage permission
     * arrives later.
     */
    String phoneText = null;
    private String passwordText = null;
    private String codeText = null;

    /**
     * Request code for the finish action; the send-code action uses Constant.READ_PHONE_PERIMISION
     * instead, so the grant callback can tell the two apart.
     */
    private int permissionRequestCode = 10003;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_register, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // getArguments must not be null here: this screen expects to be opened with a bundle
        // holding EXTRA_TYPE.
        type = args.getInt(EXTRA_TYPE);
        ViewInjector.inject((ViewGroup) view, this);
        setTitleBar(false, false, false, "");
        backIcon.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        activity = (MainActivity) getActivity();
        seePwdIcon.setOnClickListener(this);
        agreementLink.setOnClickListener(this);
        // One loading dialog per view, kept in a field where the callbacks given this fragment can
        // reach it.
        loadingDialog = new LoadingDialog(getContext());

        passwordInput.setHint("密码");
        // Reset mode hides the agreement row and relabels the password input as the new password.
        if (type == RegisterFragment.TYPE_RETRIEVE) {
            agreementLayout.setVisibility(View.GONE);
            passwordInput.setHint("新密码");
        }
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        // A rapid tap is ignored for every button on this screen, the back icon included.
        if (!ClickGuard.isRapidClick()) {
            switch (v.getId()) {
                case R.id.iv_back:
                    goBack();
                    break;
                case R.id.bt_send_codes:
                    String phoneNumber = phoneInput.getText().toString();
                    if (TextUtils.isEmpty(phoneNumber)) {
                        ToastHelper.getInstance().show(getString(R.string.user_phone_nonull));
                    } else if (!InputValidator.isValidMobile(phoneNumber)) {
                        ToastHelper.getInstance().show(getString(R.string.user_phone_format));
                    } else {
                        // When the permission is missing, the code is sent from
                        // onPermissionsGranted after the user allows it.
                        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            sendCode(phoneNumber);
                        } else {
                            EasyPermissions.requestPermissions(this, "请求读取权限", Constant.READ_PHONE_PERIMISION, Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                    }
                    break;
                case R.id.iv_see_pwd:
                    if (passwordVisible) {
                        passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        passwordVisible = false;
                        seePwdIcon.setImageResource(R.mipmap.pwd_open);
                        // Puts the cursor back at the end of the text after the transformation
                        // method changes.
                        passwordInput.setSelection(passwordInput.getText().toString().length());
                    } else {
                        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        passwordVisible = true;
                        seePwdIcon.setImageResource(R.mipmap.pwd_close);
                        passwordInput.setSelection(passwordInput.getText().toString().length());
                    }
                    break;
                case R.id.tv_user_teal:
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra(WebActivity.TITLE_EXTRA, "用户协议");
                    // Opens WebActivity with the agreement page's title and address as extras.
                    intent.putExtra(WebActivity.URL_EXTRA, "http://www.agreement-host.example/RegisterAgreement.html");
                    startActivity(intent);
                    break;
                case R.id.bt_register_finish:
                    // Checks run in order and stop at the first failure; the agreement box is
                    // checked only in TYPE_REGISTER, since reset mode hides it.
                    hideKeyboard(codeInput);
                    phoneText = phoneInput.getText().toString();
                    passwordText = passwordInput.getText().toString();
                    codeText = codeInput.getText().toString();
                    if (TextUtils.isEmpty(phoneText)) {
                        ToastHelper.getInstance().show("请输入手机号");
                    } else if (!InputValidator.isValidMobile(phoneText)) {
                        ToastHelper.getInstance().show(getString(R.string.user_phone_format));
                    } else if (TextUtils.isEmpty(codeText)) {
                        ToastHelper.getInstance().show("请输入验证码");
                    } else if (TextUtils.isEmpty(passwordText)) {
                        ToastHelper.getInstance().show(getString(R.string.user_pwd_nonull));
                    } else if (!InputValidator.isValidPassword(passwordText)) {
                        ToastHelper.getInstance().show(getString(R.string.user_pwd_format));
                    } else if (!agreementBox.isChecked() && type == TYPE_REGISTER) {
                        ToastHelper.getInstance().show("请同意胡桃钱包用户协议");
                    } else {
                        // A type other than the two constants passes validation but sends no
                        // request.
                        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            if (type == TYPE_REGISTER) {
                                register(phoneText, passwordText, codeText);
                            } else if (type == TYPE_RETRIEVE) {
                                resetPassword(phoneText, passwordText, codeText);
                            }
                        } else {
                            EasyPermissions.requestPermissions(this, "请求读取手机权限", permissionRequestCode, Manifest.permission.READ_EXTERNAL_STORAGE);
                        }

                    }
                    break;
            }
        }
    }

    @Override
    public void goBack() {
        super.goBack();
        hideKeyboard(codeInput);
    }

    public void sendCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("type", type + "");
        params.put("device_id", DeviceInfo.getImei());
        params.put("platform", DeviceInfo.platform);
        params.put("client_version", DeviceInfo.getVersionCode());
        OkHttpUtils.post().url(DeviceInfo.getSendCaptchaUrl()).params(params).build().execute(new SendCaptchaCallback(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Sign-up sends client_version and the device_info JSON on top of the fields a reset sends;
     * the password goes out as DigestUtil.sha1Hex output, never raw.
     */
    public void register(String phone, String password, String captcha) {
        Map<String, String> params = new HashMap<>();
        params.put("account", phone);
        params.put("device_id", DeviceInfo.getImei());
        params.put("platform", DeviceInfo.platform);
        params.put("secret", DigestUtil.sha1Hex(password));
        params.put("captcha", captcha);
        params.put("client_version", DeviceInfo.getVersionCode());
        params.put("device_info", DeviceInfo.getDeviceInfoJson());
        OkHttpUtils.post().url(DeviceInfo.getRegisterUrl()).params(params).build().execute(new RegisterCallback(this));
    }

    /**
     * Sends the same account, device, platform, hashed secret and captcha as register, posted to
     * the forgot-password URL and answered by RegisterErrorCallback.
     */
    public void resetPassword(String phone, String password, String captcha) {
        Map<String, String> params = new HashMap<>();
        params.put("account", phone);
        params.put("device_id", DeviceInfo.getImei());
        params.put("platform", DeviceInfo.platform);
        params.put("secret", DigestUtil.sha1Hex(password));
        params.put("captcha", captcha);
        OkHttpUtils.post().url(DeviceInfo.getForgetPasswordUrl()).params(params).build().execute(new RegisterErrorCallback(this));
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Each request code resumes its own action: the send-code code sends the captcha again,
        // and permissionRequestCode repeats the finish step.
        if (requestCode == Constant.READ_PHONE_PERIMISION) {
            // the send-code button does not store the number in phoneText, so read it again
            sendCode(phoneInput.getText().toString());
        }

        if (requestCode == permissionRequestCode) {
            if (type == TYPE_REGISTER) {
                // Uses the values stored by the finish tap, not whatever the fields hold now.
                register(phoneText, passwordText, codeText);
            } else if (type == TYPE_RETRIEVE) {
                resetPassword(phoneText, passwordText, codeText);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Keeps an explicit reference to the enclosing fragment in outer; CaptchaTickTask receives
     * this thread object.
     */
    class CountdownThread extends Thread {
        final RegisterFragment outer = RegisterFragment.this;

        @Override
        public void run() {
            // Replaces countdownTimer on each run; the task starts at once and repeats every 1000
            // ms, so the first tick comes immediately.
            countdownTimer = new Timer();
            countdownTimer.schedule(new CaptchaTickTask(this), 0, 1000);
        }
    }
}
