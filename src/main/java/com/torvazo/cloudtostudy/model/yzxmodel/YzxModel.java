/*
 * Generic holder of data of type T plus message, status, timestamp and code fields.
 */
package com.torvazo.cloudtostudy.model.yzxmodel;

/**
 * 云托里面封装的实体类
 */
public class YzxModel<T> {
    private T data;
    private String msg;
    private String status;
    private String timestamp;
    private int code;
}
