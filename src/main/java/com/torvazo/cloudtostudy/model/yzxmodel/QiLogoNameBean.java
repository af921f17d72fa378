/*
 * Parsed reply holding one DataBean with a short name and a nested logo object whose path is
 * returned unchanged; Gson fills the private fields by matching their names to JSON keys.
 */
package com.torvazo.cloudtostudy.model.yzxmodel;

/**
 * The logged-in student's enterprise: its short name and its logo without background, whose
 * path goes after BASE_YZX_IMG + "/file".
 */
public class QiLogoNameBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shortName;
        /**
         * Null when the reply omits the logo, so check it before calling getPath.
         */
        private NoBackgroundLogoBean noBackgroundLogo;

        public String getShortName() {
            return shortName;
        }

        public NoBackgroundLogoBean getNoBackgroundLogo() {
            return noBackgroundLogo;
        }

        public static class NoBackgroundLogoBean {
            private String name;
            private String path;

            public String getPath() {
                return path;
            }

            /**
             * Prints name as well, though only path has a getter.
             */
            @Override
            public String toString() {
                return "NoBackgroundLogoBean{" +
                        "name='" + name + '\'' +
                        ", path='" + path + '\'' +
                        '}';
            }
        }
    }
}
