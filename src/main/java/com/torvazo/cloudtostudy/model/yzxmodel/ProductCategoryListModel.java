package com.torvazo.cloudtostudy.model.yzxmodel;

import java.util.List;

/**
 * Question bank subjects with the number of questions and how many the student answered.
 */
public class ProductCategoryListModel extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int productCategoryId;
        private String name;
        private int questionNum;//题目总数
        private int answerNum;//已做题数

        public int getProductCategoryId() {
            return productCategoryId;
        }

        public String getName() {
            return name;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public int getAnswerNum() {
            return answerNum;
        }
    }
}
