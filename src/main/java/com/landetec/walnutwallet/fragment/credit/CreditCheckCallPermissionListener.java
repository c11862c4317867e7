/*
 * Click handler that places the credit-check phone call through the fragment, or first asks for
 * CALL_PHONE when it is not yet granted.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.View;

class CreditCheckCallPermissionListener implements View.OnClickListener {
    final CreditCheckFragment fragment;
    CreditCheckCallPermissionListener(CreditCheckFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        if (ContextCompat.checkSelfPermission
                (fragment.getContext(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // The request reuses fragment.permissionRequestCode, so the fragment's
            // permission-result handling must match that code; no call is placed on this path.
            fragment.requestPermissions(new String[] {Manifest.permission.CALL_PHONE},
                    fragment.permissionRequestCode);
        } else {
            fragment.makeCall(true);
        }
    }
}
