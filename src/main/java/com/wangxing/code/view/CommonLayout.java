package com.wangxing.code.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A frame that shows one state of its content at a time: the content (its own child, or the view given to
 * setContentView), an empty note, an error note or a spinner.
 */
public class CommonLayout extends FrameLayout {
    private View mContent;
    private View mEmpty;
    private View mError;
    private View mLoading;

    public CommonLayout(Context context) {
        super(context);
    }

    public CommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The drawable of the spinner. */
    public static int getLoadingId() {
        return android.R.drawable.progress_indeterminate_horizontal;
    }

    public void setContentView(View view) {
        mContent = view;
        if (view.getParent() == null) addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private View content() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                if (c != mEmpty && c != mError && c != mLoading) {
                    mContent = c;
                    break;
                }
            }
        }
        return mContent;
    }

    private View note(String text) {
        TextView v = new TextView(getContext());
        v.setText(text);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(0xFF999999);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return v;
    }

    private void show(View shown) {
        View content = content();
        if (content != null) content.setVisibility(shown == content ? VISIBLE : GONE);
        for (View v : new View[]{mEmpty, mError, mLoading}) {
            if (v != null) v.setVisibility(v == shown ? VISIBLE : GONE);
        }
    }

    public void showContent() {
        show(content());
    }

    public void showEmpty() {
        if (mEmpty == null) mEmpty = note("暂无数据");
        show(mEmpty);
    }

    public void showError() {
        if (mError == null) mError = note("加载失败");
        show(mError);
    }

    public void showLoading() {
        if (mLoading == null) {
            ProgressBar bar = new ProgressBar(getContext());
            addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mLoading = bar;
        }
        show(mLoading);
    }
}
