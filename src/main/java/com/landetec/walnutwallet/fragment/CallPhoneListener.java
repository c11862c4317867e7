/*
 * Handles taps on the customer-service phone entry. If the hosting fragment's activity already
 * holds CALL_PHONE, it places the call at once. Otherwise it asks for that permission through
 * EasyPermissions, with the fragment as the requester.
 */
package com.landetec.walnutwallet.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.landetec.walnutwallet.R;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 拨打客服电话点击监听
 */
class CallPhoneListener implements View.OnClickListener {
    final WebviewFragment fragment;
    CallPhoneListener(WebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (EasyPermissions.hasPermissions(fragment.getActivity(), Manifest.permission.CALL_PHONE)) {
            callServe();
        } else {
            // Request code 10202 is the same value given to the @AfterPermissionGranted annotation
            // on callServe below.
            EasyPermissions.requestPermissions(fragment, "请求打电话权限", 10202, new String[]{Manifest.permission.CALL_PHONE });
        }
    }
    @AfterPermissionGranted(10202)
    void callServe() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // The number comes from the serve_phone string resource, prefixed with the tel: scheme.
        Uri telUri = Uri.parse("tel:"+ fragment.getResources().getString(R.string.serve_phone));
        intent.setData(telUri);
        // ACTION_CALL dials at once, with no confirmation screen, which is why CALL_PHONE is
        // needed first.
        fragment.getActivity().startActivity(intent);
    }
}
