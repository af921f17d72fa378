// Stand-in for the Tencent player demo's VideoModel: one video with its quality variants.
package com.tencent.liteav.demo.player.superplayer;

import java.util.List;

public class VideoModel {
    public int appid;
    public String title;
    public String videoURL;
    public String placeholderImage;
    public List<VideoPlayerURL> multiVideoURLs;

    public static class VideoPlayerURL {
        public String title;
        public String url;

        public VideoPlayerURL(String title, String url) {
            this.title = title;
            this.url = url;
        }
    }
}
