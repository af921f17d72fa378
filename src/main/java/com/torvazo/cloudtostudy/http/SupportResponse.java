package com.torvazo.cloudtostudy.http;

/**
 * The code field shared by every reply, read by JsonResponseParser before the full parse.
 */
public class SupportResponse {
    private int code;

    public int getCode() {
        return code;
    }
}
