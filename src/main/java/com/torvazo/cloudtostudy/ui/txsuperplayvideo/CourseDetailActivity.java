/*
 * Shows one course's detail page with an embedded video player, a chapter pane and tabs, and
 * reports viewing progress to the server. startCourseActivity packs the course into a ContentBean
 * extra, which initView reads after it wires the player listeners and adds the two fragments.
 * setData then requests the product detail and the chapter list, choosing free or paid endpoints
 * by isFree. Each response calls refreshData, which posts a BusTxPlayListModel with postBus; the
 * chapter response also fetches the watch record, whose callback starts playback through the
 * chapter list fragment. Pausing, switching sections and a 60-second heartbeat all report through
 * saveVideoRecord, which reads and then zeroes the shared position and stream counters.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.littlejie.circleprogress.CourseGradientCircleProgress;
import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.clickintercept.AppBarStateChangeListener;
import com.torvazo.cloudtostudy.http.ApiUrl;
import com.torvazo.cloudtostudy.http.ApiYzxInterface;
import com.torvazo.cloudtostudy.http.ApiYzxInterface.SaveVideoRecord;
import com.torvazo.cloudtostudy.http.MyOkHttpCallBack;
import com.torvazo.cloudtostudy.model.yzxmodel.BaseBean;
import com.torvazo.cloudtostudy.model.yzxmodel.ProductChapterListModel;
import com.torvazo.cloudtostudy.model.yzxmodel.ProductDetailModel;
import com.torvazo.cloudtostudy.model.yzxmodel.ProductPageModel;
import com.torvazo.cloudtostudy.model.yzxmodel.VideoRecordingModel;
import com.torvazo.cloudtostudy.ui.activity.download.AriaUtils;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;
import com.torvazo.cloudtostudy.ui.base.MyApplication;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.activity.CourseVideoDownloadActivity;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.fragment.CourseDetailPlayerViewPagerFragment;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.fragment.CourseDetailTabFragment;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.BusTxPlayEnd;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.BusTxPlayListModel;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.BusVideoIsFree;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayChild;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayChildModel;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayTitle;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayTitleModel;
import com.torvazo.cloudtostudy.utils.AppLog;
import com.torvazo.cloudtostudy.utils.DataCleanManager;
import com.torvazo.cloudtostudy.utils.DisplayUtils;
import com.torvazo.cloudtostudy.utils.FileEncodeUtils;
import com.torvazo.cloudtostudy.utils.GlideUtils;
import com.torvazo.cloudtostudy.utils.PopUtils;
import com.torvazo.cloudtostudy.utils.SDFileUtil;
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
 * Implements CourseDetailHost typed on DownloadEntity, so the play items it handles (TxPlayChild)
 * carry Aria download entities that hold both the remote URL and the local download state.
 */
public class CourseDetailActivity extends BaseActivity implements CourseDetailHost<DownloadEntity> {
    /**
     * Used only as the log tag for the play-state lines in videoResume and videoPause.
     */
    private static final String   TAG  = "SuperPlayerActivity";
    @BindView(R.id.coordinator)              CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.superVodPlayerView)       SuperPlayerView   mSuperPlayerView;
    @BindView(R.id.circle_progress_bar)      CourseGradientCircleProgress  mCircleProgressBar;
    @BindView(R.id.btn_iv_back)              ImageView         mBtnIvBack;
    @BindView(R.id.btn_tv_collection)        TextView          mBtnTvCollection;
    @BindView(R.id.btn_tv_download)          TextView          mBtnTvDownload;
    @BindView(R.id.btn_tv_down_jiangyi)      TextView          btnTvDownJiangYi;
    @BindView(R.id.iv_course_cover)          ImageView         mIvCourseCover;
    @BindView(R.id.layout_course_cover)      RelativeLayout    mLayoutCourseCover;
    @BindView(R.id.layout_course_title)      RelativeLayout    mLayoutCourseTitle;
    @BindView(R.id.img_shuiyin)          ImageView         img_shuiyin;
    @BindView(R.id.tv_cour)          TextView         tvCour;
    @BindView(R.id.tv_course_type)           TextView          mTvCourseType;
    @BindView(R.id.tv_course_title)          TextView          mTvCourseTitle;
    /**
     * Built in formatChapterListData with the TxPlayTitle objects of mPlayTitleList as keys, so a
     * lookup only works with those exact instances. It stays null until the first chapter
     * response, and the download button checks for that.
     */
    private       Map<TxPlayTitle, List<TxPlayChild>> mPlayTitleChildListMap;
    /**
     * Chapter headers in the order the server returned them; index i here matches index i of the
     * chapter response.
     */
    private       List<TxPlayTitle>  mPlayTitleList;
    @BindView(R.id.tv_course_des)            TextView          mTvCourseDes;
    @BindView(R.id.tv_course_time)           TextView          mTvCourseTime;
    @BindView(R.id.fg_container_child)       FrameLayout       mFgContainerChild;
    @BindView(R.id.fl_tab)                   FrameLayout       mFlTab;
    @BindView(R.id.audio_barlayout)          AppBarLayout      audio_barlayout;
    @BindView(R.id.audio_toolbar)            Toolbar           mToolbar;
    @BindView(R.id.loadingImageView) ImageView mLoadingView;
    private final String DEFAULT_IMAGHOLDER = "http://xiaozhibo-10055601.file.myqcloud.com/coverImg.jpg";
    /**
     * Rebuilt from scratch on every playNewVideo, holding a single quality entry.
     */
    private SuperPlayerModel   superPlayerModelV3;
    /**
     * Read from the intent in initView. It supplies the course id, the free flag, the starting
     * chapter id, the name and cover that are copied into every download entity, and the
     * watchedNum that refreshData forwards.
     */
    private ProductPageModel.DataBean.ContentBean mCourseBean;
    /**
     * Created anew by each downPopoWindow; the handler dismisses whichever popup is current when a
     * download ends or fails.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.marqueeView)
    PolyvMarqueeView marqueeView;
    /**
     * The bar inside the latest handout popup; it is replaced on each popup, so the handler always
     * updates the visible one.
     */
    private ProgressBar   mProgress;
    /**
     * Starting chapter from the intent. refreshData forwards it to the fragments, and startPlay
     * starts from the first video only when it is empty and the bean has no "video" type.
     */
    private String mChapterId="";
    /**
     * Multiplied by 30000 in createMarqueeItem, so 6 gives a reappear time of 180000 ms.
     */
    private int   mReappearTime=6;
    @BindView(R.id.pb_live) ProgressBar    mPbLive;
    /**
     * Running sum of the non-zero NET_SPEED samples from onNetStatus. saveVideoRecord sends half
     * of it and resets it to 0, so each report covers only the time since the previous one.
     */
    private int            mVideoUseStreamTotal=0;
    /**
     * Copied from the intent bean. It selects the free or package endpoints and gates watch
     * reports, handout and video downloads, and what happens when auto-play reaches the end of a
     * video.
     */
    private boolean     isFree;
    /**
     * Filled from the watch-record response and passed to getNewRecording so playback resumes at
     * that time.
     */
    private int watchedTime;
    /**
     * Seconds between heartbeat reports; postHeartStreamUseTotal multiplies it by 1000.
     */
    private int mHeartDuration=60;
    /**
     * Course id as a string, taken from the intent bean; every request in this class uses it.
     */
    private String   mCourseId = "";
    private CourseDetailTabFragment          mCourseDetailTabFragment;
    private CourseDetailPlayerViewPagerFragment mPlayerViewPagerFragment;

    /**
     * Set to true when full-screen play starts and back to false when it stops.
     */
    private boolean isLanJie=false;

    /**
     * Null until a detail response arrives. othersGetData refetches the detail when it is null,
     * and the handout button does nothing while it is null.
     */
    private ProductDetailModel.DataBean mProductDetailBean;
    /**
     * Extra key under which startCourseActivity stores the serialized ContentBean and initView
     * reads it back.
     */
    public static final String COURSE_ID = "COURSE_DETAIL_ACTIVITY_COURSE_ID";
    private ProductChapterListModel.DataBean bean;
