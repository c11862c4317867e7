/*
 * Reacts to the logout confirmation popup, where only the second choice acts. It wipes every value
 * in the USERINFO preferences and returns MainActivity to its home screen with an empty fragment
 * stack, no back interceptor and a hidden bottom bar.
 */
package com.landetec.walnutwallet.fragment.person;

import android.view.View;

import com.jalnonix.utils.view_util.ToastUtil;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.popup.PopupManager;
import com.landetec.walnutwallet.popup.PrefsHelper;

class LogoutListener implements PopupManager.VerifyListener {

    final PersonInfoFragment owner;

    LogoutListener(PersonInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onVerifyOne() {
    }

    @Override
    public void onVerifyTwo() {
        PrefsHelper sp = PrefsHelper.open(owner.getActivity(), Constant.USERINFO);
        // Cleared first, so the stored session is gone before any screen change happens.
        sp.clear();
        ((MainActivity) owner.getActivity()).showHomeScreen();
        ((MainActivity) owner.getActivity()).popAllFragments();
        ((MainActivity) owner.getActivity()).setBackInterceptor(null);
        ToastUtil.showToast(owner.getActivity(), "退出成功");
        ((MainActivity) owner.getActivity()).bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void onVerifyCancel() {
    }
}
