package com.landetec.walnutwallet.fragment.person;

import android.widget.PopupWindow;

//弹窗消失将背景透明度调回来
class PopupAlphaResetListener implements PopupWindow.OnDismissListener {

    final PersonInfoFragment personInfoFragment;

    PopupAlphaResetListener(PersonInfoFragment personInfoFragment) {
        this.personInfoFragment = personInfoFragment;
    }

    @Override
    public void onDismiss() {
        // Restores full opacity however the popup was closed.
        personInfoFragment.setWindowAlpha(1.0f);
    }
}
