/*
 * Home screen after login, offering a loan button and a hidden test button. Taps go through
 * onClick, which hides the activity's bottom bar before pushing the next screen into the main
 * frame. The loan path depends on the account data cached in the activity's aboutFragment.
 */
package com.landetec.walnutwallet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.base_class.BaseFragment;

public class MainFragment extends BaseFragment implements View.OnClickListener{

    private MainActivity activity;
    @Inject(id = R.id.bt_loan)
    private Button loanButton;

    @Inject(id= R.id.test)
    private Button testButton;

    private int initialValue=100;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_main, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (MainActivity)getActivity();
        setTitleBar(false, false, false,"首页");
        // Injection must run before the next lines touch the buttons, which stay null until then.
        ViewInjector.inject((ViewGroup)view, this);
        // The test button is hidden but keeps its listener; a tap on it would open PayFragment
        // through the WECHAT_PAY_MONEY_FAERMENT key.
        testButton.setVisibility(View.GONE);
        testButton.setOnClickListener(this);
        loanButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_home_text:
                activity.hideBottomBar();
                FragmentNavigator.showFragment(this, FragmentDrawer.FragmentType.CREDIT_FRAGMENT, R.id.main_frame);
                break;
            case R.id.bt_loan:
                if (activity.aboutFragment.accountPage != null) {
                    // Status 0 opens the hospital screen after hiding the bottom bar, status 1
                    // shows has_applied_loan_msg as a toast, and any other value does nothing.
                    if (activity.aboutFragment.accountPage.has_applied_loan_status == 0) {
                        activity.hideBottomBar();
                        FragmentNavigator.showFragment(this, FragmentDrawer.FragmentType.HOSPITAL_FRAGMENT, R.id.main_frame);
                    } else if (activity.aboutFragment.accountPage.has_applied_loan_status == 1) {
                        ToastUtil.showToast(getContext(), activity.aboutFragment.accountPage.has_applied_loan_msg);
                    }
                } else {
                    // With no cached account page, the tap only calls requestAccountInfo and opens
                    // nothing, so the user has to tap again once the data has arrived.
                    activity.aboutFragment.requestAccountInfo();
                }
                break;
            case R.id.test:
                activity.hideBottomBar();
                FragmentNavigator.showFragment(this, FragmentDrawer.FragmentType.WECHAT_PAY_MONEY_FAERMENT, R.id.main_frame);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
