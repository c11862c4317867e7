/*
 * Contract page: a WebView with two buttons, one to reject the contract and one to accept it. The
 * WebView is set up once the activity exists, and each resume posts a ContractLoader to the main
 * thread. Rejecting opens a full-screen popup with a warning, the service phone number and a call
 * button backed by CallPhoneListener. Accepting passes the id argument on to the hospital notice
 * screen. Permission results go to EasyPermissions, whose grant callback for request code 10202
 * calls back into the same CallPhoneListener.
 */
package com.landetec.walnutwallet.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.fragment.loan_money.HospitalNoticeFragment;
import com.landetec.walnutwallet.widget.CustTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 电子合同页面
 */

public class WebviewFragment extends BaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    @Inject(id = R.id.webview)
    WebView webView;
    @Inject(id = R.id.not_contract)
    private Button notContractButton;
    @Inject(id = R.id.yes_contract)
    private Button yesContractButton;
    
    View rootView = null;
    PopupWindow popupWindow = null;
    PopupDismissListener popupDismissListener = null;
    CallPhoneListener callPhoneListener;

    @Override
    public View createContentView(LayoutInflater inflater) {
        // The root view is kept in a field, and injection runs here so the button listeners can be
        // set before the view is returned.
        rootView = inflater.inflate(R.layout.webview_layout, null);
        ViewInjector.inject((ViewGroup) rootView, this);
        notContractButton.setOnClickListener(this);
        yesContractButton.setOnClickListener(this);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records a "loan_agreement" analytics event through MobclickAgent each time
        // onActivityCreated runs.
        MobclickAgent.onEvent(getActivity(), "loan_agreement");
        setTitleBar(true,true,false,"个人出借及居间协议");
        // With a plain WebViewClient set, links tapped in the page load inside this WebView
        // instead of leaving the app.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loader is posted to the main thread on every resume (it changes views), so the
        // contract is fetched again each time the page returns.
        new Handler(Looper.getMainLooper()).post(new ContractLoader(this));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.not_contract) {
            popupDismissListener = new PopupDismissListener();
            View popupView = View.inflate(getContext(), R.layout.contract_page_popupwindow, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The background drawable together with focusability lets the popup take key input, so
            // Back can close it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(v.getRootView(), Gravity.CENTER, 0, 0);
            FrameLayout popupRoot = (FrameLayout) popupView.findViewById(R.id.rootView);
            CustTextView warningTextView= (CustTextView) popupView.findViewById(R.id.content);
            // The warning text is the contract_warning string followed directly by the serve_phone
            // string.
            warningTextView.setText(getResources().getString(R.string.contract_warning)+getResources().getString(R.string.serve_phone));
            Button callPhoneButton = (Button) popupView.findViewById(R.id.call_phone);
            callPhoneButton.setText(String.format("拨打电话:%s", getResources().getString(R.string.serve_phone)));
            // The listener is kept in a field because onPermissionsGranted calls it again after
            // the permission prompt.
            callPhoneListener = new CallPhoneListener(this);
            callPhoneButton.setOnClickListener(callPhoneListener);
            Button cancel = (Button) popupView.findViewById(R.id.close_popup);
            // A tap anywhere on the popup root or on the close button dismisses the popup through
            // one shared listener.
            popupRoot.setOnClickListener(popupDismissListener);
            cancel.setOnClickListener(popupDismissListener);
        } else if (v.getId() == R.id.yes_contract) {
            Bundle bundle = new Bundle();
            // Passes on the "id_id_id" argument, so getArguments() must be non-null and this
            // screen has to be opened with a bundle.
            bundle.putString(HospitalNoticeFragment.returnIdKey, getArguments().getString("id_id_id"));
            FragmentNavigator.showFragmentWithArgs(this, FragmentDrawer.FragmentType.HOSPITAL_NOTIFER_FRAGMENT, MainActivity.mainFrameId, bundle);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // callPhoneListener is set only after the reject popup has been opened.
        if (requestCode == 10202) {
            callPhoneListener.callServe();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    //关闭PopupWindow
    class  PopupDismissListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Nulling the field after the dismiss means the next reject tap builds a fresh popup.
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
