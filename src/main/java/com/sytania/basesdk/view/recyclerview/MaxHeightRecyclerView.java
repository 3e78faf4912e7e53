/*
 * Measures the list against its own height ceiling instead of the parent's height constraint. The
 * ceiling is taken from the display at construction and can be replaced at runtime.
 */
package com.sytania.basesdk.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that grows with its rows up to a maximum height (default: half the screen). */
public class MaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ceiling is in pixels: a display 1920 px tall gives 960.
        mMaxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        // The new ceiling takes effect only on the next measure pass, which this call asks for.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // heightSpec is discarded, so AT_MOST lets the list be shorter than mMaxHeight but never
        // taller, even inside a taller parent.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST));
    }
}
