/*
 * Keeps link navigation inside the WebView by loading each requested URL itself and returning
 * true, so no other app is asked to open it.
 */
package com.landetec.walnutwallet;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {
    final WebActivity owner;

    WebViewUrlClient(WebActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
