// Stand-in for LiteAVSDK's TXVodPlayer. Decoding and rendering are not part of this build: the
// player keeps a play position that advances with the clock while playing, and reports the
// play-begin event (2004) to its listener when a play starts.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class TXVodPlayer {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener mListener;
    private boolean mPlaying;
    /** Position (ms) when playing last (re)started or paused. */
    private long mBasePositionMs;
    /** Clock reading when playing last (re)started. */
    private long mBaseClockMs;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    /** Position, in seconds, that the next startPlay begins at. */
    public void setStartTime(float pTime) {
        mBasePositionMs = (long) (pTime * 1000);
    }

    public int startPlay(String playUrl) {
        mHandler.removeCallbacksAndMessages(null);
        mBaseClockMs = SystemClock.elapsedRealtime();
        mPlaying = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPlayEvent(TXVodPlayer.this, PLAY_EVT_PLAY_BEGIN, new Bundle());
                }
            }
        });
        return 0;
    }

    public void pause() {
        if (mPlaying) {
            mBasePositionMs = currentPositionMs();
            mPlaying = false;
        }
    }

    public void resume() {
        if (!mPlaying) {
            mBaseClockMs = SystemClock.elapsedRealtime();
            mPlaying = true;
        }
    }

    public int stopPlay(boolean isNeedClearLastImg) {
        mHandler.removeCallbacksAndMessages(null);
        mPlaying = false;
        mBasePositionMs = 0;
        return 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /** Seconds played. */
    public float getCurrentPlaybackTime() {
        return currentPositionMs() / 1000f;
    }

    private long currentPositionMs() {
        return mPlaying ? mBasePositionMs + SystemClock.elapsedRealtime() - mBaseClockMs : mBasePositionMs;
    }
}
