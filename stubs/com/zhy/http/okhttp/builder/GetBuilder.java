// Stand-in for okhttputils' GetBuilder: a GET whose params are appended to the url.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    private Map<String, String> params;

    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /**
     * Appends params as url?k=v&k2=v2 (joined with '&' if url already has a query). An entry with
     * an empty key still goes out, as "=".
     */
    @Override
    public RequestCall build() {
        StringBuilder sb = new StringBuilder(url);
        if (params != null && !params.isEmpty()) {
            sb.append(url.contains("?") ? '&' : '?');
            for (Map.Entry<String, String> e : params.entrySet()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            sb.setLength(sb.length() - 1);
        }
        return new RequestCall(newRequestBuilder(sb.toString()).get().build());
    }
}
