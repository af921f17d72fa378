// Stand-in for the Tencent SuperPlayer kit's SuperPlayerGlobalConfig: settings shared by every
// player.
package com.tencent.liteav.demo.play;

public class SuperPlayerGlobalConfig {
    private static final SuperPlayerGlobalConfig sInstance = new SuperPlayerGlobalConfig();

    /** Whether requestPlayMode(3) may move playback into a float window. */
    public boolean enableFloatWindow = true;
    public int maxCacheItem = 5;
    public boolean enableHWAcceleration = true;
    public int renderMode = 1;
    public String playShiftDomain = "";
    public TXRect floatViewRect = new TXRect();

    public static SuperPlayerGlobalConfig getInstance() {
        return sInstance;
    }

    public static final class TXRect {
        public int x, y, width, height;
    }
}
