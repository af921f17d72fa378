/*
 * Parsed page of watch records: DataBean wraps a content list, each entry naming a product, a
 * section id and name, a playback position, a section length and a cover with two paths. Gson sets
 * the private fields by name; nothing is computed here.
 */
package com.torvazo.cloudtostudy.model.yzxmodel;

import java.util.List;

/**
 * One page of the student's watch records, newest first. cover.path is an absolute URL and
 * cover.realPath the path relative to BASE_YZX_IMG + "/file".
 */
public class VideoRecordListModel extends BaseBean {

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
            private int productId;
            private int productChapterId;//小节id
            private String chapterName;
            /**
             * Both times are ints in the same unit, so progress is figured as watchedTime * 100 /
             * lessonNum: 300 and 1200 give 25, while watchedTime / lessonNum in int math gives 0,
             * and a lessonNum of 0 (also its value when the key is absent) makes int division
             * throw.
             */
            private int watchedTime;//观看到的位置 秒
            private int lessonNum;//小节时长 秒
            private CoverBean cover;

            public int getProductId() {
                return productId;
            }

            public int getProductChapterId() {
                return productChapterId;
            }

            public String getChapterName() {
                return chapterName;
            }

            public int getWatchedTime() {
                return watchedTime;
            }

            public int getLessonNum() {
                return lessonNum;
            }

            public CoverBean getCover() {
                return cover;
            }

            public static class CoverBean {
                private String path;
                private String realPath;

                public String getPath() {
                    return path;
                }

                public String getRealPath() {
                    return realPath;
                }
            }
        }
    }
}
