package com.torvazo.cloudtostudy.model.yzxmodel;

import java.util.List;

/**
 * The schools (enterprises) a phone number belongs to; an empty list means none.
 */
public class EnterpriseModel extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;//机构名称

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
