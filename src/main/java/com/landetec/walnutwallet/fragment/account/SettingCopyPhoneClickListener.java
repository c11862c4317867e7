/*
 * Copies a fixed phone number text to the system clipboard, confirms with a toast, then closes the
 * phone popup.
 */
package com.landetec.walnutwallet.fragment.account;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.jalnonix.utils.view_util.ToastUtil;

class SettingCopyPhoneClickListener implements View.OnClickListener {
    final SettingFm fragment;

    SettingCopyPhoneClickListener(SettingFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getSystemService is called on the activity, so getActivity() must be non-null when the
        // view is clicked.
        ClipboardManager cm = (ClipboardManager) fragment.getActivity().getSystemService(
                Context.CLIPBOARD_SERVICE);
        cm.setText("400-000-0000");
        ToastUtil.showToast(fragment.getActivity(), "复制成功");
        fragment.hidePhonePopup();
    }
}
