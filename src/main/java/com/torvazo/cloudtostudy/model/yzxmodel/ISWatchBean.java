package com.torvazo.cloudtostudy.model.yzxmodel;

/**
 * Whether the student is a VIP who may open the question bank; data is "true" or "false".
 */
public class ISWatchBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }
}
