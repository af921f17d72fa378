package com.torvazo.cloudtostudy.model.yzxmodel.pbean;

/**
 * Event carrying one string value, told apart by code (e.g. "description", "mCourseId").
 */
public class EventBusBean {

    private String code;
    private String msg;

    public EventBusBean(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
