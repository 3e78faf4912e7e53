/*
 * Extends ScrollView so that every scroll change goes to one listener, and after the finger lifts
 * it checks the scroll offset every 20 ms until two readings match. onTouchEvent starts the check
 * and stopCheck repeats it and records the result. Both stopCheck and onScrollChanged call the
 * same listener, so the resting offset reaches it twice. Only stopCheck sets the stop flag to
 * true, and nothing here clears it; a caller must reset it with setScrollStop(false).
 */
package com.sytania.ygf.shop.ui.mine_v2.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll position and, once a fling or drag has come to rest,
 * marks the stop (isScrollStop) with its position (getStopY) and reports it once more.
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private OnScrollListener onScrollListener;
    private boolean scrollStop;
    private float stopY;
    /**
     * Offset at the previous check. It is set when the finger lifts, so the first check compares
     * against that position.
     */
    private int lastY;

    /**
     * For example, lifting at 300: 20 ms later the offset is 420, which differs, so it checks
     * again; then 480, again; then 480 once more, so stopY becomes 480 and onScroll(480) fires.
     */
    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastY) {
                lastY = y;
                postDelayed(this, 20);
                return;
            }
            scrollStop = true;
            stopY = y;
            if (onScrollListener != null) {
                onScrollListener.onScroll(y);
            }
        }
    };

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastY = getScrollY();
            // Removing any pending check first keeps repeated up or cancel events from running two
            // checks at once.
            removeCallbacks(stopCheck);
            postDelayed(stopCheck, 20);
        }
        return super.onTouchEvent(ev);
    }

    public boolean isScrollStop() {
        return scrollStop;
    }

    public void setScrollStop(boolean scrollStop) {
        this.scrollStop = scrollStop;
    }

    public float getStopY() {
        return stopY;
    }
}
