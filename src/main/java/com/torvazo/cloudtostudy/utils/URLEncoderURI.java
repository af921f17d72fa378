/*
 * URL-encodes a string through URLEncoder with the given charset name, and an unknown name throws
 * UnsupportedEncodingException.
 */
package com.torvazo.cloudtostudy.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class URLEncoderURI {

    /**
     * URL 编码（空格编码为 "+"）
     */
    public static String encode(String str, String enc) throws UnsupportedEncodingException {
        return URLEncoder.encode(str, enc);
    }
}
