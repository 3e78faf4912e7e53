// Stand-in for Glide's BitmapPool: hands out bitmaps for transformations to draw into.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public interface BitmapPool {
    /** A bitmap of this size and config, cleared to transparent. */
    Bitmap get(int width, int height, Bitmap.Config config);

    /** The plain pool: every bitmap is new. */
    BitmapPool NEW = (w, h, c) -> Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), c == null ? Bitmap.Config.ARGB_8888 : c);
}
