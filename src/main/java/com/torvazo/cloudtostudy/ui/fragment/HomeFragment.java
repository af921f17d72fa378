/*
 * Builds the home screen as a single RecyclerView whose vlayout DelegateAdapter stacks several
 * sub-adapters: a banner with a watermark logo, a four-tile shortcut grid, a scrolling news
 * ticker, a section title, a paged list of recommended packages and a floating back-to-top button.
 * initView sets up the layout manager and builds the grid and ticker adapters. setData then builds
 * the rest, registers all of them in display order and starts the requests. getDate fills the
 * ticker, the banner and one page of the list. The shared pageNum field decides whether a list
 * response replaces the rows (refresh) or appends to them (load-more).
 */
package com.torvazo.cloudtostudy.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.clickintercept.NoDoubleClick;
import com.torvazo.cloudtostudy.http.ApiUrl;
import com.torvazo.cloudtostudy.http.ApiYzxInterface;
import com.torvazo.cloudtostudy.http.MyOkHttpCallBack;
import com.torvazo.cloudtostudy.model.localmodel.HotProjectTop;
import com.torvazo.cloudtostudy.model.yzxmodel.HomeBanner;
import com.torvazo.cloudtostudy.model.yzxmodel.NewHomeBnanner;
import com.torvazo.cloudtostudy.model.yzxmodel.ProductPageModel;
import com.torvazo.cloudtostudy.model.yzxmodel.QiLogoNameBean;
import com.torvazo.cloudtostudy.model.yzxmodel.RecommendPageModel;
import com.torvazo.cloudtostudy.model.yzxmodel.ZiXunBean;
import com.torvazo.cloudtostudy.ui.activity.MainActivity;
import com.torvazo.cloudtostudy.ui.adapter.home.BaseDelegateAdapter;
import com.torvazo.cloudtostudy.ui.adapter.home.CreateVlayoutUtils;
import com.torvazo.cloudtostudy.ui.adapter.home.ListItemDelegateAdapter;
import com.torvazo.cloudtostudy.ui.adapter.home.OneItemDelegateAdapter;
import com.torvazo.cloudtostudy.ui.base.BaseFragment;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.CourseDetailActivity;
import com.torvazo.cloudtostudy.utils.GlideUtils;
import com.torvazo.cloudtostudy.utils.SDNumUtils;
import com.torvazo.cloudtostudy.utils.SPKeyValuesUtils;
import com.torvazo.cloudtostudy.utils.SPUtils;
import com.torvazo.cloudtostudy.utils.SpanUtil;
import com.torvazo.cloudtostudy.widgets.glide.GlideImageLoaderHomeBanner;
import com.torvazo.cloudtostudy.widgets.vlayout.MyScrollFixLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * @description 首页
 **/
