/*
 * Handles a tap on the call row of the phone popup. If CALL_PHONE is already granted it places the
 * call at once. Otherwise it puts a ConsumeTouchListener on the popup's overlay and asks for the
 * permission, leaving MainActivity.onRequestPermissionsResult to continue under request code 1110.
 */
package com.landetec.walnutwallet;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

class CallPermissionClickListener implements View.OnClickListener {


    final MainActivity activity;

    CallPermissionClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            activity.touchOverlay.setOnTouchListener(new ConsumeTouchListener(CallPermissionClickListener.this));
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE},
                    1110);
        } else {
            activity.callCustomerService(true);
        }
    }
}
