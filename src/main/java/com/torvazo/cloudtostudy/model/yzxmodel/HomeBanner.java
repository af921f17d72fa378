package com.torvazo.cloudtostudy.model.yzxmodel;

import java.util.List;

/**
 * Reply of advancedSetting/list (findAll): the home page settings of one type.
 */
public class HomeBanner extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Nothing reads the items yet, so they carry no fields.
     */
    public static class DataBean {
    }
}
