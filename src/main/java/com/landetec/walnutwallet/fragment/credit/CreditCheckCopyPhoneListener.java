/*
 * Click handler that copies a fixed phone number string to the clipboard, shows a fixed toast and
 * then closes callPopup.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.jalnonix.utils.view_util.ToastUtil;

class CreditCheckCopyPhoneListener implements View.OnClickListener {
    final CreditCheckFragment fragment;
    CreditCheckCopyPhoneListener(CreditCheckFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        // getActivity() is null once the fragment is detached, so this relies on the fragment
        // being attached when tapped.
        ClipboardManager cm = (ClipboardManager) fragment.getActivity().
                getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText("400-000-0000");
        ToastUtil.showToast(fragment.getActivity(), "复制成功");
        fragment.callPopup.dismiss();
    }
}
