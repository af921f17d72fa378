// Stand-in for LiteAVSDK's ITXVodPlayListener: play events (e.g. 2004 play begin) and network
// status from a TXVodPlayer.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
