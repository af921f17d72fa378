/*
 * Parsed page of products: DataBean holds a content list and a lastPage flag, and each ContentBean
 * mixes server fields with fields set only on the client. ContentBean and its CoverBean implement
 * Serializable so one course object can be passed whole between screens, and the setters let the
 * client fill or change values after parsing. Gson fills only the fields whose names match keys in
 * the reply, leaving the others at null or false.
 */
package com.torvazo.cloudtostudy.model.yzxmodel;

import com.arialyy.aria.core.download.DownloadEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the student's own products. A ContentBean is also the course handed to the detail
 * screens as a Serializable extra, so it carries client-only fields (local*, type, entity) that
 * the server never sends.
 */
public class ProductPageModel extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ContentBean> content;
        /**
         * Gson leaves this false when the key is absent, so a reply without it reports false from
         * isLastPage.
         */
        private boolean lastPage;

        public List<ContentBean> getContent() {
            return content;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        /**
         * Java serialization writes every non-transient field, so cover's type CoverBean also
         * implements Serializable; changing a field to a type that does not would make serializing
         * a ContentBean throw.
         */
        public static class ContentBean implements Serializable {
            private String id;
            private String name;
            private String organizationPackageName;
            /**
             * watchedNum, chapterNum and watchPersent are separate server values; nothing here
             * derives the percentage from the two counts, so 3 of 12 lessons reads 25 only if the
             * server sends 25.
             */
            private int watchedNum;//已学课时
            private int chapterNum;//总课时
            private int watchPersent;//学习进度 百分比
            private CoverBean cover;
            //以下为本地字段
            private String type;
            private boolean localIsFree;
            private String localChapterId;
            private DownloadEntity entity;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOrganizationPackageName() {
                return organizationPackageName;
            }

            public void setOrganizationPackageName(String organizationPackageName) {
                this.organizationPackageName = organizationPackageName;
            }

            public int getWatchedNum() {
                return watchedNum;
            }

            public void setWatchedNum(int watchedNum) {
                this.watchedNum = watchedNum;
            }

            /**
             * chapterNum and watchPersent have no setters, so they keep the parsed values.
             */
            public int getChapterNum() {
                return chapterNum;
            }

            public int getWatchPersent() {
                return watchPersent;
            }

            public CoverBean getCover() {
                return cover;
            }

            public void setCover(CoverBean cover) {
                this.cover = cover;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public boolean isLocalIsFree() {
                return localIsFree;
            }

            public void setLocalIsFree(boolean localIsFree) {
                this.localIsFree = localIsFree;
            }

            public String getLocalChapterId() {
                return localChapterId;
            }

            public void setLocalChapterId(String localChapterId) {
                this.localChapterId = localChapterId;
            }

            public DownloadEntity getEntity() {
                return entity;
            }

            public void setEntity(DownloadEntity entity) {
                this.entity = entity;
            }

            /**
             * entity is left out of the text, and cover prints through CoverBean.toString.
             */
            @Override
            public String toString() {
                return "ContentBean{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", organizationPackageName='" + organizationPackageName + '\'' +
                        ", watchedNum=" + watchedNum +
                        ", chapterNum=" + chapterNum +
                        ", watchPersent=" + watchPersent +
                        ", cover=" + cover +
                        ", type='" + type + '\'' +
                        ", localIsFree=" + localIsFree +
                        ", localChapterId='" + localChapterId + '\'' +
                        '}';
            }

            public static class CoverBean implements Serializable {
                private String path;

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                @Override
                public String toString() {
                    return "CoverBean{" +
                            "path='" + path + '\'' +
                            '}';
                }
            }
        }
    }
}
