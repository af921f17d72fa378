package com.torvazo.cloudtostudy.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvazo.cloudtostudy.model.BusModel.BusIsLogin;
import com.torvazo.cloudtostudy.utils.SDToastUtils;
import com.zhy.http.okhttp.callback.Callback;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 接口回调。用法：new MyOkHttpCallBack&lt;Model&gt;() {...}，返回的 json 按 Model 解析。
 * code 200 → onSuccess；code 401（token 失效）→ 发送 BusIsLogin(false)；其他 code → 提示 msg；
 * 请求失败 → onError（提示）。最后总是 onFinished。
 */
public abstract class MyOkHttpCallBack<T> extends Callback<T> {
    private static final Gson GSON = new Gson();

    /**
     * code and msg of the last reply, written by parseNetworkResponse on the okhttp thread and
     * read by onResponse on the main thread after it.
     */
    private volatile int mCode;
    private volatile String mMsg;

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
        JsonElement code = json.get("code");
        JsonElement msg = json.get("msg");
        mCode = code == null || code.isJsonNull() ? ApiStatusCode.YZX_NET_SUCCESS : code.getAsInt();
        mMsg = msg == null || msg.isJsonNull() ? "" : msg.getAsString();
        // T is the type argument of the anonymous subclass
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return GSON.fromJson(json, type);
    }

    @Override
    public void onResponse(T response, int id) {
        if (mCode == ApiStatusCode.YZX_NET_SUCCESS) {
            onSuccess(response, id);
        } else if (mCode == ApiStatusCode.TOKEN_ERROR) {
            EventBus.getDefault().post(new BusIsLogin(false));
        } else {
            SDToastUtils.showToast(mMsg);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        SDToastUtils.showToast("网络请求失败，请稍后重试");
    }

    @Override
    public void onAfter(int id) {
        onFinished(id);
    }

    public abstract void onSuccess(T model, int id);

    public abstract void onFinished(int id);
}
