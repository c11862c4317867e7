/*
 * Entry screen offering login and sign-up: it hides MainActivity's bottom bar and opens screen 2
 * or screen 3 in the main frame, depending on which button is tapped.
 */
package com.landetec.walnutwallet.fragment.user;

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
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.fragment.FragmentNavigator;

public class WelcomeFragment extends BaseFragment implements View.OnClickListener {

    @Inject(id = R.id.bt_login)
    private Button loginButton;
    @Inject(id = R.id.bt_register)
    private Button registerButton;

    private MainActivity activity;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_welcome, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector.inject((ViewGroup) view, this);
        setTitleBar(false, false, false, "");
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        // The cast is unchecked, so this fragment must be hosted by MainActivity.
        activity = (MainActivity) getActivity();
        activity.hideBottomBar();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                FragmentNavigator.showFragment(this, 2, MainActivity.mainFrameId);
                break;
            case R.id.bt_register:
                // Opens screen 3 with no argument bundle, whereas LoginFragment opens the same
                // index with a RegisterFragment type in its bundle.
                FragmentNavigator.showFragment(this, 3, MainActivity.mainFrameId);
                break;
        }
    }
}
