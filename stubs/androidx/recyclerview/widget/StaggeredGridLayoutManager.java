// Stand-in for androidx StaggeredGridLayoutManager: puts each of the RecyclerView's items at the foot of the shortest of spanCount columns.
package androidx.recyclerview.widget;

import android.view.View;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL, VERTICAL = RecyclerView.VERTICAL;
    int mSpanCount, mOrientation;

    /**
     * Any orientation but VERTICAL is treated as horizontal, whereas androidx throws
     * IllegalArgumentException for values other than HORIZONTAL or VERTICAL.
     */
    public StaggeredGridLayoutManager(int spanCount, int orientation) { mSpanCount = Math.max(1, spanCount); mOrientation = orientation; }

    @Override public boolean canScrollVertically() { return mOrientation == VERTICAL; }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return mOrientation == VERTICAL ? new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void layoutChildren(RecyclerView rv, int widthSpec, int heightSpec) {
        boolean vertical = mOrientation == VERTICAL;
        int across = View.MeasureSpec.getSize(vertical ? widthSpec : heightSpec);
        int free = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int[] ends = new int[mSpanCount];
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            if (c.getVisibility() == View.GONE) continue;
            int col = 0;
            // Columns are chosen afresh on every pass, whereas androidx remembers each item's span
            // between layouts.
            for (int k = 1; k < mSpanCount; k++) if (ends[k] < ends[col]) col = k;
            int cellStart = across * col / mSpanCount;
            int cell = View.MeasureSpec.makeMeasureSpec(across * (col + 1) / mSpanCount - cellStart, View.MeasureSpec.EXACTLY);
            rv.measureChildInCell(c, vertical ? cell : free, vertical ? free : cell);
            rv.placeChild(c, vertical ? cellStart : ends[col], vertical ? ends[col] : cellStart);
            ends[col] += RecyclerView.cellExtent(c, vertical);
        }
    }
}
