/*
 * Records a finger signature. A gesture builds a Path that onDraw paints live; on finger up the
 * path is drawn into an off-screen bitmap and reset. The bitmap is made white by initCanvasRedo on
 * each size change and on clear. The first down of a gesture tells the listener true, clear tells
 * it false, and save writes the bitmap as PNG.
 */
package com.sytania.task.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad: strokes drawn with a finger are kept in a bitmap that save() writes as PNG.
 */
public class SignatureView extends View {
    /** Touch events of the current signature (down, move, up). */
    public int touchCount;
    /** Points drawn in the current signature. */
    public int pointCount;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas canvas;
    /**
     * Previous touch point, the control point of the next smoothing curve.
     */
    private float lastX, lastY;
    private onSignListener listener;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public interface onSignListener {
        void onSign(boolean isSign);
    }

    public void setOnSignListener(onSignListener listener) {
        this.listener = listener;
    }

    /**
     * Starts an empty pad; the bitmap is (re)made at the view's size.
     */
    public void initCanvasRedo() {
        // Before layout width and height are 0: no bitmap is made, canvas stays null and touches
        // are refused until onSizeChanged runs.
        if (getWidth() > 0 && getHeight() > 0) {
            // Each call drops the old bitmap, so a resize also erases what was signed.
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
        }
        path.reset();
        touchCount = 0;
        pointCount = 0;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initCanvasRedo();
    }

    public void clear() {
        initCanvasRedo();
        if (listener != null) listener.onSign(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture to other views while there is nothing to draw on.
        if (canvas == null) return false;
        float x = event.getX(), y = event.getY();
        // Counted before the switch, so an action that falls to default still counts.
        touchCount++;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                pointCount++;
                if (listener != null) listener.onSign(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves to the midpoint with the last point as control: from (0,0) to (10,20) the
                // segment ends at (5,10), rounding corners.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                pointCount++;
                break;
            case MotionEvent.ACTION_UP:
                // Commits the stroke to the bitmap, then resets so onDraw does not paint it twice.
                path.lineTo(x, y);
                canvas.drawPath(path, paint);
                path.reset();
                break;
            default:
                // Other actions keep the path and skip invalidate.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (bitmap != null) c.drawBitmap(bitmap, 0, 0, null);
        c.drawPath(path, paint);
    }

    /**
     * Writes the signature as PNG to the given file.
     */
    public void save(String file) throws IOException {
        // Also thrown when the view was never laid out.
        if (bitmap == null) throw new IOException("nothing signed");
        // Adds a stroke still in progress to the bitmap so the file holds it.
        canvas.drawPath(path, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
