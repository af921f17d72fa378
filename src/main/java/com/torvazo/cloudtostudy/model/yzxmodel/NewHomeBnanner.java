/*
 * Holds a parsed home-banner reply: a list of banners, each with an id, a title and one attachment
 * whose path the caller reads. Gson fills the private fields by name, so each must match its JSON
 * key.
 */
package com.torvazo.cloudtostudy.model.yzxmodel;

import java.util.List;

/**
 * Home page rotation chart; each banner's image path is relative to BASE_YZX_IMG, with or
 * without the leading "/file".
 */
public class NewHomeBnanner extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        /**
         * Null when the reply omits attachment, so check it before calling getPath.
         */
        private AttachmentBean attachment;

        public AttachmentBean getAttachment() {
            return attachment;
        }

        public static class AttachmentBean {
            private String name;
            private String path;

            public String getPath() {
                return path;
            }

            @Override
            public String toString() {
                return "AttachmentBean{" +
                        "name='" + name + '\'' +
                        ", path='" + path + '\'' +
                        '}';
            }
        }
    }
}