public class HomeFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Root adapter attached to the RecyclerView; its child adapters are handed over once, through
     * setAdapters at the end of bindView.
     */
    private DelegateAdapter mMainAdapter;
    private OneItemDelegateAdapter<List<HomeBanner.DataBean>> mBannerAdapter;

    private OneItemDelegateAdapter<String> mTitleAdapter;
    private ListItemDelegateAdapter<RecommendPageModel.DataBean.ContentBean> mChildAdapter;


    private Map<Integer, List<BaseDelegateAdapter>> mAdaptersMap = new HashMap<>();
    /**
     * Child adapters in the order they appear on screen; created in initVLayoutAdapter and filled
     * by bindView and createBackToTop.
     */
    private List<DelegateAdapter.Adapter> mAdapters;

    /**
     * One-based page of the recommend list: 1 means the response replaces the rows, anything
     * higher means it is appended; refresh resets it, load-more raises it, a failed load-more
     * lowers it.
     */
    private int pageNum = 1;
    private OneItemDelegateAdapter<String> mBottomNoDateAdapter;
    private BaseDelegateAdapter<String> mCouponsAdapter;
    private OneItemDelegateAdapter<List<ZiXunBean.DataBean.ContentBean>> mNewsAdapter2;
    private ClassicsHeader mClassicsHeader;
    private ClassicsFooter mClassicsFooter;
    private OneItemDelegateAdapter<List<HomeBanner.DataBean>> mNewsAdapter;
    private OneItemDelegateAdapter<List<NewHomeBnanner.DataBean>> mBannerAdapter2;
    /**
     * Running vertical scroll offset summed from onScrolled deltas, forced back to 0 whenever the
     * list is at its top.
     */
    private int mY;
    private ListItemDelegateAdapter<HotProjectTop> mHotProjectAdapter;
    /**
     * Watermark view inside the banner row; it is assigned only when that row is bound, so it is
     * null until then.
     */
    private ImageView img_shuiyin;
    /**
     * Data from the most recent logo-and-name response.
     */
    private QiLogoNameBean.DataBean logo;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
         // The Unbinder is kept so onDestroyView can release the three view fields bound here.
         unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null; they are filled again on the next onCreateView.
        unbinder.unbind();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The title is read again on every resume, so it shows whatever organisation name
        // ApiYzxInterface holds at that moment.
        mTvTitle.setText( ApiYzxInterface.getOrginName());

    }
    @Override
    protected void initView(View view) {
        super.initView(view);

        // Must run first: it creates mAdapters and the root adapter, and bindView later adds the
        // grid and ticker adapters built below to that list.
        initVLayoutAdapter();

        mCouponsAdapter = new OneItemDelegateAdapter<String>(mBaseActivity,
                CreateVlayoutUtils.getScrollFixLayoutHelper(), R.layout.vlayout_homefrg_coupons, "", 4) {
            @Override
            public void bindItemView(@NonNull BaseViewHolder holder, String banners, int position) {


                holder.getView(R.id.btn_img_coupons).setOnClickListener(new NoDoubleClick() {
                    @Override
                    protected void onNoDoubleClick(View v) {

                    }
                });
            }
        };
//        资讯弹幕
        mNewsAdapter2 = new OneItemDelegateAdapter<List<ZiXunBean.DataBean.ContentBean>>(mBaseActivity, new LinearLayoutHelper(), R.layout.vlayout_homefrg_news, null, 2) {

            @Override
            public void bindItemView(@NonNull BaseViewHolder holder, List<ZiXunBean.DataBean.ContentBean> news, int position) {
                try {
                    MarqueeView marqueeView = holder.getView(R.id.marqueeView);
                    ImageView zixun = holder.getView(R.id.zixun);
                    Glide.with(mContext).load(R.mipmap.xinzixun).into(zixun);

                    // Titles are collected in the order the server sent them, so the marquee
                    // rotates through them in that order.
                    List<CharSequence> titles = new ArrayList<>();
                    for (int i = 0; i < news.size(); i++) {
                        titles.add(news.get(i).getTitle());
                    }

                    // Every ticker line opens the same information-list page; the clicked position
                    // is not used.
                    marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, TextView textView) {

                            mBaseActivity.showWebActivity(ApiUrl.VUE_InformationList,"vue");
                        }
                    });
                    marqueeView.startWithList(titles, R.anim.anim_bottom_in, R.anim.anim_top_out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        //热门课程grid
        List<HotProjectTop> hotProjectTops = new ArrayList<>();
        // Each tile holds a label, an icon and an ID string. Clicks are dispatched by position in
        // the switch below, so the order of this list must match the case numbers.
        hotProjectTops.add(new HotProjectTop("学习计划", R.mipmap.ic_home_study_plan, "0,2019040209311100645550472,2019041210124901693613173,2019052014433301953953389,"));
        hotProjectTops.add(new HotProjectTop("我的课程", R.mipmap.ic_home_mine_course, "0,2019040209311100645550472,2019041210124901693613173,2019041210131700003748544,"));
        hotProjectTops.add(new HotProjectTop("每日一练", R.mipmap.ic_home_every_test, "0,2019040209311100645550472,2019041210124901693613173,2019052214273601332667580,"));
        hotProjectTops.add(new HotProjectTop("考试中心", R.mipmap.ic_exam_center, "0,2019040209311100645550472,2019041210124901693613173,2019061209424100608652991,"));
        mHotProjectAdapter = new ListItemDelegateAdapter<HotProjectTop>(mBaseActivity, CreateVlayoutUtils.getGridLayoutHelperHotProject(), R.layout.vlayout_home_grid_item_hot_project, 3, hotProjectTops) {

            @Override
            public void bindItemView(@NonNull BaseViewHolder holder, HotProjectTop item, int position) {
                holder.setText(R.id.item_grid_tv_course_name, item.getName())
                        .setImageResource(R.id.item_grid_iv_icon, item.getIcon())
                        .setOnClickListener(R.id.item_layout_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Position 0 opens the study plan, 2 daily practice and 3 the exam
                                // center, each as a web page with the current token as a query
                                // parameter; position 1 stays in the app.
                                switch (position) {
                                    case 0: {
                                        mBaseActivity.showWebActivity(ApiUrl.VUE_STUDYPLANT+"?token="+ApiYzxInterface.getToken(), "vue");
                                    }
                                    break;
                                    case 1: {
                                      ((MainActivity)  mBaseActivity).onViewClicked(((MainActivity)  mBaseActivity).getBtnLayoutLiving());

                                    }
                                    break;
                                    case 2: {
                                        mBaseActivity.showWebActivity(ApiUrl.VUE_DailyPracticeList3+"?title=每日一练&type=doQuestion&token="+ApiYzxInterface.getToken(), "vue");

                                    }
                                    break;
                                    case 3: {
                                        mBaseActivity.showWebActivity(ApiUrl.VUE_ExamCenter+"?token="+ApiYzxInterface.getToken(), "vue");

                                    }
                                    break;
                                }

                            }
                        });
            }
        };
    }

    /**
     * Fetches the banner list and replaces the banner row's data only when at least one item comes
     * back; a null or empty response keeps the banners already shown.
     */
    private void getziBanner() {
        ApiYzxInterface.getZiXunBanner(this, new MyOkHttpCallBack<NewHomeBnanner>() {

            @Override
            public void onSuccess(NewHomeBnanner modle, int id) {
                if (modle.getData() != null && modle.getData().size() > 0) {
                    Log.e("newhomebanner===", modle.getData().get(0).getAttachment().toString());
                    mBannerAdapter2.updateData(modle.getData());
                }


            }

            @Override
            public void onFinished(int id) {

            }
        });
    }

    //水印logo
    private void getLogoandName() {
        // On success, loads the logo into the watermark view from BASE_YZX_IMG + "/file" + path,
        // and saves the short name and the logo path to preferences through SPUtils.
        ApiYzxInterface.getLogoName(this, new MyOkHttpCallBack<QiLogoNameBean>() {
            @Override
            public void onSuccess(QiLogoNameBean modle, int id) {

                logo = modle.getData();

                GlideUtils.loadImg(mContext, ApiUrl.BASE_YZX_IMG+"/file" + modle.getData().getNoBackgroundLogo().getPath(), img_shuiyin);

                Log.e("路径", modle.getData().getNoBackgroundLogo().getPath());
                Log.e("获取企业名称和logo", modle.getData().getNoBackgroundLogo().toString());
                SPUtils.setSPValues(1, SPKeyValuesUtils.SP_SHORTNAME, modle.getData().getShortName());
                SPUtils.setSPValues(1, SPKeyValuesUtils.SP_LOGO, modle.getData().getNoBackgroundLogo().getPath());
            }

            @Override
            public void onFinished(int id) {

            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: deltas of 30, 40 and -20 give mY = 50. Once the list can no longer
                // scroll up, mY is reset to 0, which drops any accumulated drift.
                mY += dy;
                boolean canScrollUp = mRecyclerView.canScrollVertically(-1);
                if (canScrollUp == false) {
                    mY = 0;
                }
            }
        });
        mClassicsHeader = new ClassicsHeader(mBaseActivity);
        mSmartRefreshLayout.setRefreshHeader(mClassicsHeader);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 so the recommend response replaces the list instead of appending
                // to it.
                pageNum =1;
                getDate();
                // The header closes after 1000 ms whether or not the requests have finished.
                mSmartRefreshLayout.finishRefresh(1000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request, and a failed request lowers it
                // again. The footer is closed in recommendPage's onFinished.
                pageNum++;
                getDate();

            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        // bindView must come before getDate so the adapters exist when the response callbacks call
        // updateData on them.
        bindView();
        getDate();
    }

    private void getDate() {
        // Sends three independent requests on every call, including each load-more: news for the
        // ticker, the banner list, and one page of the recommend list. Only the last one uses
        // pageNum.
        ApiYzxInterface.getZiXun(this, "APP_INFORMATION", new MyOkHttpCallBack<ZiXunBean>() {

            @Override
            public void onSuccess(ZiXunBean ziXunBean, int id) {
                // An empty or null news list leaves the ticker's current data unchanged.
                if (ziXunBean.getData().getContent() != null && ziXunBean.getData().getContent().size() > 0) {
                    mNewsAdapter2.updateData(ziXunBean.getData().getContent());
                }
            }

            @Override
            public void onFinished(int id) {

            }
        });

        ApiYzxInterface.getZiXunBanner(this, new MyOkHttpCallBack<NewHomeBnanner>() {

            @Override
            public void onSuccess(NewHomeBnanner modle, int id) {
                // Only a non-empty banner list replaces the banner row's data.
                if (modle.getData() != null && modle.getData().size() > 0) {
                    Log.e("newhomebanner===", modle.getData().get(0).getAttachment().toString());
                    mBannerAdapter2.updateData(modle.getData());
                }

            }

            @Override
            public void onFinished(int id) {
            }
        });

        // pageNum is read both when the request is sent and when its callbacks run, so the refresh
        // and load-more handlers change it before calling getDate.
        ApiYzxInterface.recommendPage(this, pageNum, new MyOkHttpCallBack<RecommendPageModel>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The full-screen loading view is shown only for page 1; later pages rely on the
                // load-more footer.
                if (pageNum == 1) {
                    showLoading();
                } else {
                    hiddenLoading();
                }
            }

            @Override
            public void onSuccess(RecommendPageModel modle, int id) {
                // Page 1 replaces the list in both branches, so a refresh that returns no content
                // clears the old rows. Example: after two load-more pages of 10 rows the list
                // holds 30; a refresh shows only the new first page.
                if (pageNum == 1 && (modle.getData().getContent() == null || modle.getData().getContent().size() == 0)) {
                    mChildAdapter.updateData(modle.getData().getContent());
                } else if (pageNum == 1) {
                    mChildAdapter.updateData(modle.getData().getContent());
                } else {
                    mChildAdapter.appendData(modle.getData().getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // The page that failed is asked for again by the next load-more.
                if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onFinished(int id) {
                // Closes the load-more footer and the page-1 loading view; the refresh header
                // closes on its own 1000 ms timer.
                mSmartRefreshLayout.finishLoadMore();
                hiddenLoading();
            }
        });

    }

    private void bindView() {
        // Banner row: its data starts as null and is filled by the banner request.
        mBannerAdapter2 = new OneItemDelegateAdapter<List<NewHomeBnanner.DataBean>>(mBaseActivity, new LinearLayoutHelper(), R.layout.vlayout_homefrg_banner, null, 7) {

            @Override
            public void bindItemView(@NonNull BaseViewHolder holder, List<NewHomeBnanner.DataBean> banners, int position) {


                // The watermark view is captured again on each bind, so later logo loads target
                // the view currently on screen.
                img_shuiyin = holder.getView(R.id.img_shuiyin);

                // A logo request is sent every time this row is bound; its response loads the logo
                // into the view captured above and stores the short name and logo path in
                // preferences.
                ApiYzxInterface.getLogoName(this, new MyOkHttpCallBack<QiLogoNameBean>() {
                    @Override
                    public void onSuccess(QiLogoNameBean modle, int id) {

                        logo = modle.getData();

                        GlideUtils.loadImg(mContext, ApiUrl.BASE_YZX_IMG+"/file" + modle.getData().getNoBackgroundLogo().getPath(),img_shuiyin);

                        Log.e("路径", modle.getData().getNoBackgroundLogo().getPath());
                        Log.e("获取企业名称和logo", modle.getData().getNoBackgroundLogo().toString());
                        SPUtils.setSPValues(1, SPKeyValuesUtils.SP_SHORTNAME, modle.getData().getShortName());
                        SPUtils.setSPValues(1, SPKeyValuesUtils.SP_LOGO, modle.getData().getNoBackgroundLogo().getPath());
                    }

                    @Override
                    public void onFinished(int id) {

                    }
                });
                //头部banner
                Banner banner = holder.getView(R.id.banner);
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                banner.setImageLoader(new GlideImageLoaderHomeBanner());
                // Each banner item is drawn by GlideImageLoaderHomeBanner.
                banner.setImages(banners);
                banner.setBannerAnimation(Transformer.Accordion);
                banner.isAutoPlay(true);
                // With autoplay on, slides change every 5000 ms, which is 5 seconds.
                banner.setDelayTime(5000);
                banner.setIndicatorGravity(BannerConfig.CENTER);
                // start() runs after all the settings above so that it uses them.
                banner.start();
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                    }
                });


            }
        };

        //套餐推荐
        mTitleAdapter = new OneItemDelegateAdapter<String>(mBaseActivity, CreateVlayoutUtils.getStickyLayoutHelper(), R.layout.vlayout_homefrg_title, "", 4) {
            @Override
            public void bindItemView(@NonNull BaseViewHolder holder, String banners, int position) {
                holder.setText(R.id.item_tv_title, "套餐推荐");
            }
        };


        //热门课程的列表
        mChildAdapter = new ListItemDelegateAdapter<RecommendPageModel.DataBean.ContentBean>(mBaseActivity, new LinearLayoutHelper(), R.layout.vlayout_homefrg_list_child, 5, null) {
            @Override
            public void bindItemView(@NonNull BaseViewHolder holder, RecommendPageModel.DataBean.ContentBean item, int i) {

                // Shows the original price as "原价¥" followed by the source price formatted by
                // SDNumUtils.
                SpanUtil.create().addSection("原价¥" + SDNumUtils.scaleOld(item.getSourcePrice())).showIn(holder.getView(R.id.item_tv_price1));


                final TextView txtFen = holder.getView(R.id.txt_fen);
                holder.setText(R.id.item_tv_title, item.getName())
                        .setText(R.id.item_tv_des, item.getOutline())
                        .setText(R.id.item_tv_type, item.getOrganizationPackageName())
                        .setText(R.id.item_tv_price2,item.getChapterNum()+"课时")
                        .setText(R.id.tv_keshi, item.getPackageChapterNum() + "课时")
                        .setOnClickListener(R.id.layout_root, new NoDoubleClick() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                try {

                                    // The detail screen takes a ProductPageModel content bean
                                    // under COURSE_ID, so one is built from this list item's id,
                                    // name, package name and cover.
                                    ProductPageModel.DataBean.ContentBean contentBean = new ProductPageModel.DataBean.ContentBean();
                                    contentBean.setCover(new ProductPageModel.DataBean.ContentBean.CoverBean());
                                    contentBean.setId(item.getId() + "");
                                    contentBean.setName(item.getName());
                                    contentBean.setOrganizationPackageName(item.getOrganizationPackageName());
                                    if (item.getCover() != null) {
                                        Log.e("首页图片",item.getCover().getRealPath());
                                        // Adds "/file" only when the path lacks it. Example:
                                        // "/img/a.png" becomes BASE_YZX_IMG + "/file/img/a.png",
                                        // while "/file/img/a.png" only gets BASE_YZX_IMG put in
                                        // front.
                                        if(item.getCover().getRealPath().startsWith("/file")){
                                            contentBean.getCover().setPath(ApiUrl.BASE_YZX_IMG + item.getCover().getRealPath());
                                        }else{
                                            contentBean.getCover().setPath(ApiUrl.BASE_YZX_IMG +"/file"+ item.getCover().getRealPath());
                                        }
                                    } else {
                                        contentBean.setCover(new ProductPageModel.DataBean.ContentBean.CoverBean());

                                    }
                                    // Opened from here, the course is always marked as not free.
                                    contentBean.setLocalIsFree(false);
                                    mBaseActivity.showActivity(CourseDetailActivity.class, CourseDetailActivity.COURSE_ID,
                                            contentBean);


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                // With a cover, the image is shown and the name overlay is hidden. Without one, a
                // default background is shown with the course name written over it.
                if (item.getCover() != null) {
                    txtFen.setVisibility(View.GONE);
                    GlideUtils.loadRoundImg(HomeFragment.this, ApiUrl.BASE_YZX_IMG +"/file"+ item.getCover().getPath(), holder.getView(R.id.item_iv_icon));
                } else {
                    GlideUtils.loadRoundImg(HomeFragment.this, R.mipmap.course_bg,
                            holder.getView(R.id.item_iv_icon));
                    txtFen.setVisibility(View.VISIBLE);
                    txtFen.setText(item.getName());

                }


            }
        };

        // The order of these add calls is the order of the rows on screen; the back-to-top adapter
        // is added last by createBackToTop.
        mAdapters.add(mBannerAdapter2);

        mAdapters.add(mHotProjectAdapter);
        mAdapters.add(mNewsAdapter2);
        mAdapters.add(mTitleAdapter);
        mAdapters.add(mChildAdapter);


        createBackToTop();
        // Hands the complete list over in one call, after every child adapter has been added.
        mMainAdapter.setAdapters(mAdapters);

    }

    /**
     * 初始化 VLayout
     */
    private void initVLayoutAdapter() {
        mAdapters = new LinkedList<>();

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mBaseActivity);
        mRecyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views for view type 0.
        viewPool.setMaxRecycledViews(0, 10);

        // The second argument tells vlayout that the child adapters keep their item view types
        // consistent.
        mMainAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(mMainAdapter);
    }


    /**
     * 返回顶部
     */
    private void createBackToTop() {
        // Floats the button in the bottom-right corner, offset 20 on each axis, and shows it
        // according to SHOW_ON_ENTER.
        MyScrollFixLayoutHelper scrollFixLayoutHelper = new MyScrollFixLayoutHelper(MyScrollFixLayoutHelper.BOTTOM_RIGHT, 20, 20);
        scrollFixLayoutHelper.setShowType(MyScrollFixLayoutHelper.SHOW_ON_ENTER);
        OneItemDelegateAdapter backToTopAdapter = new OneItemDelegateAdapter<String>(mBaseActivity, scrollFixLayoutHelper, R.layout.vlayout_btn_to_top, "", 61) {
            @Override
            public void bindItemView(@NonNull BaseViewHolder holder, String banners, int position) {
                holder.setOnClickListener(R.id.btn_to_top, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Smooth-scrolls back to the first row; once the list is at the top, the
                        // scroll listener resets mY to 0.
                        mRecyclerView.smoothScrollToPosition(0);
                    }
                });
            }
        };
        mAdapters.add(backToTopAdapter);
    }
}
