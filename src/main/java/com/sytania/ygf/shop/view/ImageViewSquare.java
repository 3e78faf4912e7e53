/*
 * Makes the view square by passing the width spec as the height spec, so the height follows
 * whatever width the parent gives.
 */
package com.sytania.ygf.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view as high as it is wide.
 */
public class ImageViewSquare extends ImageView {

    public ImageViewSquare(Context context) {
        super(context);
    }

    public ImageViewSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a 300px-wide slot yields a 300px-high view, whatever height the layout
        // asked for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
