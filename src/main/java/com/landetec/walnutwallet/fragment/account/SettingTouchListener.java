/*
 * Touch listener for the setting screen that returns false for every event, so touches pass on to
 * the view's normal handling.
 */
package com.landetec.walnutwallet.fragment.account;

import android.view.MotionEvent;
import android.view.View;

class SettingTouchListener implements View.OnTouchListener {
    final SettingFm fragment;

    SettingTouchListener(SettingFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 不拦截触摸事件
        return false;
    }
}
