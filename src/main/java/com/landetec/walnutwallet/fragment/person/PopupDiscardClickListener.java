package com.landetec.walnutwallet.fragment.person;

import android.view.View;

import com.landetec.walnutwallet.MainActivity;

//弹窗放弃监听
class PopupDiscardClickListener implements View.OnClickListener {

    final InputContentFragment inputContentFragment;

    PopupDiscardClickListener(InputContentFragment inputContentFragment) {
        this.inputContentFragment = inputContentFragment;
    }

    @Override
    public void onClick(View v) {
        // Leaves without saving. The popup is closed first, then the fragment is popped and back
        // interception is released.
        inputContentFragment.popupWindow.dismiss();
        ((MainActivity) inputContentFragment.getActivity()).popFragment();
        ((MainActivity) inputContentFragment.getActivity()).setBackInterceptor(null);
    }
}
