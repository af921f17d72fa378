/*
 * Renders a course description as HTML in a WebView. Text arrives by three paths: an EventBusBean
 * with code "description", a BusTxPlayListModel whose product detail carries a description, or a
 * product-detail request in getFreeDetial. All three end in setHtml, which strips inline styles,
 * forces images to full width and loads the page. initView configures the WebView, and setData()
 * asks the CourseDetailHost activity for data.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.http.ApiYzxInterface;
import com.torvazo.cloudtostudy.http.MyOkHttpCallBack;
import com.torvazo.cloudtostudy.model.yzxmodel.ProductDetailModel;
import com.torvazo.cloudtostudy.model.yzxmodel.pbean.EventBusBean;
import com.torvazo.cloudtostudy.ui.base.BaseFragment;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.CourseDetailHost;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.BusTxPlayListModel;
import com.torvazo.cloudtostudy.utils.DateBindUtils;
import com.torvazo.cloudtostudy.widgets.appview.RefreshContentViewGroup;
import com.torvazo.cloudtostudy.widgets.webview.MyWebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 课程详情
 * </pre>
 */

public class CourseDetailFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.web_view)
    WebView mWebView;

    private String msg;
    private List<String> list = new ArrayList<>();
    private BusTxPlayListModel bean = new BusTxPlayListModel();
    @BindView(R.id.refresh_content_view_group)
    RefreshContentViewGroup mRefreshContentViewGroup;

    private String desUrl;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;


    }

    /**
     * Delivered on the main thread, which setHtml needs because it touches the WebView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusBean eventBusBean) {
        if ("description".equals(eventBusBean.getCode())) {
            msg = eventBusBean.getMsg();
            getData(msg);
        } else if ("mCourseId".equals(eventBusBean.getCode())) {

        }
    }

    // 获取试看课的详情数据
    private void getFreeDetial(String id) {
        // On success, only the description of the returned product is rendered.
        ApiYzxInterface.productDetail(this, id, new MyOkHttpCallBack<ProductDetailModel>() {
            @Override
            public void onSuccess(ProductDetailModel productDetailModel, int id) {

                setHtml(productDetailModel.getData().getDescription());


            }

            @Override
            public void onFinished(int id) {

            }
        });
    }

    private void getData(String description) {
        Log.e("传过来的课程内容",description);
        setHtml(description);
    }



    @Override
    public void onDestroyView() {
        // Unbinding nulls the WebView and the status view; unregistering means no later event
        // reaches setHtml after that.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mWebView.setWebViewClient(new MyWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        WebSettings webSetting = mWebView.getSettings();

        // setMixedContentMode exists only from API 21, so older devices skip the call and keep
        // their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // JavaScript must stay on for the onload script in setHtml that resizes images.
        webSetting.setJavaScriptEnabled(true);//设置WebView是否运行JavaScript
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setDisplayZoomControls(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Wide viewport plus overview mode scale the page to the screen width, matching the
        // width=device-width meta tag in setHtml.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小

        // The content view is shown up front; setData switches to the empty view when a model has
        // no description.
        mRefreshContentViewGroup.showView(RefreshContentViewGroup.CONTENT_STATUS);

    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected void setData() {
        super.setData();
        ((CourseDetailHost) mBaseActivity).othersGetData();
    }

    /**
     * 通过事件总线获取信息
     *
     * @param bean
     */
    @Subscribe
    public void setData(BusTxPlayListModel bean) {
        // Models without product detail are ignored, so such a model leaves this page as it is.
        if(bean.getProductDetailModel()==null){
            return ;
        }
        if (TextUtils.isEmpty(bean.getProductDetailModel().getDescription())) {
            mRefreshContentViewGroup.showView(RefreshContentViewGroup.EMPTY_STATUS);
        } else {
            mRefreshContentViewGroup.showView(RefreshContentViewGroup.CONTENT_STATUS);
            // The description passes through DateBindUtils.getStringWu before rendering, and the
            // same result is logged.
            setHtml(DateBindUtils.getStringWu(bean.getProductDetailModel().getDescription()));
            Log.e("首页课程简介",DateBindUtils.getStringWu(bean.getProductDetailModel().getDescription()));

        }
    }

    // 设置html的方法
    public void setHtml(String s) {
        // Null input leaves the current page untouched.
        if (s == null) {
            return;
        }
        // 匹配内联的style属性
        Pattern patternBanQuan = Pattern.compile(" style=\"(.*?)\"");
        Matcher mBanQuan = patternBanQuan.matcher(s);
        // 去掉所有内联的style属性
        if (mBanQuan.find()) {
            //用replaceAll来完成替换功能
            s = mBanQuan.replaceAll("");

        }
        // Each '<img' gains style="width:100%;height:auto", and the whole body is wrapped in an
        // anchor whose onselectstart returns false, blocking text selection.
        s = "<a onselectstart = \"return false\">" + s.replace("<img", "<img style=\"width:100%;height:auto\"") + "</a>";


        // The page fixes the viewport to device width with zoom off and sets 15px text with a 65px
        // bottom margin. On load, its script sets every img again to full width and auto height.
        String html = "<html> \n" +
                "<head> \n" +
                "<meta name=\"viewport\" content=\"width=device-width,inital-scale=1.0," +
                "maximum-scale=1.0,user-scalable=no\" /> \n" +
                "<style type=\"text/css\"> \n" +
                "body {font-size:15px;margin-bottom:65px;}\n" +
                "</style> \n" +
                "</head> \n" +
                "<body><script type='text/javascript'>" +
                "window.onload = function(){\n" +
                "var $img = document.getElementsByTagName('img');\n" +
                "for(var p in  $img){\n" +
                "$img[p].style.width = '100%';\n" +
                "$img[p].style.height ='auto'\n" +
                "}\n" +
                "}" +
                "</script>"
                + s
                + "</body></html>";

        // With a null base URL, the string itself is loaded as UTF-8 HTML.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        Log.e("supportimg", html);
    }
    // 用于js调用本地方法，动态设置webview的高度
    @JavascriptInterface
    public void resize(final float height)  {
        mBaseActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) mWebView.getLayoutParams();
                params.width=getResources().getDisplayMetrics().widthPixels;
                params.height=(int)(height*getResources().getDisplayMetrics().density);
                mWebView.setLayoutParams(params);
            }
        });

    }




}
