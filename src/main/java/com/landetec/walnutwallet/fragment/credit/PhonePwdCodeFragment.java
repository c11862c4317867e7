/*
 * Collects the SMS code sent after the service password step and submits it, or asks for a new
 * code, through the same password endpoint. Arguments supply the sid, phone, password and a
 * VerpwdBean whose ds and code shape each request. View creation starts a thread that schedules
 * PhonePwdTickTask on a one-second Timer kept in countdownTimer, and disables the resend button.
 * Each request shows its own LoadingDialog, handed to PhonePwdVerifyCallback together with the
 * submitted code.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.bean.credit.VerpwdBean;
import com.landetec.walnutwallet.popup.DimenUtil;
import com.landetec.walnutwallet.popup.LoadingDialog;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.landetec.walnutwallet.widget.CustEditText;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class PhonePwdCodeFragment extends BaseFragment implements View.OnClickListener {
    public static String phoneArgKey = "user_phone";
    public static String pwdArgKey;//服务密码
    public static String pwdBeanArgKey = "user_phone_pwd_BEAN";
    public static String sidArgKey = "sid";//用户唯一标识（主键）

    @Inject(id = R.id.tv_phone_text1)
    private TextView phoneHintText;//验证码提示语

    @Inject(id = R.id.bt_send_phonecode)
    Button sendCodeButton;//重新发送验证码

    @Inject(id = R.id.bt_verification_code)
    private Button verifyButton;//提交验证码

    @Inject(id = R.id.et_phone_code)
    private CustEditText codeEditText;//验证码输入框

    private String sid = "";
    private String phone;//手机号码
    private String password;//服务密码
    /**
     * Parcelable read from the arguments; its ds and code feed the optional fields of every
     * request.
     */
    VerpwdBean verpwdBean;

    Timer countdownTimer;
    int countdown = 60;
    private int tickCount = 0;
    private boolean sendReady = true;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_phone_pwd, null);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MobclickAgent.onEvent(getActivity(), "credit_code");

        sid = getArguments().getString(sidArgKey);//用来唯一标识用户身份（主键）
        phone = getArguments().getString(phoneArgKey);//手机号码
        verpwdBean = getArguments().getParcelable(pwdBeanArgKey);
        password = getArguments().getString(pwdArgKey);//服务密码

        setTitleBar(true, true, false, "手机验证码");
        ViewInjector.inject((ViewGroup) view, this);
        phoneHintText.setText("运营商向您的" + phone + "号码");
        sendCodeButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);

        //设置发送验证码按钮为灰色不可点击
        Thread thread = new CountdownThread();
        // The thread only creates the Timer and schedules the task to run at once and then every
        // 1000 ms; the ticks run on the Timer's own thread.
        thread.start();
        sendCodeButton.setEnabled(false);
        sendCodeButton.setWidth(DimenUtil.dpToPx(75));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_send_phonecode://再次发送短信验证码
                // Resend passes no code, so no captcha is sent, and a fixed tipcode 5006, which
                // passes the 0/-1 filter below.
                requestVerifyCode(null, 5006);
                break;

            case R.id.bt_verification_code://提交验证码
                // Submit passes the trimmed input and the bean's code as tipcode; a bean code of 0
                // or -1 is then left out of the request.
                requestVerifyCode(codeEditText.getText().toString().trim()
                        , verpwdBean.getCode());
                break;
        }
    }


    /**
     * 通过手机号和服务密码查询用户认证状态
     */
    private void requestVerifyCode(String code, int tipcode) {
        final LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("sid", sid);
        map.put("pwd", password);
        // The captcha value is read again from the input, so it equals the trimmed code passed
        // from the submit button.
        if (!TextUtils.isEmpty(code))
            map.put("captcha", codeEditText.getText().toString().trim());
        // 0 and -1 count as no value: ds 0 or -1 sends no ds field, while ds 7 sends ds=7.
        if (verpwdBean.getDs() != 0 && verpwdBean.getDs() != -1) {
            map.put("ds", "" + verpwdBean.getDs());
        }
        if (tipcode != 0 && tipcode != -1) {
            map.put("tipcode", "" + tipcode);
        }
        // 3 * 60 * 1000 = 180000 ms, three minutes for each of connect, read and write; unlike
        // VerificationPwdFragment's request, this one carries no tag.
        OkHttpUtils.post().url(DeviceInfo.getSubmitJxlPasswordUrl()).params(map).build()
                .connTimeOut(3 * 60 * 1000).readTimeOut(3 * 60 * 1000).writeTimeOut(3 * 60 * 1000).execute(new PhonePwdVerifyCallback(this, loadingDialog, code));
    }

    class CountdownThread extends Thread {
        final PhonePwdCodeFragment fragment = PhonePwdCodeFragment.this;

        @Override
        public void run() {
            countdownTimer = new Timer();
            // Delay 0 and period 1000 ms: the first tick runs at once, then one per second until
            // the Timer is cancelled.
            countdownTimer.schedule(new PhonePwdTickTask(this), 0, 1000);
        }
    }

    Handler countdownHandler = new PhonePwdCodeHandler(this);
}
