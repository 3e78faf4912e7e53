// Stand-in for Glide's RequestOptions: placeholder, scaling, size, format and cache choice of a load.
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

public class RequestOptions {
    public int placeholderId;
    public Drawable placeholder;
    public Drawable error;
    public BitmapTransformation[] transformations;
    public DiskCacheStrategy diskCacheStrategy;
    public DecodeFormat format;
    public int overrideWidth, overrideHeight;
    public boolean dontAnimate;

    public RequestOptions centerCrop() {
        return transform(new CenterCrop());
    }

    public RequestOptions centerInside() {
        return transform(new CenterInside());
    }

    public RequestOptions fitCenter() {
        return transform(new FitCenter());
    }

    public RequestOptions dontAnimate() {
        dontAnimate = true;
        return this;
    }

    /** 0 means none. */
    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        placeholder = null;
        return this;
    }

    public RequestOptions placeholder(Drawable drawable) {
        placeholder = drawable;
        placeholderId = 0;
        return this;
    }

    /** Shown when the load fails. */
    public RequestOptions error(Drawable drawable) {
        error = drawable;
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    /** Applied in order; replaces the scaling set before. */
    public RequestOptions transform(BitmapTransformation... transformations) {
        // An empty call stores an empty array, which merge then takes as set; Glide leaves an
        // empty call without effect.
        this.transformations = transformations;
        return this;
    }

    /** Integer.MIN_VALUE keeps the original size. */
    public RequestOptions override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    public RequestOptions format(DecodeFormat format) {
        this.format = format;
        return this;
    }

    /** A copy of these options with what o sets laid over them. */
    public RequestOptions merge(RequestOptions o) {
        RequestOptions r = new RequestOptions();
        r.placeholderId = placeholderId;
        r.placeholder = placeholder;
        // Only a nonzero id or a non-null drawable counts as set, so o cannot clear an inherited
        // placeholder; Glide tracks which options were set and would clear it.
        if (o.placeholderId != 0 || o.placeholder != null) {
            r.placeholderId = o.placeholderId;
            r.placeholder = o.placeholder;
        }
        r.error = o.error != null ? o.error : error;
        r.transformations = o.transformations != null ? o.transformations : transformations;
        r.diskCacheStrategy = o.diskCacheStrategy != null ? o.diskCacheStrategy : diskCacheStrategy;
        r.format = o.format != null ? o.format : format;
        boolean ov = o.overrideWidth != 0 || o.overrideHeight != 0;
        r.overrideWidth = ov ? o.overrideWidth : overrideWidth;
        r.overrideHeight = ov ? o.overrideHeight : overrideHeight;
        r.dontAnimate = dontAnimate || o.dontAnimate;
        return r;
    }
}
