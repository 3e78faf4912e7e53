// Stand-in for Glide: decodes images off the main thread (okhttp for http(s), disk and memory caches) and sets them on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Glide {
    private static Glide glide;
    private static final int MAX_SIDE = 2048;
    private final Context app;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final OkHttpClient http = new OkHttpClient();
    private final WeakHashMap<ImageView, Object> current = new WeakHashMap<>();
    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private Glide(Context context) {
        app = context;
    }

    /** One per application. */
    public static synchronized Glide get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A new instance replaces the old one whenever the application context differs, unlike
        // Glide, which keeps one instance for the process.
        if (glide == null || glide.app != app) glide = new Glide(app);
        return glide;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public void clearMemory() {
        // No main-thread check here, while Glide throws when clearMemory is called off the main
        // thread.
        memory.evictAll();
    }

    void start(final ImageView view, final Object model, final RequestOptions o) {
        final Object token = new Object();
        current.put(view, token);
        if (o.placeholder != null) view.setImageDrawable(o.placeholder);
        else if (o.placeholderId != 0) view.setImageResource(o.placeholderId);
        else view.setImageDrawable(null);
        if (model == null) {
            if (o.error != null) view.setImageDrawable(o.error);
            return;
        }
        if (model instanceof Drawable) {
            view.setImageDrawable((Drawable) model);
            return;
        }
        if (model instanceof Integer && o.transformations == null) {
            view.setImageResource((Integer) model);
            return;
        }
        // The memory key covers only the model's class and text, while Glide's memory key also
        // includes target size, transformations and options.
        final String key = key(model);
        Bitmap cached = memory.get(key);
        if (cached != null) {
            show(view, cached, o);
            return;
        }
        pool.execute(() -> {
            Bitmap b = null;
            try {
                b = decode(model, o);
            } catch (Exception ignored) {
            }
            final Bitmap bitmap = b;
            if (bitmap != null) memory.put(key, bitmap);
            main.post(() -> {
                // An earlier request on the same view is not cancelled as Glide does; its result
                // is only dropped here when it arrives.
                if (current.get(view) != token) return;
                if (bitmap != null) show(view, bitmap, o);
                else if (o.error != null) view.setImageDrawable(o.error);
            });
        });
    }

    private void show(ImageView view, Bitmap src, RequestOptions o) {
        Bitmap b = src;
        if (o.transformations != null) {
            int w = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
            int h = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
            if (o.overrideWidth > 0 && o.overrideHeight > 0) {
                w = o.overrideWidth;
                h = o.overrideHeight;
            }
            if (w <= 0 || h <= 0) {
                w = src.getWidth();
                h = src.getHeight();
            }
            // Transformations run on the main thread each time a bitmap is shown, unlike Glide,
            // which runs them in the background and caches the transformed result.
            for (BitmapTransformation t : o.transformations) {
                Bitmap r = t.apply(BitmapPool.NEW, b, w, h);
                if (r != null) b = r;
            }
        }
        view.setImageBitmap(b);
    }

    private static String key(Object model) {
        return model.getClass().getName() + ":" + (model instanceof File ? ((File) model).getAbsolutePath() : String.valueOf(model));
    }

    private Bitmap decode(Object model, RequestOptions o) throws Exception {
        if (model instanceof Bitmap) return (Bitmap) model;
        if (model instanceof byte[]) return bytes((byte[]) model, o);
        if (model instanceof Integer) {
            Bitmap b = BitmapFactory.decodeResource(app.getResources(), (Integer) model);
            return b != null ? b : draw(app.getResources().getDrawable((Integer) model, app.getTheme()));
        }
        if (model instanceof GlideUrl) return fetch(((GlideUrl) model).toStringUrl(), ((GlideUrl) model).getHeaders(), o);
        if (model instanceof File) return file(((File) model).getAbsolutePath(), o);
        if (model instanceof Uri) return uri((Uri) model, o);
        String s = String.valueOf(model);
        if (s.startsWith("http://") || s.startsWith("https://")) return fetch(s, null, o);
        if (s.startsWith("content:") || s.startsWith("file:") || s.startsWith("android.resource:")) return uri(Uri.parse(s), o);
        return file(s, o);
    }

    private Bitmap uri(Uri uri, RequestOptions o) throws Exception {
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            return in == null ? null : bytes(readAll(in), o);
        }
    }

    private Bitmap file(String path, RequestOptions o) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        return BitmapFactory.decodeFile(path, sample(opts, o));
    }

    private Bitmap bytes(byte[] data, RequestOptions o) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        return BitmapFactory.decodeByteArray(data, 0, data.length, sample(opts, o));
    }

    private static BitmapFactory.Options sample(BitmapFactory.Options bounds, RequestOptions o) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        // Only the longer side is capped, by doubling the sample size: 5000 px gives 4 (2500 is
        // still over 2048, 1250 is not), while Glide downsamples to the target's size.
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        while (side / opts.inSampleSize > MAX_SIDE) opts.inSampleSize *= 2;
        if (o.format != null) opts.inPreferredConfig = o.format.getConfig();
        return opts;
    }

    private Bitmap fetch(String url, Map<String, String> headers, RequestOptions o) throws Exception {
        boolean useDisk = o.diskCacheStrategy == null || o.diskCacheStrategy.cachesData();
        // These files are never evicted, unlike Glide's disk cache, which is size-limited.
        File cache = new File(app.getCacheDir(), "image_manager_disk_cache/" + new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(url.getBytes("UTF-8"))).toString(16));
        if (useDisk && cache.exists()) return file(cache.getAbsolutePath(), o);
        Request.Builder rb = new Request.Builder().url(url);
        if (headers != null) for (Map.Entry<String, String> e : headers.entrySet()) rb.header(e.getKey(), e.getValue());
        try (Response r = http.newCall(rb.build()).execute()) {
            if (!r.isSuccessful() || r.body() == null) return null;
            byte[] data = r.body().bytes();
            if (useDisk && (cache.getParentFile().exists() || cache.getParentFile().mkdirs())) {
                try (FileOutputStream out = new FileOutputStream(cache)) {
                    out.write(data);
                }
            }
            return bytes(data, o);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Bitmap draw(Drawable d) {
        if (d == null) return null;
        int w = Math.max(d.getIntrinsicWidth(), 1), h = Math.max(d.getIntrinsicHeight(), 1);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(b));
        return b;
    }
}
