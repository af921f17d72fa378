package com.torvazo.cloudtostudy.model.yzxmodel;

import java.util.List;

/**
 * One page of news (real-time info); the home page shows the titles in a marquee.
 */
public class ZiXunBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
