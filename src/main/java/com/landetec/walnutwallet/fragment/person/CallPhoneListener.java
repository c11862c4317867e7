package com.landetec.walnutwallet.fragment.person;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.landetec.walnutwallet.popup.PopupManager;
import com.landetec.walnutwallet.popup.ToastHelper;

class CallPhoneListener implements PopupManager.PhoneCallListener {

    final PersonInfoFragment personInfoFragment;

    CallPhoneListener(PersonInfoFragment personInfoFragment) {
        this.personInfoFragment = personInfoFragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onCallService() {
        // The call is placed only when CALL_PHONE is granted. Otherwise permission is requested
        // first.
        if (ContextCompat.checkSelfPermission(personInfoFragment.getContext(),
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            personInfoFragment.requestCallPermission();
        } else {
            personInfoFragment.callServicePhone(true);
        }
    }

    @Override
    public void onCopyPhone() {
        ClipboardManager cmb = (ClipboardManager) personInfoFragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // This option copies the number to the clipboard instead of dialing it.
        cmb.setText("400-000-0000");
        ToastHelper.getInstance().show("复制成功");
    }
}
