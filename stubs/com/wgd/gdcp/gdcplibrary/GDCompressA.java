// Stand-in for the gdcp image compressor: on creation re-encodes the image as JPEG (quality 80) into the save path off the main thread; halves the size until the long side is at most 1920 when allowed.
package com.wgd.gdcp.gdcplibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

public class GDCompressA {
    public GDCompressA(Context context, final GDImageBean bean, final GDCompressImageListenerA listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok = compress(bean.getmGDConfig());
            main.post(() -> {
                if (listener == null) return;
                if (ok) listener.OnSuccess(bean);
                else listener.OnError(bean);
            });
        }, "GDCompress").start();
    }

    private static boolean compress(GDConfig c) {
        if (c == null || c.getmPath() == null || c.getSavePath() == null) return false;
        BitmapFactory.Options o = new BitmapFactory.Options();
        if (c.isChangeWH()) {
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(c.getmPath(), o);
            int side = Math.max(o.outWidth, o.outHeight), s = 1;
            while (side / s > 1920) s *= 2;
            o = new BitmapFactory.Options();
            o.inSampleSize = s;
        }
        Bitmap b = BitmapFactory.decodeFile(c.getmPath(), o);
        if (b == null) return false;
        File out = new File(c.getSavePath());
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            return b.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (Exception e) {
            return false;
        }
    }
}
