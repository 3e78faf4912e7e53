// Stand-in for com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView: shows a (long) image scaled to the view's width from its top, or filling the view at the centre-crop scale (no zoom gestures, no tiling).
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SubsamplingScaleImageView extends ImageView {
    public static final int SCALE_TYPE_CENTER_CROP = 2;
    public static final int ZOOM_FOCUS_CENTER = 2;
    private int minimumScaleType;
    private float startScale;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setQuickScaleEnabled(boolean enabled) {
        // no gestures in this stand-in
    }

    public void setZoomEnabled(boolean enabled) {
        // no gestures in this stand-in
    }

    public void setDoubleTapZoomDuration(int durationMs) {
        // no gestures in this stand-in
    }

    public void setDoubleTapZoomDpi(int dpi) {
        // no gestures in this stand-in
    }

    public void setDoubleTapZoomStyle(int zoomStyle) {
        // no gestures in this stand-in
    }

    public void setMinimumScaleType(int scaleType) {
        minimumScaleType = scaleType;
        fit();
    }

    public void setImage(ImageSource source, ImageViewState state) {
        startScale = state == null ? 0 : state.scale;
        setImageURI(source.uri);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getWidth() == 0) return;
        float sx = (float) getWidth() / d.getIntrinsicWidth(), sy = (float) getHeight() / d.getIntrinsicHeight();
        float scale = startScale > 0 ? startScale : minimumScaleType == SCALE_TYPE_CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate(Math.max(0, (getWidth() - d.getIntrinsicWidth() * scale) / 2), 0);
        setImageMatrix(m);
    }
}
