/*
 * Shows a paged course list in one RecyclerView, which vlayout splits into a header with two
 * shortcut buttons, a sticky "课程列表" title, the course rows, a no-data item and a floating
 * back-to-top button. initView creates the layout manager and DelegateAdapter, and setData
 * rebuilds the sections in order and loads the first page through getData. The pull-to-refresh and
 * load-more listeners reload or extend the list through the same getData. mPageNum is shared
 * state: the listeners set it before each request, onError steps it back, and onSuccess reads it
 * to choose between replacing and appending rows. setData needs initView to have run first,
 * because it uses mAdapters and mMainAdapter.
 */
package com.torvazo.cloudtostudy.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.clickintercept.NoDoubleClick;
import com.torvazo.cloudtostudy.http.ApiUrl;
import com.torvazo.cloudtostudy.http.ApiYzxInterface;
import com.torvazo.cloudtostudy.http.MyOkHttpCallBack;
import com.torvazo.cloudtostudy.model.yzxmodel.ProductPageModel;
import com.torvazo.cloudtostudy.ui.activity.MainActivity;
import com.torvazo.cloudtostudy.ui.adapter.home.ListItemDelegateAdapter;
import com.torvazo.cloudtostudy.ui.adapter.home.OneItemDelegateAdapter;
import com.torvazo.cloudtostudy.ui.base.BaseFragment;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.CourseDetailActivity;
import com.torvazo.cloudtostudy.utils.DisplayUtils;
import com.torvazo.cloudtostudy.utils.GlideUtils;
import com.torvazo.cloudtostudy.widgets.HorizontalProgressBarWithNumber;
import com.torvazo.cloudtostudy.widgets.appview.RefreshContentViewGroup;
import com.torvazo.cloudtostudy.widgets.vlayout.MyScrollFixLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class YVideoFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    private DelegateAdapter mMainAdapter;

    /**
     * Single-item sections; each adapter object is kept so getData can update the no-data item and
     * the rows after a response.
     */
    private OneItemDelegateAdapter<String> mHeaderAdapter;
    private OneItemDelegateAdapter<String> mTitleAdapter;
    private OneItemDelegateAdapter<String> mNoDataAdapter;
    private ListItemDelegateAdapter<ProductPageModel.DataBean.ContentBean> mRlistAdapter;

    /**
     * The order of this list is the top-to-bottom order of the sections in the RecyclerView.
     */
    private List<DelegateAdapter.Adapter> mAdapters;

    private ClassicsHeader mClassicsHeader;
    private ClassicsFooter mClassicsFooter;

    private Drawable mDrawableProgress;
    /**
     * One-based page number; the value 1 tells onBefore to show the loading view and tells
     * onSuccess to replace rather than append.
     */
    private int mPageNum = 1;
    /**
     * Holds the data part of the most recent successful response.
     */
    private ProductPageModel.DataBean data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_yvideo, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    /**
     * Set in onCreateView and used in onDestroyView to null the three bound views.
     */
    Unbinder unbinder;

    //解除绑定，必须要做
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null until the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so the title follows the current value of
        // ApiYzxInterface.getOrginName().
        mTvTitle.setText(ApiYzxInterface.getOrginName());
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initVLayoutAdapter();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onSuccess replace the whole list instead of appending
                // to it.
                mPageNum = 1;
                getData();

            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so getData asks for the next page; a
                // failed request steps it back.
                mPageNum++;
                getData();
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        // Clearing first means a repeated setData rebuilds the sections instead of adding a second
        // copy of each one.
        mAdapters.clear();
        createHeaderAdapter();
        createTitle();
        createContent();
        createNoData();
        createBackToTop();
        mMainAdapter.setAdapters(mAdapters);

        // Loads whatever page mPageNum holds, which is 1 on the first call.
        getData();
    }


    private void createNoData() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // Starts with null data; onSuccess later sets it to "" on an empty first page and to null
        // otherwise.
        mNoDataAdapter = new OneItemDelegateAdapter<String>(mBaseActivity, helper, R.layout.vlayout_nodata, null, 62) {
            @Override
            public void bindItemView(@NonNull BaseViewHolder holder, String str, int position) {
                RefreshContentViewGroup refreshContentViewGroup = holder.getView(R.id.refresh_content_view_group);


                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the no-data item retries the request for the current page.
                        getData();
                    }
                });
            }
        };
        mAdapters.add(mNoDataAdapter);

    }

    private void initVLayoutAdapter() {
        mAdapters = new LinkedList<>();

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mBaseActivity);
        mRecyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Allows up to ten recycled views of view type 0 in the shared pool.
        viewPool.setMaxRecycledViews(0, 10);

        // The true flag tells vlayout that item view types are consistent across sub-adapters, so
        // views of one type can be reused between sections.
        mMainAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(mMainAdapter);

    }


    //创建顶部的复合控件
    private void createHeaderAdapter() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        mHeaderAdapter = new OneItemDelegateAdapter<String>(mBaseActivity, helper, R.layout.vlayout_fg_course_head, "", 20) {
            @Override
            public void bindItemView(@NonNull BaseViewHolder holder, String str, int position) {
                holder.setOnClickListener(R.id.btn_layout_study_plan, new NoDoubleClick() {

                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The web page gets the current token as a query parameter.
                        mBaseActivity.showWebActivity(ApiUrl.VUE_STUDYPLANT + "?token=" + ApiYzxInterface.getToken(), "vue");

                    }
                }).setOnClickListener(R.id.btn_layout_question_test, new NoDoubleClick() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        ((MainActivity) mBaseActivity).onViewClicked(((MainActivity) mBaseActivity).getBtnLayoutQuestions());

                    }
                });
            }
        };
        mAdapters.add(mHeaderAdapter);
    }


    //创建标题复合控件
    private void createTitle() {
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        // One item that sticks to the top of the list with a white background once it is scrolled
        // past.
        stickyLayoutHelper.setItemCount(1);
        stickyLayoutHelper.setBgColor(Color.WHITE);
        stickyLayoutHelper.setStickyStart(true);
        mTitleAdapter = new OneItemDelegateAdapter<String>(mBaseActivity, stickyLayoutHelper, R.layout.vlayout_fg_course_title, "课程列表", 21) {
            @Override
            public void bindItemView(@NonNull BaseViewHolder holder, String str, int position) {
                // The empty listener makes the stuck title clickable, so taps on it are taken by
                // the title and do not reach the rows scrolling under it.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                holder.setText(R.id.item_tv_title, str);
            }
        };
        mAdapters.add(mTitleAdapter);
    }

    //课程列表
    private void createContent() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // Leaves a 5dp gap between course rows.
        helper.setDividerHeight(DisplayUtils.dip2px(5));

        mRlistAdapter = new ListItemDelegateAdapter<ProductPageModel.DataBean.ContentBean>(mBaseActivity, helper, R.layout.vlayout_fg_course_rv_item, 22, null) {
            @Override
            public void bindItemView(@NonNull BaseViewHolder holder, ProductPageModel.DataBean.ContentBean item, int position) {
                int percent = 0;
                try {


                    // Integer division truncates, so 3 watched of 8 chapters gives 300 / 8 = 37; a
                    // chapter count of 0 throws, the catch logs it, and percent stays 0.
                    percent = item.getWatchedNum() * 100 / item.getChapterNum();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                HorizontalProgressBarWithNumber myProgressBar = holder.getView(R.id.item_view_progress);
                // The bar shows the server-supplied percent, not the one worked out above.
                myProgressBar.setProgress(Integer.valueOf(item.getWatchPersent()));
                TextView txtvideo = holder.getView(R.id.txt_video);
                if (item.getCover() != null) {
                    Log.e("列表图片", item.getCover().getPath());
                    // Paths that already start with "/file" are appended to BASE_YZX_IMG as they
                    // are, and any other path gets "/file" put in front, so "/img/a.png" becomes
                    // BASE_YZX_IMG + "/file/img/a.png"; both branches hide the text overlay.
                    if (item.getCover().getPath().startsWith("/file")) {
                        txtvideo.setVisibility(View.GONE);
                        GlideUtils.loadRoundImg(YVideoFragment.this, ApiUrl.BASE_YZX_IMG + item.getCover().getPath(), holder.getView(R.id.item_iv_icon));
                    } else {
                        txtvideo.setVisibility(View.GONE);
                        GlideUtils.loadRoundImg(YVideoFragment.this, ApiUrl.BASE_YZX_IMG + "/file" + item.getCover().getPath(), holder.getView(R.id.item_iv_icon));
                    }
                } else {
                    // Without a cover the course name is shown as text over the default course_bg
                    // image.
                    txtvideo.setVisibility(View.VISIBLE);
                    txtvideo.setText(item.getName());
                    GlideUtils.loadRoundImg(YVideoFragment.this, R.mipmap.course_bg, holder.getView(R.id.item_iv_icon));
                }

                holder
                        .setText(R.id.item_tv_title, item.getName())
                        .setText(R.id.item_tv_studyed_num, "" + item.getWatchedNum())
                        .setText(R.id.item_tv_sum_num, "/" + item.getChapterNum() + "时")
                        .setText(R.id.item_tv_study_progress, item.getWatchPersent() + "%")
                        .setOnClickListener(R.id.rl, new NoDoubleClick() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                Log.e("点击了", "dkscmsk");
                                // These setters change the same item object that the adapter
                                // holds, and the changed object is then passed to
                                // CourseDetailActivity under COURSE_ID.
                                item.setType("video");
                                item.setLocalIsFree(true);
                                mBaseActivity.showActivity(CourseDetailActivity.class, CourseDetailActivity.COURSE_ID, item);
                            }
                        });
            }
        };

        mAdapters.add(mRlistAdapter);
    }

    //创建返回顶部复合控件
    private void createBackToTop() {
        // Pinned to the bottom-right corner with offsets of 20 and 20, and shown according to
        // SHOW_ON_ENTER.
        MyScrollFixLayoutHelper helper = new MyScrollFixLayoutHelper(MyScrollFixLayoutHelper.BOTTOM_RIGHT, 20, 20);
        helper.setShowType(MyScrollFixLayoutHelper.SHOW_ON_ENTER);

        OneItemDelegateAdapter backToTopAdapter = new OneItemDelegateAdapter<String>(mBaseActivity, helper, R.layout.vlayout_btn_to_top, "", 61) {
            @Override
            public void bindItemView(@NonNull BaseViewHolder holder, String str, int position) {
                holder.setOnClickListener(R.id.btn_to_top, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Smoothly scrolls back to the first item, which is the header.
                        mRecyclerView.smoothScrollToPosition(0);
                    }
                });
            }
        };

        mAdapters.add(backToTopAdapter);
    }


    /**
     * 获取精品课程列表数据
     */
    private void getData() {
        Log.e("页数-----", "" + mPageNum);
        // The page number is sent to the server as a string.
        ApiYzxInterface.productPage(this, "" + mPageNum, new MyOkHttpCallBack<ProductPageModel>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Only a first-page load shows the full loading view, while later pages rely on
                // the load-more footer.
                if (mPageNum == 1) {
                    showLoading();
                } else {
                    hiddenLoading();
                }
            }

            @Override
            public void onSuccess(ProductPageModel response, int id) {
                data = response.getData();
                // There are three cases: an empty first page sets the no-data item to "" and the
                // rows to the empty content, a non-empty first page sets it to null and replaces
                // the rows, and any later page appends its rows.
                if (mPageNum == 1 && (response.getData().getContent() == null || response.getData().getContent().size() == 0)) {
                    mNoDataAdapter.updateData("");
                    mRlistAdapter.updateData(response.getData().getContent());
                } else if (mPageNum == 1) {
                    mNoDataAdapter.updateData(null);
                    mRlistAdapter.updateData(response.getData().getContent());
                } else {

                    mRlistAdapter.appendData(response.getData().getContent());
                }
                Log.e("lastpage---", "" + response.getData().isLastPage());
                // On the last page load-more is turned off, so onLoadMore is not triggered again
                // until a response reports more pages.
                mSmartRefreshLayout.setEnableLoadMore(!response.getData().isLastPage());

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // The page that failed is asked for again by the next load-more.
                if (mPageNum > 1) {
                    mPageNum--;
                }
            }

            @Override
            public void onFinished(int id) {
                // Both the refresh and the load-more states are closed, whichever gesture started
                // the request.
                hiddenLoading();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

}
