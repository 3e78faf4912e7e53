/*
 * Loads pictures into ImageViews through Glide. The static init stores a placeholder and a context
 * that every later call shares. Each public load method chooses a scale option (centre-crop,
 * fit-centre or none), an optional square size in dp and an optional context, then hands off to
 * into. into skips null views, shows the placeholder for empty addresses, turns dp into pixels and
 * starts the Glide request. loadUrlStr only builds an address string and loads nothing, and clear
 * needs init to have run first or it does nothing.
 */
package com.wangxing.code.glide;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into views through Glide, with the placeholder given at init. A size (dp) loads the picture at
 * that size; sourceApi names the call the address came from, for the log when it can't be loaded.
 */
public class ImageLoader {
    /**
     * All state is static, so this shared instance holds nothing of its own and exists only so
     * callers can reach the load methods.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();
    private static Drawable sPlaceholder;
    private static Context sContext;

    public static void init(Drawable placeholder, Context context) {
        sPlaceholder = placeholder;
        // Prefers the application context, which outlives any one screen, and falls back to the
        // given context only when the application context is null.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** The address of a picture scaled to size dp (twice for sharp screens). */
    public static String loadUrlStr(String url, int size) {
        // Addresses that are empty or already carry a query string come back unchanged, so
        // parameters are never appended twice. Example: size 50 gives url +
        // "?imageView2/2/w/100/h/100/q/100".
        if (TextUtils.isEmpty(url) || url.contains("?")) return url;
        return url + "?imageView2/2/w/" + 2 * size + "/h/" + 2 * size + "/q/100";
    }

    private RequestOptions options() {
        RequestOptions o = new RequestOptions();
        // A new RequestOptions is built on every call, so the crop, fit or size that one load sets
        // never carries into another load.
        if (sPlaceholder != null) o = o.placeholder(sPlaceholder);
        return o;
    }

    private void into(ImageView view, String url, Context context, RequestOptions o, int sizeDp, String sourceApi) {
        if (view == null) return;
        // With no address, Glide is not called at all. Without a placeholder the view keeps
        // whatever it showed before, and the log prints "null" when no sourceApi was given.
        if (TextUtils.isEmpty(url)) {
            Log.d("ImageLoader", "no image address from " + sourceApi);
            if (sPlaceholder != null) view.setImageDrawable(sPlaceholder);
            return;
        }
        if (sizeDp > 0) {
            // Converts dp to pixels with rounding. Example: 40 dp at density 2.75 gives 110 + 0.5,
            // which truncates to 110 px, used for both width and height.
            int px = (int) (sizeDp * view.getResources().getDisplayMetrics().density + 0.5f);
            o = o.override(px, px);
        }
        // An explicit context wins; otherwise the request is tied to the view's own context.
        Context c = context != null ? context : view.getContext();
        Glide.with(c).load(url).apply(o).into(view);
    }

    public void load(ImageView view, String url) {
        into(view, url, null, options().centerCrop(), 0, null);
    }

    /** The third argument is the context to load with, or the call the address came from. */
    public void load(ImageView view, String url, Object contextOrSourceApi) {
        // The argument is sorted by its type. A Context becomes the load context, a String becomes
        // the log label, and anything else, including null, sets neither, so the view's context is
        // used.
        Context context = contextOrSourceApi instanceof Context ? (Context) contextOrSourceApi : null;
        String sourceApi = contextOrSourceApi instanceof String ? (String) contextOrSourceApi : null;
        into(view, url, context, options().centerCrop(), 0, sourceApi);
    }

    public void load(ImageView view, String url, Context context, int size) {
        into(view, url, context, options().centerCrop(), size, null);
    }

    public void load(ImageView view, String url, Context context, int size, String sourceApi) {
        into(view, url, context, options().centerCrop(), size, sourceApi);
    }

    public void loadFitCenter(ImageView view, String url, String sourceApi) {
        into(view, url, null, options().fitCenter(), 0, sourceApi);
    }

    public void loadFitCenter(ImageView view, String url, int size, String sourceApi) {
        into(view, url, null, options().fitCenter(), size, sourceApi);
    }

    public void loadFitCenter(ImageView view, String url, Context context, int size, String sourceApi) {
        into(view, url, context, options().fitCenter(), size, sourceApi);
    }

    public void loadCenterInside(ImageView view, String url, String sourceApi) {
        // The scale is set on the view itself, because the options passed below carry no crop or
        // fit of their own.
        if (view != null) view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        into(view, url, null, options(), 0, sourceApi);
    }

    public void loadWithOutCenterCrop(ImageView view, String url, int size, String sourceApi) {
        into(view, url, null, options(), size, sourceApi);
    }

    /** Centre-cropped, with corners rounded by radius dp. */
    public void loadWithRound(ImageView view, String url, int radius, String sourceApi) {
        if (view != null) {
            // The radius is turned into pixels once, here. The outline reads the view's width and
            // height each time it is asked, so the rounded corners follow later size changes.
            final float r = radius * view.getResources().getDisplayMetrics().density;
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), r);
                }
            });
            // Without clipping to the outline, the rounded shape would only affect shadows and the
            // picture would still draw square corners.
            view.setClipToOutline(true);
        }
        into(view, url, null, options().centerCrop(), 0, sourceApi);
    }

    /** Drops the pictures held in memory. */
    public void clear() {
        // Does nothing until init has stored a context.
        if (sContext != null) Glide.get(sContext).clearMemory();
    }
}
