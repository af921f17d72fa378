/*
 * Login-state event; MyOkHttpCallBack posts it with false on a token error.
 */
package com.torvazo.cloudtostudy.model.BusModel;

/*
登录状态事件 false 表示需要重新登录
 */
public class BusIsLogin {

    public boolean isLogin;

    public BusIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
