/*
 * Hosts a video player view that plays a fixed stream when the play button is tapped, and shows a
 * frame animation until the player reports events that hide it. onCreate binds the views and
 * registers the view callback, which toggles the title and bottom bars for fullscreen and handles
 * the float-window buttons. It then installs the play-event listener and writes the global
 * float-window and cache settings. The lifecycle methods act on the player's play state and play
 * mode: a player in float mode (3) keeps running while the activity is paused, and on destroy it
 * is reset only when not floating. Playback requests go through playNewVideo into playVideoModel,
 * which starts the loading animation before handing a model to the player.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.ui.base.MyApplication;
import com.torvazo.cloudtostudy.utils.AppLog;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.player.server.VideoDataMgr;
import com.tencent.liteav.demo.player.superplayer.VideoModel;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;
import java.util.List;

public class PlayVideoActivity extends Activity {

    private static final String  TAG                    = "SuperPlayerActivity";

    private LinearLayout mLinearLayout;
    /**
     * Set as placeholderImage on each VideoModel built by playNewVideo, but playVideoModel copies
     * only the title and URL into the player model.
     */
    private final String DEFAULT_IMAGHOLDER = "http://xiaozhibo-10055601.file.myqcloud.com/coverImg.jpg";

    private ImageView            mLoadingView;
    private TextView             mEditText;
    private Button               mButton;
    private Button               mFloatButton;
    private RelativeLayout       mLayoutTitle;
    private SuperPlayerView      mSuperPlayerView;

    private String videoUrl = "http://video.example/1550729134918_15%E3%80%81%E5%BB%BA%E8%AE%BE%E5%B7%A5%E7%A8%8B%E6%96%BD%E5%B7%A5%E7%AE%A1%E7%90%86%E7%B2%BE%E8%AE%B2%E7%8F%AD-%E7%AC%AC%E4%BA%8C%E7%AB%A0-%E7%AC%AC%E5%9B%9B%E8%8A%82%E8%AE%A1%E9%87%8F%E4%B8%8E%E6%94%AF%E4%BB%981.mp4";
    /**
     * Copied into VideoModel.appid; the player model takes its app id from MyApplication.appId
     * instead.
     */
    private int DEFAULT_APPID = 0;
    private String  DEFAULT_FILEID              = "4564972819220421305";

    /**
     * Running sum of the nonzero NET_SPEED samples from onNetStatus, logged after each one; for
     * example, samples of 300 and 500 leave it at 800.
     */
    private int                  mVideoSize;
    /**
     * Incremented once per playNewVideo call.
     */
    private int                  mVideoCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        // Keeps the display from timing out while this activity is showing, including during
        // playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The permission request does not block, so the view setup below runs whether or not the
        // user grants anything.
        checkPermission();

        mLoadingView = findViewById(R.id.loadingImageView);
        mEditText = findViewById(R.id.input_video_url);
        mLinearLayout = findViewById(R.id.layout_bottom);

        mButton = findViewById(R.id.btn_play);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //使用m3u8播放地址
                playNewVideo("http://vod.example/transcode/v.f210.m3u8?t=5ea23a10&rlimit=10&us=72d4cd1101&sign=YOUR_SIGN");
            }
        });

        mFloatButton = findViewById(R.id.btn_float_play);
        mFloatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFloatWindow();
            }
        });

        mLayoutTitle = findViewById(R.id.layout_title);
        mSuperPlayerView = findViewById(R.id.superVodPlayerView);
        // The callback must be set here so the fullscreen and float events below can reach the
        // title and bottom bars.
        mSuperPlayerView.setPlayerViewCallback(mOnSuperPlayerViewCallback);
        addVolPlayStatus();
        initSuperVodGlobalSetting();
    }

    private void initSuperVodGlobalSetting() {
        // Changes the shared global config object after the player view has been bound in
        // onCreate.
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        //开启悬浮窗播放
        prefs.enableFloatWindow = true;
        //设置悬浮窗的初始位置和宽高

        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        // The float window starts at the top-left corner, 810 wide by 540 high, which is a 3:2
        // ratio.
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;
        // 设置播放器缓存策略
        prefs.maxCacheItem = 0;

        // 设置是否硬件加速
        prefs.enableHWAcceleration = true;

        // 设置画面的缩放模式
        prefs.renderMode = 1 ;

        // 设置时移域名
        prefs.playShiftDomain = "vcloudtimeshift.qcloud.com";
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 播放状态 1 为正在播放
        if (mSuperPlayerView.getPlayState() == 1) {
            // Resumes the player only if it was playing (state 1) when the activity returns.
            Log.i(TAG, "onResume state :" + mSuperPlayerView.getPlayState());
            mSuperPlayerView.onResume();

            // 播放模式 3 为悬浮窗，1 为窗口
            if (mSuperPlayerView.getPlayMode() == 3) {
                // A player that went to float mode (3) switches back to window mode (1) once the
                // activity is in the foreground again.
                mSuperPlayerView.requestPlayMode(1);
            }
        }

        // 播放模式 2 为全屏
        if (mSuperPlayerView.getPlayMode() == 2
                && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            // Re-applies the immersive flags on each resume while in fullscreen mode (2).
            View decorView = this.getWindow()
                    .getDecorView();
            // Returning here skips nothing else, because this block is the last step of onResume.
            if (decorView == null) {
                return;
            }
            if (Build.VERSION.SDK_INT < 19) {
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                // Hides the status and navigation bars in sticky immersive mode, so a swipe shows
                // them only briefly.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause state :" + mSuperPlayerView.getPlayState());
        // Float mode (3) is not paused, so the floating window keeps playing while the activity is
        // in the background.
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released every time, but it is reset only when it is not in float mode.
        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.resetPlayer();
        }
        // Clears the listener so the data manager no longer refers to this activity.
        VideoDataMgr.getInstance()
                    .setGetVideoInfoListListener(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mPermissionList = new ArrayList<>();//存放未允许的权限

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            // Asks only for the permissions still missing, under request code 100. Nothing is
            // requested below API 23, or when camera and storage access are both granted.
            if (mPermissionList.size() != 0) {
                ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[0]), 100);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the returned Intent carries a non-empty "result" extra.
        if (data != null && data.getExtras() != null && !TextUtils.isEmpty(data.getExtras().getString("result"))) {
            String result = data.getExtras()
                                .getString("result");
            // Request code 200 takes no action; request code 100 plays the returned string as a
            // video URL.
            if (requestCode == 200) {
            } else if (requestCode == 100) {
                playNewVideo(result);
            }
        }
    }

    private void playNewVideo(String url) {

        // Counts every play request, including repeated taps on the same URL.
        mVideoCount++;
        VideoModel model = new VideoModel();

        model.title = "视频";
        model.videoURL = url;
        model.placeholderImage = DEFAULT_IMAGHOLDER;
        model.appid = DEFAULT_APPID;

        // All three quality entries use the same URL. Like placeholderImage, they stay on the
        // VideoModel and are not copied into the player model.
        model.multiVideoURLs = new ArrayList<>();
        model.multiVideoURLs.add(new VideoModel.VideoPlayerURL("超清", url));
        model.multiVideoURLs.add(new VideoModel.VideoPlayerURL("高清", url));
        model.multiVideoURLs.add(new VideoModel.VideoPlayerURL("标清", url));

        playVideoModel(model);
    }

    /**
     * 播放传入的 VideoModel 的标题和地址
     */
    private void playVideoModel(VideoModel model) {

        // Only title and videoURL are carried over from the VideoModel.
        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
        superPlayerModel.appId = MyApplication.appId;
        superPlayerModel.title = model.title;
        superPlayerModel.url = model.videoURL;

        // The animation is started before playback so it stays visible until onPlayEvent stops it.
        startLoadingAnimation();
        mSuperPlayerView.playWithModel(superPlayerModel,0);
    }

    /**
     * Only a playing player (state 1) moves to float mode 3. Otherwise the player is reset and the
     * activity closes, so the float button and the small return button both exit when nothing is
     * playing.
     */
    private void showFloatWindow() {
        if (mSuperPlayerView.getPlayState() == 1) {
            mSuperPlayerView.requestPlayMode(3);
        } else {
            mSuperPlayerView.resetPlayer();
            finish();
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////
    //
    //                      实现退出和返回事件
    //
    ///////////////////////////////////////////////////////////////////////////////////

    private SuperPlayerView.OnSuperPlayerViewCallback mOnSuperPlayerViewCallback = new SuperPlayerView.OnSuperPlayerViewCallback() {
        @Override
        public void onStartFullScreenPlay() {
            // Fullscreen hides both the title and the bottom bar, and leaving fullscreen shows
            // both again.
            mLayoutTitle.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.GONE);
        }

        @Override
        public void onStopFullScreenPlay() {
            mLayoutTitle.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClickFloatCloseBtn() {
            // Closing the float window ends playback and the activity together.
            mSuperPlayerView.resetPlayer();
            finish();
        }

        @Override
        public void onClickSmallReturnBtn() {
            showFloatWindow();
        }

        @Override
        public void onStartFloatWindowPlay() {

            // Entering float playback sends the user to the home screen. This activity stays in
            // the background, and onPause skips pausing because the mode is 3.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    };


    private void addVolPlayStatus() {
        // Event codes control only the loading animation and the network-speed log; they do not
        // change playback.
        mSuperPlayerView.setITXVodPlayListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int playEvent, Bundle param) {

                // 根据播放器事件码切换加载动画
                if (playEvent == 2013 || playEvent == 2014) {
                    // Events 2013 and 2014 stop the animation here, and the chained checks below
                    // still run for the same event.
                    stopLoadingAnimation();
                }
                // Codes 2004 and 2003 stop the animation, and 2007 and 2103 start it again. Codes
                // -2301, 2006, -2303 and -2305 go through stopPlayVod, which also only stops it,
                // while 2005, 2009 and 2011 do nothing.
                if (playEvent == 2004) {
                    stopLoadingAnimation();
                } else if (playEvent == 2005) {

                } else if (playEvent == -2301 || playEvent == 2006 || playEvent == -2303) {
                    stopPlayVod();
                } else if (playEvent == 2007) {
                    startLoadingAnimation();
                } else if (playEvent == 2003) {
                    stopLoadingAnimation();
                } else if (playEvent == 2009) {
                } else if (playEvent == -2305) {
                    stopPlayVod();
                } else if (playEvent == 2103) {
                    startLoadingAnimation();
                } else if (playEvent == 2011) {

                }
            }


            @Override
            public void onNetStatus(TXVodPlayer player, Bundle status) {
                // Status bundles that are null are ignored.
                if (status == null) {
                    return;
                }

                int netSpeed = status.getInt("NET_SPEED");
                // Zero samples are skipped, so neither the log nor mVideoSize changes for them.
                if (netSpeed == 0) {
                    return;
                }
                AppLog.instance()
                      .d(status.toString());
                mVideoSize = mVideoSize + netSpeed;
                AppLog.instance()
                      .d("mVideoSize:" + mVideoSize);
            }

        });

    }


    /**
     * Only stops the loading animation; it does not stop the player.
     */
    private void stopPlayVod() {
        stopLoadingAnimation();
    }

    private void startLoadingAnimation() {
        // The image's drawable must be an AnimationDrawable for the cast on the next line to
        // succeed.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) mLoadingView.getDrawable()).start();
        }
    }

    private void stopLoadingAnimation() {
        // Hides the view before stopping the animation. Like the start method, it does nothing
        // when the view is null.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            ((AnimationDrawable) mLoadingView.getDrawable()).stop();
        }
    }
}
