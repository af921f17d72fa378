/*
 * Plays one course video passed in by the caller and surrounds it with course details, chapter
 * data and a scrolling company-name marquee. initView reads the course from the launch intent,
 * configures the player, adds the tab and pager fragments, and at once plays that course's own
 * entity, using a completed download file when it exists and the stream URL otherwise. Player
 * callbacks drive the progress bar, a traffic counter fed by network-status updates, the marquee,
 * and hiding the page around the player in full screen. The detail bean from getData and the
 * chapter list and map from formatChapterListData are shared fields that refreshData posts on the
 * event bus. Lifecycle methods call FileEncodeUtils.lock or openLock on the current video, and a
 * handler task reposts itself every ten seconds to log traffic until onDestroy removes it.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.download.DownloadEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.littlejie.circleprogress.CourseGradientCircleProgress;
import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.http.ApiUrl;
import com.torvazo.cloudtostudy.http.ApiYzxInterface;
import com.torvazo.cloudtostudy.http.MyOkHttpCallBack;
import com.torvazo.cloudtostudy.model.yzxmodel.ProductChapterListModel;
import com.torvazo.cloudtostudy.model.yzxmodel.ProductDetailModel;
import com.torvazo.cloudtostudy.model.yzxmodel.ProductPageModel;
import com.torvazo.cloudtostudy.ui.activity.download.AriaUtils;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;
import com.torvazo.cloudtostudy.ui.base.MyApplication;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.activity.CourseVideoDownloadActivity;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.fragment.CourseDetailPlayerViewPagerFragment;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.fragment.CourseDetailTabFragment;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.BusTxPlayListModel;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.BusVideoIsFree;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayChild;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayChildModel;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayTitle;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayTitleModel;
import com.torvazo.cloudtostudy.utils.AppLog;
import com.torvazo.cloudtostudy.utils.DataCleanManager;
import com.torvazo.cloudtostudy.utils.FileEncodeUtils;
import com.torvazo.cloudtostudy.utils.GlideUtils;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 课程详情
 */

public class LocalCourseDetailActivity extends BaseActivity implements CourseDetailHost<DownloadEntity> {
    /**
     * Intent extra key under which the caller stores a serialized
     * ProductPageModel.DataBean.ContentBean; initView finishes the activity when the value read
     * under it is null.
     */
    public static final String COURSE_ID = "COURSE_DETAIL_ACTIVITY_COURSE_ID";

