/*
 * Parsed reply listing chapters, each with an id, a name and a list of sections carrying a video
 * URL, a duration text and two access flags. Gson fills the private fields by reflection using
 * their names, so renaming any field breaks the mapping from its JSON key. The toString methods
 * chain: the model prints data, the list prints each DataBean, and each DataBean prints its
 * childList of ChildListBean.
 */
package com.torvazo.cloudtostudy.model.yzxmodel;

import java.util.List;

/**
 * Chapters of a product or package, each with its sections (childList). The section's play and
 * efficacy flags are the strings "true" or "false" and only matter to trial accounts.
 */
public class ProductChapterListModel extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Reads code and msg through BaseBean's getters because those fields are private there; status
     * and timestamp are left out.
     */
    @Override
    public String toString() {
        return "ProductChapterListModel{" +
                "code=" + getCode() +
                ", msg='" + getMsg() + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {
        private int id;
        private String name;
        /**
         * Null rather than empty when the key is missing, since Gson leaves absent fields at their
         * defaults.
         */
        private List<ChildListBean> childList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", childList=" + childList +
                    '}';
        }

        public static class ChildListBean {
            private int id;
            private String name;
            private String videoUrl;
            private String lessonNumFormat;//时长 如 "10:00"
            private String isPlay;//"true" 可以播放
            private String userIsEfficacy;//"true" 试用账号未过期

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getLessonNumFormat() {
                return lessonNumFormat;
            }

            /**
             * Returns the raw string, not a boolean, so callers compare text such as
             * "true".equals(isPlay()); a missing key gives null.
             */
            public String isPlay() {
                return isPlay;
            }

            public String isUserIsEfficacy() {
                return userIsEfficacy;
            }

            @Override
            public String toString() {
                return "ChildListBean{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        ", videoUrl='" + videoUrl + '\'' +
                        ", lessonNumFormat='" + lessonNumFormat + '\'' +
                        ", isPlay='" + isPlay + '\'' +
                        ", userIsEfficacy='" + userIsEfficacy + '\'' +
                        '}';
            }
        }
    }
}
