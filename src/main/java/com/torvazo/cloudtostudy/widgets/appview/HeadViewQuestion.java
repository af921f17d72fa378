/*
 * Header view holding an image Banner. setBanner reconfigures that banner for a new image list: it
 * releases the previous state, sets circle indicators, the question image loader, the accordion
 * transition, autoplay every 5000 ms (5 s) and a centred indicator, then starts it.
 */
package com.torvazo.cloudtostudy.widgets.appview;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.widgets.SDAppView;
import com.torvazo.cloudtostudy.widgets.glide.GlideImageLoaderQuestion;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class HeadViewQuestion extends SDAppView {

    @BindView(R.id.banner)
    Banner banner;

    public HeadViewQuestion(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HeadViewQuestion(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeadViewQuestion(Context context) {
        super(context);
        init();
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.headview_question);
    }

    public void setBanner(List<?> imgList){
        // A null or empty list returns before releaseBanner, so a banner already showing keeps its
        // old images.
        if(imgList==null||imgList.size()==0){
            return;
        }

        // Released first so that a repeated call reconfigures a released banner.
        banner.releaseBanner();
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoaderQuestion());
        //设置图片集合
        banner.setImages(imgList);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Accordion);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置banner点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //点击banner事件，position是当前点击的位置
            }
        });
        // Called last so the banner starts with every setting above applied.
        banner.start();
    }

    private void getChat() {
    }
}
