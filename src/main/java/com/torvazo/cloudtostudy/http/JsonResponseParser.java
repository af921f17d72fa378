/*
 * Parses xUtils response text twice: first into SupportResponse to read the server's code, then
 * into the class the caller asked for, which is what is returned. A 401 code posts
 * BusIsLogin(false) on the default EventBus so subscribers learn the token expired; other codes
 * are only logged or passed through.
 */
package com.torvazo.cloudtostudy.http;

import android.util.Log;

import com.google.gson.Gson;
import com.torvazo.cloudtostudy.model.BusModel.BusIsLogin;
import com.torvazo.cloudtostudy.utils.GsonUtils;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

public class JsonResponseParser implements ResponseParser {
    @Override
    public void checkResponse(UriRequest request) throws Throwable {
    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String content) throws Throwable {
        Gson gson = new Gson();
        gson.toJsonTree(content);
        //获取的基本数据类型，与服务器约定处理格式
        SupportResponse response = GsonUtils.INSTANCE.parseToBean(content, SupportResponse.class);
        // A null result from the first parse skips the code check, and the second parse still
        // runs.
        if (response != null) {
            if (response.getCode() == ApiStatusCode.NET_SUCCESS) {
                Log.e("登录------", "" + response.getCode());

            } else if (ApiStatusCode.TOKEN_ERROR == response.getCode()) {
                Log.e("未登录------", "" + response.getCode());
                EventBus.getDefault().post(new BusIsLogin(false));
            }
        }
        return GsonUtils.INSTANCE.parseToBean(content, resultClass);
    }
}
