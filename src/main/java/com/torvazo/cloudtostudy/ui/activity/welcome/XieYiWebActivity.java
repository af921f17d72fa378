/*
 * Shows a fixed agreement page from the app's own assets in a WebView under the standard title
 * bar. BaseActivity's call order is what makes it work: initView finds the WebView and gives it a
 * client, then setData loads the page.
 */
package com.torvazo.cloudtostudy.ui.activity.welcome;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;
import com.torvazo.cloudtostudy.widgets.webview.MyWebViewClient;

/**
 * 服务协议: shows the service agreement page shipped in the app's assets.
 */
public class XieYiWebActivity extends BaseActivity {
    /**
     * The android_asset scheme reads from the packaged assets, so the page opens without a
     * network.
     */
    private static final String XIEYI_URL = "file:///android_asset/xieyi.html";

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi_web);
    }

    @Override
    protected void initView(View rootView) {
        setTitle("服务协议");
        mWebView = findViewById(R.id.web_view);
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    protected void setData() {
        mWebView.loadUrl(XIEYI_URL);
    }

    @Override
    protected void setListener() {

    }
}
