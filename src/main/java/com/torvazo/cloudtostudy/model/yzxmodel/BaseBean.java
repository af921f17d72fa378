package com.torvazo.cloudtostudy.model.yzxmodel;

/**
 * Envelope of every API reply: code 200 means success and msg tells why when it is not.
 * Replies that carry data extend this class and add their own data field.
 */
public class BaseBean {

    private int code;
    private String msg;
    private String status;
    private String timestamp;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", status='" + status + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
