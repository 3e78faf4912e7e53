// Stand-in for androidx GridLayoutManager: places the RecyclerView's items in rows of spanCount equal columns.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class GridLayoutManager extends LinearLayoutManager {
    final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) { this(context, spanCount, VERTICAL, false); }
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // A spanCount below 1 becomes 1, whereas androidx throws IllegalArgumentException.
        mSpanCount = Math.max(1, spanCount);
    }

    /**
     * reverseLayout is ignored and every item fills exactly one span, unlike androidx, which
     * honors reversal and per-item span sizes.
     */
    @Override
    protected void layoutChildren(RecyclerView rv, int widthSpec, int heightSpec) {
        boolean vertical = mOrientation == VERTICAL;
        int across = View.MeasureSpec.getSize(vertical ? widthSpec : heightSpec);
        boolean bounded = View.MeasureSpec.getMode(vertical ? widthSpec : heightSpec) != View.MeasureSpec.UNSPECIFIED;
        int free = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int line = 0, lineExtent = 0, n = rv.getChildCount();
        for (int i = 0; i < n; i++) {
            int span = i % mSpanCount;
            if (span == 0) { line += lineExtent; lineExtent = 0; }
            View c = rv.getChildAt(i);
            if (c.getVisibility() == View.GONE) continue;
            int cellStart = across * span / mSpanCount;
            int cell = bounded ? View.MeasureSpec.makeMeasureSpec(across * (span + 1) / mSpanCount - cellStart, View.MeasureSpec.EXACTLY) : free;
            rv.measureChildInCell(c, vertical ? cell : free, vertical ? free : cell);
            rv.placeChild(c, vertical ? cellStart : line, vertical ? line : cellStart);
            lineExtent = Math.max(lineExtent, RecyclerView.cellExtent(c, vertical));
        }
    }
}
