/*
 * Explains contact access and, on the confirm button, asks PersonInfoFragment to request the
 * contacts permission and stores a flag in preferences.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.fragment.person.PersonInfoFragment;
import com.landetec.walnutwallet.popup.PrefsHelper;

/**
 * @ Description: 提示读取通讯录权限
 */
public class ReadContactsFragment extends BaseFragment implements View.OnClickListener {

    @Inject(id = R.id.bt_perimision_yes)
    private Button permissionYesButton;

    /**
     * Looked up by tag "33" in the activity's fragment manager when the view is created; a
     * fragment with that tag must exist, as the click calls it without a null check.
     */
    private PersonInfoFragment personInfoFragment;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_read_constacts, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBar(true, true, false, "获取通讯录");
        ViewInjector.inject((ViewGroup) view, this);

        permissionYesButton.setOnClickListener(this);

        personInfoFragment = (PersonInfoFragment) getActivity().getSupportFragmentManager().
                findFragmentByTag("33");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_perimision_yes:

                // 判断权限
                personInfoFragment.requestContactsPermission();

                // is_read_contact is set to true in the USERINFO preferences right after
                // requestContactsPermission returns, with no check of the permission outcome here.
                PrefsHelper.open(getContext(), Constant.USERINFO).putBoolean("is_read_contact", true);
                break;
        }
    }
}
