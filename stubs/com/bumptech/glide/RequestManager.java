// Stand-in for Glide's RequestManager: starts loads for one context with its default options.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;

public class RequestManager {
    final Context context;
    private RequestOptions defaults = new RequestOptions();

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestManager setDefaultRequestOptions(RequestOptions options) {
        defaults = options;
        return this;
    }

    public RequestBuilder load(Object model) {
        return asGif().load(model);
    }

    /** Animated images show their first frame. */
    public RequestBuilder asGif() {
        return new RequestBuilder(this, new RequestOptions().merge(defaults));
    }
}
