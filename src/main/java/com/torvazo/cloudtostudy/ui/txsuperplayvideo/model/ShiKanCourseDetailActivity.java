/*
 * Shows a trial course detail screen. It reads a course bean from the launching intent and loads
 * the course detail and chapter list, using the free or the paid endpoints according to the bean's
 * free flag. It turns the chapters into title and child play models and posts them on the bus for
 * the tab and chapter-list fragments it adds. Playback runs in the embedded SuperPlayerView, whose
 * event and network callbacks drive the loading spinner, the marquee text and a usage total that a
 * one-minute heartbeat logs. Lifecycle hooks and the app bar's collapse state pause and resume the
 * player and lock or open the current child through FileEncodeUtils. A worker thread downloads the
 * handout file and reports progress to a main-thread Handler that updates a popup.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo.model;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.littlejie.circleprogress.CourseGradientCircleProgress;
import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.clickintercept.AppBarStateChangeListener;
import com.torvazo.cloudtostudy.http.ApiUrl;
import com.torvazo.cloudtostudy.http.ApiYzxInterface;
import com.torvazo.cloudtostudy.http.MyOkHttpCallBack;
import com.torvazo.cloudtostudy.model.yzxmodel.ProductChapterListModel;
import com.torvazo.cloudtostudy.model.yzxmodel.ProductDetailModel;
import com.torvazo.cloudtostudy.model.yzxmodel.ProductPageModel;
import com.torvazo.cloudtostudy.model.yzxmodel.ShiKanModel;
import com.torvazo.cloudtostudy.model.yzxmodel.VideoRecordingModel;
import com.torvazo.cloudtostudy.model.yzxmodel.pbean.EventBusBean;
import com.torvazo.cloudtostudy.ui.activity.download.AriaUtils;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;
import com.torvazo.cloudtostudy.ui.base.MyApplication;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.CourseDetailActivity;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.CourseDetailHost;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.activity.CourseVideoDownloadActivity;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.fragment.CourseDetailPlayerViewPagerFragment;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.fragment.CourseDetailTabFragment;
import com.torvazo.cloudtostudy.utils.AppLog;
import com.torvazo.cloudtostudy.utils.DataCleanManager;
import com.torvazo.cloudtostudy.utils.DisplayUtils;
import com.torvazo.cloudtostudy.utils.FileEncodeUtils;
import com.torvazo.cloudtostudy.utils.GlideUtils;
import com.torvazo.cloudtostudy.utils.PopUtils;
import com.torvazo.cloudtostudy.utils.SDToastUtils;
import com.torvazo.cloudtostudy.widgets.ployview.PolyvMarqueeItem;
import com.torvazo.cloudtostudy.widgets.ployview.PolyvMarqueeView;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.player.server.VideoDataMgr;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

/**
 * 试看课（总视频【讲义】）
 */
public class ShiKanCourseDetailActivity extends BaseActivity implements CourseDetailHost<ShiKanModel> {

    /**
     * Tag used only by the onResume and onPause state log lines in videoResume and videoPause.
     */
    private static final String TAG = "SuperPlayerActivity";

