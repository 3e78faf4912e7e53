// Stand-in for Glide's CenterInside: scales down to fit inside the target size, never up.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class CenterInside extends BitmapTransformation {
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap src, int outWidth, int outHeight) {
        if (src.getWidth() <= outWidth && src.getHeight() <= outHeight) return src;
        return new FitCenter().transform(pool, src, outWidth, outHeight);
    }
}
