// Stand-in for material AppBarLayout: a vertical LinearLayout that tells its offset listeners its (fixed, unscrolled) offset once laid out.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    private final List<OnOffsetChangedListener> mListeners = new ArrayList<>();
    private boolean mDispatched;

    public AppBarLayout(Context context) { this(context, null); }
    public AppBarLayout(Context context, AttributeSet attrs) { super(context, attrs); setOrientation(VERTICAL); }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) { mListeners.add(listener); mDispatched = false; requestLayout(); }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only offset 0 is ever reported, once after a listener is added; the material
        // AppBarLayout reports each offset as it scrolls.
        if (!mDispatched) { mDispatched = true; for (OnOffsetChangedListener li : new ArrayList<>(mListeners)) li.onOffsetChanged(this, 0); }
    }

    public int getTotalScrollRange() { return Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom()); }
    public interface OnOffsetChangedListener { void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset); }
}
