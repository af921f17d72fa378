// Stand-in for the Tencent SuperPlayer kit's SuperPlayerModel: what to play.
package com.tencent.liteav.demo.play;

import java.util.List;

public class SuperPlayerModel {
    public int appId;
    public String title;
    public String url;
    public List<SuperPlayerURL> multiURLs;

    public static class SuperPlayerURL {
        public String qualityName;
        public String url;
    }
}
