/*
 * Builds the question-bank screen as one RecyclerView whose rows come from a vlayout
 * DelegateAdapter assembled from several sub-adapters. initView prepares the layout manager and
 * the query token, and setData then builds the sections and requests the category list. Binding
 * the header row captures its four count TextViews and requests the counts, and pull-to-refresh
 * requests only those counts again. Header buttons and category rows open web pages through
 * showWebActivity with the token in the query. Two header buttons first ask getIsWatch and either
 * open a page or show a dialog.
 */
package com.torvazo.cloudtostudy.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.torvazo.cloudtostudy.model.yzxmodel.ISWatchBean;
import com.torvazo.cloudtostudy.model.yzxmodel.ProductCategoryListModel;
import com.torvazo.cloudtostudy.model.yzxmodel.QuestionNumBean;
import com.torvazo.cloudtostudy.ui.adapter.home.ListItemDelegateAdapter;
import com.torvazo.cloudtostudy.ui.adapter.home.OneItemDelegateAdapter;
import com.torvazo.cloudtostudy.ui.base.BaseFragment;
import com.torvazo.cloudtostudy.utils.DisplayUtils;
import com.torvazo.cloudtostudy.widgets.HorizontalProgressBarWithNumber;
import com.torvazo.cloudtostudy.widgets.appview.RefreshContentViewGroup;
import com.torvazo.cloudtostudy.widgets.vlayout.MyScrollFixLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

import okhttp3.Request;

