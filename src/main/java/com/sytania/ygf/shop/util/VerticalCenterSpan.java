/*
 * Draws a run of text at a fixed pixel size inside a span. Measuring and drawing use the same
 * resized copy of the line's paint, so the width reserved by getSize matches what draw paints. The
 * run is drawn 4 pixels above the line's baseline.
 */
package com.sytania.ygf.shop.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class VerticalCenterSpan extends ReplacementSpan {

    private float fontSizePx;

    // Constructor
    public VerticalCenterSpan(float fontSizePx) {
        this.fontSizePx = fontSizePx;
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        CharSequence subString = charSequence.subSequence(start, end);
        TextPaint textPaint = getCustomTextPaint(paint);
        // Width of the run at fontSizePx, truncated to whole pixels.
        return (int) textPaint.measureText(subString.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int baseLine, int bottom, Paint paint) {
        CharSequence subString = charSequence.subSequence(start, end);
        TextPaint textPaint = getCustomTextPaint(paint);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        canvas.drawText(subString.toString(), x, baseLine - 4, textPaint);
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        // Copies the source paint so colour and typeface carry over while the shared paint's own
        // text size stays untouched.
        TextPaint textPaint = new TextPaint(srcPaint);
        textPaint.setTextSize(fontSizePx);
        return textPaint;
    }
}
