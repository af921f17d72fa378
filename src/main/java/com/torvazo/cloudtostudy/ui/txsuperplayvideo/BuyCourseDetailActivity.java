/*
 * Runs a course detail screen built around a SuperPlayerView. From the course passed in the
 * intent, it fetches the course detail and chapter list. It turns them into chapter title and
 * section child download entities, then hands them to postBus together with the detail bean for
 * the tab and chapter fragments. A section is played through playNewVideo, which prefers a
 * completed local download over the remote URL. FileEncodeUtils locks and unlocks that file around
 * pause, resume and video switches, and a repeating 10-second heartbeat logs the traffic summed
 * from the player's net-speed reports.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo;

import android.Manifest;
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
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.BusTxPlayEnd;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The playback, free-flag and refresh methods are public, so the hosted fragments can drive this
 * activity directly or through the event bus.
 */
public class BuyCourseDetailActivity extends BaseActivity implements CourseDetailHost<DownloadEntity> {

    /**
     * Intent extra key; its value must be a serialized ProductPageModel.DataBean.ContentBean, not
     * a plain id string.
     */
    public static final String COURSE_ID = "COURSE_DETAIL_ACTIVITY_COURSE_ID";
    private final String DEFAULT_IMAGHOLDER = "http://xiaozhibo-10055601.file.myqcloud.com/coverImg.jpg";
    @BindView(R.id.superVodPlayerView)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.pb_live)
    ProgressBar mPbLive;
    @BindView(R.id.iv_course_cover)
    ImageView mIvCourseCover;
    @BindView(R.id.tv_course_type)
    TextView mTvCourseType;
    @BindView(R.id.tv_course_time)
    TextView mTvCourseTime;
    @BindView(R.id.tv_course_title)
    TextView mTvCourseTitle;
    @BindView(R.id.tv_course_des)
    TextView mTvCourseDes;
    @BindView(R.id.btn_iv_back)
    ImageView mBtnIvBack;
    @BindView(R.id.btn_tv_collection)
    TextView mBtnTvCollection;
    @BindView(R.id.fg_container_child)
    FrameLayout mFgContainerChild;
    @BindView(R.id.circle_progress_bar)
    CourseGradientCircleProgress mCircleProgressBar;
    @BindView(R.id.fl_tab)
    FrameLayout mFlTab;
    @BindView(R.id.loadingImageView)
    ImageView mLoadingView;

    @BindView(R.id.layout_course_title)
    RelativeLayout mLayoutCourseTitle;
    @BindView(R.id.layout_course_cover)
    RelativeLayout mLayoutCourseCover;

    private static final String TAG = "SuperPlayerActivity";
    private CourseDetailTabFragment mCourseDetailTabFragment;
    private CourseDetailPlayerViewPagerFragment mPlayerViewPagerFragment;
    private ProductPageModel.DataBean.ContentBean mCourseBean;
    /**
     * Section currently loaded in the player; stays null until playNewVideo runs, and the
     * lock/openLock calls in the lifecycle receive it even while null.
     */
    private TxPlayChild<DownloadEntity> mCurrentPlayChildModel;
    /**
     * Running sum of every non-zero NET_SPEED value reported in onNetStatus; it is never reset
     * while the activity lives.
     */
    private int mVideoUseStreamTotal = 0;//记录使用的流量(通过网速记录的)
    /**
     * Heartbeat period in seconds; postHeartStreamUseTotal multiplies it by 1000, so 10 gives a
     * 10000 ms delay.
     */
    private int mHeartDuration = 10;//每隔10秒记录一次
    /**
     * Default id used until initView copies the real course id from the intent bean; both network
     * requests in setData read it.
     */
    private String mCourseId = "1";
    /**
     * Keeps the activity's own chrome in step with the player's fullscreen and float-window
     * transitions.
     */
    private SuperPlayerView.OnSuperPlayerViewCallback mOnSuperPlayerViewCallback = new SuperPlayerView.OnSuperPlayerViewCallback() {

        @Override
        public void onStartFullScreenPlay() {
            // Hides the back button, title bar, tab area and fragment container, so the player is
            // the only visible content while fullscreen.
            mBtnIvBack.setVisibility(View.GONE);
            mLayoutCourseTitle.setVisibility(View.GONE);
            mFlTab.setVisibility(View.GONE);
            mFgContainerChild.setVisibility(View.GONE);
        }

        @Override
        public void onStopFullScreenPlay() {
            // Restores exactly the four views hidden in onStartFullScreenPlay.
            mBtnIvBack.setVisibility(View.VISIBLE);
            mLayoutCourseTitle.setVisibility(View.VISIBLE);
            mFlTab.setVisibility(View.VISIBLE);
            mFgContainerChild.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClickFloatCloseBtn() {
            // 回到窗口模式
            mSuperPlayerView.requestPlayMode(1);
        }

        @Override
        public void onClickSmallReturnBtn() {
            // The small return button does not leave the screen directly; showFloatWindow decides
            // between float mode and finishing.
            showFloatWindow();
        }

        @Override
        public void onStartFloatWindowPlay() {
        }
    };
    /**
     * Toggled only by the collection button, and it changes only the button's icon and text color.
     */
    private boolean isCollection = false;//是否收藏
    /**
     * Each run logs the traffic total and re-posts itself through postHeartStreamUseTotal, so once
     * started it repeats every mHeartDuration seconds until removePostHeartStreamHander cancels
     * it.
     */
    private Runnable mHeartRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable is posted on mHandler, and the inner hop through runOnUiThread keeps
            // the logging and re-posting on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //打印出用户流量
                    AppLog.instance().d("使用流量：" + DataCleanManager.getFormatSize(mVideoUseStreamTotal * 1024 / 2));
                    postHeartStreamUseTotal();
                }
            });
        }
    };
    private ProductDetailModel.DataBean mProductDetailBean;
    /**
     * Keyed by the same title objects held in mPlayTitleList; both collections are replaced
     * together by formatChapterListData or madeData, and the download button checks that both
     * exist.
     */
    private Map<TxPlayTitle, List<TxPlayChild>> mPlayTitleChildListMap;//目录和子目录
    private List<TxPlayTitle> mPlayTitleList;//标题

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(View view) {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        checkPermission();
        mLoadingView = findViewById(R.id.loadingImageView);


        // Registers the callback before the player is used, so the first fullscreen or float
        // transition already updates the surrounding views.
        mSuperPlayerView.setPlayerViewCallback(mOnSuperPlayerViewCallback);
        addVolPlayStatus();
        initSuperVodGlobalSetting();
        // The fragments are attached before the intent bean is checked, so they are committed even
        // when the activity finishes right after.
        addFragment();
        // A missing or null bean ends the activity here and leaves mCourseId at its default.
        mCourseBean = (ProductPageModel.DataBean.ContentBean) getIntent().getExtras().getSerializable(COURSE_ID);
        if (mCourseBean == null) {
            finish();
            return;
        }
        // The numeric id becomes a string because both API calls and every DownloadEntity take the
        // course id as text.
        mCourseId = mCourseBean.getId() + "";
    }

    /**
     * Keeps references to both fragments; the play button later reaches the chapter list through
     * mPlayerViewPagerFragment, and the tags let the fragment manager find them again.
     */
    private void addFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mCourseDetailTabFragment = new CourseDetailTabFragment();
        mPlayerViewPagerFragment = new CourseDetailPlayerViewPagerFragment();
        transaction.replace(R.id.fl_tab, mCourseDetailTabFragment, "tabFragment");
        transaction.replace(R.id.fg_container_child, mPlayerViewPagerFragment, "livingviewPagerFragment");
        transaction.commit();
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void setData() {
        mCircleProgressBar.setValue(66);
        saveImg(ApiYzxInterface.getLogo());
        // getData and getChapterList run independently, and each success path calls refreshData,
        // so listeners can receive a partial model first: no chapters yet, or a null detail bean.
        getData();
        getChapterList();
    }

    /**
     * Glide loads the bitmap asynchronously, and the watermark is set only when onResourceReady
     * fires; nothing is set on a failed load.
     */
    private void saveImg(String imgUrl) {
        //加载图片并设置为播放器水印
        Glide.with(this)
                .asBitmap()
                .load(imgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mSuperPlayerView.setWatherIvWatermark(resource);
                    }
                });
    }

    /**
     * On success, bindView fills the header and then calls refreshData; onFinished does nothing,
     * so a failed request leaves the header empty.
     */
    private void getData() {
        ApiYzxInterface.productDetail(this, mCourseId, new MyOkHttpCallBack<ProductDetailModel>() {
            @Override
            public void onSuccess(ProductDetailModel responseBean, int id) {
                bindView(responseBean.getData());
            }

            @Override
            public void onFinished(int id) {

            }
        });
    }

    /**
     * Stores the detail bean first, because refreshData sends it along with the chapter data.
     */
    private void bindView(ProductDetailModel.DataBean bean) {
        mProductDetailBean = bean;
        mTvCourseTitle.setText(bean.getName());
        mTvCourseDes.setText(bean.getOutline());
        // The lesson count is shown with a fixed unit suffix appended.
        mTvCourseTime.setText(bean.getLessonNum() + "课时");
        GlideUtils.loadImg(this, bean.getCover().getOrginalPath(), mIvCourseCover);
        refreshData();
    }



    /**
     * 设置播放器的全局设置
     */
    private void initSuperVodGlobalSetting() {
        // These settings go on a process-wide singleton, so every SuperPlayerView created
        // afterwards picks up the same float window, cache and rendering options.
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();

        // 开启悬浮窗播放
        prefs.enableFloatWindow = true;

        // 设置悬浮窗的初始位置和宽高
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        // The float window starts at the top-left corner at a fixed 810 by 540 size.
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;

        // 设置播放器缓存策略
        prefs.maxCacheItem = 0;

        // 开启硬件加速
        SuperPlayerGlobalConfig.getInstance().enableHWAcceleration = true;

        // 渲染模式
        SuperPlayerGlobalConfig.getInstance().renderMode = 1;

        // ShiftDomain  即时直播的域名
        SuperPlayerGlobalConfig.getInstance().playShiftDomain = "vcloudtimeshift.qcloud.com";

    }


    @Override
    protected void onResume() {
        super.onResume();
        // 正在播放
        if (mSuperPlayerView.getPlayState() == 1) {
            Log.i(TAG, "onResume state :" + mSuperPlayerView.getPlayState());
            mSuperPlayerView.onResume();
            // 悬浮窗模式切回窗口模式
            if (mSuperPlayerView.getPlayMode() == 3) {
                mSuperPlayerView.requestPlayMode(1);
            }
        }
        // 全屏模式
        if (mSuperPlayerView.getPlayMode() == 2) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            // API 19 and later use immersive sticky with a hidden navigation bar and fullscreen;
            // API 12 to 18 take the older single call; 11 and below are left unchanged.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
        // Reopens the current section's file on every resume; the matching lock happens in
        // onPause.
        FileEncodeUtils.openLock(mCurrentPlayChildModel);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause state :" + mSuperPlayerView.getPlayState());
        // In float mode (3) playback must go on outside the activity, so the player is neither
        // paused nor its file locked.
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.onPause();
            FileEncodeUtils.lock(mCurrentPlayChildModel);
        }
    }

    @Override
    public void onDestroy() {
        // The heartbeat is cancelled first, so a pending runnable cannot fire against a destroyed
        // activity.
        removePostHeartStreamHander();
        super.onDestroy();
        mSuperPlayerView.release();
        // A player left in float mode is released but not reset, so the floating view is not
        // cleared here.
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.resetPlayer();
        }
        // Clears the VideoDataMgr singleton's listener, so it keeps no reference to this activity.
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Requests only the permissions still missing, using request code 100; on versions before M
     * nothing is checked.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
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
    protected void setStatusBar() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early unless the returned intent carries a non-empty "result" extra.
        if (data == null || data.getExtras() == null || TextUtils.isEmpty(data.getExtras().getString("result")))
            return;
        String result = data.getExtras().getString("result");
    }

    /**
     * 播放视频
     *
     * @param currentPlayChildModel
     * @param startTime 开始播放的秒数
     */
    public void playNewVideo(TxPlayChild<DownloadEntity> currentPlayChildModel, int startTime) {
        // The previous section's file is locked before the reference is replaced; otherwise it
        // would stay open once mCurrentPlayChildModel points elsewhere.
        if (mCurrentPlayChildModel != null) {
            FileEncodeUtils.lock(mCurrentPlayChildModel);
        }
        // Hides the cover overlay so the player surface shows from the first frame.
        mLayoutCourseCover.setVisibility(View.GONE);
        mCurrentPlayChildModel = currentPlayChildModel;
        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
        superPlayerModel.appId = MyApplication.appId;
        superPlayerModel.title = currentPlayChildModel.getTitle();
        superPlayerModel.url = currentPlayChildModel.getPlayUrl();
        List<SuperPlayerModel.SuperPlayerURL> superPlayerURLList = new ArrayList<>();
        SuperPlayerModel.SuperPlayerURL superPlayerURL = new SuperPlayerModel.SuperPlayerURL();
        superPlayerURL.qualityName = "原画";
        // The local path is used only when the child is marked local and its Aria state is
        // STATE_COMPLETE; partial downloads stream from the remote URL.
        if (mCurrentPlayChildModel.isLocalVideo() && mCurrentPlayChildModel.getChildModel().getState() == DownloadEntity.STATE_COMPLETE) {
            //本地文件
            if (new File(currentPlayChildModel.getDownloadPath()).exists()) {
                // The downloaded file is opened just before its path is handed to the player,
                // mirroring the lock taken on the previous section.
                FileEncodeUtils.openLock(mCurrentPlayChildModel);
                superPlayerURL.url = currentPlayChildModel.getDownloadPath();
                AppLog.instance().d("getDownloadPath");
            } else {
                //移除
                AriaUtils.deleteEntry(mCurrentPlayChildModel.getChildModel());
                superPlayerURL.url = currentPlayChildModel.getPlayUrl();
                AppLog.instance().d("getPlayUrl");
            }

        } else {
            superPlayerURL.url = currentPlayChildModel.getPlayUrl();
            AppLog.instance().d("getPlayUrl");
        }
        superPlayerURLList.add(superPlayerURL);
        superPlayerModel.multiURLs = superPlayerURLList;
        // An empty URL shows a toast instead of calling playWithModel, so the player keeps
        // whatever it had loaded before.
        if (TextUtils.isEmpty(superPlayerURL.url)) {
            SDToastUtils.showToast("视频为空");
        } else {
            mSuperPlayerView.playWithModel(superPlayerModel, startTime);
            //开启显示加载动画
            startLoadingAnimation();
        }
        // Restarts the heartbeat on every call, including the empty-URL case; the remove-then-post
        // in postHeartStreamUseTotal keeps a single pending run.
        postHeartStreamUseTotal();

    }

    private void showFloatWindow() {
        // Below Android M the request is ignored and the player stays as it is.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            //不支持悬浮窗
            return;
        }
        // A playing video moves to float mode (3); anything else resets the player and closes the
        // screen.
        if (mSuperPlayerView.getPlayState() == 1) {
            mSuperPlayerView.requestPlayMode(3);
        } else {
            mSuperPlayerView.resetPlayer();
            finish();
        }
    }

    /**
     * Player events drive the loading indicator and the bus event for automatic advance, while net
     * status feeds the traffic counter.
     */
    private void addVolPlayStatus() {
        mSuperPlayerView.setITXVodPlayListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                //自动播放下一课
                if (getResources().getBoolean(R.bool.is_auto_play) && event == 2006) {
                    EventBus.getDefault().post(new BusTxPlayEnd());
                }
                // 2004 hides the loading indicator and 2007 shows it again; 2005 returns at once,
                // and 2006, -2301, -2303 and -2305 go to stopPlayVod.
                if (event == 2004) {
                    stopLoadingAnimation();
                } else if (event == 2005) {
                    return;

                } else if (event == -2301 ||
                        event == 2006 ||
                        event == -2303
                        ) {
                    stopPlayVod();
                } else if (event == 2007) {
                    startLoadingAnimation();
                } else if (event == -2305) {
                    stopPlayVod();
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer player, Bundle status) {
                if (status != null) {
                    // A missing NET_SPEED key reads as 0 and is skipped, so only real reports are
                    // added; speeds of 300, 0 and 500 give a total of 800.
                    int netSpeed = status.getInt("NET_SPEED");
                    if (netSpeed != 0) {
                        mVideoUseStreamTotal = mVideoUseStreamTotal + netSpeed;
                        AppLog.instance().d("mVideoSize:" + mVideoUseStreamTotal);
                    }

                }
            }
        });
    }

    /**
     * 开启加载按动画(菊花)
     */
    private void startLoadingAnimation() {
        // The null checks let the indicator calls run safely even when the view is not bound.
        if (mPbLive != null) {
            mPbLive.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 结束视频播放
     */
    private void stopPlayVod() {

    }


    /**
     * 结束加载按动画(菊花)
     */
    private void stopLoadingAnimation() {
        if (mPbLive != null) {
            mPbLive.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first returns fullscreen or float playback to window mode (1) and consumes the
            // key; only in window mode does it reach the default handling.
            if (mSuperPlayerView != null && mSuperPlayerView.getPlayMode() != 1) {
                mSuperPlayerView.requestPlayMode(1);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.btn_iv_back, R.id.btn_iv_play, R.id.btn_tv_collection, R.id.btn_tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_iv_back:
                finish();
                break;
            case R.id.btn_iv_play:
                // Replays the current section from second 0 if one exists; otherwise the chapter
                // list fragment picks what to start.
                if (mCurrentPlayChildModel != null) {
                    playNewVideo(mCurrentPlayChildModel, 0);
                } else if (mPlayerViewPagerFragment != null) {
                    mPlayerViewPagerFragment.getChapterListFragment().playCourseVideo(0, 0, 0);
                }
                break;
            case R.id.btn_tv_download:
                // The download screen opens only after chapter data has been built, since both
                // collections are created together.
                if (mPlayTitleList == null || mPlayTitleChildListMap == null) {
                    return;
                }
                showActivity(CourseVideoDownloadActivity.class);
                break;
            case R.id.btn_tv_collection:
                // The state flips locally, and the icon and text color are chosen from the new
                // value; no request is sent.
                isCollection = !isCollection;
                mBtnTvCollection.setCompoundDrawablesWithIntrinsicBounds(isCollection ? getResources().getDrawable(R.mipmap.ic_course_detail_collection_on) :
                                getResources().getDrawable(R.mipmap.ic_course_detail_collection_off),
                        null, null, null);
                mBtnTvCollection.setTextColor(getResources().getColor(isCollection ? R.color.app_main : R.color.text_33));
                break;
        }
    }

    /**
     * 每隔10秒记录一次流量使用
     */
    private void postHeartStreamUseTotal() {
        // Removing before posting means repeated calls reset the 10-second countdown rather than
        // stacking runnables.
        removePostHeartStreamHander();
        mHandler.postDelayed(mHeartRunnable, mHeartDuration * 1000);
    }

    /**
     * 移除每隔10秒获取一次流量记录
     */
    private void removePostHeartStreamHander() {
        // Uses mHandler from the base activity; removing a runnable that is not queued has no
        // effect.
        mHandler.removeCallbacks(mHeartRunnable);
    }

    /**
     * 接收另一个类的返回数据
     *
     * @param activity
     */
    @Subscribe
    public void othersGetData(CourseVideoDownloadActivity activity) {
        // EventBus subscriber keyed on the CourseVideoDownloadActivity type; it re-runs the same
        // refresh as the public overload.
        othersGetData();
    }

    public BusVideoIsFree getIsFree() {
        // Wraps the intent bean's local free flag, so mCourseBean must have been set in initView.
        return new BusVideoIsFree(mCourseBean.isLocalIsFree());
    }

    /**
     * 接收另一个类的返回数据
     */
    public void othersGetData() {
        // With the detail bean and at least one chapter title present, the existing data is simply
        // re-sent; otherwise only the detail is fetched again, and bindView then calls
        // refreshData.
        if (mProductDetailBean != null && mPlayTitleList != null && mPlayTitleList.size() >= 1) {
            refreshData();
        } else {
            getData();
        }
    }


    //只属于此课程的视频
    private List<List<String>> videoCourseList = new ArrayList<>();
    private String videoUrl1 = "http://vod.course-host.example/3TdSmLeeOS8A.mp4";
    private String videoUrl2 = "http://video.course-host.example/%E7%AC%AC%E4%B8%80%E7%AB%A0%20%E7%AC%AC%E4%B8%80%E8%8A%82%20%E4%BF%A1%E6%81%AF%E9%87%87%E9%9B%86%EF%BC%882%EF%BC%89.mp4";
    private String videoUrl3 = "http://video.course-host.example/1550729134918_15%E3%80%81%E5%BB%BA%E8%AE%BE%E5%B7%A5%E7%A8%8B%E6%96%BD%E5%B7%A5%E7%AE%A1%E7%90%86%E7%B2%BE%E8%AE%B2%E7%8F%AD-%E7%AC%AC%E4%BA%8C%E7%AB%A0-%E7%AC%AC%E5%9B%9B%E8%8A%82%E8%AE%A1%E9%87%8F%E4%B8%8E%E6%94%AF%E4%BB%981.mp4";
    private String videoUrl4 = "http://video.course-host.example/%E7%AC%AC%E4%B8%80%E7%AB%A0%20%E7%AC%AC%E4%B8%80%E8%8A%82%20%E4%BF%A1%E6%81%AF%E9%87%87%E9%9B%86%EF%BC%882%EF%BC%89.mp4";

    /**
     * Sample section URLs; madeData picks entries by index, so their order matters.
     */
    private String[] videoUrlArr = {
            "http://video.course-host.example/第一章 第一节 信息采集（1）.mp4",
            "http://video.course-host.example/第一章 第一节 信息采集（2）.mp4",
            "http://video.course-host.example/第一章 第一节 信息采集（3）.mp4",
            "http://video.course-host.example/第一章 第一节 信息采集（4）.mp4",
            "http://video.course-host.example/第一章 第一节 信息采集（5）.mp4",
            "http://video.course-host.example/第一章 第二节 信息管理.mp4",
            "http://video.course-host.example/第二章 信息风险评估与分析（1）.mp4",
            "http://video.course-host.example/第二章 信息风险评估与分析（2）.mp4",
            "http://video.course-host.example/第二章 信息风险评估与分析（3）.mp4",
            "http://video.course-host.example/第二章 信息风险评估与分析（4）.mp4",

    };

    /**
     * Builds sample chapter data without the network; the parity of the course id chooses the URL
     * list, for example id 4 uses the first list of 7 URLs and id 5 the second of 5.
     */
    private void madeData() {

        //以下是模拟进行数据
        List<String> tmpList0 = new ArrayList<>();
        tmpList0.add(videoUrl1);
        tmpList0.add(videoUrlArr[0]);
        tmpList0.add(videoUrlArr[1]);
        tmpList0.add(videoUrlArr[2]);
        tmpList0.add(videoUrlArr[3]);
        tmpList0.add(videoUrlArr[4]);
        tmpList0.add(videoUrlArr[5]);
        videoCourseList.add(tmpList0);

        List<String> tmpList1 = new ArrayList<>();
        tmpList1.add(videoUrlArr[6]);
        tmpList1.add(videoUrlArr[7]);
        tmpList1.add(videoUrlArr[8]);
        tmpList1.add(videoUrlArr[9]);
        tmpList1.add(videoUrl3);
        videoCourseList.add(tmpList1);

        List<DownloadEntity> tmepList = new ArrayList<>();
        int totalIndex = 3;

        videoCourseList.get(Integer.valueOf(mCourseId) % 2).size();
        //如果要制造一个课程的视频 那就增加下面数字就可以
        for (int chapterIndex = 0; chapterIndex < 1; chapterIndex++) {
            // Integer.valueOf throws NumberFormatException when mCourseId is not numeric.
            if (Integer.valueOf(mCourseId) % 2 == 0) {
                List<String> sectionUrlList = videoCourseList.get(0);
                for (int sectionIndex = 0; sectionIndex < sectionUrlList.size(); sectionIndex++) {
                    DownloadEntity model = new DownloadEntity();
                    model.setUrl(sectionUrlList.get(sectionIndex));
                    model.setCourseId(mCourseId);
                    model.setCourseName("健康管理师");
                    model.setChapterId((chapterIndex + 1) + "");
                    model.setChapterName("第一章 信息采集");
                    model.setSectionId("1");
                    model.setSectionName("信息采集(" + (sectionIndex + 1) + ")");
                    tmepList.add(model);
                }
            } else {
                List<String> sectionUrlList = videoCourseList.get(1);
                for (int sectionIndex = 0; sectionIndex < sectionUrlList.size(); sectionIndex++) {
                    DownloadEntity model = new DownloadEntity();
                    model.setUrl(sectionUrlList.get(sectionIndex));
                    model.setCourseId(mCourseId);
                    model.setCourseName("健康管理师");
                    model.setChapterId((chapterIndex + 1) + "");
                    model.setChapterName("第二章 信息风险评估与分析");
                    model.setSectionId("1");
                    model.setSectionName("信息风险评估与分析(" + (sectionIndex + 1) + ")");
                    tmepList.add(model);
                }

            }
        }
        mPlayTitleList = new ArrayList<>();
        mPlayTitleChildListMap = new HashMap<>();
        // Creates totalIndex (3) titles, each built from the first entity and each mapped to its
        // own new list holding all the entities.
        for (int index = 0; index < totalIndex; index++) {
            mPlayTitleList.add(new TxPlayTitleModel(tmepList.get(0)));
            List<TxPlayChild> tmepChildList = new ArrayList<>();
            for (int i = 0; i < tmepList.size(); i++) {
                tmepChildList.add(new TxPlayChildModel(tmepList.get(i)));
            }
            mPlayTitleChildListMap.put(mPlayTitleList.get(index), tmepChildList);
        }

        refreshData();
    }

    private void getChapterList() {
        ApiYzxInterface.productList(this, mCourseId, new MyOkHttpCallBack<ProductChapterListModel>() {
            @Override
            public void onSuccess(ProductChapterListModel responseBean, int id) {
                formatChapterListData(responseBean.getData());
            }

            @Override
            public void onFinished(int id) {

            }
        });

    }





    /**
     * 为下载做准备的
     *
     * @param chapterModelList
     */
    private void formatChapterListData(List<ProductChapterListModel.DataBean> chapterModelList) {
        // Both collections are rebuilt from scratch, so a repeated response replaces the old data
        // instead of appending to it.
        mPlayTitleList = new ArrayList<>();

        mPlayTitleChildListMap = new HashMap<>();

        for (int chapterIndex = 0, chapterSize = chapterModelList.size(); chapterIndex < chapterSize; chapterIndex++) {
            ProductChapterListModel.DataBean chapterModel = chapterModelList.get(chapterIndex);
            // The chapter title entity carries course and chapter fields with an empty URL and no
            // section, so it cannot be played.
            DownloadEntity model = new DownloadEntity();
            model.setUrl("");
            model.setCourseId(mCourseId);
            model.setCourseLogo(mCourseBean.getCover().getPath());
            model.setCourseName(mCourseBean.getName());
            model.setChapterId(chapterModel.getId() + "");
            model.setChapterName(chapterModel.getName());
            mPlayTitleList.add(new TxPlayTitleModel(model));
            List<TxPlayChild> txPlayChildModelList = new ArrayList<>();
            // The map entry is added before the null check, so a chapter without sections still
            // appears with an empty child list.
            mPlayTitleChildListMap.put(mPlayTitleList.get(chapterIndex), txPlayChildModelList);
            if (chapterModel.getChildList() == null) {
                continue;
            }
            // Worked example: chapters A with 3 sections and B with a null child list give 2
            // titles, mapped to lists of 3 and 0 children.
            for (int sectionIndex = 0, secSize = chapterModel.getChildList().size(); sectionIndex < secSize; sectionIndex++) {
                ProductChapterListModel.DataBean.ChildListBean sectionModel = chapterModel.getChildList().get(sectionIndex);
                DownloadEntity childModel = new DownloadEntity();
                childModel.setUrl(sectionModel.getVideoUrl());
                childModel.setCourseId(mCourseId);
                childModel.setCourseName(mCourseBean.getName());
                childModel.setCourseLogo(mCourseBean.getCover().getPath());
                childModel.setChapterId(chapterModel.getId() + "");
                childModel.setChapterName(chapterModel.getName());
                childModel.setSectionId(sectionModel.getId() + "");
                childModel.setSectionName(sectionModel.getName());
                childModel.setSectionTime(sectionModel.getLessonNumFormat());
                txPlayChildModelList.add(new TxPlayChildModel(childModel));
            }
        }
        // The lists are complete here, but the detail bean may still be null if productDetail has
        // not returned yet.
        refreshData();
    }

    /**
     * 向界面发送消息
     */
    public void refreshData() {
        // AriaUtils.getTxPlayModel runs on the map with the course id before it is published, so
        // any changes it makes to the children come before listeners see the map.
        AriaUtils.getTxPlayModel(mPlayTitleChildListMap, mCourseId);
        postBus(new BusTxPlayListModel(mPlayTitleList, mPlayTitleChildListMap,mProductDetailBean));
    }

}
