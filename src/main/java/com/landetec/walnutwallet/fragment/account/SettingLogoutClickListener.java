/*
 * Logs the user out. It clears the USERINFO preferences, hides the bottom bar and returns the main
 * activity to its home screen. It then calls onBackPressed once per back stack entry and shows a
 * success toast.
 */
package com.landetec.walnutwallet.fragment.account;

import android.view.View;

import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.popup.PrefsHelper;
import com.jalnonix.utils.view_util.ToastUtil;

class SettingLogoutClickListener implements View.OnClickListener {
    final SettingFm fragment;

    SettingLogoutClickListener(SettingFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //清除个人信息
        PrefsHelper.open(fragment.getActivity(), Constant.USERINFO).clear();

        //回到首页
        ((MainActivity) fragment.getActivity()).bottomBar.setVisibility(View.GONE);
        ((MainActivity) fragment.getActivity()).showHomeScreen();

        //清空Fragment栈
        int count = fragment.getActivity().getSupportFragmentManager().getBackStackEntryCount();
        // count is read once before the loop, because each onBackPressed pops an entry and a live
        // count would shrink during the loop.
        for (int i = 0; i < count; i++) {
            fragment.getActivity().onBackPressed();
        }

        ToastUtil.showToast(fragment.getActivity(), "退出成功");
    }
}
