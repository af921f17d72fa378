/*
 * Extends BaseBean with one nested DataBean, which in turn nests a PageMapBean. DataBean holds int
 * ids and counters, string times, state, source, chapter name and video URL, a boolean page flag,
 * and an Object-typed cover. Every class here is a plain holder: private fields are read and
 * written only through getters and setters, and the toString methods print the nested values in
 * field order.
 */
package com.torvazo.cloudtostudy.model.yzxmodel;

public class VideoRecordingModel extends BaseBean{

    /**
     * Null until setData is called; toString then prints data=null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Delegates to DataBean.toString for the nested part, e.g.
     * VideoRecordingModel{data=DataBean{version=0, createTime='null', ...}} for an empty record.
     */
    @Override
    public String toString() {
        return "VideoRecordingModel{" +
                "data=" + data +
                '}';
    }

    /**
     * Every int field defaults to 0 and every reference to null, so through the getters an unset
     * value looks the same as a real 0.
     */
    public static class DataBean {

        private int version;
        private String createTime;
        private PageMapBean pageMap;
        private boolean disabledPage;
        private int id;
        private int stuId;
        private int productChapterId;
        private int attachmentId;
        private int enterpriseId;
        private String source;
        private int watchedTime;
        private int flowDataAmount;
        private String state;
        private String startTime;
        private String endTime;
        private String chapterName;
        private int lessonNum;
        private int productId;
        private String videoUrl;
        /**
         * Typed Object, so it keeps whatever value was assigned, with no type checked here.
         */
        private Object cover;
        private int videoSize;

        /**
         * Puts string fields in single quotes but prints ints, the boolean and the Object fields
         * bare; pageMap prints in Object's default class-and-hash form because PageMapBean does
         * not override toString.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "version=" + version +
                    ", createTime='" + createTime + '\'' +
                    ", pageMap=" + pageMap +
                    ", disabledPage=" + disabledPage +
                    ", id=" + id +
                    ", stuId=" + stuId +
                    ", productChapterId=" + productChapterId +
                    ", attachmentId=" + attachmentId +
                    ", enterpriseId=" + enterpriseId +
                    ", source='" + source + '\'' +
                    ", watchedTime=" + watchedTime +
                    ", flowDataAmount=" + flowDataAmount +
                    ", state='" + state + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", chapterName='" + chapterName + '\'' +
                    ", lessonNum=" + lessonNum +
                    ", productId=" + productId +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", cover=" + cover +
                    ", videoSize=" + videoSize +
                    '}';
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public PageMapBean getPageMap() {
            return pageMap;
        }

        public void setPageMap(PageMapBean pageMap) {
            this.pageMap = pageMap;
        }

        /**
         * This boolean getter uses the is- prefix, while every other getter uses get-.
         */
        public boolean isDisabledPage() {
            return disabledPage;
        }

        public void setDisabledPage(boolean disabledPage) {
            this.disabledPage = disabledPage;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStuId() {
            return stuId;
        }

        public void setStuId(int stuId) {
            this.stuId = stuId;
        }

        public int getProductChapterId() {
            return productChapterId;
        }

        public void setProductChapterId(int productChapterId) {
            this.productChapterId = productChapterId;
        }

        public int getAttachmentId() {
            return attachmentId;
        }

        public void setAttachmentId(int attachmentId) {
            this.attachmentId = attachmentId;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        /**
         * Returns the stored int unchanged; no unit conversion happens here.
         */
        public int getWatchedTime() {
            return watchedTime;
        }

        public void setWatchedTime(int watchedTime) {
            this.watchedTime = watchedTime;
        }

        public int getFlowDataAmount() {
            return flowDataAmount;
        }

        public void setFlowDataAmount(int flowDataAmount) {
            this.flowDataAmount = flowDataAmount;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public int getLessonNum() {
            return lessonNum;
        }

        public void setLessonNum(int lessonNum) {
            this.lessonNum = lessonNum;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * Returns the raw Object, so check its type before casting.
         */
        public Object getCover() {
            return cover;
        }

        public void setCover(Object cover) {
            this.cover = cover;
        }

        /**
         * An int, so it cannot hold a size above Integer.MAX_VALUE, 2147483647.
         */
        public int getVideoSize() {
            return videoSize;
        }

        public void setVideoSize(int videoSize) {
            this.videoSize = videoSize;
        }

        /**
         * Holds two Object-typed fields and has no toString override, so DataBean.toString shows
         * it only in Object's default form.
         */
        public static class PageMapBean {

            private Object product_id;
            private Object status;

            public Object getProduct_id() {
                return product_id;
            }

            public void setProduct_id(Object product_id) {
                this.product_id = product_id;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }
        }
    }
}
