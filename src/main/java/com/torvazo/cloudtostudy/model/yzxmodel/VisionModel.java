/*
 * Parsed version reply with one DataBean holding the version number, name, change text and
 * download URL, all strings set by Gson by field name.
 */
package com.torvazo.cloudtostudy.model.yzxmodel;

/**
 * Latest app version; versionNum is an integer string compared with the installed version code.
 */
public class VisionModel extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as a String, so it needs Integer.parseInt before a numeric comparison: "12" parses
         * to 12, which exceeds an installed 11, while comparing the strings directly puts "9"
         * after "10", and a missing key leaves null, on which parseInt throws
         * NumberFormatException.
         */
        private String versionNum;//版本号
        private String version;//版本名称
        private String versionDesc;//更新内容
        private String downloadUrl;

        public String getVersionNum() {
            return versionNum;
        }

        public String getVersion() {
            return version;
        }

        public String getVersionDesc() {
            return versionDesc;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "versionNum='" + versionNum + '\'' +
                    ", version='" + version + '\'' +
                    ", versionDesc='" + versionDesc + '\'' +
                    ", downloadUrl='" + downloadUrl + '\'' +
                    '}';
        }
    }
}
