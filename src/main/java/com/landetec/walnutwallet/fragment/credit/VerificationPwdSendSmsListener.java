/*
 * Click handler that, for the action it was built with, sends a fixed text or places a call
 * through the fragment, after checking permission with EasyPermissions. mobileType sends a message
 * that ends with fragment.idCard, linkType sends a fixed message, and teleType calls a number and
 * needs CALL_PHONE. Missing permissions are requested with codes 1003, 1004 and 1005, which differ
 * from the call listener's 1000 to 1002, so a result handler can tell which click asked.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.Manifest;
import android.view.View;

import pub.devrel.easypermissions.EasyPermissions;

class VerificationPwdSendSmsListener implements View.OnClickListener {
    final VerificationPwdFragment fragment;
    final int action;
    VerificationPwdSendSmsListener(VerificationPwdFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == fragment.mobileType) {
            if (EasyPermissions.hasPermissions(fragment.getContext(), Manifest.permission.SEND_SMS)) {
                // The text is built at click time, so it uses fragment.idCard as it is when
                // tapped.
                fragment.sendSms("10086", "CZMM " + fragment.idCard);
            } else {
                EasyPermissions.requestPermissions(fragment, "请求发短信权限", 1003,
                        Manifest.permission.SEND_SMS);
            }
        } else if (action == fragment.linkType) {
            if (EasyPermissions.hasPermissions(fragment.getContext(), Manifest.permission.SEND_SMS)) {
                fragment.sendSms("10010", "MMCZ");
            } else {
                EasyPermissions.requestPermissions(fragment, "请求发短信权限", 1004,
                        Manifest.permission.SEND_SMS);
            }
        } else if (action == fragment.teleType) {
            if (EasyPermissions.hasPermissions(fragment.getContext(), Manifest.permission.CALL_PHONE)) {
                fragment.callNumber("10001");
            } else {
                EasyPermissions.requestPermissions(fragment, "请求打电话权限", 1005,
                        Manifest.permission.CALL_PHONE);
            }
        }
    }
}
