// Stand-in for Glide's BitmapTransformation: turns a decoded bitmap into the one shown at the target size.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public abstract class BitmapTransformation {
    protected abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

    public Bitmap apply(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return transform(pool, toTransform, outWidth, outHeight);
    }
}
