// Stand-in for PictureSelector's MediaUtils: long image check.
package com.luck.picture.lib.tools;

import android.graphics.BitmapFactory;

import com.luck.picture.lib.entity.LocalMedia;

public final class MediaUtils {
    private MediaUtils() {
    }

    /** True when the image is more than three times as tall as it is wide. */
    public static boolean isLongImg(LocalMedia media) {
        if (media == null) return false;
        int w = media.getWidth(), h = media.getHeight();
        if ((w <= 0 || h <= 0) && media.getPath() != null) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(media.getPath(), o);
            w = o.outWidth;
            h = o.outHeight;
        }
        return w > 0 && h > w * 3;
    }
}
