package com.landetec.walnutwallet.fragment.person;

import com.landetec.walnutwallet.popup.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

class RequestCancelCallback implements LoadingDialog.LoadingCallback {

    final PersonInfoFragment personInfoFragment;

    RequestCancelCallback(PersonInfoFragment personInfoFragment) {
        this.personInfoFragment = personInfoFragment;
    }

    @Override
    public void onBack() {
        // Cancels every request tagged with the fragment's logTag, then closes the loading dialog.
        OkHttpUtils.getInstance().cancelTag(personInfoFragment.logTag);
        personInfoFragment.loadingDialog.dismiss();
    }
}