public class QuestionsFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    Unbinder unbinder;

    /**
     * Sub-adapters in display order; rebuilt by setData and handed to mMainAdapter as a whole.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    private DelegateAdapter mMainAdapter;//总的adapter
    private OneItemDelegateAdapter<String> mTitleAdapter;//标题
    private ListItemDelegateAdapter<ProductCategoryListModel.DataBean> mRlistAdapter;
    private OneItemDelegateAdapter<String> mHeaderAdapter;//headview
    private OneItemDelegateAdapter<String> mNoDataAdapter;//暂无数据
    private ClassicsFooter mClassicsFooter;
    private ClassicsHeader mClassicsHeader;
    /**
     * The four count TextViews below are captured when the header row binds and written by
     * getQuestionNum's success callback, so counts can only be shown after that row has been
     * bound.
     */
    private TextView txt_shoucang;
    private TextView moni_num;
    private TextView zhangjie_num;
    private TextView linian_num;
    /**
     * Token with every "+" turned into "$" (for example "a+b" becomes "a$b"), used in most
     * web-page query strings built here.
     */
    private String replacedToken;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Last counts payload received; overwritten on every successful getQuestionNum.
     */
    private QuestionNumBean.DataBean dataBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_questions,container,false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mTvTitle.setText("题库");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Built once per view; a token that changes later is not picked up until initView runs
        // again.
        replacedToken = ApiYzxInterface.getToken().replace("+","$");
        initVLayoutAdapter();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Refresh re-requests only the header counts; the category list is loaded by getData from
        // setData.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getQuestionNum();
            }
        });
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void setData() {
        super.setData();
        // Clearing first keeps repeated setData calls from stacking duplicate sections. The add
        // order below is the on-screen order: header, category list, no-data row, then the floating
        // back-to-top button. getData fills the list and the no-data row once they are in place.
        mAdapters.clear();
        createHeaderAdapter();
        createContent();
        createNoData();
        createBackToTop();
        mMainAdapter.setAdapters(mAdapters);
        getData();
    }

    private void createNoData() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // A single-row section whose data is set by getData: null when categories arrived, an
        // empty string when none did.
        mNoDataAdapter = new OneItemDelegateAdapter<String>(mBaseActivity,
                linearLayoutHelper, R.layout.vlayout_nodata, null,
                62) {
            @Override
            public void bindItemView(@NonNull BaseViewHolder holder, String data, int position) {
                RefreshContentViewGroup refreshContentViewGroup = holder.getView(R.id.refresh_content_view_group);
                refreshContentViewGroup.showView(RefreshContentViewGroup.EMPTY_STATUS);
                // An empty click listener on the row, so taps on it do nothing here.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        };
        mAdapters.add(mNoDataAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Creates mAdapters and mMainAdapter, which setData clears, fills and assigns, so this has to
     * run before setData.
     */
    private void initVLayoutAdapter() {

        mAdapters = new LinkedList<>();
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mBaseActivity);
        mRecyclerView.setLayoutManager(virtualLayoutManager);

        // A dedicated pool keeping up to 10 recycled views of view type 0.
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);

        mMainAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mRecyclerView.setAdapter(mMainAdapter);
    }

    private void createHeaderAdapter() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        mHeaderAdapter = new OneItemDelegateAdapter<String>(mBaseActivity,
                linearLayoutHelper, R.layout.vlayout_fg_question_head, "", 40) {

            @Override
            public void bindItemView(@NonNull BaseViewHolder holder, String data, int position) {
                // Re-captured on each bind, so the fields always point at the currently bound
                // header views.
                txt_shoucang = holder.getView(R.id.shoucang_num);
                moni_num = holder.getView(R.id.moni_num);
                zhangjie_num = holder.getView(R.id.zhangjie_num);
                linian_num = holder.getView(R.id.linian_num);
                // Every bind of the header fires a new counts request, in addition to the ones
                // started by pull-to-refresh.
                getQuestionNum();

                // NoDoubleClick handlers; setOnClickListener returns the holder, so the calls
                // chain across the six buttons.
                holder.setOnClickListener(R.id.btn_layout_every_test, new NoDoubleClick() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                                       mBaseActivity.showWebActivity(ApiUrl.VUE_EveryYearRealPaper+"?token="+replacedToken, "vue");

                    }
                }).setOnClickListener(R.id.btn_layout_test_error, new NoDoubleClick() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        mBaseActivity.showWebActivity(ApiUrl.VUE_DailyPracticeList3+"?title=每日一练&type=doQuestion&token="+replacedToken, "vue");
                    }
                }).setOnClickListener(R.id.btn_layout_test_moni, new NoDoubleClick() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        mBaseActivity.showWebActivity(ApiUrl.VUE_ErrorBookList+"?token="+replacedToken, "vue");
                    }
                }).setOnClickListener(R.id.rl_shoucang, new NoDoubleClick() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        mBaseActivity.showWebActivity(ApiUrl.VUE_SHOUCANG+"?token="+replacedToken, "vue");
                    }
                }).setOnClickListener(R.id.rl_moni, new NoDoubleClick() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // 1 selects the mock-exam page in getIsWatch; 2 below selects the section
                        // list.
                        getIsWatch(1);



                    }
                }).setOnClickListener(R.id.rl_zhangjie, new NoDoubleClick() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        getIsWatch(2);


                    }
                });
            }

        };
        mAdapters.add(mHeaderAdapter);
    }
    private  void getQuestionNum(){
        // Shows the loading indicator before the request and, in onFinished, hides it and ends any
        // refresh animation, so a pull-to-refresh spinner stops whether or not the request
        // succeeded.
        ApiYzxInterface.getQuestionNum(this, new MyOkHttpCallBack<QuestionNumBean>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoading();
            }

            @Override
            public void onSuccess(QuestionNumBean questionNumBean, int id) {
                dataBean = questionNumBean.getData();
                // Example: CollectionsNum 12 gives "共12题"; zhangjie_num combines done and total,
                // such as "已做3/20".
                txt_shoucang.setText("共"+dataBean.getCollectionsNum()+"题");
                linian_num.setText(dataBean.getOldExamsNum()+"套真题卷");
                zhangjie_num.setText("已做"+dataBean.getModuleExamDoneNum()+"/"+dataBean.getModuleExamTotalNum());
                moni_num.setText(dataBean.getTestQuestionsNum()+"套模拟卷");
                Log.e("questionNumBean",questionNumBean.getData().toString());

            }

            @Override
            public void onFinished(int id) {
                mSmartRefreshLayout.finishRefresh();
                hiddenLoading();
            }
        });
    }

    /**
     * Asks the server whether the target page may be opened; type 1 leads to the mock-exam list
     * and any other value to the section list.
     */
    private void getIsWatch( final int type) {
        ApiYzxInterface.getIsWatch(this, new MyOkHttpCallBack<ISWatchBean>() {
            @Override
            public void onSuccess(ISWatchBean iSWatchBean, int id) {
                if(type ==1){
                    // Only the exact string "true" opens the page; any other returned value shows
                    // the dialog instead.
                    if(iSWatchBean.getData().equals("true")){
                        mBaseActivity.showWebActivity(ApiUrl.VUE_MockExamQuestionList+"?token="+replacedToken, "vue");
                    }else{
                        showDialog();
                    }
                }else{
                    if(iSWatchBean.getData().equals("true")){
                        mBaseActivity.showWebActivity(ApiUrl.VUE_SectionList+"?token="+replacedToken, "vue");
                    }else{
                        showDialog();
                    }
                }


                Log.e("得到了",iSWatchBean.getData());
            }

            @Override
            public void onFinished(int id) {

            }
        });
    }

    private void showDialog() {
        // Built fresh on each call; the only control wired here is tv_ok, which dismisses it.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogCustomUpdate);
        dialog.setCancelable(false);
        // Outside touches can still close the dialog, even though setCancelable(false) was called
        // just before.
        dialog.setCanceledOnTouchOutside(true);//点击外部隐藏弹窗
        Window window = dialog.getWindow();
        window.setContentView(R.layout.question_dialog);
        TextView tv_ok=window.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Builds a one-item sticky section pinned to the top of the list, on a white background,
     * showing "章节练习".
     */
    private void createTitle() {
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        stickyLayoutHelper.setItemCount(1);
        stickyLayoutHelper.setBgColor(Color.parseColor("#ffffff"));
        stickyLayoutHelper.setStickyStart(true);

        mTitleAdapter = new OneItemDelegateAdapter<String>(mBaseActivity,
                stickyLayoutHelper, R.layout.vlayout_fg_course_title, "章节练习",
                21) {
            @Override
            public void bindItemView(@NonNull BaseViewHolder holder, String data, int position) {
                // An empty click listener, so taps on the title do nothing.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                holder.setText(R.id.item_tv_title,data);
            }
        };
        mAdapters.add(mTitleAdapter);
    }

    private void createContent() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // 5 dp spacing between category rows, converted to pixels for the layout helper.
        linearLayoutHelper.setDividerHeight(DisplayUtils.dip2px(5));

        // Starts with null data; getData supplies the list after the request succeeds.
        mRlistAdapter = new ListItemDelegateAdapter<ProductCategoryListModel.DataBean>(mBaseActivity,
                linearLayoutHelper, R.layout.vlayout_fg_question_rv_item, 41, null) {
            @Override
            public void bindItemView(@NonNull BaseViewHolder holder, final ProductCategoryListModel.DataBean data, int position) {
                // Integer percentage of answered questions, for example 7 of 20 gives 700/20 = 35
                // and 1 of 3 gives 33 because the division truncates.
                int percent = 0;
                // With zero questions the division is skipped and the bar shows 0, which avoids
                // dividing by zero.
                if (data.getQuestionNum() > 0) {
                    percent = data.getAnswerNum() * 100 / data.getQuestionNum();
                }

                // Caps the value, so 25 answered of 20 (125) shows as 100.
                if(percent >100){
                    percent = 100;
                }

                HorizontalProgressBarWithNumber progressBar = holder.getView(R.id.item_view_progress);
                progressBar.setProgress(percent);
                holder.setText(R.id.item_tv_title, data.getName())
                        .setText(R.id.item_tv_studyed_num, data.getAnswerNum() + "")
                        .setText(R.id.item_tv_sum_num, "/"+data.getQuestionNum()+"题")
                        .setText(R.id.item_tv_study_progress, percent+"%");
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This link uses the token from ApiYzxInterface.getToken() as it is, not
                        // replacedToken, and adds the category id.
                        mBaseActivity.showWebActivity(ApiUrl.VUE_SectionList+"?token="+ApiYzxInterface.getToken()+"&id="+data.getProductCategoryId(), "vue");
                    }
                });
            }
        };
        mAdapters.add(mRlistAdapter);
    }

    private void createBackToTop() {
        // position 3 = bottom right, show type 1 = shown once scrolled away from the top
        final MyScrollFixLayoutHelper scrollFixLayoutHelper = new MyScrollFixLayoutHelper(MyScrollFixLayoutHelper.BOTTOM_RIGHT, 20, 20);
        // SHOW_ON_ENTER with bottom-right placement and 20-pixel offsets; it stays the last
        // sub-adapter so it floats above the list.
        scrollFixLayoutHelper.setShowType(MyScrollFixLayoutHelper.SHOW_ON_ENTER);
        OneItemDelegateAdapter backToTopAdapter =
                new OneItemDelegateAdapter<String>(mBaseActivity, scrollFixLayoutHelper,
                        R.layout.vlayout_btn_to_top, "", 61) {
                    @Override
                    public void bindItemView(@NonNull BaseViewHolder holder, String data, int position) {
                        holder.setOnClickListener(R.id.btn_to_top, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Scrolls back to adapter position 0, the header row.
                                mRecyclerView.smoothScrollToPosition(0);
                            }
                        });
                    }
                };
        mAdapters.add(backToTopAdapter);
    }
    private void getData() {

            ApiYzxInterface.productCategoryList(this, new MyOkHttpCallBack<ProductCategoryListModel>() {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                }

                @Override
                public void onSuccess(ProductCategoryListModel productCategoryListModel, int id) {

                    // An empty list and a null list are both treated as having no data.
                    if (productCategoryListModel.getData() != null && productCategoryListModel.getData().size()!=0) {
                        mNoDataAdapter.updateData(null);
                    } else {
                        mNoDataAdapter.updateData("");//设置空布局
                    }
                        // Runs in either branch, so an empty or null response also replaces any
                        // earlier list.
                        mRlistAdapter.updateData(productCategoryListModel.getData());

                }

                @Override
                public void onFinished(int id) {
                    // Ends a pull-to-refresh animation whatever the outcome, but unlike
                    // getQuestionNum it hides no loading indicator.
                    mSmartRefreshLayout.finishRefresh();
                }
            });

    }
}
