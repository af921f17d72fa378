package com.torvazo.cloudtostudy.widgets.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient that opens the links of a page in the same WebView instead of handing them to a
 * browser.
 */
public class MyWebViewClient extends WebViewClient {

    public MyWebViewClient() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
