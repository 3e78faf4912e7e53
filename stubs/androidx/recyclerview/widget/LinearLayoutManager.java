// Stand-in for androidx LinearLayoutManager: stacks the RecyclerView's items one under another (or side by side when horizontal).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL, VERTICAL = RecyclerView.VERTICAL;
    int mOrientation;
    boolean mReverseLayout;

    public LinearLayoutManager(Context context) { this(context, VERTICAL, false); }
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) { mOrientation = orientation; mReverseLayout = reverseLayout; }

    /**
     * Any orientation value is stored, whereas androidx throws IllegalArgumentException for values
     * other than HORIZONTAL or VERTICAL.
     */
    public void setOrientation(int orientation) { mOrientation = orientation; if (mRecyclerView != null) mRecyclerView.requestLayout(); }
    public int getOrientation() { return mOrientation; }
    @Override public boolean canScrollVertically() { return mOrientation == VERTICAL; }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return mOrientation == VERTICAL ? new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void layoutChildren(RecyclerView rv, int widthSpec, int heightSpec) {
        boolean vertical = mOrientation == VERTICAL;
        int free = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), pos = 0, n = rv.getChildCount();
        for (int i = 0; i < n; i++) {
            // With reverseLayout the last item is placed first, at the top. androidx instead lays
            // a reversed list out from the bottom edge, with item 0 lowest.
            View c = rv.getChildAt(mReverseLayout ? n - 1 - i : i);
            if (c.getVisibility() == View.GONE) continue;
            rv.measureChildInCell(c, vertical ? widthSpec : free, vertical ? free : heightSpec);
            rv.placeChild(c, vertical ? 0 : pos, vertical ? pos : 0);
            pos += RecyclerView.cellExtent(c, vertical);
        }
    }

    public int findFirstVisibleItemPosition() { return findVisible(true, false); }
    public int findLastVisibleItemPosition() { return findVisible(false, false); }

    /** Adapter position of the first or last child inside the viewport, or NO_POSITION. */
    int findVisible(boolean first, boolean completely) {
        RecyclerView rv = mRecyclerView;
        if (rv == null) return RecyclerView.NO_POSITION;
        boolean vertical = mOrientation == VERTICAL;
        int start = vertical ? rv.getScrollY() + rv.getPaddingTop() : rv.getScrollX() + rv.getPaddingLeft();
        int end = start + (vertical ? rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom() : rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight());
        int n = rv.getChildCount(), found = RecyclerView.NO_POSITION;
        for (int i = 0; i < n; i++) {
            View c = rv.getChildAt(first ? i : n - 1 - i);
            int a = vertical ? c.getTop() : c.getLeft(), b = vertical ? c.getBottom() : c.getRight();
            if (completely ? a >= start && b <= end : b > start && a < end) { found = rv.getChildAdapterPosition(c); break; }
        }
        return found;
    }
}
