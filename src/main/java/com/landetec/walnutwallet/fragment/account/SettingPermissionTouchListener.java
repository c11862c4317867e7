/*
 * Touch blocker that SettingCallPhoneClickListener installs during a CALL_PHONE request. It
 * consumes every touch event, whatever its type.
 */
package com.landetec.walnutwallet.fragment.account;

import android.view.MotionEvent;
import android.view.View;

class SettingPermissionTouchListener implements View.OnTouchListener {
    final SettingCallPhoneClickListener parent;

    SettingPermissionTouchListener(SettingCallPhoneClickListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 权限申请未结束之前，屏蔽触摸事件
        return true;
    }
}
