package com.landetec.walnutwallet.fragment.account;

import android.view.View;

import com.landetec.walnutwallet.update.UpdateDialog;

class AboutUpdateClickListener implements View.OnClickListener {
    final SetttingAboutFm fragment;

    AboutUpdateClickListener(SetttingAboutFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Created once against the root view, then reused. show(true) runs on every click.
        if (fragment.updateDialog == null) {
            fragment.updateDialog = new UpdateDialog(fragment.getActivity(), v.getRootView());
        }

        fragment.updateDialog.show(true);
    }
}
