/*
 * Click handler for the customer service call button. It checks the CALL_PHONE runtime permission:
 * if it is missing, it asks for it using the fragment's requestCode; otherwise it goes straight to
 * fragment.callPhone(true).
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.View;

//拨打客服电话，权限验证
class CallPhonePermissionListener implements View.OnClickListener {
    final CheckPersonInfoFragment fragment;
    CallPhonePermissionListener(CheckPersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //运行时权限判断
        if (ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // The grant or denial comes back to the fragment's own permission-result callback,
            // matched by requestCode.
            fragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, fragment.requestCode);
        } else {
            fragment.callPhone(true);
        }

    }
}
