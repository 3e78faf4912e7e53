// Stand-in for Glide's RequestBuilder: loads a model (resource id, path, File, Uri, url or GlideUrl) into an ImageView.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class RequestBuilder {
    private final RequestManager manager;
    private RequestOptions options;
    private Object model;

    RequestBuilder(RequestManager manager, RequestOptions options) {
        this.manager = manager;
        this.options = options;
    }

    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder apply(RequestOptions o) {
        options = options.merge(o);
        return this;
    }

    public RequestBuilder placeholder(Drawable drawable) {
        options.placeholder(drawable);
        return this;
    }

    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        options.diskCacheStrategy(strategy);
        return this;
    }

    /** Shows the placeholder, then the image once it is decoded; a failed load shows the error drawable, else leaves the placeholder. */
    public void into(ImageView view) {
        Glide.get(manager.context).start(view, model, options);
    }
}
