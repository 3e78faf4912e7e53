// Stand-in for OkGo's GetRequest: a GET sent with okhttp3, its answer handed to a callback.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import okhttp3.Request;

public class GetRequest<T> {
    private final String url;
    private Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void execute(FileCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).build();
        } catch (IllegalArgumentException e) {
            callback.fail(null, null, e);
            return;
        }
        OkGo.getOkHttpClient().newCall(request).enqueue(callback);
    }
}
