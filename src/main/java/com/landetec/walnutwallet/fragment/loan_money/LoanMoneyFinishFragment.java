/*
 * Final screen of the loan flow after submission. It hides the call icon, logs an analytics event
 * and registers itself as the activity's back interceptor, so the back key sends the app to the
 * home screen instead of returning into the flow. The finish button clears the fragment stack,
 * switches to the about tab, opens screen 48 with the bottom bar hidden and removes the
 * interceptor.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.fragment.FragmentNavigator;
import com.umeng.analytics.MobclickAgent;

public class LoanMoneyFinishFragment extends BaseFragment implements View.OnClickListener,MainActivity.BackInterceptor {
    @Inject(id = R.id.bt_loan_finish)
    private TextView finishButton;
    @Inject(id = R.id.iv_call_phone)
    private ImageView callPhoneIcon;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_loan_finish,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBar(false,false,false,"");
        ViewInjector.inject((ViewGroup)view,this);
        finishButton.setOnClickListener(this);
        // The call icon is hidden here even though the layout contains it.
        callPhoneIcon.setVisibility(View.GONE);
        ((MainActivity)getActivity()).setBackInterceptor(this);
        MobclickAgent.onEvent(getActivity(), "loan_sub");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The stack is popped before screen 48 is shown, and the interceptor is cleared last
            // so later back presses are no longer routed to this fragment.
            case R.id.bt_loan_finish:
                ((MainActivity)getActivity()).popAllFragments();
                ((MainActivity)getActivity()).showAboutTab();
                FragmentNavigator.showFragment(this, 48, MainActivity.mainFrameId);
                ((MainActivity) getActivity()).bottomBar.setVisibility(View.GONE);
                ((MainActivity) getActivity()).setBackInterceptor(null);
            break;
        }
    }

    @Override
    public void onBackIntercepted() {
        // A HOME intent with NEW_TASK moves the whole app to the background and leaves this screen
        // where it is.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        getActivity().startActivity(intent);
    }
}
