/*
 * Shows a completion screen whose finish button opens a nearly full-screen popup with cancel,
 * copy-phone and call-service entries. The popup and its three text views are built on the first
 * opening and reused after that, while their click listeners are replaced each time it opens. A
 * call needs the phone permission, and its result comes back through onRequestPermissionsResult,
 * which routes it into callPhone. When the view is created, the fragment registers itself with
 * MainActivity so back presses reach onBackIntercepted.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.widget.CustTextView;

public class CheckPersonInfoFragment extends BaseFragment implements View.OnClickListener,MainActivity.BackInterceptor{
    @Inject(id = R.id.bt_loan_finish)
    private TextView finishButton;
    @Inject(id = R.id.tv_finish_detail)
    private CustTextView finishDetail;
    @Inject(id = R.id.iv_call_phone)
    private ImageView callPhoneIcon;
    /**
     * Null until the first showCustomerPhonePopup call, which builds it; later calls reuse the
     * same window and views.
     */
    PopupWindow popupWindow;
    private CustTextView cancelView,callServiceView,copyPhoneView;
    /**
     * Permission results are acted on only when their request code equals this value; results for
     * any other code are ignored.
     */
    public int requestCode = 100;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_loan_finish,null);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBar(false,false,false,"");
        ViewInjector.inject((ViewGroup)view,this);
        // The phone icon in this layout is always hidden here, so the finish button is the only
        // way to reach the popup.
        callPhoneIcon.setVisibility(View.GONE);
        finishButton.setOnClickListener(this);
        //设置返回拦截
        ((MainActivity)getActivity()).setBackInterceptor(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_loan_finish:
                showCustomerPhonePopup();
                break;
            default:
                break;
        }
    }
    /**
     * 弹出页面
     * */
    public void showCustomerPhonePopup(){
        // Builds the window and looks up its views only once, so cancelView, callServiceView and
        // copyPhoneView are non-null on every later opening.
        if(popupWindow == null){
            View popupView = View.inflate(getContext(),R.layout.customer_phone_call,null);
            //获取屏幕的高伟和宽度
            popupWindow = new PopupWindow(popupView,App.screenWidth,App.screenHeight - App.statusBarHeight,true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            // The dismiss listener receives this fragment, so the popup can act back on the
            // fragment when it closes.
            popupWindow.setOnDismissListener(new CheckInfoDismissListener(this));
            cancelView = (CustTextView) popupView.findViewById(R.id.tv_cancel);
            callServiceView = (CustTextView) popupView.findViewById(R.id.tv_call_service);
            copyPhoneView = (CustTextView) popupView.findViewById(R.id.tv_copy_phone);
        }
        // 添加关闭监听事件
        cancelView.setOnClickListener(new CheckInfoCancelListener(this));

        // Anchored to the root of the fragment's view and aligned to the bottom of the screen,
        // with no offset.
        popupWindow.showAtLocation(finishDetail.getRootView(), Gravity.BOTTOM, 0, 0);
        // Dims the whole activity window to half opacity while the popup is shown.
        setWindowAlpha(0.5f);

        // A fresh listener object holding this fragment replaces the previous one on every
        // opening.
        copyPhoneView.setOnClickListener(new CopyPhoneClickListener(this));

        callServiceView.setOnClickListener(new CallPhonePermissionListener(this));
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which the platform can deliver when the request is cancelled, is
        // skipped so that index 0 is never read out of range.
        if (requestCode == this.requestCode && grantResults.length > 0) {
            // Only the first result is examined; a grant leads to the call and a denial leads to
            // the toast.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone(true);
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                callPhone(false);
            }
        }
    }
    /**
     * With permission, ACTION_CALL dials the fixed number at once without the dialer confirming;
     * without it, the user only sees a toast saying a call needs authorization.
     */
    public void callPhone(boolean isPermissive){
        if(isPermissive){
            Uri phoneUri = Uri.parse("tel:4000000000");
            Intent callIntent = new Intent(Intent.ACTION_CALL,phoneUri);
            startActivity(callIntent);
        }else {
            ToastUtil.showToast(getActivity(),"授权后才能拨打电话!");
        }
    }


    /**
     * Changes the alpha of the activity window's layout params and writes them back, because the
     * change only takes effect once setAttributes is called.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onBackIntercepted() {
        Intent backIntent = new Intent(Intent.ACTION_MAIN);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        backIntent.addCategory(Intent.CATEGORY_HOME);
        getActivity().startActivity(backIntent);
    }
}
