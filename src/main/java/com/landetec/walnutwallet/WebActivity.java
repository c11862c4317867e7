/*
 * Displays one page in a WebView. The URL and title come from the URL_EXTRA and TITLE_EXTRA intent
 * extras, which MainActivity.handlePushBean sets for push type 1. The back button uses
 * WebCloseClickListener.
 */
package com.landetec.walnutwallet;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.landetec.walnutwallet.widget.CustTextView;

public class WebActivity extends Activity {

    public static String URL_EXTRA = "web_url";
    public static String TITLE_EXTRA = "web_title";
    private String url;
    private String title;

    private WebView webView;
    private LinearLayout backButton;
    private CustTextView titleView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_webview);


        webView = (WebView)findViewById(R.id.v_webview);
        // WebViewUrlClient is attached before loadUrl, so it receives the first navigation as
        // well.
        webView.setWebViewClient(new WebViewUrlClient(this));
        backButton = (LinearLayout) findViewById(R.id.v_left);
        titleView = (CustTextView) findViewById(R.id.v_title);

        url = getIntent().getStringExtra(URL_EXTRA);
        title = getIntent().getStringExtra(TITLE_EXTRA);

        webView.loadUrl(url);

        // loadUrl returns before the page loads, so setting the title afterwards does not wait on
        // the network.
        titleView.setText(title);
        backButton.setOnClickListener(new WebCloseClickListener(this));
    }
}