/**
 * Created on the UI thread, so handout progress from the download thread is applied here. Message
 * 1 sets progress, 2 means done and anything else means failed; both end the download, so the
 * next tap starts a new one.
 */
private Handler handler=new Handler(){
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what==1){
            mProgress.setProgress(mHandoutProgress);
        }else if (msg.what==2){
            mHandoutProgress=0;
            popupWindow.dismiss();
            Toast.makeText(CourseDetailActivity.this,"下载完毕",Toast.LENGTH_SHORT).show();
        }else {
            mHandoutProgress=0;
            Toast.makeText(CourseDetailActivity.this,"下载失败",Toast.LENGTH_SHORT).show();
            popupWindow.dismiss();
        }
    }
};
    /**
     * Overrides the base hook with an empty body, so no status bar styling is applied for this
     * page.
     */
    @Override
    protected void setStatusBar() {

    }

    /**
     * Packs the arguments into a ContentBean and passes it as the COURSE_ID extra. watchedNum is
     * stored in the bean and comes back later as the watched time in refreshData.
     */
    public static void startCourseActivity(String chapterId,Context context, String courseId, String courseName, String courseLogo, boolean isFree, int watchedNum) {
        ProductPageModel.DataBean.ContentBean bean = new ProductPageModel.DataBean.ContentBean();
        ProductPageModel.DataBean.ContentBean.CoverBean coverBean = new ProductPageModel.DataBean.ContentBean.CoverBean();
        bean.setCover(coverBean);
        bean.setId(courseId);
        bean.setName(courseName);
        // The cover has to be set first because the path is written through getCover().
        bean.getCover().setPath(courseLogo);
        bean.setLocalIsFree(isFree);
        bean.setLocalChapterId(chapterId);
        bean.setWatchedNum(watchedNum);
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra(COURSE_ID, bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail_new);
        // The binding needs the layout set just above; all @BindView fields stay unset until this
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(View view) {
        // Keeps the screen awake while this page is shown, so long videos are not cut off by the
        // display timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            checkPermission();
        mLoadingView = findViewById(R.id.loadingImageView);
        // The callback and the listeners from addVolPlayStatus are attached before anything can
        // play, so no full-screen change or play event is missed.
        mSuperPlayerView.setPlayerViewCallback(mOnSuperPlayerViewCallback);
        addVolPlayStatus();
        initSuperVodGlobalSetting();
        // Fragments are queued before the bean is checked, so they are added even when the
        // activity finishes right after for a missing bean.
        addFragment();
        // Reads back the bean put in by startCourseActivity; without it the activity finishes and
        // the rest of setup is skipped.
        mCourseBean = (ProductPageModel.DataBean.ContentBean) getIntent().getExtras().getSerializable(COURSE_ID);
        Log.d("mCourseBean-----",String.valueOf(mCourseBean));
        if (null == mCourseBean) {
            finish();
            return;
        }
        // An empty cover is put in place so that later code, such as formatChapterListData, can
        // call getCover().getPath() without checking for null.
        if (null == mCourseBean.getCover()) {
            mCourseBean.setCover(new ProductPageModel.DataBean.ContentBean.CoverBean());
        }
        isFree = mCourseBean.isLocalIsFree();
        mCourseId = mCourseBean.getId() + "";
        mChapterId=mCourseBean.getLocalChapterId();

        String model = Build.MODEL;
        Log.e("这是机型",model);
        Log.e("试看用户",ApiYzxInterface.getIsUser());
    }

    private VideoRecordingModel mVideoRecording;

    /**
     * The playback start is chained on this response. It is asked for once the chapter list is
     * in the pane (formatChapterListData), so startPlay always finds the sections.
     */
    private void getVideoRecording() {
        // The response is dereferenced directly in onSuccess. Playback only begins once it
        // arrives, and when the request fails nothing starts playing on its own.
        ApiYzxInterface.getVideoRecording(this, mCourseId, new MyOkHttpCallBack<VideoRecordingModel>() {
            @Override
            public void onSuccess(VideoRecordingModel data, int what) {
                mVideoRecording = data;
                watchedTime = mVideoRecording.getData().getWatchedTime();
                startPlay();
            }
            @Override
            public void onFinished(int what) {

            }
        });
    }

    /**
     * Puts the tab fragment into fl_tab and the player pager into fg_container_child under fixed
     * tags. commit is asynchronous, so the fragments' views exist only after the transaction runs.
     */
    private void addFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        mCourseDetailTabFragment = new CourseDetailTabFragment();
        mPlayerViewPagerFragment = new CourseDetailPlayerViewPagerFragment();
        fragmentTransaction.replace(R.id.fl_tab, mCourseDetailTabFragment, "tabFragment");
        fragmentTransaction.replace(R.id.fg_container_child, mPlayerViewPagerFragment, "livingviewPagerFragment");
        fragmentTransaction.commit();
    }

    //滚动参数
    private int mAnimDuration=2;

    /**
     * Pending runs are removed first, so repeated start calls leave only one queued marquee
     * refresh, which fires after mAnimDuration seconds (2 s).
     */
    private void startMarquee() {
        mHandler.removeCallbacks(marqueeRunnable);
        mHandler.postDelayed(marqueeRunnable, mAnimDuration * 1000);
    }

    /**
     * Clears the marquee after the same 2-second delay instead of at once. A marqueeRunnable that
     * is already queued is left in place.
     */
    private void stopMarquee() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                marqueeView.removeAllItem();
            }
        }, mAnimDuration * 1000);
    }
    /**
     * Each run removes every item and adds a single fresh item, so the marquee shows exactly one
     * entry built from the current name.
     */
    Runnable marqueeRunnable=new Runnable() {
        @Override
        public void run() {
            //此处应该原子操作，保证删除全部，添加新的在一个循环内
            marqueeView.removeAllItem();
            marqueeView.addItem(createMarqueeItem());
        }
    };
    @Override
    protected void setListener() {

        // Scroll flags of 0 pin the app bar's first child so that list scrolling never collapses
        // it; the full-screen callbacks reapply the same flags.
        View child = audio_barlayout.getChildAt(0);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) child.getLayoutParams();
        params.setScrollFlags(0);
        child.setLayoutParams(params);

        // Collapsing the app bar pauses the video and expanding resumes it, so playback follows
        // whether the player is on screen.
        audio_barlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (state == State.COLLAPSED) {//当前为折叠状态
                    mToolbar.setVisibility(View.VISIBLE);
                    mToolbar.setAlpha(1);
                    videoPause();
                }
                if (state == State.EXPANDED) {
                    mToolbar.setVisibility(View.GONE);
                    mToolbar.setAlpha(0);
                    videoResume();

                }
                if (state == State.IDLE) {
                    if (mToolbar.getVisibility() != View.VISIBLE) {
                        mToolbar.setVisibility(View.VISIBLE);
                    }
                    // alpha = (h - offset) / h, with h being 200 dp in pixels: an offset of 0
                    // gives 1, an offset of h/2 gives 0.5, and an offset of h gives 0.
                    mToolbar.setAlpha((DisplayUtils.dip2px(200) - verticalOffset) / (float) DisplayUtils.dip2px(200));
                }
            }
        });
        // The player view decides when the marquee starts and stops; this forwards those calls to
        // the delayed start and stop helpers.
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
        mCircleProgressBar.setValue(66f);
        // The detail request and the chapter request run independently and may finish in either
        // order; each ends in refreshData, so the fragments get a model after each one.
        getData();
        getChapterList();
        saveImg(ApiYzxInterface.getLogo());
    }
    /**
     * Loads the logo as a bitmap and hands it to the player as the watermark. The branch is chosen
     * on ApiYzxInterface.getLogo() while the URL uses the argument, and setData passes that same
     * value. A logo of "/img/a.png" gets "/file" added in front, giving BASE_YZX_IMG +
     * "/file/img/a.png"; a logo that already begins with "/file" is used as it is.
     */
    public void saveImg(String logo) {
        if (ApiYzxInterface.getLogo().length() < 1) {
            Glide.with(this)
                    .asBitmap()
                    .load("")
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mSuperPlayerView.setWatherIvWatermark(resource);
                        }
                    });

        } else if (ApiYzxInterface.getLogo().startsWith("/file")) {
            Glide.with(this)
                    .asBitmap()
                    .load(ApiUrl.BASE_YZX_IMG + logo)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mSuperPlayerView.setWatherIvWatermark(resource);
                        }
                    });
        } else {
            Glide.with(this)
                    .asBitmap()
                    .load(ApiUrl.BASE_YZX_IMG + "/file" + logo)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mSuperPlayerView.setWatherIvWatermark(resource);
                        }
                    });
        }
    }

    /**
     * Free courses use productDetail and all others packageProductDetail; both bind the result
     * through bindView.
     */
    private void getData() {
        if (isFree) {
            getFreeDetail();
        } else {
            getNoFreeDetail();
        }
    }

    /**
     * The loading indicator appears in onBefore and is hidden in onFinished, which also runs after
     * a failure.
     */
    private void getFreeDetail() {
        ApiYzxInterface.productDetail(this, mCourseId, new MyOkHttpCallBack<ProductDetailModel>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoading();
            }

            @Override
            public void onSuccess(ProductDetailModel data, int what) {
                Log.e("封面图片","免费");
                bindView(data.getData());

            }

            @Override
            public void onFinished(int what) {
                hiddenLoading();
            }
        });
    }

    private void getNoFreeDetail() {
        ApiYzxInterface.packageProductDetail(this, mCourseId, new MyOkHttpCallBack<ProductDetailModel>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoading();
            }

            @Override
            public void onSuccess(ProductDetailModel data, int what) {
                Log.e("封面图片","不免费");
                bindView(data.getData());
                Log.e("des----",data.getData().getDescription());
                // For paid courses the type line set by bindView is overwritten with the package
                // name carried in the intent bean.
                mTvCourseType.setText(mCourseBean.getOrganizationPackageName());
            }

            @Override
            public void onFinished(int what) {
                hiddenLoading();
            }
        });
    }







    //获得Item
    private String qiName;
    /**
     * Falls back to a fixed name when the stored name is empty. The item's timings come from
     * mAnimDuration (2000 ms duration) and mReappearTime (180000 ms reappear time).
     */
    private PolyvMarqueeItem createMarqueeItem() {
        qiName = ApiYzxInterface.getName();
        if (qiName.length()<1) {
            qiName ="示例课堂";
        }
        return new PolyvMarqueeItem()
                .setStyle(1)
                .setDuration(mAnimDuration * 1000)
                .setText(qiName)
                .setSize(18)
                .setColor(R.color.paoma_color)
                .setTextAlpha(70)
                .setInterval(1000)
                .setLifeTime(6000)
                .setTweenTime(3000)
                .setHasStroke(true)
                .setBlurStroke(false)
                .setStrokeWidth(1)
                .setStrokeColor(R.color.paoma_color)
                .setReappearTime(mReappearTime * 30000)
                .setStrokeAlpha(70);
    }

    /**
     * Stores the detail for the handout download and othersGetData, then fills the header. An
     * empty play type shows "精讲班", a chapter count of 0 hides the time line, and a missing cover
     * shows the course name over a bundled background. The watermark URL uses the same "/file"
     * prefix rule as saveImg. It ends with refreshData so the fragments receive the detail.
     */
    private void bindView(ProductDetailModel.DataBean dataBeen) {
        mProductDetailBean = dataBeen;
        mTvCourseType.setText(TextUtils.isEmpty(dataBeen.getPlayTypeName()) ? "精讲班" : dataBeen.getPlayTypeName());
        mTvCourseTitle.setText(dataBeen.getName());
        mTvCourseDes.setText(dataBeen.getOutline());
        mTvCourseTime.setText(dataBeen.getChapterNum() + "课时");
        mTvCourseTime.setVisibility(dataBeen.getChapterNum() > 0 ? View.VISIBLE : View.GONE);
        if (dataBeen.getCover()!=null){
            Log.e("封面图片","1");
            GlideUtils.loadImg(this,dataBeen.getCover().getPath(),mIvCourseCover);
            tvCour.setVisibility(View.GONE);
        }else{
            Log.e("封面图片","2");
            tvCour.setText(dataBeen.getName());
            GlideUtils.loadImg(this,R.mipmap.course_bg,mIvCourseCover);
        }
        if (ApiYzxInterface.getLogo().length()>0){
            GlideUtils.loadImg(this,ApiUrl.BASE_YZX_IMG+(ApiYzxInterface.getLogo().startsWith("/file")?"":"/file")+ApiYzxInterface.getLogo(),img_shuiyin);

        }
        refreshData();
    }

    /**
     * 初始化超级播放器设置
     */
    private void initSuperVodGlobalSetting() {
        // These settings go on a shared singleton, so they apply to every SuperPlayerView that
        // reads this config, not just this page.
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        prefs.enableFloatWindow = false;
        prefs.maxCacheItem = 0;
        prefs.enableHWAcceleration = true;     //硬件加速
        prefs.renderMode = 0;                  //图像平铺模式
        prefs.playShiftDomain = "vcloudtimeshift.qcloud.com";
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoResume();
    }

    /**
     * Resumes the player only when its play state is 1, and switches play mode 3 back to mode 1.
     * When the mode is 2, the system bars are hidden again.
     */
    private void videoResume() {
        if (mSuperPlayerView.getPlayState() == 1) {
            Log.i(TAG, "onResume state :" + mSuperPlayerView.getPlayState());
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayMode()==3){
                mSuperPlayerView.requestPlayMode(1);
            }
        }
        //重启后恢复全屏显示
        if (mSuperPlayerView.getPlayMode() == 2) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            // API 12 to 18 get View.GONE passed as visibility flags; 19 and above use the
            // immersive sticky flags.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                // Inside this branch the SDK is at least 19, so the conditional term always yields
                // SYSTEM_UI_FLAG_HIDE_NAVIGATION.
                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY   //SYSTEM_UI_FLAG_IMMERSIVE_STICKY：沉浸粘性模式，带交互作由时半透黑色遮挡虚拟按键
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | (Build.VERSION.SDK_INT >= 14 ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_LOW_PROFILE);

                decorView.setSystemUiVisibility(uiOptions);
                        }
        }

        // Pairs with the FileEncodeUtils.lock call in videoPause, so the current item is opened
        // again each time the page returns.
        if (null != mCurrentPlayChildModel && null != mCurrentPlayChildModel.getChildModel()) {
            FileEncodeUtils.openLock(mCurrentPlayChildModel);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPause();
    }

    /**
     * The marquee is always cleared. The rest is skipped in play mode 3, so the player keeps going
     * in that mode. Otherwise the current item is locked, the position is read, and users whose
     * type is "1" or "2" report WATCHED.
     */
    private void videoPause() {
        stopMarquee();
        Log.i(TAG, "onPause state :" + mSuperPlayerView.getPlayState());
        if (mSuperPlayerView.getPlayMode()!= 3) {
            mSuperPlayerView.onPause();
            if (null != mCurrentPlayChildModel && null != mCurrentPlayChildModel.getChildModel()) {
                FileEncodeUtils.lock(mCurrentPlayChildModel);
                getVideoPosition();
                // "0" is the trial-user type, as the download toasts show; trial users never send
                // watch reports.
                if (ApiYzxInterface.getIsUser().equals("1")||ApiYzxInterface.getIsUser().equals("2")) {
                    saveVideoRecord(SaveVideoRecord.WATCHED.getName());
                }
            }
        }
    }

    @Override
    public void onDestroy() {

        // The heartbeat is removed first so that no WATCHING report runs after the activity is
        // gone.
        removePostHeartStreamHander();
        super.onDestroy();
        mSuperPlayerView.release();
        // In play mode 3 the player is released but not reset.
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.resetPlayer();
        }
        // Clears the listener on the VideoDataMgr singleton so that it no longer refers to this
        // activity after destruction.
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null);

    }

    /**
     * The new intent is not read, so an instance that gets a new intent keeps showing its current
     * course.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Only on API 23 and above, and only for the permissions not yet granted, with request code
     * 100; when both are granted no dialog appears.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) {
                permissions.add(Manifest.permission.CAMERA);
            }

            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        100);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns when the result has no extras; the "result" check has empty branches, so a
        // result changes nothing here.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getString("result") != null) {
            } else {
            }
        }
    }

    /**
     * Public entry point for playing one section from startTime. The previous item is locked and,
     * for reporting users, gets a WATCHED report before the current item changes. START_WATCH goes
     * out only when the section id differs. One "原画" quality URL is built, preferring a completed
     * local download, and the heartbeat is restarted.
     */
    public void playNewVideo(@NonNull TxPlayChild<DownloadEntity> item, int startTime) {
            if (mCurrentPlayChildModel != null) {
                FileEncodeUtils.lock(mCurrentPlayChildModel);
            }
        audio_barlayout.setExpanded(true, true);
        mLayoutCourseCover.setVisibility(View.GONE);

        if (mCurrentPlayChildModel!=null&&(ApiYzxInterface.getIsUser().equals("1")||ApiYzxInterface.getIsUser().equals("2"))) {
            saveVideoRecord(SaveVideoRecord.WATCHED.getName());
        }
        // When the same section is played again, the current item is kept as it is and not
        // replaced by item, and no START_WATCH is sent.
        if (null == mCurrentPlayChildModel || !mCurrentPlayChildModel.getChildModel().getSectionId().equals(item.getChildModel().getSectionId())) {
            mCurrentPlayChildModel = item;
            if (ApiYzxInterface.getIsUser().equals("1")||ApiYzxInterface.getIsUser().equals("2")) {
                saveVideoRecord(SaveVideoRecord.START_WATCH.getName());
            }
        }
        superPlayerModelV3 = new SuperPlayerModel();
        superPlayerModelV3.appId = MyApplication.appId;
        superPlayerModelV3.title = item.getTitle();

        superPlayerModelV3.url = item.getPlayUrl();

        List<SuperPlayerModel.SuperPlayerURL> spList = new ArrayList<>();
        SuperPlayerModel.SuperPlayerURL spurl_hd = new SuperPlayerModel.SuperPlayerURL();
        spurl_hd.qualityName = "原画";
        // 本地已下载完成的视频
        if (mCurrentPlayChildModel.isLocalVideo() && mCurrentPlayChildModel.getChildModel().getState() == DownloadEntity.STATE_COMPLETE) {
            // A local file recorded as complete is used only while it exists; a missing file
            // removes its Aria entry and playback falls back to the remote URL.
            File file = new File(item.getDownloadPath());
            if (file.exists()) {
                FileEncodeUtils.openLock(mCurrentPlayChildModel);
                spurl_hd.url = item.getDownloadPath();
                AppLog.instance().d("getDownloadPath");
            } else {
                AriaUtils.deleteEntry(mCurrentPlayChildModel.getChildModel());
                spurl_hd.url = item.getPlayUrl();
                AppLog.instance().d("getPlayUrl");
            }
        } else {
            spurl_hd.url = item.getPlayUrl();
            AppLog.instance().d("getPlayUrl");
        }

        spList.add(spurl_hd);
        Log.d("当前的url---",item.getPlayUrl());
        superPlayerModelV3.multiURLs = spList;
        // Nothing is played for an empty URL, but the heartbeat below still starts.
        if (TextUtils.isEmpty(spurl_hd.url)) {
            SDToastUtils.showToast("视频为空");
        } else {
            // This one device model goes through playWithModel2; every other model uses
            // playWithModel.
            if (android.os.Build.MODEL.equals("vivo Y71A")) {
                mSuperPlayerView.playWithModel2(superPlayerModelV3,startTime);
            }else {
                mSuperPlayerView.playWithModel(superPlayerModelV3,startTime);
            }
            startLoadingAnimation();
        }
        // Runs even for an empty URL, so the heartbeat keeps scheduling reports after the
        // empty-video toast.
        postHeartStreamUseTotal();
    }

    /**
     * 播放悬浮窗
     */
    private void showFloatWindow() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (mSuperPlayerView.getPlayState() == 1) {
            mSuperPlayerView.requestPlayMode(3);
        } else {
            mSuperPlayerView.resetPlayer();
            finish();
        }
    }

    /**
     * Entering full screen stretches the app bar to fill the coordinator and hides the back
     * button; leaving it restores WRAP_CONTENT height and shows the button again.
     */
    private SuperPlayerView.OnSuperPlayerViewCallback mOnSuperPlayerViewCallback = new SuperPlayerView.OnSuperPlayerViewCallback() {
        @Override
        public void onStartFullScreenPlay() {
            View child = audio_barlayout.getChildAt(0);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) child.getLayoutParams();
            params.setScrollFlags(0);
            child.setLayoutParams(params);
            // Set to true only here and back to false in onStopFullScreenPlay.
            isLanJie=true;
            mBtnIvBack.setVisibility(View.GONE);
            audio_barlayout.setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void onStopFullScreenPlay() {
            View child = audio_barlayout.getChildAt(0);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) child.getLayoutParams();
            params.setScrollFlags(0);
            child.setLayoutParams(params);

            child.setLayoutParams(params);

            isLanJie=false;
            mBtnIvBack.setVisibility(View.VISIBLE);
            audio_barlayout.setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void onClickFloatCloseBtn() {
            // Closing the float window returns the player to mode 1.
            mSuperPlayerView.requestPlayMode(1);
        }

        @Override
        public void onClickSmallReturnBtn() {

        }

        @Override
        public void onStartFloatWindowPlay() {

        }
    };

    //点播播放器的监听
    private void addVolPlayStatus() {
        mSuperPlayerView.setITXVodPlayListener(new ITXVodPlayListener() {
            /*
             * eventCode
             * 2004 开始播放
             * 2006 播放结束
             * 2007 视频加载中
             * -2301 网络断连
             * -2303 文件不存在
             * 2103 网络断连, 已启动自动重连
             */
            @Override
            public void onPlayEvent(TXVodPlayer player, int eventCode, Bundle param) {
                // The is_auto_play resource decides whether reaching the end (2006) is handled:
                // free courses post BusTxPlayEnd on the bus, and paid courses only show the buy
                // prompt.
                if (getResources().getBoolean(R.bool.is_auto_play)) {
                    if (eventCode == 2006) {
                        if (isFree) {
                            Log.e("自动播放了", eventCode + "");
                            EventBus.getDefault().post(new BusTxPlayEnd());
                        } else {
                            SDToastUtils.showToast("请先购买课程");
                        }
                    }
                }
                // Besides the auto-play handling above, 2006 also falls into the stop branch. The
                // loading bar is shown on 2007 and hidden on 2004; 2005 returns early.
                if (eventCode == 2004) {
                    stopLoadingAnimation();
                } else if (eventCode == 2005) {
                    return;
                } else if (
                        eventCode == 2006
                        || eventCode == -2303
                        || eventCode == -2301) {
                    Log.d("停止----","1");
                    stopPlayVod();
                } else if (eventCode == 2007) {
                    startLoadingAnimation();
                } else if (eventCode == 2003 || eventCode == 2009) {
                } else if(eventCode == -2305){
                    stopPlayVod();
                } else if(eventCode == 2103){
                    stopMarquee();
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer tXVodPlayer, Bundle bundle) {
                // Zero samples are skipped. For example, samples of 300, 0 and 500 bring the total
                // to 800, and the next saveVideoRecord sends 400.
                if (bundle == null) return;
                int streamSpeed = bundle.getInt("NET_SPEED");
                if (streamSpeed == 0) return;
                mVideoUseStreamTotal += bundle.getInt("NET_SPEED");
                AppLog.instance().d("mVideoSize:" + mVideoUseStreamTotal);
            }
        });
    }

    /**
     * The mPbLive checks keep these calls harmless when the view is not bound.
     */
    private void startLoadingAnimation() {
        if (mPbLive != null) {
            mPbLive.setVisibility(View.VISIBLE);
        }
    }

    private void stopLoadingAnimation() {
        if (mPbLive != null) {
            mPbLive.setVisibility(View.GONE);
        }
    }



    /**
     * A back press in any play mode other than 1 first switches the player to mode 1 and is
     * consumed; only in mode 1 does back reach the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //非窗口模式时返回键先切回窗口模式
        if (keyCode == KeyEvent.KEYCODE_BACK && mSuperPlayerView != null) {
            if (mSuperPlayerView.getPlayMode() != 1) {
                mSuperPlayerView.requestPlayMode(1);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Play replays the current item from 0, or asks the chapter list fragment for its first video
     * when nothing has played yet. The collection toggle only changes the icon and text color; it
     * sends no request.
     */
    @OnClick({R.id.btn_iv_back, R.id.btn_iv_back_child, R.id.btn_iv_play, R.id.btn_tv_collection, R.id.btn_tv_down_jiangyi, R.id.btn_tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_iv_back_child:
            case R.id.btn_iv_back:
                    finish();

                break;
            case R.id.btn_iv_play:
                if (null != mCurrentPlayChildModel) {
                    playNewVideo(mCurrentPlayChildModel,0);
                }else{
                    if (null != mPlayerViewPagerFragment) {
                        mPlayerViewPagerFragment.getChapterListFragment().playCourseVideo(0,0,0);
                    }
                }
                break;
            case R.id.btn_tv_collection:
                isCollection = !isCollection;
                Drawable drawable = isCollection ? getResources().getDrawable(R.mipmap.ic_course_detail_collection_on) : getResources().getDrawable(R.mipmap.ic_course_detail_collection_off);
                mBtnTvCollection.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                mBtnTvCollection.setTextColor(getResources().getColor(isCollection ? R.color.app_main : R.color.text_33));
                break;
            case R.id.btn_tv_down_jiangyi:
                // Handouts need a free course, a non-trial user and an enclosure on the loaded
                // detail; nothing happens until the detail has been loaded.
                if (isFree) {
                    if (ApiYzxInterface.getIsUser().equals("0")){
                        Toast.makeText(CourseDetailActivity.this,"您是试看用户，暂时不能下载讲义",Toast.LENGTH_SHORT).show();
                    }else if (null != mProductDetailBean) {
                        if (mProductDetailBean.getProductEnclosure()==null){
                            Toast.makeText(CourseDetailActivity.this,"暂无讲义",Toast.LENGTH_SHORT).show();
                        }else {
                                    downPopoWindow();
                        }
                    }
                }else {
                    SDToastUtils.showToast("请先购买课程");
                }

                break;
            case R.id.btn_tv_download:
                // Returns without any message until the chapter response has built both
                // collections.
                if (null == mPlayTitleList || null == mPlayTitleChildListMap) return;

                if (!isFree) {
                    SDToastUtils.showToast("请先购买课程");
                    return;
                } else {
                    if (ApiYzxInterface.getIsUser().equals("0")){
                        Toast.makeText(CourseDetailActivity.this,"您是试看用户，暂时不能下载课程",Toast.LENGTH_SHORT).show();
                    }else {
                        // Opens the download page only for free courses and non-trial users; trial
                        // users get a toast instead.
                        showActivity(CourseVideoDownloadActivity.class);
                    }
                }


                break;
        }
    }

    /**
     * Runs only after the watch-record response, because it reads mVideoRecording. For a "video" type with
     * no current section, a product chapter id of 0 starts from (0, 0, 0); otherwise playback
     * resumes at the recorded chapter, product and watched time. Beans without a type (Home,
     * history) start from (0, 0, 0) unless they carry a section, which the chapter list resumes.
     */
    private void startPlay() {
        Log.e("从哪来的---",mCourseBean.getType() + "");
        Log.e("时间---", watchedTime + "");
        // For other types the fragment is not asked to play when mChapterId is set.
        // mPlayerViewPagerFragment is dereferenced there without the null check used in the
        // "video" branch.
        if ("video".equals(mCourseBean.getType())) {
            if (null != mCurrentPlayChildModel) {
                playNewVideo(mCurrentPlayChildModel,0);
            }else{
                if (null != mPlayerViewPagerFragment) {
                    if (mVideoRecording.getData().getProductChapterId() == 0) {
                        mPlayerViewPagerFragment.getChapterListFragment().playCourseVideo(0, 0, 0);
                    } else {
                        mPlayerViewPagerFragment.getChapterListFragment().getNewRecording(mVideoRecording.getData().getProductChapterId(), mVideoRecording.getData().getProductId(), watchedTime);
                    }
                }
            }
        } else if (TextUtils.isEmpty(mChapterId)) {
            mPlayerViewPagerFragment.getChapterListFragment().playCourseVideo(0,0,0);
        }
    }

    /**
     * Shows the handout progress popup and dims the window to 0.3, restoring 1.0 on dismiss. While
     * a download is running, a second tap only redisplays its progress instead of downloading again.
     */
    private void downPopoWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_file_down, null);
        TextView titleView = view.findViewById(R.id.item_tv_title);
        mProgress = view.findViewById(R.id.update_progress);
        /**
         * 参数1：View  ----  设置PopupWindow显示的view
         * 参数2：width ----  设置PopupWindow的宽度
         * 参数3：Heigth ---  设置PopupWindow的高度
         * 参数4：focusable --- 设置PopupWindow是否获取焦点
         *
         */
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置点击外部区域，也会使PopupWindow消失
        popupWindow.setOutsideTouchable(true);
        //默认不获取焦点，当其为true的时候会屏蔽掉menu和home键
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        //设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(new View(this), Gravity.CENTER, 0, 0);
        PopUtils.setTransparency(this, 0.3f);
        //popupWindow消失监听方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs when the popup closes by any route, including the handler's dismiss after a
                // download ends, so the 1.0 transparency is restored every time.
                popupWindow.dismiss();
                PopUtils.setTransparency(CourseDetailActivity.this, 1.0f);

            }
        });

        // Uses the same fallback title "下载的文件" that getProgressSpeed uses as the saved file name
        // when the display name is empty.
        if (TextUtils.isEmpty(mProductDetailBean.getProductEnclosure().getDisplayName())){
            titleView.setText("下载的文件");
        }else {
            titleView.setText(mProductDetailBean.getProductEnclosure().getDisplayName());
        }
        Log.e("ceil-----",mHandoutProgress+"");
        // A value of, say, 40 means a download is still running, so the new popup just shows 40
        // percent; only 0, reset by the handler after success or failure, starts a new download.
        if (mHandoutProgress>0){
            mProgress.setProgress(mHandoutProgress);
        }else {
            getProgressSpeed();
        }
    }

    //讲义下载进度（百分比）
    private int mHandoutProgress;
    //下载讲义文件
    private void getProgressSpeed(){
        // Downloads the handout on a background thread into <sdcard>/yzx/zip, named by its display
        // name, or by a fixed fallback name when that is empty. Progress goes to the UI through
        // handler: message 1 after every read, 2 when the stream ends and 3 on any exception.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    Log.e("下载名称---",mProductDetailBean.getProductEnclosure().getName());
                    URL url = new URL(mProductDetailBean.getProductEnclosure().getPath());
                    Log.e("下载讲义的路径---",mProductDetailBean.getProductEnclosure().getPath());
                    conn =  (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // The server-declared size is the denominator of the percentage below.
                    final int length = conn.getContentLength();
                    is =  conn.getInputStream();
                    // The folder is created when missing, so the first handout download does not
                    // fail on a missing directory.
                    File file = new File(SDFileUtil.getSdCardFile(), "yzx/zip");
                    if(!file.exists()){
                        file.mkdirs();
                    }
                    String handoutPath = "";
                    if (TextUtils.isEmpty(mProductDetailBean.getProductEnclosure().getDisplayName())){
                         handoutPath = file.getPath() + "/"+"下载的文件";
                    }else {
                        handoutPath = file.getPath() + "/"+mProductDetailBean.getProductEnclosure().getDisplayName();
                    }
                    File handoutFile = new File(handoutPath);
                    // Rejects any name whose canonical path leaves the target folder. For example,
                    // a display name of "../x" resolves outside <sdcard>/yzx/zip, so an IOException
                    // is thrown, which ends up as failure message 3.
                    if (!handoutFile.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                        is.close();
                        throw new IOException("Invalid file name: " + handoutPath);
                    }
                    fos = new FileOutputStream(handoutFile);
                    // Bytes read so far; the final read returns -1 and is added too, one below the
                    // real total.
                    int count = 0;
                    // Each 64-byte read sends one progress message, so a 64 KB handout (65536
                    // bytes) sends about 1024 messages.
                    byte buf[] = new byte[64];
                    do{
                        int numread = is.read(buf);
                        count += numread;
                        // Example with length 1000: after 640 bytes the value is ceil(64.0) = 64;
                        // after the end-of-stream read, count is 999 and ceil(99.9) gives 100 just
                        // before message 2.
                        mHandoutProgress = (int) Math.ceil(((float)count/length)*100);
                        Log.e("count",count+"");
                        Log.e("length",length+"");
                        Log.e("进度---",mHandoutProgress+"");
                        handler.sendEmptyMessage(1);
                        // The progress message is sent before this check, so the bar is updated
                        // once more before the done message.
                        if(numread<=0){
                            handler.sendEmptyMessage(2);
                            break;
                        }
                        fos.write(buf,0,numread);
                    }while(true);
                } catch (Exception e) {
                    handler.sendEmptyMessage(3);
                    LogUtil.e("------>" + e.getMessage());
                    e.printStackTrace();
                } finally {
                    // 成功或出错都关闭文件、输入流和连接
                    try {
                        if (fos != null) fos.close();
                        if (is != null) is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (conn != null) conn.disconnect();
                }
            }
        }).start();
    }

    /**
     * Cancels any pending beat before posting a new one, so at most one heartbeat is queued. The
     * runnable calls this again after each run, giving one report every mHeartDuration seconds
     * until onDestroy removes it.
     */
    private void postHeartStreamUseTotal() {
        removePostHeartStreamHander();
        mHandler.postDelayed(mHeartRunnable, mHeartDuration * 1000);
    }

    private void removePostHeartStreamHander() {
        mHandler.removeCallbacks(mHeartRunnable);
    }

    private Runnable mHeartRunnable = new Runnable() {
        @Override
        public void run() {
            // The report and the reschedule are posted to the UI thread, so this code touches the
            // counters and the network helper from there.
            CourseDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // As with the other reports, only user types "1" and "2" send WATCHING.
                    if (ApiYzxInterface.getIsUser().equals("1")||ApiYzxInterface.getIsUser().equals("2")) {
                        saveVideoRecord(SaveVideoRecord.WATCHING.getName());
                    }
                    // Logs total times 1024, halved; a total of 800 is logged as the formatted
                    // size of 409600.
                    AppLog.instance().d("使用流量：" + DataCleanManager.getFormatSize(mVideoUseStreamTotal * 1024 / 2));
                    postHeartStreamUseTotal();
                }
            });
        }
    };


    /**
     * A CourseVideoDownloadActivity object received from EventBus triggers the same reload as
     * calling othersGetData directly.
     */
    @Subscribe
    public void othersGetData(CourseVideoDownloadActivity activity) {
        othersGetData();
    }

    /**
     * Fetches only what is missing: the detail when it is absent, else the chapters when none are
     * loaded, else it just posts the current model again with refreshData.
     */
    public void othersGetData() {
        if (null == mProductDetailBean) {
            getData();
        } else if (null == mPlayTitleList || mPlayTitleList.size() < 1) {
            getChapterList();
        } else {
            refreshData();
        }
    }


    /**
     * Filled only by getVideoPosition and reset to 0 after every report, so a WATCHING heartbeat
     * sends 0 unless a pause has just read the position.
     */
    private long mCurrentVideoPosition = 0;

    private void getChapterList() {
        if (isFree) {
            getFreeChapterList();
        } else {
            getNoFreeChapterList();
        }
    }

    /**
     * Unlike the paid variant, this request shows no loading indicator.
     */
    private void getFreeChapterList() {
        ApiYzxInterface.productList(this, mCourseId, new MyOkHttpCallBack<ProductChapterListModel>() {
            @Override
            public void onSuccess(ProductChapterListModel data, int what) {
                formatChapterListData(data.getData());
            }

            @Override
            public void onFinished(int what) {
            }
        });
    }

    private void getNoFreeChapterList() {
        // The loading indicator is shown before the request is made and hidden in onFinished,
        // whether the request succeeds or not.
        showLoading();
        ApiYzxInterface.payProductList(this, mCourseId, new MyOkHttpCallBack<ProductChapterListModel>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onSuccess(ProductChapterListModel data, int what) {
                Log.e("productermodel--",data.toString());
                formatChapterListData(data.getData());
            }

            @Override
            public void onFinished(int what) {
                hiddenLoading();
            }
        });
    }

    //转换章节播放数据
    private void formatChapterListData(List<ProductChapterListModel.DataBean> dataBeen) {
        // Rebuilds both collections on every response. Each chapter gets a title with an empty URL
        // and an entry in the map, even when it has no sections; each section becomes a
        // TxPlayChildModel whose entity carries the video URL and the ids and names of course,
        // chapter and section.
        mPlayTitleList = new ArrayList<>();
        mPlayTitleChildListMap = new HashMap<>();
        for (int i = 0, size = dataBeen.size(); i < size; i++) {
            ProductChapterListModel.DataBean item = dataBeen.get(i);
            DownloadEntity downloadEntity = new DownloadEntity();
            downloadEntity.setUrl("");
            downloadEntity.setCourseId(mCourseId);
            downloadEntity.setCourseLogo(mCourseBean.getCover().getPath());
            downloadEntity.setCourseName(mCourseBean.getName());
            downloadEntity.setChapterId(item.getId() + "");
            downloadEntity.setChapterName(item.getName());
            mPlayTitleList.add(new TxPlayTitleModel(downloadEntity));
            List<TxPlayChild> txPlayChildList = new ArrayList<>();
            // mPlayTitleList.get(i) is the title added just above, because the list grows once per
            // index.
            mPlayTitleChildListMap.put(mPlayTitleList.get(i), txPlayChildList);

            // A chapter with a null section list keeps its empty list in the map.
            if (item.getChildList() == null) continue;
            for (int sectionIndex = 0, sectionTotal = item.getChildList().size(); sectionIndex < sectionTotal; sectionIndex++) {
                ProductChapterListModel.DataBean.ChildListBean sectionItem = item.getChildList().get(sectionIndex);
                DownloadEntity childDownloadEntity = new DownloadEntity();
                childDownloadEntity.setUrl(sectionItem.getVideoUrl());
                childDownloadEntity.setCourseId(mCourseId);
                childDownloadEntity.setCourseName(mCourseBean.getName());
                childDownloadEntity.setCourseLogo(mCourseBean.getCover().getPath());
                childDownloadEntity.setChapterId(item.getId() + "");
                childDownloadEntity.setChapterName(item.getName());
                childDownloadEntity.setSectionId(sectionItem.getId() + "");
                childDownloadEntity.setSectionName(sectionItem.getName());
                childDownloadEntity.setSectionTime(sectionItem.getLessonNumFormat());
                // Only trial users ("0") get the per-section play and validity flags copied from
                // the response.
                if (ApiYzxInterface.getIsUser().equals("0")) {
                    childDownloadEntity.setmIsPlay(sectionItem.isPlay());
                    childDownloadEntity.setmUserIsEfficacy(sectionItem.isUserIsEfficacy());
                }
                txPlayChildList.add(new TxPlayChildModel(childDownloadEntity));
            }
        }

        // Pushes the chapters to the fragments before asking for the watch record, so startPlay
        // finds the sections in the chapter pane.
        refreshData();
        getVideoRecording();
    }

    /**
     * Called after both the detail and the chapter responses, so a model may be posted while the
     * product detail or the chapter lists are still null. The watched time sent is the
     * watchedNum given to startCourseActivity.
     */
    public void refreshData() {
        // The section map is passed to AriaUtils with the course id before the bus model is built.
        AriaUtils.getTxPlayModel(mPlayTitleChildListMap, mCourseId);
        BusTxPlayListModel model = new BusTxPlayListModel(mPlayTitleList, mPlayTitleChildListMap, mProductDetailBean);
        model.setChapterId(mChapterId);
        model.setWatchedTime("" + mCourseBean.getWatchedNum());
        postBus(model);
    }



    private boolean isCollection = false;



    //上报视频观看记录
    private void saveVideoRecord(String eventType) {
        // Nothing is sent for paid courses or before anything has played. A WATCHED event reads
        // the position first; the other events send whatever is stored. Both counters are zeroed
        // as soon as the request is queued, without waiting for its result, so a stream total of
        // 800 is sent as 400 and the next report starts again from 0.
        if (!isFree) {
            return;
        }
        if (null == mCurrentPlayChildModel ) {
            return;
        }

        if (SaveVideoRecord.WATCHED.getName().equals(eventType)) getVideoPosition();

        ApiYzxInterface.saveRedisChapterVideoRecord(mCourseId, mCurrentPlayChildModel.getChildModel().getSectionId(), mVideoUseStreamTotal / 2 + "",
                eventType, mCurrentVideoPosition + "",
                new MyOkHttpCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data, int what) {
                        //上报成功
                    }

                    @Override
                    public void onFinished(int what) {

                    }
                });
        mCurrentVideoPosition = 0;
        mVideoUseStreamTotal = 0;
    }

    private void getVideoPosition() {
        // The cast to long drops any fractional part of the player's position.
        mCurrentVideoPosition = (long) mSuperPlayerView.getCurrentVideoPosition();
        Log.d("视频时长-----",mCurrentVideoPosition+"");
    }

    public BusVideoIsFree getIsFree() {
        // Returns a fresh wrapper around the current free flag on each call.
        return new BusVideoIsFree(isFree);
    }

    /**
     * Null until the first playNewVideo; afterwards it changes only when a different section id is
     * played.
     */
    private TxPlayChild<DownloadEntity> mCurrentPlayChildModel;


    /**
     * The body is empty, so the end, error and stop events routed here change nothing in this
     * class.
     */
    private void stopPlayVod() {
    }

}
