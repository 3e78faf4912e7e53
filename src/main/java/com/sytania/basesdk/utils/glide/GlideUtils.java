/*
 * Static helpers that load an image string into an ImageView through Glide; the variants differ
 * only in scale mode, placeholder and optional rounded corners. Strings starting with "http" are
 * wrapped by imgUrl so the request carries a type header and a Referer, and every request caches
 * only the source data on disk. imgUrl keeps the last non-empty Referer in a static field, so one
 * call with an explicit Referer changes what later calls without one send. The two nested
 * transforms first scale through their Glide parent class and then redraw the scaled bitmap with
 * rounded corners.
 */
package com.sytania.basesdk.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.sytania.basesdk.net.RetrofitUtils;

public final class GlideUtils {
    /**
     * Last non-empty Referer passed to imgUrl; every later call that passes none reuses it,
     * whichever loader makes the call.
     */
    private static String refer;
    /**
     * Drawable used by loadWithPlaceholder; it stays null until init sets it.
     */
    public static Drawable mPlaceholder;

    /**
     * Picks the Referer in this order: the given value, else the remembered one, else BASE_URL
     * plus "/android-img". Example: imgUrl(u, "R1") stores R1, and a later imgUrl(v, null) also
     * sends R1; the BASE_URL fallback applies only while no non-empty value has been given.
     */
    public static GlideUrl imgUrl(String imgUrl, String httpRefer) {
        if (httpRefer != null && httpRefer.length() > 0) {
            refer = httpRefer;
        } else {
            if (refer != null) {
                httpRefer = refer;
            }
            if (httpRefer == null || httpRefer.length() <= 0) {
                httpRefer = RetrofitUtils.BASE_URL + "/android-img";
            }
        }
        // The headers are built for this request only; Glide keys a GlideUrl's cache entry by its
        // URL string, so the same image fetched with different Referers shares one entry.
        return new GlideUrl(imgUrl, new LazyHeaders.Builder()
                .addHeader("type", "android")
                .addHeader("Referer", httpRefer)
                .build());
    }

    /**
     * The field is read each time a request is built, so call this before the loads that should
     * show the placeholder.
     */
    public static void init(Drawable placeholder) {
        mPlaceholder = placeholder;
    }

    /**
     * Shorthand overloads pass 0 as placeholder, which Glide treats as no resource, and a null
     * Referer, so imgUrl falls back to the remembered one.
     */
    public static void load(ImageView target, String url) {
        GlideUtils.load(target, url, 0, null);
    }

    public static void load(ImageView target, String url, String httpRefer) {
        GlideUtils.load(target, url, 0, httpRefer);
    }

