package com.landetec.walnutwallet.fragment.person;

import com.landetec.walnutwallet.popup.PrefsHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class PreferenceSaveCallback extends StringCallback {

    final PersonInfoFragment fragment;

    final String value;

    PreferenceSaveCallback(PersonInfoFragment fragment, String value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        // The value is cached only after a successful response. onError leaves the stored value
        // unchanged.
        PrefsHelper.open(fragment.getContext(), fragment.PHONE_BOOK_PREF).putString(fragment.PHONE_JSON_KEY, value);
    }

}
