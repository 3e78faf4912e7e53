// Stand-in for utilcode's ImageUtils: draws a view into a bitmap and saves bitmaps to files or the album.
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class ImageUtils {
    private ImageUtils() {
    }

    public static Bitmap view2Bitmap(View view) {
        if (view == null) return null;
        int w = Math.max(view.getWidth(), 1), h = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bg = view.getBackground();
        if (bg != null) bg.draw(canvas);
        else canvas.drawColor(0xFFFFFFFF);
        view.draw(canvas);
        return bitmap;
    }

    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format, int quality) {
        if (src == null || filePath == null) return false;
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try (OutputStream os = new FileOutputStream(file)) {
            return src.compress(format, quality, os);
        } catch (Exception e) {
            return false;
        }
    }

    /** Saves into the pictures folder under the app's name; null when it fails. */
    public static File save2Album(Bitmap src, Bitmap.CompressFormat format) {
        String ext = format == Bitmap.CompressFormat.JPEG ? "JPG" : format.name();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), Utils.getApp().getPackageName());
        File file = new File(dir, System.currentTimeMillis() + "_100." + ext);
        // Only writes the file, unlike utilcode, which goes through MediaStore on newer Android
        // and otherwise asks the media scanner to index the saved image, so here gallery apps may
        // not list it until the file is scanned.
        return save(src, file.getAbsolutePath(), format, 100) ? file : null;
    }
}