    /**
     * Center-crops into the target. Strings not starting with "http", such as local paths, go to
     * Glide unchanged and without the extra headers; an empty or null string returns at once,
     * starts no request and leaves the view as it was.
     */
    public static void load(ImageView target, String url, @DrawableRes int placeholder, String httpRefer) {
        if (TextUtils.isEmpty(url)) return;
        Glide.with(target.getContext())
                .load(url.startsWith("http") ? imgUrl(url, httpRefer) : url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.DATA))
                .into(target);
    }

    /**
     * Unlike the other loaders, an empty url still starts a request, for the literal "http", so
     * the view shows mPlaceholder instead of keeping an older image. No scale option is set, so
     * Glide follows the ImageView's own scaleType.
     */
    public static void loadWithPlaceholder(ImageView target, String url, String httpRefer) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(target.getContext())
                    .load(url.startsWith("http") ? imgUrl(url, httpRefer) : url)
                    .apply(new RequestOptions().dontAnimate().placeholder(mPlaceholder).diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(target);
        } else {
            Glide.with(target.getContext())
                    .load("http")
                    .apply(new RequestOptions().dontAnimate().placeholder(mPlaceholder).diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(target);
        }
    }

    /**
     * Same as load but without centerCrop, so scaling is left to the ImageView's scaleType.
     */
    public static void loadWithOutCenterCrop(ImageView target, String url) {
        GlideUtils.loadWithOutCenterCrop(target, url, 0, null);
    }

    public static void loadWithOutCenterCrop(ImageView target, String url, String httpRefer) {
        GlideUtils.loadWithOutCenterCrop(target, url, 0, httpRefer);
    }

    public static void loadWithOutCenterCrop(ImageView target, String url, @DrawableRes int placeholder, String httpRefer) {
        if (TextUtils.isEmpty(url)) return;
        Glide.with(target.getContext())
                .load(url.startsWith("http") ? imgUrl(url, httpRefer) : url)
                .apply(new RequestOptions().
                        dontAnimate()
                        .placeholder(placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.DATA))
                .into(target);
    }

    public static void loadFitCenter(ImageView target, String url) {
        GlideUtils.loadFitCenter(target, url, 0, null);
    }

    public static void loadFitCenter(ImageView target, String url, String httpRefer) {
        GlideUtils.loadFitCenter(target, url, 0, httpRefer);
    }

    /**
     * Scales the whole image to fit inside the target, keeping its aspect ratio.
     */
    public static void loadFitCenter(ImageView target, String url, @DrawableRes int placeholder, String httpRefer) {
        if (TextUtils.isEmpty(url)) return;
        Glide.with(target.getContext())
                .load(url.startsWith("http") ? imgUrl(url, httpRefer) : url)
                .apply(new RequestOptions()
                        .fitCenter()
                        .dontAnimate()
                        .placeholder(placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.DATA))
                .into(target);
    }

    /**
     * Builds the same request options as loadFitCenter, fitCenter included.
     */
    public static void loadFitXY(ImageView target, String url, @DrawableRes int placeholder, String httpRefer) {
        if (TextUtils.isEmpty(url)) return;
        Glide.with(target.getContext())
                .load(url.startsWith("http") ? imgUrl(url, httpRefer) : url)
                .apply(new RequestOptions()
                        .fitCenter()
                        .dontAnimate()
                        .placeholder(placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.DATA))
                .into(target);
    }

    /**
     * These overloads take radius before placeholder; the full form of loadWithRound takes
     * placeholder first.
     */
    public static void loadWithRoundFitCenter(ImageView target, String url, int radius) {
        GlideUtils.loadWithRoundFitCenter(target, url, radius, 0, null);
    }

    public static void loadWithRoundFitCenter(ImageView target, String url, int radius, String httpRefer) {
        GlideUtils.loadWithRoundFitCenter(target, url, radius, 0, httpRefer);
    }

    /**
     * radius is in dp and is converted to pixels once per call. The chain runs a plain FitCenter,
     * then FitCenterRoundCornerTransform, which fits again and rounds the fitted bitmap, so the
     * corners follow the image's fitted bounds rather than the view's.
     */
    public static void loadWithRoundFitCenter(ImageView target, String url, int radius, @DrawableRes int placeholder, String httpRefer) {
        if (TextUtils.isEmpty(url)) return;
        Glide.with(target.getContext())
                .load(url.startsWith("http") ? imgUrl(url, httpRefer) : url)
                .apply(new RequestOptions()
                        .fitCenter()
                        .dontAnimate()
                        .placeholder(placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .transform(
                                new FitCenter(),
                                new FitCenterRoundCornerTransform(SizeUtils.dp2px(radius))))
                .into(target);
    }

    public static void loadWithRound(ImageView target, String url, int radius) {
        GlideUtils.loadWithRound(target, url, 0, radius, null);
    }

    public static void loadWithRound(ImageView target, String url, int radius, String httpRefer) {
        GlideUtils.loadWithRound(target, url, 0, radius, httpRefer);
    }

    /**
     * Center-crops to the view size and then rounds the cropped bitmap, so the corners sit at the
     * view's corners. Argument order here is placeholder, then radius.
     */
    public static void loadWithRound(ImageView target, String url, @DrawableRes int placeholder, int radius, String httpRefer) {
        if (TextUtils.isEmpty(url)) return;
        Glide.with(target.getContext())
                .load(url.startsWith("http") ? imgUrl(url, httpRefer) : url)
                .apply(new RequestOptions()
                        .dontAnimate()
                        .placeholder(placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .transform(new CenterCropRoundCornerTransform(SizeUtils.dp2px(radius))))
                .into(target);
    }

    /**
     * Glide transformation that reuses FitCenter's scaling and then clips the scaled bitmap to a
     * rounded rectangle with a corner radius in pixels.
     */
    static class FitCenterRoundCornerTransform extends FitCenter {
        private int radius = 0;

        public FitCenterRoundCornerTransform(int radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // super.transform returns the fitted bitmap, at most outWidth by outHeight; rounding
            // is applied to that output, not to the original.
            return roundCrop(pool, super.transform(pool, toTransform, outWidth, outHeight));
        }

        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;
            // A same-size ARGB_8888 bitmap is taken from Glide's pool when one is available; the
            // alpha channel keeps the cut-away corners transparent.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader paints source pixels only inside the drawn shape; the rectangle matches
            // the source size, so the CLAMP edges are never stretched into view.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            // Example: a 200x100 source with radius 24 gives a 200x100 result whose four corners
            // are quarter circles of 24 px.
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }
    }

    /**
     * Same rounding as FitCenterRoundCornerTransform, applied after a center crop, so its input
     * already fills outWidth by outHeight.
     */
    static class CenterCropRoundCornerTransform extends CenterCrop {
        private int radius = 0;

        public CenterCropRoundCornerTransform(int radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            return roundCrop(pool, super.transform(pool, toTransform, outWidth, outHeight));
        }

        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }
    }
}
