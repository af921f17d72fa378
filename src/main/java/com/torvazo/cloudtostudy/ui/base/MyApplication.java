package com.torvazo.cloudtostudy.ui.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.torvazo.cloudtostudy.model.yzxmodel.YzxLogin;
import com.torvazo.cloudtostudy.utils.GsonUtils;
import com.torvazo.cloudtostudy.utils.SPKeyValuesUtils;
import com.torvazo.cloudtostudy.utils.SPUtils;

import org.xutils.x;

public class MyApplication extends Application {
    /**
     * An empty user (data and loginUser present, every field null), returned while nobody is
     * logged in so callers can read getData().getLoginUser() without a guard.
     */
    private static final String EMPTY_USER_INFO = "{\"data\":{\"token\":{},\"loginUser\":{}}}";

    private static Context context;
    private static String userId;
    /**
     * 腾讯云点播 appId。视频都按 url 播放，用不到 appId。
     */
    public static int appId = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        x.Ext.init(this);
        setUserId();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 登录时保存的用户信息（SP sp_user_info），未登录时为空用户，不返回 null
     */
    public static YzxLogin getUserInfo() {
        String json = (String) SPUtils.getSpValues(SPKeyValuesUtils.SP_USER_INFO, 1);
        YzxLogin userInfo = TextUtils.isEmpty(json) ? null : GsonUtils.INSTANCE.parseToBean(json, YzxLogin.class);
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getLoginUser() == null) {
            userInfo = GsonUtils.INSTANCE.parseToBean(EMPTY_USER_INFO, YzxLogin.class);
        }
        return userInfo;
    }

    /**
     * 修改昵称后更新保存的用户信息
     */
    public static void changeUserNickName(String nickName) {
        YzxLogin userInfo = getUserInfo();
        userInfo.getData().getLoginUser().setDisplayName(nickName);
        SPUtils.setSPValues(1, SPKeyValuesUtils.SP_USER_INFO, GsonUtils.INSTANCE.toJsonString(userInfo));
    }

    /**
     * 从 SP user_id 读取当前用户 id（登录保存 user_id 之后调用）
     */
    public static void setUserId() {
        userId = (String) SPUtils.getSpValues(SPKeyValuesUtils.SP_USER_ID, 1);
    }

    /**
     * 当前用户 id，下载目录按用户区分
     */
    public static String getCurrentUserId() {
        return userId;
    }
}
