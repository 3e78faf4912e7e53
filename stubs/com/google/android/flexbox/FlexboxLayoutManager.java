// Stand-in for flexbox FlexboxLayoutManager: lays a RecyclerView's items out in a row that wraps onto new lines (FlexDirection.ROW, FlexWrap, JustifyContent.FLEX_START, AlignItems.STRETCH or FLEX_START).
package com.google.android.flexbox;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    /**
     * layoutChildren reads only the wrap and align-items settings, treating WRAP_REVERSE as WRAP
     * and every align value but STRETCH as FLEX_START; the flexbox library honours each
     * FlexDirection, JustifyContent, FlexWrap and AlignItems value.
     */
    private int mFlexDirection = FlexDirection.ROW, mFlexWrap = FlexWrap.WRAP, mJustifyContent = JustifyContent.FLEX_START, mAlignItems = AlignItems.FLEX_START;

    public FlexboxLayoutManager(Context context) { }

    public void setFlexDirection(int flexDirection) { mFlexDirection = flexDirection; }
    public void setFlexWrap(int flexWrap) { mFlexWrap = flexWrap; }
    public void setJustifyContent(int justifyContent) { mJustifyContent = justifyContent; }
    public void setAlignItems(int alignItems) { mAlignItems = alignItems; }
    @Override public boolean canScrollVertically() { return true; }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void layoutChildren(RecyclerView rv, int widthSpec, int heightSpec) {
        int avail = View.MeasureSpec.getSize(widthSpec);
        boolean bounded = View.MeasureSpec.getMode(widthSpec) != View.MeasureSpec.UNSPECIFIED;
        int free = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int lineSpec = bounded ? View.MeasureSpec.makeMeasureSpec(avail, View.MeasureSpec.AT_MOST) : free;
        List<View> line = new ArrayList<>();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i <= rv.getChildCount(); i++) {
            View c = i < rv.getChildCount() ? rv.getChildAt(i) : null;
            if (c != null && c.getVisibility() == View.GONE) continue;
            int w = 0;
            if (c != null) { rv.measureChildInCell(c, lineSpec, free); w = RecyclerView.cellExtent(c, false); }
            if (c == null || (mFlexWrap != FlexWrap.NOWRAP && bounded && x > 0 && x + w > avail)) {
                int lx = 0;
                for (View v : line) {
                    if (mAlignItems == AlignItems.STRETCH && RecyclerView.cellExtent(v, true) < lineHeight) {
                        int h = lineHeight - (RecyclerView.cellExtent(v, true) - v.getMeasuredHeight());
                        v.measure(View.MeasureSpec.makeMeasureSpec(v.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                    }
                    rv.placeChild(v, lx, y);
                    lx += RecyclerView.cellExtent(v, false);
                }
                line.clear();
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            if (c == null) break;
            line.add(c);
            x += w;
            lineHeight = Math.max(lineHeight, RecyclerView.cellExtent(c, true));
        }
    }
}
