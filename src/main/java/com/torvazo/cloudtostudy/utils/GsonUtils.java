/*
 * Holds one Gson instance, reached through the single enum constant, for turning objects into JSON
 * and JSON back into objects of a given class.
 */
package com.torvazo.cloudtostudy.utils;

import com.google.gson.Gson;

/**
 * Gson 单例
 */
public enum GsonUtils {
    INSTANCE;

    private final Gson mGson = new Gson();

    public String toJsonString(Object object) {
        return mGson.toJson(object);
    }

    public <T> T parseToBean(String json, Class<T> clazz) {
        return mGson.fromJson(json, clazz);
    }
}
