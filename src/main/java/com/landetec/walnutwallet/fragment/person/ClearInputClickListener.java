package com.landetec.walnutwallet.fragment.person;

import android.view.View;

//清除输入框的点击监听
class ClearInputClickListener implements View.OnClickListener {

    final InputContentFragment inputContentFragment;

    ClearInputClickListener(InputContentFragment inputContentFragment) {
        this.inputContentFragment = inputContentFragment;
    }

    @Override
    public void onClick(View v) {
        // Clearing the text fires InputTextWatcher, which hides this button and marks the field as
        // edited.
        inputContentFragment.input.setText("");
    }
}
