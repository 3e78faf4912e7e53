package com.wangxing.code.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The load-more footer of a list: a small spinner and the text the list sets (loading, no more). */
public class LoadingMoreFooter extends LinearLayout {
    public TextView mText;

    public LoadingMoreFooter(Context context) {
        this(context, null);
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int size = pad * 2;
        addView(new ProgressBar(context), new LayoutParams(size, size));
        mText = new TextView(context);
        mText.setTextColor(0xFF999999);
        mText.setPadding(pad, 0, 0, 0);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The spinner style id of the list library; this footer has one plain spinner, whatever the style. */
    public void setProgressStyle(int style) {
    }
}
