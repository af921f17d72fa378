/*
 * Integer status codes that response parsing compares against each server reply's code.
 */
package com.torvazo.cloudtostudy.http;

public interface ApiStatusCode {
    int NET_SUCCESS = 0;
    int YZX_NET_SUCCESS = 200;
    int NET_ERROR = 1;
    //401权限未认证  表示token已过期
    int TOKEN_ERROR = 401;
}
