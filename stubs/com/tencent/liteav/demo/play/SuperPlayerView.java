// Stand-in for the Tencent SuperPlayer kit's SuperPlayerView (with this app's additions: the
// ITXVodPlayListener hook, PlayStatus, the watermark and the start offset). It renders no video:
// it plays the model on a TXVodPlayer stand-in (a clock), reports state 1 while playing, forwards
// the player events, tells PlayStatus when playback starts and pauses, and shows the watermark.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

public class SuperPlayerView extends FrameLayout {
    private static final int PLAYMODE_WINDOW = 1, PLAYMODE_FULLSCREEN = 2, PLAYMODE_FLOAT = 3;
    private static final int PLAYSTATE_PLAYING = 1, PLAYSTATE_END = 4;

    private final TXVodPlayer mVodPlayer;
    private final ImageView mWatermark;
    private int mPlayMode = PLAYMODE_WINDOW;
    private int mPlayState = PLAYSTATE_END;
    private SuperPlayerModel mCurrentModel;
    private OnSuperPlayerViewCallback mPlayerViewCallback;
    private ITXVodPlayListener mVodPlayListener;
    private PlayStatus mPlayStatus;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        mWatermark = new ImageView(context);
        mWatermark.setAdjustViewBounds(true);
        mWatermark.setAlpha(0.6f);
        int width = (int) (60 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.topMargin = lp.rightMargin = width / 6;
        addView(mWatermark, lp);
        mVodPlayer = new TXVodPlayer(context);
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                if (event == TXVodPlayer.PLAY_EVT_PLAY_BEGIN && mPlayStatus != null) {
                    mPlayStatus.marqueeStart();
                }
                if (mVodPlayListener != null) {
                    mVodPlayListener.onPlayEvent(player, event, param);
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer player, Bundle status) {
                if (mVodPlayListener != null) {
                    mVodPlayListener.onNetStatus(player, status);
                }
            }
        });
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mPlayerViewCallback = callback;
    }

    public void setITXVodPlayListener(ITXVodPlayListener listener) {
        mVodPlayListener = listener;
    }

    public void setPlayStatus(PlayStatus playStatus) {
        mPlayStatus = playStatus;
    }

    /** Shows the logo in the top right corner over the video. */
    public void setWatherIvWatermark(Bitmap bitmap) {
        mWatermark.setImageBitmap(bitmap);
    }

    /**
     * Plays the model's first multiURLs entry (or its url when there is none), starting
     * startPosition seconds in.
     */
    public void playWithModel(SuperPlayerModel model, int startPosition) {
        mCurrentModel = model;
        String url = model.multiURLs != null && !model.multiURLs.isEmpty() ? model.multiURLs.get(0).url : model.url;
        mVodPlayer.stopPlay(true);
        mVodPlayer.setStartTime(startPosition);
        mVodPlayer.startPlay(url);
        mPlayState = PLAYSTATE_PLAYING;
    }

    /** The app's alternate loading path for one device model; it plays the same way here. */
    public void playWithModel2(SuperPlayerModel model, int startPosition) {
        playWithModel(model, startPosition);
    }

    /** 1 while a model is playing (also while paused with the screen), otherwise 4. */
    public int getPlayState() {
        return mPlayState;
    }

    /** 1 window, 2 full screen, 3 float window. */
    public int getPlayMode() {
        return mPlayMode;
    }

    /**
     * Switches the play mode, telling the callback when full screen starts or stops and when the
     * float window starts. The float window is refused when the global config disables it.
     */
    public void requestPlayMode(int playMode) {
        if (playMode == mPlayMode
                || playMode == PLAYMODE_FLOAT && !SuperPlayerGlobalConfig.getInstance().enableFloatWindow) {
            return;
        }
        int old = mPlayMode;
        mPlayMode = playMode;
        if (mPlayerViewCallback == null) {
            return;
        }
        if (old == PLAYMODE_FULLSCREEN) {
            mPlayerViewCallback.onStopFullScreenPlay();
        }
        if (playMode == PLAYMODE_FULLSCREEN) {
            mPlayerViewCallback.onStartFullScreenPlay();
        } else if (playMode == PLAYMODE_FLOAT) {
            mPlayerViewCallback.onStartFloatWindowPlay();
        }
    }

    /** Seconds played of the current model. */
    public float getCurrentVideoPosition() {
        return mVodPlayer.getCurrentPlaybackTime();
    }

    /** Continues a play paused by onPause. */
    public void onResume() {
        if (mPlayState == PLAYSTATE_PLAYING && !mVodPlayer.isPlaying()) {
            mVodPlayer.resume();
            if (mPlayStatus != null) {
                mPlayStatus.marqueeStart();
            }
        }
    }

    /** Pauses the play; the play state stays 1 so the screen can resume it. */
    public void onPause() {
        if (mPlayState == PLAYSTATE_PLAYING && mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
            if (mPlayStatus != null) {
                mPlayStatus.marqueePause();
            }
        }
    }

    /** Stops and forgets the current model. */
    public void resetPlayer() {
        mVodPlayer.stopPlay(true);
        mCurrentModel = null;
        mPlayState = PLAYSTATE_END;
    }

    /** Drops the screen's callbacks; a play left running (float window) goes on until resetPlayer. */
    public void release() {
        mPlayerViewCallback = null;
        mVodPlayListener = null;
        mPlayStatus = null;
    }

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();
    }

    /** Told when playback starts (or resumes) and when it pauses. */
    public interface PlayStatus {
        void marqueeStart();

        void marqueePause();
    }
}
