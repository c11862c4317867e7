/*
 * Runnable that makes the fragment's WebView visible and loads the loan contract page. The URL is
 * built from the API base, the current uid, the session key and the fragment's "id_id_id"
 * argument. It touches views, so run it on the UI thread.
 */
package com.landetec.walnutwallet.fragment;

import android.view.View;

import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.popup.info.DeviceInfo;

class ContractLoader implements Runnable {

    final WebviewFragment owner;

    ContractLoader(WebviewFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.webView.setVisibility(View.VISIBLE);
        StringBuilder stb = new StringBuilder();
        stb.append(DeviceInfo.getApiBaseUrl());
        stb.append("/loan/getContract?login_uid=" + App.getUid());
        stb.append("&session_key=" + App.getSessionKey());
        // The fragment must have been given arguments containing "id_id_id"; the values are
        // appended without URL encoding.
        stb.append("&id=" + owner.getArguments().getString("id_id_id"));
        owner.webView.loadUrl(stb.toString());
    }
}
