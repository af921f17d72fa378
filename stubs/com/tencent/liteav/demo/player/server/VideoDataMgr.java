// Stand-in for the Tencent player demo's VideoDataMgr: the shared holder of the listener for
// video-info lists (this build fetches none).
package com.tencent.liteav.demo.player.server;

public class VideoDataMgr {
    private static final VideoDataMgr sInstance = new VideoDataMgr();

    private GetVideoInfoListListener mGetVideoInfoListListener;

    public static VideoDataMgr getInstance() {
        return sInstance;
    }

    public void setGetVideoInfoListListener(GetVideoInfoListListener listener) {
        mGetVideoInfoListListener = listener;
    }

    /** Receiver of fetched video-info lists. */
    public interface GetVideoInfoListListener {
    }
}
