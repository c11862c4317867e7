/*
 * Collects the phone's service password, checks it with a three-minute POST, and gives operator
 * help through popups. Each operator button inflates the shared popup layout with texts for its
 * mode and hands that mode to the two button listeners; calls and messages are started from
 * onPermissionsGranted by request code. Submitting either posts the password through
 * verifyServicePassword or, when App.pwdVerifyCode is not -1 and MainActivity holds a
 * verifyPwdBean, shows fragment 66 with the PhonePwdCodeFragment argument keys. Back on the
 * loading dialog opens a second popup that lets the user keep waiting or cancel the tagged
 * request.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.fragment.FragmentNavigator;
import com.landetec.walnutwallet.popup.LoadingDialog;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.landetec.walnutwallet.widget.CustEditText;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @ Description: 验证服务服务密码
 */
public class VerificationPwdFragment extends BaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Argument keys read in onViewCreated for the phone number, the user id sent as sid, and the
     * ID card number used in one SMS body.
     */
    public static String phoneArgKey = "user_phone";
    public static String uploadUserIdArgKey = "upload_user_id";
    public static String idCardArgKey = "user_IDCARD";
    /**
     * Tags the password POST so ServicePwdCancelListener can cancel it through
     * OkHttpUtils.cancelTag.
     */
    static final String tag = VerificationPwdFragment.class.getSimpleName();

    @Inject(id = R.id.bt_verification_pwd)
    private Button verifyPwdButton;//验证手机号码服务密码

    @Inject(id = R.id.bt_mobile)
    private Button mobileButton;//中国移动

    @Inject(id = R.id.bt_link)
    private Button linkButton;//中国联通

    @Inject(id = R.id.bt_tele)
    private Button teleButton;//中国电信

    @Inject(id = R.id.tv_num_phone)
    private TextView phoneNumText;

    @Inject(id = R.id.et_phone_pwd)
    private CustEditText pwdEditText;//服务密码输入框

    /**
     * Shared by both popups: each show method replaces it, and the close, wait and cancel
     * listeners dismiss whichever popup it holds at that moment.
     */
    PopupWindow popupWindow;
    String phone;
    String uploadUserId;
    String idCard;
    /**
     * Created once per view; shown for the password POST, dismissed on back by
     * VerifyDialogCallback and shown again by ServicePwdWaitListener.
     */
    LoadingDialog loadingDialog;
    private MainActivity mainActivity;

    /**
     * Mode values: showOperatorPopup picks its texts by them and passes the chosen one to both
     * button listeners.
     */
    int mobileType = 1, linkType = 2, teleType = 3;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host activity to be a MainActivity.
        mainActivity = (MainActivity) activity;
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_verification, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBar(true, true, false, "验证服务密码");
        MobclickAgent.onEvent(getActivity(), "credit_password");

        loadingDialog = new LoadingDialog(getContext());
        phone = getArguments().getString(phoneArgKey);
        uploadUserId = getArguments().getString(uploadUserIdArgKey);
        idCard = getArguments().getString(idCardArgKey);

        ViewInjector.inject((ViewGroup) view, this);
        verifyPwdButton.setOnClickListener(this);
        mobileButton.setOnClickListener(this);
        linkButton.setOnClickListener(this);
        teleButton.setOnClickListener(this);
        phoneNumText.setText("请验证" + phone);

        // Resetting to -1 makes a submit on a freshly created view post the password, unless
        // App.pwdVerifyCode is changed before that submit.
        App.pwdVerifyCode = -1;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_mobile:
                showOperatorPopup(mobileButton, mobileType);
                break;

            case R.id.bt_link:
                showOperatorPopup(linkButton, linkType);
                break;

            case R.id.bt_tele:
                showOperatorPopup(teleButton, teleType);
                break;

            case R.id.bt_verification_pwd:
                // The password is sent untrimmed; only an empty field is refused, with a toast.
                String pwd = pwdEditText.getText().toString();
                if (!TextUtils.isEmpty(pwd)){
                    // -1 means verify with the server. Any other code reuses the activity's
                    // verifyPwdBean, if set, and goes straight to the code page.
                    if (App.pwdVerifyCode == -1) {
                        verifyServicePassword(pwd);
                    } else {
                        if (((MainActivity) getActivity()).verifyPwdBean != null) {
                            Bundle data = new Bundle();
                            data.putParcelable(PhonePwdCodeFragment.pwdBeanArgKey, ((MainActivity) getActivity()).verifyPwdBean);
                            // uploadUserId travels on as the sid the code page sends with its own
                            // requests.
                            data.putString(PhonePwdCodeFragment.sidArgKey, uploadUserId);
                            // The field is read again here, giving the same text as pwd.
                            data.putString(PhonePwdCodeFragment.pwdArgKey, pwdEditText.getText().toString());
                            data.putString(PhonePwdCodeFragment.phoneArgKey, phone);
                            FragmentNavigator.showFragmentWithArgs(this, 66, MainActivity.mainFrameId, data);
                        } else {
                            verifyServicePassword(pwd);
                        }
                    }
                }else{
                    ToastUtil.showToast(getContext(),"请输入服务密码");
                }
                break;
        }
    }

    /**
     * 选择运营商后显示的弹窗
     */
    public void showOperatorPopup(View anchorView, int mode) {
        View view = View.inflate(getContext(), R.layout.ver_phonepwd_pop, null);
        // Spans the full screen width and the screen height minus the status bar, taken from App's
        // stored sizes; true makes it focusable.
        popupWindow = new PopupWindow(view, App.screenWidth, App.screenHeight - App.statusBarHeight, true);
        // A background drawable is what lets outside touches dismiss a PopupWindow on older
        // Android releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_ver_title);
        TextView tvOne = (TextView) view.findViewById(R.id.tv_ver_one);
        TextView tvTwo = (TextView) view.findViewById(R.id.tv_ver_two);
        Button buttonOne = (Button) view.findViewById(R.id.bt_ver_one);
        Button buttonTwo = (Button) view.findViewById(R.id.bt_ver_two);
        Button buttonClose = (Button) view.findViewById(R.id.bt_ver_close);
        // A mode other than 1, 2 or 3 keeps the layout's own texts, yet the listeners below still
        // receive it.
        if (mode == mobileType) {
            tvTitle.setText("中国移动");
            tvOne.setText(getString(R.string.ver_pwd_mobile_one));
            tvTwo.setText(getString(R.string.ver_pwd_mobile_two));
            buttonOne.setText("拨打10086修改");
            buttonTwo.setText("发送短信修改");
        } else if (mode == linkType) {
            tvTitle.setText("中国联通");
            tvOne.setText(getString(R.string.ver_pwd_link_one));
            tvTwo.setText(getString(R.string.ver_pwd_link_two));
            buttonOne.setText("2G,3G网络发送短信查询");
            buttonTwo.setText("4G网络发送短信查询");
        } else if (mode == teleType) {
            tvTitle.setText("中国电信");
            tvOne.setText(getString(R.string.ver_pwd_tele_one));
            tvTwo.setText(getString(R.string.ver_pwd_tele));
            buttonOne.setText("拨打10000修改");
            buttonTwo.setText("拨打10001修改");
        }

        // Both button listeners get this fragment and the mode the popup was built for.
        buttonOne.setOnClickListener(new VerificationPwdCallListener(this, mode));
        buttonTwo.setOnClickListener(new VerificationPwdSendSmsListener(this, mode));
        popupWindow.setOnDismissListener(new PhonePopupDismissListener(this));
        buttonClose.setOnClickListener(new PhonePopupCloseListener(this));
        // Centred on the root view of the tapped button, which covers the whole window.
        popupWindow.showAtLocation(anchorView.getRootView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Reuses the operator popup layout with the title, second text and close button hidden,
     * leaving one message and two buttons: keep waiting or cancel the check.
     */
    final void showServicePwdPopup() {
        View view = View.inflate(getContext(), R.layout.ver_phonepwd_pop, null);
        popupWindow = new PopupWindow(view, App.screenWidth, App.screenHeight - App.statusBarHeight, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(new ServicePopupDismissListener(this));

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_ver_title);
        TextView tvOne = (TextView) view.findViewById(R.id.tv_ver_one);
        TextView tvTwo = (TextView) view.findViewById(R.id.tv_ver_two);
        Button buttonOne = (Button) view.findViewById(R.id.bt_ver_one);
        Button buttonTwo = (Button) view.findViewById(R.id.bt_ver_two);
        Button buttonClose = (Button) view.findViewById(R.id.bt_ver_close);

        tvTitle.setVisibility(View.GONE);
        tvOne.setText("服务密码验证时间较长，大约需要1分钟，确定要取消验证吗？（服务密码每天只能试验3次，建议您继续等待）");
        tvTwo.setVisibility(View.GONE);
        buttonOne.setText("继续等待");
        buttonTwo.setText("取消验证");
        buttonClose.setVisibility(View.GONE);

        buttonClose.setOnClickListener(new ServicePopupCloseListener(this));
        buttonOne.setOnClickListener(new ServicePwdWaitListener(this));
        buttonTwo.setOnClickListener(new ServicePwdCancelListener(this));
        // Any view of this fragment can serve as anchor, since only its root view and
        // Gravity.CENTER fix the position.
        popupWindow.showAtLocation(teleButton.getRootView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 拨打电话
     *
     * @param number
     */
    final void callNumber(String number) {
        // ACTION_CALL places the call without a dialer confirmation and needs the CALL_PHONE
        // permission, which is why it is started from onPermissionsGranted.
        Intent phoneIntent = new Intent();
        phoneIntent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + number);
        phoneIntent.setData(data);
        getActivity().startActivity(phoneIntent);
    }

    /**
     * 发送短信
     *
     * @param number
     * @param content
     */
    void sendSms(String number, String content) {
        // SENDTO with an smsto: URI opens a messaging app with the recipient and the sms_body text
        // filled in; the user still sends it.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", content); //要发送的信息内容
        startActivity(intent);
    }


    /**
     * 提交服务密码用来查询认证状态
     */
    private void verifyServicePassword(String password) {
        // The dialog shows before the request goes out, and back on it runs VerifyDialogCallback.
        loadingDialog.show();
        loadingDialog.setCallback(new VerifyDialogCallback(this));

        Map<String, String> map = new HashMap<>();
        map.put("sid", uploadUserId);
        map.put("pwd", password);
        // Tagged so it can be cancelled; 3 * 60 * 1000 = 180000 ms, three minutes for each of
        // connect, read and write. VerifyPwdCallback receives the password as well.
        OkHttpUtils.post().url(DeviceInfo.getSubmitJxlPasswordUrl()).params(map).tag(tag).build()
                .connTimeOut(3 * 60 * 1000).readTimeOut(3 * 60 * 1000).writeTimeOut(3 * 60 * 1000).execute(new VerifyPwdCallback(this, password));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions then calls this fragment's onPermissionsGranted or onPermissionsDenied
        // with the request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Each listed request code maps to one call or one prefilled SMS, and any other code does
        // nothing. For 1003 the body is "CZMM " plus the ID card, e.g. idCard 123 gives "CZMM
        // 123", and a null idCard gives "CZMM null".
        switch (requestCode) {
            case 1000:
                callNumber("10000");
                break;
            case 1001:
                sendSms("10010", "MM");
                break;
            case 1002:
                callNumber("10086");
                break;
            case 1003:
                String content = "CZMM" + " " + idCard;
                sendSms("10086", content);
                break;
            case 1004:
                sendSms("10010", "MMCZ");
                break;
            case 1005:
                callNumber("10001");
                break;
        }
    }

    /**
     * A denial starts nothing and shows no message; the user stays on this screen.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
