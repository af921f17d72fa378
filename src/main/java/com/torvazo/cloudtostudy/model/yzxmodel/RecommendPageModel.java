/*
 * Parsed page of recommended packages: DataBean wraps a content list, and each ContentBean carries
 * an id, text fields, a price, two chapter counts and a cover with two paths. All fields are
 * read-only and set by Gson from keys of the same names.
 */
package com.torvazo.cloudtostudy.model.yzxmodel;

import java.util.List;

/**
 * One page of the enterprise's recommended packages for the home page. Cover paths are relative
 * to BASE_YZX_IMG + "/file".
 */
public class RecommendPageModel extends BaseBean {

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
            private int id;
            private String name;
            private String outline;
            private String organizationPackageName;
            /**
             * Held as a double, so 0.1 + 0.2 does not sum to exactly 0.3; format it before display
             * instead of printing the raw value.
             */
            private double sourcePrice;//原价
            private int chapterNum;
            /**
             * chapterNum and packageChapterNum are two separate counts returned as sent; a missing
             * key yields 0.
             */
            private int packageChapterNum;
            private CoverBean cover;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getOutline() {
                return outline;
            }

            public String getOrganizationPackageName() {
                return organizationPackageName;
            }

            public double getSourcePrice() {
                return sourcePrice;
            }

            public int getChapterNum() {
                return chapterNum;
            }

            public int getPackageChapterNum() {
                return packageChapterNum;
            }

            public CoverBean getCover() {
                return cover;
            }

            public static class CoverBean {
                private String path;
                /**
                 * realPath sits beside path; neither is altered here.
                 */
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
