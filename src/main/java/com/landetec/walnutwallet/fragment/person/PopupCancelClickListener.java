package com.landetec.walnutwallet.fragment.person;

import android.view.View;

//弹窗取消监听
class PopupCancelClickListener implements View.OnClickListener {

    final InputContentFragment inputContentFragment;

    PopupCancelClickListener(InputContentFragment inputContentFragment) {
        this.inputContentFragment = inputContentFragment;
    }

    @Override
    public void onClick(View v) {
        // Only closes the prompt. The edited text and hasEdited are kept.
        inputContentFragment.popupWindow.dismiss();
    }
}
