/*
 * Wraps a BaseBean response with one nested DataBean of five int counters, reached through getData
 * and setData. The sample in the field's doc comment shows the key names and shape that the nested
 * fields mirror one to one. Nothing is computed here; every value arrives by setter or by whatever
 * fills the private fields.
 */
package com.torvazo.cloudtostudy.model.yzxmodel;

public class QuestionNumBean extends BaseBean{


    /**
     * data : {"oldExamsNum":6,"moduleExamDoneNum":5,"moduleExamTotalNum":6,"collectionsNum":5,"testQuestionsNum":5}
     */

    private DataBean data;

    /**
     * Returns null until setData runs or the field is filled some other way, so check for null
     * before reading counters.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each counter is a primitive int, so an unset one reads as 0, never null.
     */
    public static class DataBean {
        /**
         * oldExamsNum : 6
         * moduleExamDoneNum : 5
         * moduleExamTotalNum : 6
         * collectionsNum : 5
         * testQuestionsNum : 5
         */

        private int oldExamsNum;//旧考试模拟总数
        private int moduleExamDoneNum;//章节考试总数
        private int moduleExamTotalNum;//章节考试总条数
        private int collectionsNum;//收藏题目总数
        private int testQuestionsNum;//做题总数

        public int getOldExamsNum() {
            return oldExamsNum;
        }

        public void setOldExamsNum(int oldExamsNum) {
            this.oldExamsNum = oldExamsNum;
        }

        public int getModuleExamDoneNum() {
            return moduleExamDoneNum;
        }

        public void setModuleExamDoneNum(int moduleExamDoneNum) {
            this.moduleExamDoneNum = moduleExamDoneNum;
        }

        public int getModuleExamTotalNum() {
            return moduleExamTotalNum;
        }

        public void setModuleExamTotalNum(int moduleExamTotalNum) {
            this.moduleExamTotalNum = moduleExamTotalNum;
        }

        public int getCollectionsNum() {
            return collectionsNum;
        }

        public void setCollectionsNum(int collectionsNum) {
            this.collectionsNum = collectionsNum;
        }

        public int getTestQuestionsNum() {
            return testQuestionsNum;
        }

        public void setTestQuestionsNum(int testQuestionsNum) {
            this.testQuestionsNum = testQuestionsNum;
        }

        /**
         * Prints all five counters in declaration order, e.g. DataBean{oldExamsNum=6,
         * moduleExamDoneNum=5, moduleExamTotalNum=6, collectionsNum=5, testQuestionsNum=5} for the
         * sample values.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "oldExamsNum=" + oldExamsNum +
                    ", moduleExamDoneNum=" + moduleExamDoneNum +
                    ", moduleExamTotalNum=" + moduleExamTotalNum +
                    ", collectionsNum=" + collectionsNum +
                    ", testQuestionsNum=" + testQuestionsNum +
                    '}';
        }
    }
}
