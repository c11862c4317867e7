/*
 * Click handler that, for the action it was built with, calls a fixed number or sends a fixed text
 * through the fragment, after checking the needed permission with EasyPermissions. mobileType and
 * teleType place calls and need CALL_PHONE, and linkType sends a text and needs SEND_SMS. When the
 * permission is missing, it asks with a rationale and request code 1002, 1001 or 1000, and nothing
 * is sent or dialed from here.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.Manifest;
import android.view.View;

import pub.devrel.easypermissions.EasyPermissions;

class VerificationPwdCallListener implements View.OnClickListener {
    final VerificationPwdFragment fragment;
    final int action;
    VerificationPwdCallListener(VerificationPwdFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // action is compared against the fragment's type fields, so an action that matches none of
        // them does nothing.
        if (action == fragment.mobileType) {
            if (EasyPermissions.hasPermissions(fragment.getContext(), Manifest.permission.CALL_PHONE)) {
                fragment.callNumber("10086");
            } else {
                EasyPermissions.requestPermissions(fragment, "请求拨打电话权限", 1002,
                        Manifest.permission.CALL_PHONE);
            }
        } else if (action == fragment.linkType) {
            if (EasyPermissions.hasPermissions(fragment.getContext(), Manifest.permission.SEND_SMS)) {
                fragment.sendSms("10010", "MM");
            } else {
                EasyPermissions.requestPermissions(fragment, "请求发短信权限", 1001,
                        Manifest.permission.SEND_SMS);
            }
        } else if (action == fragment.teleType) {
            if (EasyPermissions.hasPermissions(fragment.getContext(), Manifest.permission.CALL_PHONE)) {
                fragment.callNumber("10000");
            } else {
                EasyPermissions.requestPermissions(fragment, "请求打电话权限", 1000,
                        Manifest.permission.CALL_PHONE);
            }
        }
    }
}