    private static final String TAG = "SuperPlayerActivity";
    @BindView(R.id.superVodPlayerView)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.pb_live)
    ProgressBar mPbLive;
    @BindView(R.id.fg_container_child)
    FrameLayout mFgContainerChild;
    @BindView(R.id.fl_tab)
    FrameLayout mFlTab;
    @BindView(R.id.layout_center)
    LinearLayout mLayoutCenter;
    @BindView(R.id.layout_course_cover)
    RelativeLayout mLayoutCourseCover;
    @BindView(R.id.tv_course_title)
    TextView mTvCourseTitle;
    @BindView(R.id.btn_tv_collection)
    TextView mBtnTvCollection;
    @BindView(R.id.iv_course_cover)
    ImageView mIvCourseCover;
    @BindView(R.id.btn_iv_back)
    ImageView mBtnIvBack;
    @BindView(R.id.tv_course_type)
    TextView mTvCourseType;
    @BindView(R.id.circle_progress_bar)
    CourseGradientCircleProgress mCircleProgressBar;
    @BindView(R.id.tv_course_des)
    TextView mTvCourseDes;
    @BindView(R.id.tv_course_time)
    TextView mTvCourseTime;
    @BindView(R.id.layout_course_title)
    RelativeLayout mLayoutCourseTitle;
    @BindView(R.id.btn_tv_download)
    TextView mBtnTvDownload;

    @BindView(R.id.loadingImageView)
    ImageView mLoadingView;

    private CourseDetailTabFragment mCourseDetailTabFragment;
    private CourseDetailPlayerViewPagerFragment mPlayerViewPagerFragment;

    private String qiyeName;
    @BindView(R.id.marqueeView)
    PolyvMarqueeView marqueeView;
    private final String DEFAULT_IMAGHOLDER = "http://xiaozhibo-10055601.file.myqcloud.com/coverImg.jpg";

    /**
     * Running sum of every nonzero NET_SPEED value from onNetStatus, never reset, so it keeps
     * growing across videos played here; readings of 200 and then 300 give 500.
     */
    private int mVideoUseStreamTotal = 0;
    /**
     * Seconds between heartbeat logs; postHeartStreamUseTotal turns 10 into a 10000 ms delay.
     */
    private int mHeartDuration = 10;
    /**
     * Replaced in initView by the course bean id as text; both API requests and every
     * DownloadEntity built in formatChapterListData use it.
     */
    private String mCourseId = "1";

    //动画时长，秒
    private int mAnimDuration = 2;
    private int mReappearTime = 5;
    /**
     * 选择的课程的
     */
    private ProductPageModel.DataBean.ContentBean mCourseBean;

    /**
     * Title list and its title-to-sections map stay null until formatChapterListData runs; the
     * download button does nothing while either is null.
     */
    private List<TxPlayTitle> mPlayTitleList;
    private Map<TxPlayTitle, List<TxPlayChild>> mPlayTitleChildListMap;
    /**
     * Video last handed to playNewVideo; it is the argument for the lock and openLock calls in
     * onPause, onResume and before a switch, and stays null until the first play.
     */
    private TxPlayChild<DownloadEntity> mCurrentPlayChildModel;
    /**
     * Set by bindView; othersGetData checks it to choose between re-posting held data and fetching
     * again.
     */
    private ProductDetailModel.DataBean mProductDetailBean;

    /**
     * Empty override, so this screen applies no status bar handling when the base class calls this
     * hook.
     */
    @Override
    protected void setStatusBar() {

    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        // Binding must follow setContentView, since ButterKnife looks the @BindView ids up in the
        // layout just set; called earlier, the fields would stay null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(View view) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Runtime permission checks exist only from API 23, so older devices skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission();
        }

        mLoadingView = findViewById(R.id.loadingImageView);
        //设置视频窗口回调
        mSuperPlayerView.setPlayerViewCallback(mOnSuperPlayerViewCallback);
        // Listeners and global player config are set before playNewVideo below, so the first
        // playback already reports events and uses this configuration.
        addVolPlayStatus();
        initSuperVodGlobalSetting();
        addFragment();

        // Throws if the intent carries no extras bundle; a bundle without this key yields null and
        // ends the activity below.
        mCourseBean = (ProductPageModel.DataBean.ContentBean) getIntent().getExtras().getSerializable(LocalCourseDetailActivity.COURSE_ID);
        if (mCourseBean==null){
            finish();
            return;
        }
        mCourseId=mCourseBean.getId()+"";
        // The course's own entity is wrapped as a single playable child and started at 0 seconds;
        // the center layout and download button are hidden on this screen.
        TxPlayChildModel txPlayChildModel = new TxPlayChildModel();
        txPlayChildModel.setChildModel(mCourseBean.getEntity());
        mLayoutCenter.setVisibility(View.GONE);
        mBtnTvDownload.setVisibility(View.GONE);
        playNewVideo(txPlayChildModel, 0);
        saveImg(ApiYzxInterface.getLogo());


    }

    /**
     * Builds the watermark URL from the logo path: one starting with "/file" is appended to
     * BASE_YZX_IMG as is, any other path of two or more characters gets "/file" inserted, so
     * "/img/a.png" becomes BASE_YZX_IMG + "/file/img/a.png".
     */
    private void saveImg(String logo) {
        if (ApiYzxInterface.getLogo().length() < 2) {
            Glide.with(this).asBitmap()
                    .load("")
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Glide delivers the decoded bitmap in this callback, and it becomes
                            // the player's watermark.
                            mSuperPlayerView.setWatherIvWatermark(resource);
                        }
                    });
        } else {
            if (ApiYzxInterface.getLogo().startsWith("/file")) {
                Glide.with(this).asBitmap()
                        .load(ApiUrl.BASE_YZX_IMG + logo)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                mSuperPlayerView.setWatherIvWatermark(resource);
                            }
                        });
            } else {
                Glide.with(this).asBitmap()
                        .load(ApiUrl.BASE_YZX_IMG + "/file" + logo)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                mSuperPlayerView.setWatherIvWatermark(resource);
                            }
                        });
            }
        }
    }

    /**
     * Replaces whatever the marquee shows with one newly built item, so each run leaves exactly
     * one item on screen.
     */
    Runnable marqueeRunnable = new Runnable() {
        @Override
        public void run() {
            marqueeView.removeAllItem();
            marqueeView.addItem(createMarqueeItem());
        }
    };

    /**
     * Removing a pending run first keeps repeated start calls from stacking; the item appears
     * after mAnimDuration * 1000 = 2000 ms.
     */
    private void startMarquee() {
        mHandler.removeCallbacks(marqueeRunnable);
        mHandler.postDelayed(marqueeRunnable, mAnimDuration * 1000);
    }

    /**
     * Posts an anonymous clear that removeCallbacks(marqueeRunnable) cannot cancel; with start at
     * 0 ms and stop at 1000 ms, the item appears at 2000 ms and is cleared at 3000 ms.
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
     * Reads the company name on every call and falls back to the sample text when it is empty;
     * duration comes from mAnimDuration (2000 ms) and the reappear interval is 180000 ms, three
     * minutes.
     */
    private PolyvMarqueeItem createMarqueeItem() {
        qiyeName = ApiYzxInterface.getName();

        if (qiyeName.length() < 1) {
            qiyeName = "示例企业";

        }

        return new PolyvMarqueeItem()
                .setStyle(1)
                //动画时长毫秒
                .setDuration(mAnimDuration * 1000)
                .setText(qiyeName)
                .setSize(16)
                .setColor(R.color.paoma_color)
                .setTextAlpha(70)
                .setInterval(1000)
                .setLifeTime(1000)
                //动画时长毫秒
                .setTweenTime(1000)
                .setHasStroke(true)
                .setBlurStroke(false)
                .setStrokeWidth(3)
                .setStrokeColor(R.color.paoma_color)
                //出现间隔毫秒
                .setReappearTime(180000)
                .setStrokeAlpha(70);
    }


    /**
     * 添加fragment
     */
    private void addFragment() {
        // replace swaps out anything already in each container, and the tags let the fragments be
        // found later; commit is asynchronous, so they attach after this method returns.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        mCourseDetailTabFragment = new CourseDetailTabFragment();
        mPlayerViewPagerFragment = new CourseDetailPlayerViewPagerFragment();
        //将fragment add到容器中
        transaction.replace(R.id.fl_tab, mCourseDetailTabFragment, "tabFragment");
        transaction.replace(R.id.fg_container_child, mPlayerViewPagerFragment, "livingviewPagerFragment");
        transaction.commit();
    }

    @Override
    protected void setListener() {
        // Ties the marquee to the player: its start callback schedules an item, its pause callback
        // schedules a clear.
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
        // Sets a fixed value of 66 on the progress ring, not one derived from course data.
        mCircleProgressBar.setValue(66);
    }

    /**
     * Requests only the product detail; chapters come from getChapterList, and onFinished does
     * nothing on either path.
     */
    private void getData() {
        ApiYzxInterface.productDetail(this, mCourseId, new MyOkHttpCallBack<ProductDetailModel>() {
            @Override
            public void onSuccess(ProductDetailModel productDetailModel, int id) {
                bindView(productDetailModel.getData());
            }

            @Override
            public void onFinished(int id) {

            }
        });
    }

    private void bindView(ProductDetailModel.DataBean productDetailModel) {
        // Stored before refreshData, which posts it together with whatever chapter list is held;
        // that list is null unless formatChapterListData already ran.
        mProductDetailBean = productDetailModel;
        mTvCourseTitle.setText(productDetailModel.getName());

        mTvCourseDes.setText(productDetailModel.getOutline());
        // Appends the unit to the lesson count, so 12 shows as "12课时".
        mTvCourseTime.setText(productDetailModel.getLessonNum() + "课时");
        GlideUtils.loadImg(this, productDetailModel.getCover().getOrginalPath(), mIvCourseCover);
        refreshData();
    }

    private void initSuperVodGlobalSetting() {
        //demo硬件加速默认开启，如果有兼容性问题，可全局关闭硬件加速
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        prefs.enableFloatWindow = false;
        prefs.maxCacheItem = 0;
        prefs.enableHWAcceleration = true;
        //设置竖屏、横屏的时候的渲染模式
        prefs.renderMode = 0;
        //设置时移域名（播放时移视频的时候必须要设置，否则会无法播放）
        prefs.playShiftDomain = "vcloudtimeshift.qcloud.com";
    }


    @Override
    protected void onResume() {
        super.onResume();

        // 播放状态 1：正在播放；播放模式 1：窗口，2：全屏，3：悬浮窗
        if (mSuperPlayerView.getPlayState() == 1) {
            Log.i(TAG, "onResume state :" + mSuperPlayerView.getPlayState());
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayMode() == 3) {
                mSuperPlayerView.requestPlayMode(1);
            }
        }

        //重新全屏
        if (mSuperPlayerView.getPlayMode() == 2) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) return;
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                decorView.setSystemUiVisibility(View.GONE);

            } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }

        // Runs on every resume, even when playback was not resumed above.
        FileEncodeUtils.openLock(mCurrentPlayChildModel);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause state :" + mSuperPlayerView.getPlayState());
        // In float mode 3 the player keeps running and the current file is not locked; any other
        // mode pauses and locks.
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.onPause();
            FileEncodeUtils.lock(mCurrentPlayChildModel);
        }


    }

    @Override
    public void onDestroy() {
        // Removing the heartbeat first stops its self-reposting; the player is then released,
        // reset unless it is floating, and the video info listener is cleared.
        removePostHeartStreamHander();
        super.onDestroy();
        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.resetPlayer();
        }
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null);
    }

    @Override
    protected void onNewIntent( Intent intent) {
        super.onNewIntent(intent);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermission() {
        // Collects only permissions not yet granted; when both are granted no request is made,
        // otherwise one request with code 100 asks for the missing ones.
        List<String> reqPermissions = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            reqPermissions.add(Manifest.permission.CAMERA);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            reqPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (reqPermissions.size() == 0) {
            return;
        } else {
            ActivityCompat.requestPermissions(this, reqPermissions.toArray(new String[0]), 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null && !TextUtils.isEmpty(data.getExtras().getString("result"))) {
            data.getExtras().getString("result");
            return;
        }
    }

    /**
     * Locks the previous video before switching and hides the cover. A local video whose download
     * state is complete plays from its download path if that file exists, after openLock; if the
     * file is gone its download entry is deleted and the stream URL is used. Any other video
     * streams. One quality entry named "原画" carries the chosen URL.
     */
    public void playNewVideo(TxPlayChild<DownloadEntity> playChild, int startTime) {
        if (mCurrentPlayChildModel != null) {
            FileEncodeUtils.lock(mCurrentPlayChildModel);
        }
        mLayoutCourseCover.setVisibility(View.GONE);
        mCurrentPlayChildModel = playChild;

        SuperPlayerModel model = new SuperPlayerModel();
        model.appId = MyApplication.appId;//配置 AppId
        model.title = playChild.getTitle();
        model.url = playChild.getPlayUrl();
        List<SuperPlayerModel.SuperPlayerURL> superPlayerURLS = new ArrayList<>();
        SuperPlayerModel.SuperPlayerURL superPlayerURL = new SuperPlayerModel.SuperPlayerURL();
        superPlayerURL.qualityName = "原画";
        if (mCurrentPlayChildModel.isLocalVideo() && mCurrentPlayChildModel.getChildModel().getState() == DownloadEntity.STATE_COMPLETE) {
            if (new File(playChild.getDownloadPath()).exists()) {
                FileEncodeUtils.openLock(mCurrentPlayChildModel);
                model.url = playChild.getDownloadPath();
                superPlayerURL.url = playChild.getDownloadPath();
                AppLog.instance().d("getDownloadPath");
            } else {
                AriaUtils.deleteEntry(mCurrentPlayChildModel.getChildModel());
                superPlayerURL.url = playChild.getPlayUrl();
                AppLog.instance().d("getPlayUrl");
            }
        } else {
            superPlayerURL.url = playChild.getPlayUrl();
            AppLog.instance().d("getPlayUrl");
        }
        superPlayerURLS.add(superPlayerURL);
        model.multiURLs = superPlayerURLS;
        // An empty URL only shows a toast. The traffic heartbeat below still starts in that case.
        if (TextUtils.isEmpty(superPlayerURL.url)) {
            SDToastUtils.showToast("视频为空");
        } else {
            mSuperPlayerView.playWithModel(model, startTime);
            startLoadingAnimation();
        }
        // postHeartStreamUseTotal drops any pending run first, so one heartbeat stays scheduled
        // however often videos switch.
        postHeartStreamUseTotal();
    }

    private void stopPlayVod() {

    }


    /**
     * 显示悬浮窗并且开启后台播放视频
     */
    private void showFloatWindow() {
        // Below API 23 the small return button does nothing; from API 23 a playing video moves to
        // float mode 3, otherwise the player is reset and the activity finishes.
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
     * Full-screen start hides the back button, title bar, tab container and pager container;
     * full-screen stop shows the same four again.
     */
    private SuperPlayerView.OnSuperPlayerViewCallback mOnSuperPlayerViewCallback = new SuperPlayerView.OnSuperPlayerViewCallback() {
        @Override
        public void onStartFullScreenPlay() {
            mBtnIvBack.setVisibility(View.GONE);
            mLayoutCourseTitle.setVisibility(View.GONE);
            mFlTab.setVisibility(View.GONE);
            mFgContainerChild.setVisibility(View.GONE);
        }

        @Override
        public void onStopFullScreenPlay() {
            mBtnIvBack.setVisibility(View.VISIBLE);
            mLayoutCourseTitle.setVisibility(View.VISIBLE);
            mFlTab.setVisibility(View.VISIBLE);
            mFgContainerChild.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClickFloatCloseBtn() {
            // Closing the float window returns the player to window mode 1.
            mSuperPlayerView.requestPlayMode(1);
        }

        @Override
        public void onClickSmallReturnBtn() {
            showFloatWindow();
        }

        @Override
        public void onStartFloatWindowPlay() {

        }
    };

    private void addVolPlayStatus() {
        mSuperPlayerView.setITXVodPlayListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                getResources().getBoolean(R.bool.is_auto_play);
                // Event 2004 hides the progress bar and 2007 shows it; -2301, 2006, -2303 and
                // -2305 call stopPlayVod; every other code is ignored.
                if (event == 2004) {
                    stopLoadingAnimation();
                } else if (event == 2005) {
                    return;
                } else if (event == -2301 || event == 2006 || event == -2303) {
                    stopPlayVod();
                } else if (event == 2007) {
                    //loading 画面开始
                    startLoadingAnimation();
                } else if (event == 2003 || event == 2009) {

                } else if (event == -2305) {
                    stopPlayVod();
                } else if (event == 2103) {
                } else if (event == 2011) {
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
                // NET_SPEED is read per status update and added only when nonzero, so a missing
                // key, which reads as 0, changes nothing.
                if (null != bundle) {
                    int netSpeed = bundle.getInt("NET_SPEED");
                    if (netSpeed != 0) {
                        mVideoUseStreamTotal += netSpeed;
                        AppLog.instance().d("mVideoSize:" + mVideoUseStreamTotal);
                    }
                }
            }
        });
    }

    private void startLoadingAnimation() {
        // Null-guarded because player events call these, not only this activity's own code.
        if (mPbLive != null) {
            mPbLive.setVisibility(View.VISIBLE);
        }
    }

    private void stopLoadingAnimation() {
        if (mPbLive != null) {
            mPbLive.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode,  KeyEvent event) {
        // Back in any mode other than window mode 1 switches to window mode and consumes the key;
        // in window mode the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mSuperPlayerView != null && mSuperPlayerView.getPlayMode() != 1) {
            mSuperPlayerView.requestPlayMode(1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.btn_iv_back, R.id.btn_iv_play, R.id.btn_tv_collection, R.id.btn_tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_iv_back:
                finish();
                break;
            // Replays the current video from 0 seconds; before any video is set, the chapter list
            // fragment is asked to play with all three arguments 0.
            case R.id.btn_iv_play:
                // 课程视频
                if (mCurrentPlayChildModel != null) {
                    // 播放课程视频
                    playNewVideo(mCurrentPlayChildModel, 0);
                } else {
                    if (mPlayerViewPagerFragment != null) {
                        mPlayerViewPagerFragment.getChapterListFragment().playCourseVideo(0, 0, 0);
                    }
                }
                break;
            case R.id.btn_tv_collection:
                // The collection state lives only in this field: the toggle switches the icon and
                // text color and sends no request.
                isCollection = !isCollection;
                mBtnTvCollection.setCompoundDrawablesWithIntrinsicBounds(
                        isCollection ? getResources().getDrawable(R.mipmap.ic_course_detail_collection_on) : getResources().getDrawable(R.mipmap.ic_course_detail_collection_off),
                        null, null, null);
                mBtnTvCollection.setTextColor(getResources().getColor(isCollection ? R.color.app_main : R.color.text_33));
                break;
            case R.id.btn_tv_download:
                // Chapter data is required because the download screen works on it; both fields
                // are null until formatChapterListData runs.
                if (mPlayTitleList == null || mPlayTitleChildListMap == null) {
                    return;
                }
                showActivity(CourseVideoDownloadActivity.class);
                break;
            default:
                break;
        }

    }

    /**
     * Starts false on each launch, since nothing loads a saved collection state.
     */
    private boolean isCollection;

    private void postHeartStreamUseTotal() {
        removePostHeartStreamHander();
        mHandler.postDelayed(mHeartRunnable, mHeartDuration * 1000);
    }

    private void removePostHeartStreamHander() {
        mHandler.removeCallbacks(mHeartRunnable);
    }

    /**
     * Logs mVideoUseStreamTotal * 1024 / 2 as a formatted size and reposts itself; a total of 500
     * gives 256000. The int product stays in range only while the total is below 2097152.
     */
    private Runnable mHeartRunnable = new Runnable() {
        @Override
        public void run() {
            LocalCourseDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppLog.instance().d("使用流量：" + DataCleanManager.getFormatSize(mVideoUseStreamTotal * 1024 / 2));
                    postHeartStreamUseTotal();
                }
            });
        }
    };

    /**
     * Event bus handler: a CourseVideoDownloadActivity instance posted on the bus triggers the
     * same reload as othersGetData().
     */
    @Subscribe
    public void othersGetData(CourseVideoDownloadActivity activity) {
        othersGetData();
    }

    public BusVideoIsFree getIsFree() {
        // Needs mCourseBean, which is only set in initView.
        return new BusVideoIsFree(mCourseBean.isLocalIsFree());
    }

    public void othersGetData() {
        // With the detail bean and at least one chapter held, the data is just posted again;
        // otherwise only the product detail is fetched.
        if (mProductDetailBean != null && mPlayTitleList != null && mPlayTitleList.size() >= 1) {
            refreshData();
        } else {
            getData();
        }
    }

    private void getChapterList() {
        // On success the chapter list is rebuilt from the response and posted through refreshData.
        ApiYzxInterface.productList(this, mCourseId, new MyOkHttpCallBack<ProductChapterListModel>() {
            @Override
            public void onSuccess(ProductChapterListModel productChapterListModel, int id) {
                formatChapterListData(productChapterListModel.getData());
            }

            @Override
            public void onFinished(int id) {

            }
        });
    }

    /**
     * Chapter entities get an empty URL and no section fields; each section entity copies the
     * course id, name and logo plus its chapter id and name. Two chapters with 3 and 0 sections
     * give two titles mapped to lists of size 3 and 0, and a null child list also leaves an empty
     * list.
     */
    private void formatChapterListData(List<ProductChapterListModel.DataBean> list) {
        // Builds a new list and map on every call. Each chapter title is the key for its own
        // section list, added at the same index chapterIndex.
        mPlayTitleList = new ArrayList<>();
        mPlayTitleChildListMap = new HashMap<>();
        int chapterIndex, chapterSize;
        for (chapterIndex = 0, chapterSize = list.size(); chapterIndex < chapterSize; chapterIndex++) {
            ProductChapterListModel.DataBean result = list.get(chapterIndex);
            DownloadEntity downloadEntity = new DownloadEntity();
            downloadEntity.setUrl("");
            downloadEntity.setCourseId(mCourseId);
            downloadEntity.setCourseLogo(mCourseBean.getCover().getPath());
            downloadEntity.setCourseName(mCourseBean.getName());
            downloadEntity.setChapterId(result.getId() + "");
            downloadEntity.setChapterName(result.getName());
            mPlayTitleList.add(new TxPlayTitleModel(downloadEntity));
            List<TxPlayChild> txPlayChildList = new ArrayList<>();
            // The list goes into the map before it is filled; the map holds the same list object,
            // so sections added below show up there.
            mPlayTitleChildListMap.put(mPlayTitleList.get(chapterIndex), txPlayChildList);
            if (result.getChildList() != null) {
                int sectionIndex, sectionSize;
                for (sectionIndex = 0, sectionSize = result.getChildList().size(); sectionIndex < sectionSize; sectionIndex++) {
                    ProductChapterListModel.DataBean.ChildListBean childListBean = result.getChildList().get(sectionIndex);
                    DownloadEntity childDownloadEntity = new DownloadEntity();
                    childDownloadEntity.setUrl(childListBean.getVideoUrl());
                    childDownloadEntity.setCourseId(mCourseId);
                    childDownloadEntity.setCourseName(mCourseBean.getName());
                    childDownloadEntity.setCourseLogo(mCourseBean.getCover().getPath());
                    childDownloadEntity.setChapterId(result.getId() + "");
                    childDownloadEntity.setChapterName(result.getName());
                    childDownloadEntity.setSectionId(childListBean.getId() + "");
                    childDownloadEntity.setSectionName(childListBean.getName());
                    childDownloadEntity.setSectionTime(childListBean.getLessonNumFormat());
                    txPlayChildList.add(new TxPlayChildModel(childDownloadEntity));
                }
            }
        }
        refreshData();

    }


    public void refreshData() {
        // AriaUtils.getTxPlayModel receives the map and course id before the post, so the event
        // carries the map after that call; the list, map and detail bean may each be null,
        // depending on which requests have finished.
        AriaUtils.getTxPlayModel(mPlayTitleChildListMap, mCourseId);
        postBus(new BusTxPlayListModel(mPlayTitleList, mPlayTitleChildListMap, mProductDetailBean));
    }
}
