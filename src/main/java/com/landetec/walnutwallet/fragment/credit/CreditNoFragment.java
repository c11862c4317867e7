/*
 * Shows the credit-review-failed screen with the reason from its arguments, and posts a credit
 * status request once the view exists. While shown it is the activity's back interceptor, so back
 * sends the user to the home screen. The retry button pops all fragments, opens fragment 33 in the
 * main frame, hides the bottom bar and removes the interceptor.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.fragment.FragmentNavigator;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @ Description: 信用审核未通过
 */
public class CreditNoFragment extends BaseFragment implements View.OnClickListener, MainActivity.BackInterceptor {
    /**
     * Argument key under which the caller stores the rejection reason read in onViewCreated.
     */
    public static String reasonKey = "no_reason";

    @Inject(id = R.id.bt_again_credit)
    private Button againButton;

    @Inject(id = R.id.tv_no_reason)
    private TextView reasonText;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_credit_no, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBar(false, false, false, "信用审核不通过");
        ((MainActivity) getActivity()).setBackInterceptor(this);
        // Injection must run before the listener is set, as againButton and reasonText stay null
        // until then.
        ViewInjector.inject((ViewGroup) view, this);
        againButton.setOnClickListener(this);

        // getArguments() must be non-null here; a missing key gives null, which the concatenation
        // prints as "原因:null".
        String description = getArguments().getString(reasonKey);
        reasonText.setText("原因:" + description);

        loadCreditStatus();
    }

    @Override
    public void onBackIntercepted() {
        //返回系统桌面
        Intent home = new Intent(Intent.ACTION_MAIN);
        // NEW_TASK with CATEGORY_HOME brings the launcher forward, so back leaves the app while
        // this screen stays in place.
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        getActivity().startActivity(home);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_again_credit:
                //重新申请信用额度
                ((MainActivity) getActivity()).popAllFragments();
                // The interceptor is cleared after this so back on the new screen is not
                // redirected to the home screen.
                FragmentNavigator.showFragment(this, 33, MainActivity.mainFrameId);
                ((MainActivity) getActivity()).bottomBar.setVisibility(View.GONE);
                ((MainActivity) getActivity()).setBackInterceptor(null);
                break;
        }
    }

    public void loadCreditStatus() {
        // The map stays empty, so the POST carries no form fields; CreditNoStatusCallback handles
        // the reply.
        Map<String, String> params = new HashMap<>();
        OkHttpUtils.post().url(DeviceInfo.getUserCreditUrl()).params(params).build().execute(new CreditNoStatusCallback(this));
    }
}
