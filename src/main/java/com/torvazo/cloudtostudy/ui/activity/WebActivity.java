/*
 * Opens the URL passed in the intent in a WebView, closing at once if none is given, and lets page
 * scripts reach a Js bridge under the name "android". The WebView client stores the URL of each
 * page that starts loading in mPageUrl. It sets isDoExamPage when a resource from the exam
 * question list address loads. The bridge reads mPageUrl from its own thread: getToken returns the
 * stored token only when the current page has the same scheme and authority as ApiUrl.VUE_INDEX.
 * Back requests from the page, like the hardware back key, go back through the WebView history
 * before finishing the activity.
 */
package com.torvazo.cloudtostudy.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.http.ApiUrl;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;
import com.torvazo.cloudtostudy.utils.AppLog;
import com.torvazo.cloudtostudy.utils.SDToastUtils;
import com.torvazo.cloudtostudy.utils.SPKeyValuesUtils;
import com.torvazo.cloudtostudy.utils.SPUtils;

public class WebActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mWebView;
    private Js mJsInterfaceVue;

    public boolean isDoExamPage = false;//是否是考试界面  true 是  false 不是
    /**
     * volatile because onPageStarted writes it on the UI thread while getToken reads it on the
     * JavaScript bridge thread.
     */
    private volatile String mPageUrl;//当前页面地址，只有题库网页可取token

    public static final String WEB_URL = "web_url";//跳转url的key
    public static final String WEB_TITLE = "web_title";//跳转标题的key

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(View parentView) {
        String web_url = "";
        String web_title = "";
        // getStringExtra returns null when the key is missing; the isEmpty check below treats null
        // and "" alike and finishes the activity.
        try {
            web_url = getIntent().getStringExtra(WEB_URL);
            web_title = getIntent().getStringExtra(WEB_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(web_url)) {
            finish();
            return;
        }
        setTitle(web_title);
        initWebView();
        mWebView.loadUrl(web_url);

    }

    private void initWebView() {
        final WebSettings settings = mWebView.getSettings();
        // Third-party cookie control exists only from Lollipop on; older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
        //允许js代码
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NORMAL);
        settings.setGeolocationEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        settings.setBuiltInZoomControls(false);//关闭内置缩放控件
        settings.setDomStorageEnabled(true);//开启本地存储
        mWebView.setWebChromeClient(new WebChromeClient());//   WebChromeClient 辅助 WebView 处理JS的对话框,网站图标,网站标题等等。
        mJsInterfaceVue = new Js(this);
        // Page scripts call the bridge as window.android, and only methods marked
        // @JavascriptInterface are visible to them.
        mWebView.addJavascriptInterface(mJsInterfaceVue, "android");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                AppLog.instance().d("onLoadResource" + url);
                // This is a prefix match, so any resource URL that starts with the exam list
                // address, including ones with a query string, marks the exam page.
                if (url.startsWith(ApiUrl.every_year_exam_que_list)) {
                    isDoExamPage = true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Updated when each navigation starts, before the new page's scripts can call
                // getToken, so the origin check sees the page that is now loading.
                mPageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Holds the activity; calls that touch the WebView or finish the activity are posted to the UI
     * thread because bridge methods run on a WebView background thread.
     */
    public static class Js {
        private WebActivity mActivity;

        public Js(WebActivity activity) {
            mActivity = activity;
        }

        @JavascriptInterface
        public void vueback() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Goes back one history entry if there is one; on the first page it closes the
                    // activity.
                    if (mActivity.mWebView.canGoBack()) {
                        mActivity.mWebView.goBack();
                    } else {
                        mActivity.finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public String getToken() {//响应js调用Android 方法  回传消息给js
            Log.e("token方法", "getToken");
            // String.valueOf turns a null mPageUrl into "null", whose parsed Uri has no scheme, so
            // the check below fails and null is returned until a page has started.
            Uri page = Uri.parse(String.valueOf(mActivity.mPageUrl)), own = Uri.parse(ApiUrl.VUE_INDEX);
            // For example, a page under the same scheme and host:port as VUE_INDEX gets the token,
            // while a different host, a different port, or http against https gets null.
            if (!own.getScheme().equals(page.getScheme()) || !own.getAuthority().equals(page.getAuthority())) {
                return null;
            }
            // The same stored-token read as in MainActivity, with 1 passed through as it stands.
            return (String) SPUtils.getSpValues(SPKeyValuesUtils.SP_TOKEN, 1);
        }

        @JavascriptInterface
        public void setNoExam() {
        }

        @JavascriptInterface
        public void answer(final String answer) {//响应js调用Android 方法
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppLog.instance().d(answer);

                    // Only "back" is handled, and it acts like vueback; any other string shows an
                    // "unknown question type" toast.
                    switch (answer) {
                        case "back":
                            if (mActivity.mWebView.canGoBack()) {

                                mActivity.mWebView.goBack();
                            } else {
                                mActivity.finish();
                            }

                            break;

                        default:
                            SDToastUtils.showToast("未知题型");
                            break;
                    }

                }
            });

        }


    }

    /**
     * 监听Android返回键，如果有上一个页面则回退到上一页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes back through the WebView history while there is any; on the first
        // page, super handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
