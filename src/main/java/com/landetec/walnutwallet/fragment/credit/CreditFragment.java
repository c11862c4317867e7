/*
 * Shows the credit intro screen with one button, which opens the next step in MainActivity's main
 * frame through FragmentNavigator. The screen hides the bottom bar. It registers itself as back
 * interceptor on every resume, so back either leaves for the home screen or pops a fragment.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.fragment.FragmentNavigator;

/**
 * 用户授信引导界面
 */

public class CreditFragment extends BaseFragment implements View.OnClickListener, MainActivity.BackInterceptor
{

    @Inject(id = R.id.bt_credit)
    private Button creditButton;

    @Override
    public View createContentView(LayoutInflater inflater)
    {
        return inflater.inflate(R.layout.credit_fragment, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        ViewInjector.inject(((ViewGroup) view), this);

        // 界面标题设置
        setTitleBar(false, false, false,"授信");

        ViewInjector.inject(((ViewGroup) view), this);
        creditButton.setOnClickListener(this);
        creditButton.setTypeface(App.getInstance().regularFont);
        ((MainActivity) getActivity()).bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.bt_credit:

                // Opens the next step in MainActivity's main frame, with this fragment as the one
                // it starts from.
                FragmentNavigator.showFragment(CreditFragment.this, 33, MainActivity.mainFrameId);
                break;
            default:
                break;

        }
    }

    @Override
    public void onResume()
    {
        // Registering again on each resume lets this fragment take back handling once more when it
        // returns to view after another screen set its own interceptor.
        super.onResume();
        ((MainActivity) getActivity()).setBackInterceptor(this);
    }

    /**
     * Performs the same registration as onResume, for callers outside the lifecycle.
     */
    public void registerBackInterceptor()
    {
        ((MainActivity) getActivity()).setBackInterceptor(this);
    }

    @Override
    public void onBackIntercepted()
    {
        // With exactly one back-stack entry there is nothing to pop, so the user is sent to the
        // launcher; with two or more, e.g. after the button has opened the next step, the top
        // fragment is popped.
        if (getFragmentManager().getBackStackEntryCount() == 1) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_HOME);
            getActivity().startActivity(i);
        } else {
            ((MainActivity) getActivity()).popFragment();
        }
    }
}
