package com.landetec.walnutwallet.fragment.person;

import android.view.View;

//弹窗保存监听
class PopupSaveClickListener implements View.OnClickListener {

    final InputContentFragment inputContentFragment;

    PopupSaveClickListener(InputContentFragment inputContentFragment) {
        this.inputContentFragment = inputContentFragment;
    }

    @Override
    public void onClick(View v) {
        inputContentFragment.popupWindow.dismiss();
        // Same dispatch as onRightClick, but without its empty-text check. If validation fails,
        // the popup is already gone and the screen stays open.
        if (inputContentFragment.inputType == PersonInfoFragment.REQUEST_NICKNAME ||
                inputContentFragment.inputType == PersonInfoFragment.REQUEST_PARENT_NAME ||
                inputContentFragment.inputType == PersonInfoFragment.REQUEST_CONTACT_NAME ||
                inputContentFragment.inputType == PersonInfoFragment.REQUEST_ADDRESS) {
            inputContentFragment.validateNameAndSave();
        } else if (inputContentFragment.inputType == PersonInfoFragment.REQUEST_CONNECTION_PHONE) {
            inputContentFragment.validatePhoneAndSave();
        } else if (inputContentFragment.inputType == PersonInfoFragment.REQUEST_ID_CARD) {
            inputContentFragment.validateTextAndSave();
        }    }
}
