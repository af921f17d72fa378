// Stand-in for okhttputils' PostFormBuilder: a POST with a url-encoded form body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private Map<String, String> params;

    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public RequestCall build() {
        // Always url-encoded here; okhttputils' PostFormBuilder sends multipart once files are
        // added.
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return new RequestCall(newRequestBuilder(url).post(body.build()).build());
    }
}
