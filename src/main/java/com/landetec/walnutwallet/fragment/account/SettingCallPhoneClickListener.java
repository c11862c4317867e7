/*
 * Starts a phone call from the setting screen, first asking for CALL_PHONE when it has not been
 * granted.
 */
package com.landetec.walnutwallet.fragment.account;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.View;

class SettingCallPhoneClickListener implements View.OnClickListener {
    final SettingFm fragment;

    SettingCallPhoneClickListener(SettingFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //判断权限
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {

            // The new touch listener returns true for every event, so popupAbove swallows touches
            // while the request is pending. The request uses code 0.
            fragment.popupAbove.setOnTouchListener(new SettingPermissionTouchListener(this));
            //请求权限
            fragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 0);

        } else {
            //拨打
            fragment.callPhone(true);
        }
    }
}
