package com.telmeno.core.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The SDK's web page: shows the URL it is started with in a WebView, under the title it is given.
 */
public class CommonWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // With this WebViewClient, tapped links load in this WebView instead of going to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        setTitle(getIntent().getStringExtra(IWebConsts.ParamsKey.TITLE));
        String url = getIntent().getStringExtra(IWebConsts.ParamsKey.URL);
        // With no URL extra the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
