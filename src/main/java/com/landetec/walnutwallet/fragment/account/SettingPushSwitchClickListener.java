/*
 * Reads the stored message push flag sp_msg_push_switch from my_sp_file, which is false when
 * unset. It passes the value unchanged to updateMsgSwitch on the setting fragment.
 */
package com.landetec.walnutwallet.fragment.account;

import android.view.View;

import com.landetec.walnutwallet.popup.PrefsHelper;

class SettingPushSwitchClickListener implements View.OnClickListener {
    final SettingFm fragment;

    SettingPushSwitchClickListener(SettingFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //获取当前状态

        boolean msgSwitchOpen = PrefsHelper.open(fragment.getActivity(), "my_sp_file").getBoolean("sp_msg_push_switch", false);

        fragment.updateMsgSwitch(msgSwitchOpen);
    }
}
