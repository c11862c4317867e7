package com.landetec.walnutwallet.fragment.account;

import android.view.View;

import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.popup.PrefsHelper;

class SettingPushToggleListener implements View.OnClickListener {
    final SetttingAboutFm fragment;

    SettingPushToggleListener(SetttingAboutFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //获取当前状态
        boolean pushOpen = PrefsHelper.open(fragment.getActivity(), Constant.USERINFO).getBoolean
                ("push_switch",true);

        // Passes push_switch from USERINFO as read, true when unset as the screen shows it, not
        // inverted.
        fragment.setPushSwitch(pushOpen);
    }
}
