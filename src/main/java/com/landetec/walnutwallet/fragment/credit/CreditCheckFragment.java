/*
 * Shows the "credit under review" screen and re-checks the credit status with a POST as soon as
 * the fragment is created. onViewCreated injects the views and registers the fragment as
 * MainActivity's back interceptor, so back presses reach onBackIntercepted, which sends the user
 * to the home screen. Tapping the call link opens a customer-service popup that is built once and
 * then reused. Its dial button leads to the permission flow, whose answer arrives in
 * onRequestPermissionsResult and is passed on to makeCall.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.landetec.walnutwallet.widget.CustTextView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

/**
 * 授信审核中
 */

public class CreditCheckFragment extends BaseFragment implements View.OnClickListener, MainActivity.BackInterceptor
{
    /**
     * Also used by showCallPopup, which shows the popup over this view's root view.
     */
    @Inject(id = R.id.tv_finish_detail)
    private CustTextView finishDetailView;

    @Inject(id = R.id.tv_call_phone)
    private TextView callPhoneView;

    /**
     * These three are set only when the popup is first built, so they are null until showCallPopup
     * has run once.
     */
    private CustTextView cancelButton;
    private CustTextView copyPhoneButton;
    private CustTextView serviceButton;
    /**
     * Created on the first showCallPopup call and kept for later calls.
     */
    PopupWindow callPopup;

    /**
     * Compared against the request code in onRequestPermissionsResult; results that carry any
     * other code are ignored.
     */
    public int permissionRequestCode = 100;

    Context hostContext;
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Keeps the context the fragment was attached to.
        hostContext = context;
    }

    @Override
    public View createContentView(LayoutInflater inflater)
    {
        return inflater.inflate(R.layout.fragment_credit_check, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // 界面标题设置
        setTitleBar(false, false, false ,"授信审核中");
        // Injection needs the inflated view, so callPhoneView is only set from this line on.
        ViewInjector.inject(((ViewGroup) view), this);

        callPhoneView.setOnClickListener(this);
        ((MainActivity) getActivity()).setBackInterceptor(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // The status request starts in onCreate, before any view of this fragment exists.
        super.onCreate(savedInstanceState);
//        请求用户当前认证状态
        requestCreditStatus();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_call_phone:

                showCallPopup();
                break;
            default:
                break;
        }
    }

    public void showCallPopup()
    {
        // Only the first call inflates and configures the popup; later calls go straight to
        // showing it.
        if (callPopup == null) {
            View popupView = View.inflate(getContext(), R.layout.customer_phone_call, null);

            callPopup = new PopupWindow(popupView, App.screenWidth, App.screenHeight - App.statusBarHeight, true);
            callPopup.setOutsideTouchable(false);
            callPopup.setFocusable(true);
            callPopup.setBackgroundDrawable(new BitmapDrawable());
            callPopup.setOnDismissListener(new CreditCheckDismissListener(this));

            cancelButton = (CustTextView) popupView.findViewById(R.id.tv_cancel);
            serviceButton = (CustTextView) popupView.findViewById(R.id.tv_call_service);
            copyPhoneButton = (CustTextView) popupView.findViewById(R.id.tv_copy_phone);
        }
        // Listeners are attached on every show and replace the previous ones on the same buttons.
        cancelButton.setOnClickListener(new CreditCheckCancelListener(this));

        callPopup.showAtLocation(finishDetailView.getRootView(), Gravity.BOTTOM, 0, 0);
        // Dims the whole activity window to half opacity while the popup is up.
        setWindowAlpha(0.5f);
        //        对电话号码的复制
        copyPhoneButton.setOnClickListener(new CreditCheckCopyPhoneListener(this));
        //        客服热线
        serviceButton.setOnClickListener(new CreditCheckCallPermissionListener(this));

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a response to permissionRequestCode with at least one result is handled, and only
        // the first result is read; an empty array, as Android returns for an interrupted request,
        // does nothing.
        if (requestCode == permissionRequestCode && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                makeCall(true);
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                makeCall(false);
            }
        }
    }

    // 拨打电话
    public void makeCall(boolean isPermission)
    {
        // ACTION_CALL places the call directly instead of opening the dialer, so it is reached
        // only after the permission has been granted.
        if (isPermission) {
            //如果权限申请成功，则拨打电话
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
            startActivity(intent);
        } else {
            ToastUtil.showToast(getActivity(), "授权后才能拨打电话!");
        }
    }

    public void setWindowAlpha(float alpha)
    {
        // Edits the attributes of the host activity's window, so the whole screen behind the popup
        // changes; setAttributes applies the new alpha.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onBackIntercepted() //Back时按下 Home
    {
        // 点击后直接默认跳出该应用
        Intent i = new Intent(Intent.ACTION_MAIN);
        // The home intent brings up the launcher and leaves this app in the background instead of
        // going back to an earlier screen.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        // getActivity() returns null once the fragment is detached, and the launch is skipped in
        // that case.
        if (getActivity() != null) {
            getActivity().startActivity(i);
        }
    }
    /**
     * Created together with the fragment object and bound to it.
     */
    Handler handler = new CreditCheckHandler(this);


    public void  requestCreditStatus()
    {
        HashMap<String, String> mapParam = new HashMap<String, String>();
        // Posts an empty parameter map to the credit-status URL, tagged with this fragment;
        // CreditCheckStatusCallback handles the reply.
        OkHttpUtils.post()
                .url(DeviceInfo.getUserCreditUrl())
                .params(mapParam)
                .tag(this)
                .build()
                .execute(new CreditCheckStatusCallback(this));
//        调接口，对授信状态再次核验
    }

}
