/*
 * Parsed product detail reply: a single DataBean with text fields, two counts, an HTML description
 * and two optional nested objects for the cover image and the handout file. It is read-only; Gson
 * sets the private fields by name and only getters are exposed.
 */
package com.torvazo.cloudtostudy.model.yzxmodel;

/**
 * Detail of a product or package. Cover and enclosure (handout) paths are absolute URLs; either
 * object may be null.
 */
public class ProductDetailModel extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String outline;
        private String playTypeName;//班型
        private int chapterNum;//课时数
        /**
         * lessonNum is a separate count from chapterNum; an absent key leaves either at 0, so 0
         * can mean missing as well as none.
         */
        private int lessonNum;
        private String description;//html
        private CoverBean cover;
        private ProductEnclosureBean productEnclosure;//讲义

        public String getName() {
            return name;
        }

        public String getOutline() {
            return outline;
        }

        public String getPlayTypeName() {
            return playTypeName;
        }

        public int getChapterNum() {
            return chapterNum;
        }

        public int getLessonNum() {
            return lessonNum;
        }

        public String getDescription() {
            return description;
        }

        public CoverBean getCover() {
            return cover;
        }

        public ProductEnclosureBean getProductEnclosure() {
            return productEnclosure;
        }

        /**
         * CoverBean keeps two paths, path and orginalPath, each returned exactly as sent.
         */
        public static class CoverBean {
            private String path;
            private String orginalPath;

            public String getPath() {
                return path;
            }

            public String getOrginalPath() {
                return orginalPath;
            }
        }

        /**
         * displayName, name and path are each returned unchanged; absent keys give null.
         */
        public static class ProductEnclosureBean {
            private String displayName;
            private String name;
            private String path;

            public String getDisplayName() {
                return displayName;
            }

            public String getName() {
                return name;
            }

            public String getPath() {
                return path;
            }
        }
    }
}