    /**
     * Intent extra key: startCourseActivity stores the serializable course bean under it and
     * initView reads it back, so both sides must use this constant.
     */
    public static final String COURSE_ID = "COURSE_DETAIL_ACTIVITY_COURSE_ID";
    @BindView(R.id.superVodPlayerView)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.iv_course_cover)
    ImageView mIvCourseCover;
    @BindView(R.id.tv_course_title)
    TextView mTvCourseTitle;
    @BindView(R.id.tv_course_des)
    TextView mTvCourseDes;
    @BindView(R.id.tv_course_time)
    TextView mTvCourseTime;
    @BindView(R.id.btn_tv_download)
    TextView mBtnTvDownload;
    @BindView(R.id.btn_tv_down_jiangyi)
    TextView btnTvDownJiangYi;
    @BindView(R.id.btn_tv_collection)
    TextView mBtnTvCollection;
    @BindView(R.id.circle_progress_bar)
    CourseGradientCircleProgress mCircleProgressBar;
    @BindView(R.id.layout_course_title)
    RelativeLayout mLayoutCourseTitle;
    @BindView(R.id.layout_course_cover)
    RelativeLayout mLayoutCourseCover;
    @BindView(R.id.coordinator)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.audio_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_iv_back)
    ImageView mBtnIvBack;
    @BindView(R.id.tv_course_type)
    TextView mTvCourseType;
    @BindView(R.id.audio_barlayout)
    AppBarLayout audio_barlayout;
    @BindView(R.id.fl_tab)
    FrameLayout mFlTab;
    @BindView(R.id.fg_container_child)
    FrameLayout mFgContainerChild;
    @BindView(R.id.loadingImageView)
    ImageView mLoadingView;
    @BindView(R.id.pb_live)
    ProgressBar mPbLive;
    @BindView(R.id.marqueeView)
    PolyvMarqueeView marqueeView;
    /**
     * Detail returned by either detail endpoint. It stays null until bindView runs, which is why
     * the handout button and othersGetData check it before using it.
     */
    private ProductDetailModel.DataBean mProductDetailBean;
    /**
     * Child currently loaded in the player. playNewVideo replaces it only when the section id
     * changes, and the pause, resume and replay paths lock or open it through FileEncodeUtils.
     */
    private TxPlayChild<ShiKanModel> mCurrentPlayChildModel;
    private SuperPlayerModel superPlayerModelV3;
    private CourseDetailTabFragment mCourseDetailTabFragment;
    private CourseDetailPlayerViewPagerFragment mPlayerViewPagerFragment;
    private final String DEFAULT_IMAGHOLDER = "http://xiaozhibo-10055601.file.myqcloud.com/coverImg.jpg";
    /**
     * Built together with the map below by formatChapterListData. The map is keyed by the same
     * title objects held in this list. Both stay null until the first chapter list arrives, which
     * the download button checks.
     */
    private List<TxPlayTitle> mPlayTitleList;
    private Map<TxPlayTitle, List<TxPlayChild>> mPlayTitleChildListMap;
    private ProductPageModel.DataBean.ContentBean mCourseBean;
    /**
     * Chapter id taken from the intent bean; refreshData forwards it in each bus post so the
     * chapter list can select it.
     */
    private String mChapterId = "";
    //使用流量
    private int mVideoUseStreamTotal = 0;
    //每分钟一次
    private int mHeartDuration = 60;

    /**
     * String form of the course id. It stays empty until initView reads the intent, and every
     * detail, chapter and recording request sends it.
     */
    private String mCourseId = "";
    // 判断是否是横屏
    private boolean isLanJie = false;
    /**
     * Latest handout popup. Each downPopoWindow call replaces both this and mProgress, so handler
     * messages always act on the newest window.
     */
    private PopupWindow popupWindow;
    private ProgressBar mProgress;
    private boolean isFree;
    /**
     * Percentage written by the download thread and read by the handler and by downPopoWindow.
     * Zero means no download is running, and both the end and failure messages reset it to zero.
     */
    private int mHandoutProgress;
    /**
     * Set only by getVideoRecording's success callback; startPlay reads its data to choose the
     * chapter and offset to resume.
     */
    private VideoRecordingModel mVideoRecording;
    /**
     * This handler is created on the main thread with the activity, so the download thread drives
     * the popup through it. Message 1 copies the progress value into the bar, 2 reports
     * completion, and any other value (the thread sends 3) counts as failure. Both 2 and the
     * failure case dismiss the popup and reset the progress, so the next tap downloads again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mProgress.setProgress(mHandoutProgress);
            } else if (msg.what == 2) {
                mHandoutProgress = 0;
                popupWindow.dismiss();
                Toast.makeText(ShiKanCourseDetailActivity.this, "下载完毕", Toast.LENGTH_SHORT).show();
            } else {
                mHandoutProgress = 0;
                Toast.makeText(ShiKanCourseDetailActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
            }
        }
    };
    private ProductChapterListModel.DataBean bean;
    /**
     * Watched time copied from the recording response; startPlay passes it to the chapter list
     * when a recorded chapter exists.
     */
    private int watchedTime;
    private String qiName;
    /**
     * Marquee delay in seconds. Callers multiply it by 1000, so the value 2 gives a 2000 ms delay
     * before items are added or cleared.
     */
    private int mAnimDuration = 2;
    private int mReappearTime = 6;

    /**
     * Builds a content bean from the arguments: a new cover holding mUrl, the id, name, free flag,
     * chapter id and watched count. It stores the bean under COURSE_ID and starts the activity
     * from the given context. The Intent names CourseDetailActivity as its target class.
     */
    public static void startCourseActivity(String chapterId, Context context, String mId, String mName, String mUrl, boolean isFree, int mWatchedNum) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        ProductPageModel.DataBean.ContentBean bean = new ProductPageModel.DataBean.ContentBean();
        bean.setCover(new ProductPageModel.DataBean.ContentBean.CoverBean());
        bean.setId(mId);
        bean.setName(mName);
        bean.getCover().setPath(mUrl);
        bean.setLocalIsFree(isFree);
        bean.setLocalChapterId(chapterId);//章节id
        bean.setWatchedNum(mWatchedNum);
        Log.e("beanii", bean.toString());
        intent.putExtra(COURSE_ID, bean);
        context.startActivity(intent);
    }

    /**
     * Empty override, and super is not called, so the base class's status bar handling is not used
     * on this screen.
     */
    @Override
    protected void setStatusBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated and bound before any @BindView field is touched in the later
        // setup callbacks.
        setContentView(R.layout.activity_course_detail_new);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(View savedInstanceState) {
        //设置常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Asks only for the permissions not yet granted; the screen goes on building whether or
        // not the user allows them.
        checkPermission();
        Log.e("这是列表id------", mCourseId);
        // Looks the loading image up again by the id it is already bound to, so the field points
        // to the same view.
        mLoadingView = findViewById(R.id.loadingImageView);
        // The player callbacks and fragments are set up before the intent is read, so they already
        // exist even when a missing bean makes the activity finish just below.
        mSuperPlayerView.setPlayerViewCallback(mOnSuperPlayerViewCallback);
        addVolPlayStatus();
        initSuperVodGlobalSetting();
        addFragment();

        // The launching intent must carry extras; when no bean is found under COURSE_ID the
        // activity finishes and the rest of this setup is skipped.
        mCourseBean = (ProductPageModel.DataBean.ContentBean) getIntent().getExtras().getSerializable(COURSE_ID);
        Log.d("mCourseBean-----", String.valueOf(mCourseBean));
        if (mCourseBean == null) {
            finish();
            return;
        }
        // Guarantees a non-null cover, because formatChapterListData and the download entities
        // read the cover path without checking it.
        if (mCourseBean.getCover() == null) {
            mCourseBean.setCover(new ProductPageModel.DataBean.ContentBean.CoverBean());
        }
        isFree = mCourseBean.isLocalIsFree();//是否免费
        // String concatenation turns the id into text; a null id would become the text "null" and
        // not an empty string.
        mCourseId = mCourseBean.getId() + "";
        // Kept for refreshData, which sends this chapter id with every bus post so the list can
        // select that chapter.
        mChapterId = mCourseBean.getLocalChapterId();
        Log.e("这是机型", Build.MODEL);
        //试看用户
        Log.e("试看用户", ApiYzxInterface.getIsUser());

    }

    /**
     * Fetches the learning record for the course and keeps both the model and its watched time for
     * startPlay. Nothing is updated on failure, so the fields keep their earlier values.
     */
    private void getVideoRecording() {
        Log.e("mCourseId---", mCourseId);
        ApiYzxInterface.getVideoRecording(this, mCourseId, new MyOkHttpCallBack<VideoRecordingModel>() {
            @Override
            public void onSuccess(VideoRecordingModel model, int flag) {
                mVideoRecording = model;
                watchedTime = mVideoRecording.getData().getWatchedTime();
            }

            @Override
            public void onFinished(int flag) {
            }
        });
    }

    /**
     * 添加fragment
     */
    private void addFragment() {
        // Both containers are filled in one transaction under fixed tags. The player pager
        // fragment is also kept in a field because the play buttons call its chapter list fragment
        // directly.
        FragmentTransaction mFT = getSupportFragmentManager().beginTransaction();
        mCourseDetailTabFragment = new CourseDetailTabFragment();
        mPlayerViewPagerFragment = new CourseDetailPlayerViewPagerFragment();
        mFT.replace(R.id.fl_tab, mCourseDetailTabFragment, "tabFragment");
        mFT.replace(R.id.fg_container_child, mPlayerViewPagerFragment, "livingviewPagerFragment");
        mFT.commit();
    }

    //开始跑马灯效果
    private void startMarquee() {
        // Removes any pending marquee run before posting a new one, so repeated start signals
        // leave a single run scheduled mAnimDuration seconds ahead.
        mHandler.removeCallbacks(marqueeRunnable);
        mHandler.postDelayed(marqueeRunnable, mAnimDuration * 1000);
    }

    //停止跑马灯效果
    private void stopMarquee() {
        // Clears the marquee items after the same two-second delay. It does not cancel a
        // marqueeRunnable that is still pending.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                marqueeView.removeAllItem();
            }
        }, mAnimDuration * 1000);
    }

    @Override
    protected void setListener() {
        //获取到AppBarLayout第一个子view
        View child = audio_barlayout.getChildAt(0);
        //获取到子view布局参数
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) child.getLayoutParams();

        //设置不滑动
        params.setScrollFlags(0);
        // The changed scroll flags take effect only once the params are set back on the child.
        // Flags of 0 keep the header fixed while the content scrolls.
        child.setLayoutParams(params);
        // Ties playback to the header: collapsing hides the player and pauses it, expanding
        // resumes it, and the states in between fade the toolbar in.
        audio_barlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (state == State.COLLAPSED) {
                    //收起状态
                    mToolbar.setVisibility(View.VISIBLE);
                    mToolbar.setAlpha(1.0f);
                    videoPause();
                }
                if (state == State.EXPANDED) {
                    //展开状态
                    mToolbar.setVisibility(View.GONE);
                    mToolbar.setAlpha(0.0f);
                    videoResume();
                }
                if (state == State.IDLE) {
                    //中间状态
                    if (mToolbar.getVisibility() != View.VISIBLE) {
                        mToolbar.setVisibility(View.VISIBLE);
                    }
                    // Alpha is the header's remaining share of a 200 dp height. With an offset of
                    // 0 the numerator equals the denominator and the toolbar is fully opaque.
                    mToolbar.setAlpha((DisplayUtils.dip2px(200.0f) - verticalOffset) / DisplayUtils.dip2px(200.0f));
                }
            }
        });

        // The player view reports when the marquee should start or stop, and these calls route
        // that to the delayed post and clear helpers.
        mSuperPlayerView.setPlayStatus(new SuperPlayerView.PlayStatus() {
            @Override
            public void marqueeStart() {
                startMarquee();
            }

            @Override
            public void marqueePause() {
                stopMarquee();
            }
        });
    }

    @Override
    protected void setData() {
        // The circle progress is set to a fixed 66 here, not to a value from the server.
        mCircleProgressBar.setValue(66);
        //课程详情
        getData();
        //列表
        getChapterList();
        // 设置logo
        saveImg(ApiYzxInterface.getLogo());
    }


    /**
     * Chooses the watermark URL from the stored logo. An empty logo loads an empty string. A logo
     * starting with /file is appended to BASE_YZX_IMG as is. Any other logo gets /file inserted
     * first, so "/a.png" becomes BASE_YZX_IMG + "/file/a.png". The branch tests
     * ApiYzxInterface.getLogo() but appends the parameter, and setData passes that same value.
     */
    public void saveImg(String logo) {
        if (ApiYzxInterface.getLogo().length() < 1) {
            SimpleTarget<Bitmap> copy = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The decoded bitmap is handed to the player view as its watermark once Glide
                    // has loaded it.
                    mSuperPlayerView.setWatherIvWatermark(resource);
                }
            };
            Glide.with(this).asBitmap().load("").into(copy);
        } else {
            if (ApiYzxInterface.getLogo().startsWith("/file")) {
                SimpleTarget<Bitmap> copy = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mSuperPlayerView.setWatherIvWatermark(resource);
                    }
                };
                Glide.with(this).asBitmap().load(ApiUrl.BASE_YZX_IMG + logo).into(copy);
            } else {
                SimpleTarget<Bitmap> copy = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mSuperPlayerView.setWatherIvWatermark(resource);
                    }
                };

                Glide.with(this).asBitmap().load(ApiUrl.BASE_YZX_IMG + "/file" + logo).into(copy);
            }
        }
    }

    /**
     * 先获取是否免费，然后再调用相应接口
     */
    private void getData() {
        // The free flag comes from the intent bean; getChapterList uses the same split, so detail
        // and chapter list always come from the same endpoint family.
        if (isFree) {
            //课程详情
            getFreeDetail();
        } else {
            //课程详情
            getNoFreeDetail();
        }
    }

    /**
     * 免费课程详情
     */
    private void getFreeDetail() {
        // Shows the loading view before the request and hides it in onFinished, so it goes away on
        // both success and failure.
        ApiYzxInterface.productDetail(this, mCourseId, new MyOkHttpCallBack<ProductDetailModel>() {
            @Override
            public void onBefore(Request request, int flag) {
                super.onBefore(request, flag);
                showLoading();
            }

            @Override
            public void onSuccess(ProductDetailModel model, int flag) {
                bindView(model.getData());
                // After binding, posts the course id on the bus for subscribers. The paid path
                // does not post it.
                EventBus.getDefault().post(new EventBusBean("mCourseId", mCourseId));

            }

            @Override
            public void onFinished(int flag) {
                hiddenLoading();
            }
        });
    }

    /**
     * 付费课程详情
     */
    private void getNoFreeDetail() {
        // Paid packages use their own detail endpoint, with the same loading view handling as the
        // free path.
        ApiYzxInterface.packageProductDetail(this, mCourseId, new MyOkHttpCallBack<ProductDetailModel>() {
            @Override
            public void onBefore(Request request, int flag) {
                super.onBefore(request, flag);
                showLoading();
            }

            @Override
            public void onSuccess(ProductDetailModel model, int flag) {
                bindView(model.getData());
                Log.e("des----", model.getData().getDescription());
                // Runs after bindView and replaces the type text it set with the package name
                // carried in the intent bean.
                mTvCourseType.setText(mCourseBean.getOrganizationPackageName());
            }

            @Override
            public void onFinished(int flag) {
                hiddenLoading();
            }
        });
    }

    /**
     * Builds one marquee item showing the stored name, or the fixed placeholder when that name is
     * empty.
     */
    private PolyvMarqueeItem createMarqueeItem() {
        qiName = ApiYzxInterface.getName();
        if (qiName.length() < 1) {
            qiName = "示例课堂";
        }
        Log.d("qiname---", qiName);
        // The style values are in milliseconds where timed: a duration of mAnimDuration*1000 =
        // 2000, an interval of 1000, a lifetime of 6000, a tween of 3000 and a reappear time of
        // 3*60*1000 = 180000.
        PolyvMarqueeItem item = new PolyvMarqueeItem()
                .setStyle(1)
                .setDuration(mAnimDuration * 1000)
                .setText(qiName)
                .setSize(16)
                .setColor(R.color.paoma_color)
                .setTextAlpha(70)
                .setInterval(1000)
                .setLifeTime(6000)
                .setTweenTime(3000)
                .setHasStroke(true)
                .setBlurStroke(false)
                .setStrokeWidth(1)
                .setStrokeColor(R.color.paoma_color)
                .setReappearTime(3 * 60 * 1000)
                .setStrokeAlpha(70);
        return item;
    }

    /**
     * Shared by both detail paths. It stores the detail, posts its description on the bus, fills
     * the header views and then republishes the play list.
     */
    private void bindView(ProductDetailModel.DataBean bean) {
        this.mProductDetailBean = bean;
        // The description goes out on the bus and is not set on any view here.
        EventBus.getDefault().post(new EventBusBean("description", mProductDetailBean.getDescription()));
        // An empty play type name falls back to the fixed class label.
        mTvCourseType.setText(TextUtils.isEmpty(mProductDetailBean.getPlayTypeName()) ? "精讲班" : mProductDetailBean.getPlayTypeName());
        mTvCourseTitle.setText(mProductDetailBean.getName());
        mTvCourseDes.setText(mProductDetailBean.getOutline());
        mTvCourseTime.setText(mProductDetailBean.getChapterNum() + "课时");
        // A chapter count of zero hides the time label, so the count is shown only when there are
        // chapters.
        mTvCourseTime.setVisibility(mProductDetailBean.getChapterNum() > 0 ? View.VISIBLE : View.GONE);
        if (mProductDetailBean.getCover() != null) {
            // A missing cover loads an empty path into the cover image.
            GlideUtils.loadImg(this, mProductDetailBean.getCover().getPath(), mIvCourseCover);
        } else {
            GlideUtils.loadImg(this, "", mIvCourseCover);
        }
        // Republishes the list so subscribers receive this detail together with whatever chapter
        // data has already arrived.
        refreshData();
    }

    /**
     * Writes to the player's shared singleton config, so these settings apply to every player that
     * reads it, not only this screen's view.
     */
    private void initSuperVodGlobalSetting() {
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        prefs.enableFloatWindow = false;
        prefs.maxCacheItem = 0;
        prefs.enableHWAcceleration = true;
        prefs.renderMode = 0;
        //时移播放域名
        prefs.playShiftDomain = "vcloudtimeshift.qcloud.com";
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoResume();
    }

    private void videoResume() {
        // Resumes only when the play state is 1, and a player in float mode 3 is returned to
        // window mode 1.
        if (mSuperPlayerView.getPlayState() == 1) {
            Log.i(TAG, "onResume state :" + mSuperPlayerView.getPlayState());
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayMode() == 3) {
                //从悬浮窗返回时切回窗口模式
                mSuperPlayerView.requestPlayMode(1);
            }
        }
        // In play mode 2 the system bars are hidden again, since they may have come back while the
        // activity was paused.
        if (mSuperPlayerView.getPlayMode() == 2) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) return;
            // API levels 12 to 18 get a single visibility call; level 19 and up use the immersive
            // sticky flags together with fullscreen and hide-navigation layout.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
        // Re-opens the current child's lock that videoPause set, but only when a child with a
        // model is loaded.
        if (mCurrentPlayChildModel != null && mCurrentPlayChildModel.getChildModel() != null) {
            FileEncodeUtils.openLock(mCurrentPlayChildModel);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPause();
    }

    private void videoPause() {
        // The marquee is cleared even when the player keeps running in float mode.
        stopMarquee();
        Log.i(TAG, "onPause state :" + mSuperPlayerView.getPlayState());
        // In float mode 3 the player keeps going, so it is neither paused nor locked here.
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.onPause();

            if (mCurrentPlayChildModel != null && mCurrentPlayChildModel.getChildModel() != null) {
                FileEncodeUtils.lock(mCurrentPlayChildModel);
                // Records the player's position once the child is locked.
                getVideoPosition();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The heartbeat is removed before anything else, so no further usage log runs against a
        // destroyed activity.
        removePostHeartStreamHander();
        super.onDestroy();
        // The player is released in every case, but it is reset only when it is not in float mode
        // 3.
        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.resetPlayer();
        }
        // Clears the video data listener so the manager no longer calls back into this screen.
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void checkPermission() {
        // Runtime permissions apply from API 23. Camera and external storage are each added only
        // when missing, and all missing ones are asked for in one request with code 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> list = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.CAMERA);
            }

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (list.size() != 0) {
                ActivityCompat.requestPermissions(this, list.toArray(new String[list.size()]), 100);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null && !TextUtils.isEmpty(data.getExtras().getString("result"))) {
            data.getExtras().getString("result");

            return;
        }
    }


    //列表点击开始播放视频
    public void playNewVideo(TxPlayChild<ShiKanModel> currentPlayChildModel, int videoProcess) {
        // Starts a chapter-list item at videoProcess. It locks the previous child, expands the
        // header so the player is visible and hides the cover. It then builds a single-quality
        // player model and plays it, unless its URL is empty.
        Log.e("playNewVideo", videoProcess + "");
        // Locks the outgoing child before switching; the new child is opened below only when it is
        // a finished local download.
        if (mCurrentPlayChildModel != null) {
            FileEncodeUtils.lock(mCurrentPlayChildModel);
        }
        audio_barlayout.setExpanded(true, true);
        mLayoutCourseCover.setVisibility(View.GONE);
        final TxPlayChild<ShiKanModel> lastChildModel = mCurrentPlayChildModel;
        // The current child is replaced only when it is null or the section id differs. Replaying
        // the same section keeps the old object, while the model below is built from the argument.
        if (mCurrentPlayChildModel == null || !mCurrentPlayChildModel.getChildModel().getSectionId().equals(currentPlayChildModel.getChildModel().getSectionId())) {
            mCurrentPlayChildModel = currentPlayChildModel;
        }
        // A fresh model is built on every call, so no title, URL or quality from the previous
        // video is carried over.
        superPlayerModelV3 = new SuperPlayerModel();
        superPlayerModelV3.appId = MyApplication.appId;// 配置 AppId
        superPlayerModelV3.title = currentPlayChildModel.getTitle();
        //普通点播
        superPlayerModelV3.url = currentPlayChildModel.getPlayUrl();

        //多清晰度列表
        List<SuperPlayerModel.SuperPlayerURL> multiURLS = new ArrayList<>();
        SuperPlayerModel.SuperPlayerURL superPlayerURL = new SuperPlayerModel.SuperPlayerURL();
        superPlayerURL.qualityName = "原画";
        // For a local child whose download is complete and whose file exists, the lock is opened
        // before playing. Every branch takes the URL from getPlayUrl.
        if (mCurrentPlayChildModel.isLocalVideo() && mCurrentPlayChildModel.getChildModel().getState() == IEntity.STATE_COMPLETE) {
            File file = new File(currentPlayChildModel.getDownloadPath());
            if (file.exists()) {
                FileEncodeUtils.openLock(mCurrentPlayChildModel);
                superPlayerURL.url = currentPlayChildModel.getPlayUrl();
                Log.e("url", 4 + currentPlayChildModel.getDownloadPath());
                AppLog.instance().d("getDownloadPath");

            } else {
                superPlayerURL.url = currentPlayChildModel.getPlayUrl();
                AppLog.instance().d("getPlayUrl");
            }
        } else {
            superPlayerURL.url = currentPlayChildModel.getPlayUrl();
            AppLog.instance().d("getPlayUrl");
        }
        // The list holds just one quality entry, so the player shows no other quality to switch
        // to.
        multiURLS.add(superPlayerURL);
        Log.d("当前的url---", currentPlayChildModel.getPlayUrl());
        //原画
        superPlayerModelV3.multiURLs = multiURLS;
        // An empty URL only shows a toast. The usage heartbeat below still starts either way.
        if (TextUtils.isEmpty(superPlayerURL.url)) {
            SDToastUtils.showToast("视频为空");
        } else {
            // Build.MODEL为机型，如vivo Y71A，点播加载视频的方法不同
            if (android.os.Build.MODEL.equals("vivo Y71A")) {
                // One device model uses a separate play method; both receive the start position
                // videoProcess.
                mSuperPlayerView.playWithModel2(superPlayerModelV3, videoProcess);
            } else {
                mSuperPlayerView.playWithModel(superPlayerModelV3, videoProcess);
            }
            // Shows the spinner until the player reports event 2004 and the listener hides it.
            startLoadingAnimation();
        }
        // postHeartStreamUseTotal removes any pending heartbeat before posting, so repeated plays
        // keep a single one-minute timer.
        postHeartStreamUseTotal();//开始使用流量
    }


    private void showFloatWindow() {
        // Float playback is only tried from API 23. Below that the method returns without changing
        // anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        //小窗悬浮播放
        if (mSuperPlayerView.getPlayState() == 1) {
            // A player in play state 1 switches to float mode 3. Any other state resets the player
            // and closes the screen.
            mSuperPlayerView.requestPlayMode(3);
        } else {
            mSuperPlayerView.resetPlayer();
            finish(); // 如果视频没有在播放，关闭Activity
        }
    }

    /**
     * Adjusts the header layout when the player enters or leaves full screen; isLanJie records
     * which of the two layouts is active.
     */
    private SuperPlayerView.OnSuperPlayerViewCallback mOnSuperPlayerViewCallback = new SuperPlayerView.OnSuperPlayerViewCallback() {

        @Override
        public void onStartFullScreenPlay() {
            //全屏
            View child = audio_barlayout.getChildAt(0);
            //获取到子view布局参数
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) child.getLayoutParams();
            //设置不滑动
            params.setScrollFlags(0);
            child.setLayoutParams(params);
            isLanJie = true;
            mBtnIvBack.setVisibility(View.GONE);
            // Making the app bar fill the parent lets the player take the whole screen, and the
            // back arrow is hidden while it does.
            audio_barlayout.setLayoutParams(new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void onStopFullScreenPlay() {
            //竖屏
            View child = audio_barlayout.getChildAt(0);
            //获取到子view布局参数
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) child.getLayoutParams();
            //设置不滑动
            params.setScrollFlags(0);
            child.setLayoutParams(params);
            child.setLayoutParams(params);
            isLanJie = false;
            mBtnIvBack.setVisibility(View.VISIBLE);
            // Going back to wrap content restores the normal header height and the back arrow.
            audio_barlayout.setLayoutParams(new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void onClickFloatCloseBtn() {
            // Closing the float window returns the player to window mode 1.
            mSuperPlayerView.requestPlayMode(1);
        }


        @Override
        public void onClickSmallReturnBtn() {
        }

        @Override
        public void onStartFloatWindowPlay() {
        }
    };

    private void addVolPlayStatus() {
        // Maps player events to UI work and sums the network speed samples into the usage total.
        mSuperPlayerView.setITXVodPlayListener(new ITXVodPlayListener() {

            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                // Logs a fixed number on every event, not the event code that was received.
                Log.e("123playevent", "" + 2006);
                // The auto-play resource flag decides whether the end event, 2006, is acted on.
                // Free courses then post BusTxPlayEnd so a subscriber can move on; paid ones show
                // a purchase toast.
                if (getResources().getBoolean(R.bool.is_auto_play)) {
                    //播放结束
                    if (event == 2006) {
                        if (isFree) {
                            Log.e("自动播放了", "" + event);
                            EventBus.getDefault().post(new BusTxPlayEnd());
                        } else {
                            SDToastUtils.showToast("请先购买课程");
                        }
                    }
                }


                // Because this is one else-if chain, 2006 also reaches the stop branch after the
                // auto-play check above. Event 2005 and events 2003 and 2009 return early and
                // change nothing.
                if (event == 2004) {//开始播放
                    stopLoadingAnimation();
                } else if (event == 2005) {//播放进度
                    return;
                } else if (event == -2301 || event == 2006 || event == -2303) {
                    Log.d("停止----", "1");
                    stopPlayVod();
                } else if (event == 2007) {//加载中
                    startLoadingAnimation();
                } else if (event == 2003 || event == 2009) {
                    return;
                } else if (event == -2305) {
                    stopPlayVod();
                } else if (event == 2103) {
                    // Event 2103 clears the marquee through the same delayed clear used on pause.
                    stopMarquee();
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer player, Bundle status) {
                if (status != null) {
                    // Each status sample's NET_SPEED value is added to the running total, so the
                    // total grows with every callback and samples of zero are skipped.
                    int netSpeed = status.getInt("NET_SPEED");
                    if (netSpeed != 0) {
                        mVideoUseStreamTotal += netSpeed;
                        AppLog.instance().d("mVideoSize:" + mVideoUseStreamTotal);
                    }
                }
            }

        });
    }

    private void startLoadingAnimation() {
        // Only the visibility of the bound progress bar changes; the null check keeps calls made
        // before binding from failing.
        if (mPbLive != null)
            mPbLive.setVisibility(View.VISIBLE);
    }

    private void stopLoadingAnimation() {
        if (mPbLive != null)
            mPbLive.setVisibility(View.GONE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from any play mode other than 1 returns the player to mode 1 and consumes the key;
        // only in mode 1 does back close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mSuperPlayerView != null &&
                    mSuperPlayerView.getPlayMode() != 1) {
                mSuperPlayerView.requestPlayMode(1);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.btn_iv_back, R.id.btn_tv_download, R.id.btn_tv_collection, R.id.btn_iv_back_child, R.id.btn_iv_play, R.id.btn_tv_down_jiangyi})
    public void onViewClicked(View view) {
        // Both back buttons finish the activity. The other buttons check that the course is free
        // and the user flag before any download work.
        switch (view.getId()) {
            case R.id.btn_iv_back:
                finish();
                break;
            case R.id.btn_iv_back_child:
                finish();
                break;
            case R.id.btn_iv_play:
                Log.e("视频记录的信息", String.valueOf(mVideoRecording));
                // Replays the current child from position 0. When none is loaded yet, the chapter
                // list fragment is asked to play with all arguments set to 0.
                if (mCurrentPlayChildModel != null) {
                    playNewVideo(mCurrentPlayChildModel, 0);
                } else {
                    if (mPlayerViewPagerFragment != null) {

                        mPlayerViewPagerFragment.getChapterListFragment().playCourseVideo(0, 0, 0);
                    }
                }
                break;
            case R.id.btn_tv_download:
                // Returns with no message while the chapter list has not been built yet.
                if (mPlayTitleList == null || mPlayTitleChildListMap == null) {
                    return;
                }
                if (!isFree) {
                    SDToastUtils.showToast("请先购买课程");
                    return;
                }
                // A user flag of "0" blocks downloads with a toast; any other value opens the
                // download list.
                if (ApiYzxInterface.getIsUser().equals("0")) {
                    Toast.makeText(this, "试听用户不可下载", Toast.LENGTH_SHORT).show();
                } else {
                    showActivity(CourseVideoDownloadActivity.class);
                }
                break;
            case R.id.btn_tv_collection:
                // Only toggles a local flag and its icon and text color; nothing is sent to the
                // server.
                mIsCollection = !mIsCollection;
                mBtnTvCollection.setCompoundDrawablesWithIntrinsicBounds(mIsCollection ? getResources().getDrawable(R.mipmap.ic_course_detail_collection_on) : getResources().getDrawable(R.mipmap.ic_course_detail_collection_off), null, null, null);
                mBtnTvCollection.setTextColor(getResources().getColor(mIsCollection ? R.color.app_main : R.color.text_33));
                break;
            case R.id.btn_tv_down_jiangyi:
                if (!isFree) {
                    SDToastUtils.showToast("请先购买课程");
                    return;
                }
                if (ApiYzxInterface.getIsUser().equals("0")) {
                    Toast.makeText(this, "试听用户不可下载", Toast.LENGTH_SHORT).show();
                } else {
                    // Handouts need an enclosure on the loaded detail. Without one a toast is shown
                    // and no popup opens; before the detail has loaded nothing happens.
                    if (null == mProductDetailBean) {
                        return;
                    }
                    if (mProductDetailBean.getProductEnclosure() == null) {
                        Toast.makeText(this, "暂无讲义", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    downPopoWindow();

                }
                break;
        }
    }

    /**
     * For a video course it replays the current child or resumes from the stored record; other
     * course types start the chapter list at 0. It expects getVideoRecording to have stored
     * mVideoRecording, since the record is read without a check.
     */
    private void startPlay() {
        Log.e("从哪来的---", mCourseBean.getType());
        Log.e("时间---", watchedTime + "");
        if (mCourseBean.getType().equals("video")) {
            if (mCurrentPlayChildModel != null) {
                playNewVideo(mCurrentPlayChildModel, 0);
            } else {
                if (mPlayerViewPagerFragment != null) {
                    // A recorded chapter id of 0 counts as no record, so playback starts from 0
                    // with no offset.
                    if (mVideoRecording.getData().getProductChapterId() == 0) {
                        mPlayerViewPagerFragment.getChapterListFragment().getNewRecording(0, 0, 0);
                    } else {
                        mPlayerViewPagerFragment.getChapterListFragment().getNewRecording(mVideoRecording.getData().getProductChapterId(), mVideoRecording.getData().getProductId(), watchedTime);
                    }
                }
            }
        } else {
            // Non-video types always start the chapter list from its first entry.
            mPlayerViewPagerFragment.getChapterListFragment().playCourseVideo(0, 0, 0);
        }
    }

    /**
     * 下载
     */
    private void downPopoWindow() {
        // Builds a fresh popup with a title and progress bar, dims the window to 0.3 and shows the
        // popup centred. It then either redraws a running download's progress or starts one.
        View conentView = LayoutInflater.from(this).inflate(R.layout.pop_file_down, null);
        TextView titleView = conentView.findViewById(R.id.item_tv_title);
        // Stored in a field because the handler updates this bar from download messages.
        mProgress = conentView.findViewById(R.id.update_progress);
        // 创建一个PopupWindow
        // 参数1：contentView 指定PopupWindow的内容
        // 参数2：width 指定PopupWindow的width
        // 参数3：height 指定PopupWindow的height
        popupWindow = new PopupWindow(conentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow外部区域是否可触摸
        popupWindow.setOutsideTouchable(true);
        // true: 设置具有获取焦点的能力
        // false:（默认）设置不具有获取焦点的能力
        popupWindow.setFocusable(false);
        // true: 设置触摸PopupWindow可点击
        // false:（默认）设置触摸PopupWindow不可点击
        popupWindow.setTouchable(true);
        // 设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A new View is used as the anchor for the centred popup.
        View parent = new View(this);
        // 参数1：parent 指定PopupWindow的parent View
        // 参数2：gravity 指定PopupWindow的显示在指定parent View的位置整体（设置Gravity.CENTER:则PopupWindow会显示parentView的中间窗口）
        // 参数3：x 指定PopupWindow的显示在x方向上的偏移
        // 参数4：y 指定PopupWindow的显示在y方向上的偏移
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        //设置背景透明
        PopUtils.setTransparency(this, 0.3f);
        //监听PopWindow消失事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing also restores the window's alpha to 1.0, undoing the 0.3 dim applied
                // when the popup opened.
                popupWindow.dismiss();

                //恢复背景
                PopUtils.setTransparency(ShiKanCourseDetailActivity.this, 1.0f);
            }
        });

        // An empty display name shows a default title, matching the default file name the download
        // thread uses.
        if (TextUtils.isEmpty(mProductDetailBean.getProductEnclosure().getDisplayName())) {
            titleView.setText("下载的文件");
        } else {
            titleView.setText(mProductDetailBean.getProductEnclosure().getDisplayName());
        }
        Log.e("ceil-----", "" + mHandoutProgress);
        // While a download runs the shared progress is above zero, so reopening the window only
        // redraws that value and starts no second thread; the end or failure resets it to zero.
        if (mHandoutProgress > 0) {
            mProgress.setProgress(mHandoutProgress);
        } else {
            getProgressSpeed();
        }
    }


    /**
     * 进度
     */
    private void getProgressSpeed() {
        // Runs the download on a worker thread. It reads the enclosure path, writes the file under
        // /sdcard/yzx/zip and reports progress through handler messages: 1 after each read, 2 at
        // the end and 3 on any exception.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    Log.e("下载名称---", mProductDetailBean.getProductEnclosure().getName());
                    URL url = new URL(mProductDetailBean.getProductEnclosure().getPath());
                    Log.e("下载讲义的路径---", mProductDetailBean.getProductEnclosure().getPath());
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.connect();
                    // The content length is the denominator of the progress percentage.
                    int length = urlConnection.getContentLength();
                    inputStream = urlConnection.getInputStream();
                    File dir = new File("/sdcard/yzx/zip");
                    // Creates the target folder and any missing parents on the first download.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    // 只取文件名，防止名称中的路径跳出下载目录
                    String filePath = TextUtils.isEmpty(mProductDetailBean.getProductEnclosure().getDisplayName()) ? "/sdcard/yzx/zip/下载的文件"
                            : "/sdcard/yzx/zip/" + new File(mProductDetailBean.getProductEnclosure().getDisplayName()).getName();
                    // Using only the last name segment means a display name such as "a/b.pdf" is
                    // saved as "b.pdf" in the folder.
                    File file = new File(filePath);
                    fileOutputStream = new FileOutputStream(file);
                    // Reads in 64-byte chunks, and message 1 is sent after every chunk.
                    byte[] bytes = new byte[64];
                    int read;
                    int pro = 0;
                    while (true) {
                        read = inputStream.read(bytes);
                        pro += read;
                        // The percentage is rounded up: with a length of 1000 and 64 bytes read,
                        // 64/1000*100 = 6.4 becomes 7.
                        mHandoutProgress = (int) Math.ceil(((float) pro) / length * 100);
                        Log.e("count", "" + pro);
                        Log.e("length", "" + length);
                        Log.e("进度---", "" + mHandoutProgress);
                        handler.sendEmptyMessage(1);
                        // A read of zero or less ends the loop. Message 2 resets the progress and
                        // closes the popup, and finally closes the streams.
                        if (read <= 0) {
                            handler.sendEmptyMessage(2);
                            return;
                        }
                        // Only the bytes actually read are written, so a short last chunk does not
                        // write stale buffer data.
                        fileOutputStream.write(bytes, 0, read);
                    }
                } catch (Exception e) {
                    // Any failure, from opening the URL to writing the file, sends message 3,
                    // which the handler treats as failure.
                    handler.sendEmptyMessage(3);
                    LogUtil.e("------>" + e.getMessage());
                    e.printStackTrace();
                } finally {
                    // 成功或出错都关闭文件、输入流和连接
                    try {
                        if (fileOutputStream != null) fileOutputStream.close();
                        if (inputStream != null) inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The connection is dropped after the streams are closed, on both the success
                    // and the failure path.
                    if (urlConnection != null) urlConnection.disconnect();
                }
            }
        }).start();
    }

    /**
     * 上报使用总流量
     */
    private void postHeartStreamUseTotal() {
        // Removes any pending heartbeat before posting, so only one runs, mHeartDuration*1000 =
        // 60000 ms after this call.
        removePostHeartStreamHander();
        mHandler.postDelayed(mHeartRunnable, mHeartDuration * 1000);
    }

    private void removePostHeartStreamHander() {
        mHandler.removeCallbacks(mHeartRunnable);
    }

    /**
     * Replaces the marquee contents with one fresh item each time it runs, so items never pile up.
     */
    Runnable marqueeRunnable = new Runnable() {
        @Override
        public void run() {
            marqueeView.removeAllItem();
            marqueeView.addItem(createMarqueeItem());
        }
    };
    /**
     * Each run logs the formatted usage total and then reschedules itself, so the heartbeat
     * repeats every minute until removePostHeartStreamHander cancels it.
     */
    private Runnable mHeartRunnable = new Runnable() {
        @Override
        public void run() {
            ShiKanCourseDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The total is multiplied by 1024 and halved before formatting; a total of 100
                    // becomes 100*1024/2 = 51200.
                    AppLog.instance().d("使用流量：" + DataCleanManager.getFormatSize(mVideoUseStreamTotal * 1024 / 2));
                    postHeartStreamUseTotal();//循环
                }
            });
        }
    };
    private boolean mIsCollection = false;

    /**
     * Bus entry point taking a CourseVideoDownloadActivity event; it reloads whatever the screen
     * is still missing.
     */
    @Subscribe
    public void othersGetData(CourseVideoDownloadActivity courseVideoDownloadActivity) {
        othersGetData();
    }

    /**
     * Loads in order of need: the detail when none is stored, else the chapter list when it is
     * missing or empty, else it only republishes the current data.
     */
    public void othersGetData() {
        if (mProductDetailBean == null) {
            getData();
        } else {
            if (mPlayTitleList == null || mPlayTitleList.size() < 1) {
                getChapterList();
            } else {
                refreshData();
            }
        }
    }

    /**
     * Picks the chapter endpoint with the same free flag used for the detail request.
     */
    private void getChapterList() {
        if (isFree) {
            getFreeChapterList();
        } else {

            getNoFreeChapterList();

        }

    }

    /**
     * The free chapter request shows no loading view and does nothing on failure.
     */
    private void getFreeChapterList() {
        ApiYzxInterface.productList(this, mCourseId, new MyOkHttpCallBack<ProductChapterListModel>() {
            @Override
            public void onSuccess(ProductChapterListModel model, int flag) {
                formatChapterListData(model.getData());
            }

            @Override
            public void onFinished(int flag) {
            }
        });
    }

    /**
     * The loading view is shown before the request starts and hidden in onFinished, on both
     * success and failure.
     */
    private void getNoFreeChapterList() {
        showLoading();
        ApiYzxInterface.payProductList(this, mCourseId, new MyOkHttpCallBack<ProductChapterListModel>() {
            @Override
            public void onBefore(Request request, int flag) {
                super.onBefore(request, flag);
            }

            @Override
            public void onSuccess(final ProductChapterListModel model, int flag) {
                Log.e("productermodel--", model.toString());
                formatChapterListData(model.getData());
            }

            @Override
            public void onFinished(int flag) {
                hiddenLoading();
            }
        });
    }

    /**
     * 格式化数据
     *
     * @param data
     */
    private void formatChapterListData(List<ProductChapterListModel.DataBean> data) {
        // Builds new collections on every call, so a reload replaces the earlier lists instead of
        // adding to them.
        mPlayTitleList = new ArrayList<>();
        mPlayTitleChildListMap = new HashMap<>();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            //章节
            ProductChapterListModel.DataBean chapterModel = data.get(i);
            // Each chapter gets a download entity with an empty URL carrying the course and
            // chapter ids, names and logo, and that entity is wrapped as the chapter's title
            // model.
            DownloadEntity entity = new DownloadEntity();
            entity.setUrl("");
            entity.setCourseId(mCourseId);
            entity.setCourseLogo(mCourseBean.getCover().getPath());
            entity.setCourseName(mCourseBean.getName());
            entity.setChapterId(chapterModel.getId() + "");
            entity.setChapterName(chapterModel.getName());
            TxPlayTitleModel titleModel = new TxPlayTitleModel(entity);
            mPlayTitleList.add(titleModel);

            List<TxPlayChild> sectionModelList = new ArrayList<>();
            // The section list is put in the map before it is filled; it is the same list object,
            // so the additions below appear under this title.
            mPlayTitleChildListMap.put(mPlayTitleList.get(i), sectionModelList);
            //章节
            if (chapterModel.getChildList() != null) {
                // A chapter with a null child list keeps an empty section list in the map.
                int sectionSize = chapterModel.getChildList().size();
                for (int j = 0; j < sectionSize; j++) {
                    //小节
                    ProductChapterListModel.DataBean.ChildListBean sectionModel = chapterModel.getChildList().get(j);
                    ShiKanModel childModel = new ShiKanModel();
                    childModel.setUrl(sectionModel.getVideoUrl());
                    childModel.setCourseId(mCourseId);
                    childModel.setChapterName(mCourseBean.getName());
                    childModel.setCourseLogo(mCourseBean.getCover().getPath());
                    childModel.setChapterId(chapterModel.getId() + "");
                    // This second setChapterName call replaces the course name set a few lines
                    // earlier, so each child ends up with its chapter's name.
                    childModel.setChapterName(chapterModel.getName());
                    childModel.setSectionId(sectionModel.getId() + "");
                    childModel.setSectionName(sectionModel.getName());
                    childModel.setSectionTime(sectionModel.getLessonNumFormat());
                    // Every section becomes a play child built from the video URL, ids, names and
                    // formatted lesson time.
                    sectionModelList.add(new TxPlayChildModel2(childModel));

                }
            }
        }
        refreshData();
    }

    /**
     * Called after both the detail and the chapter list arrive, so each post carries whatever is
     * loaded so far. Before the chapter list arrives the title list and map are still null.
     */
    public void refreshData() {
        // Passes the map and course id to AriaUtils before the list is posted.
        AriaUtils.getTxPlayModel(mPlayTitleChildListMap, mCourseId);
        BusTxPlayListModel busBean = new BusTxPlayListModel(mPlayTitleList, mPlayTitleChildListMap, mProductDetailBean);
        busBean.setChapterId(mChapterId);
        // The watched count from the intent bean is sent as text.
        busBean.setWatchedTime(mCourseBean.getWatchedNum() + "");//学习的时长
        postBus(busBean);
    }

    //获取播放时长
    private long mCurrentVideoPosition = 0;

    /**
     * Stores the player's current position as a long; videoPause calls this after locking the
     * current child.
     */
    private void getVideoPosition() {
        mCurrentVideoPosition = (long) mSuperPlayerView.getCurrentVideoPosition();
        Log.d("视频时长-----", mCurrentVideoPosition + "");
    }


    /**
     * Wraps the free flag taken from the intent in a new bus object on each call.
     */
    public BusVideoIsFree getIsFree() {
        return new BusVideoIsFree(isFree);
    }


    private void stopPlayVod() {
    }
}
