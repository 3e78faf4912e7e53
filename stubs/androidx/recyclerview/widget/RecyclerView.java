// Stand-in for androidx.recyclerview.widget.RecyclerView: a ViewGroup that creates and binds one ViewHolder per adapter position and lets its LayoutManager place them (no recycling; scrolls only by scrollToPosition).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0, VERTICAL = 1, NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;

    Adapter mAdapter;
    LayoutManager mLayout;
    final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    final ArrayList<ItemDecoration> mDecorations = new ArrayList<>();
    final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    final Recycler mRecycler = new Recycler();
    final State mState = new State();
    boolean mAllDirty = true;
    final HashSet<Integer> mDirty = new HashSet<>();
    int mContentWidth, mContentHeight, mPendingScroll = NO_POSITION;
    int mAvailWidthSpec, mAvailHeightSpec;

    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override public void onChanged() { mAllDirty = true; requestLayout(); }
        @Override public void onItemRangeChanged(int start, int count) {
            for (int i = start; i < start + count; i++) mDirty.add(i);
            requestLayout();
        }
    };

    public RecyclerView(Context context) { this(context, null); }
    public RecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RecyclerView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.unregisterAdapterDataObserver(mObserver);
        for (ViewHolder h : mHolders) h.mOwnerRecyclerView = null;
        mHolders.clear();
        removeAllViews();
        mAdapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(mObserver);
        mAllDirty = true;
        requestLayout();
    }

    public Adapter getAdapter() { return mAdapter; }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) mLayout.mRecyclerView = null;
        mLayout = layout;
        if (layout != null) layout.mRecyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() { return mLayout; }
    public void addItemDecoration(ItemDecoration decor) { mDecorations.add(decor); setWillNotDraw(false); requestLayout(); }
    public void addOnScrollListener(OnScrollListener l) { mScrollListeners.add(l); }

    public ViewHolder getChildViewHolder(View child) {
        // A view whose layout params are not this class's LayoutParams gives null here, whereas
        // androidx throws IllegalArgumentException when the view belongs to another parent.
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    public int getChildAdapterPosition(View child) { ViewHolder h = getChildViewHolder(child); return h == null ? NO_POSITION : h.getAdapterPosition(); }

    public void scrollToPosition(int position) {
        mPendingScroll = position;
        if (isLayoutRequested() || getWidth() == 0) requestLayout(); else applyPendingScroll();
    }

    /**
     * This jumps at once through scrollToPosition, whereas androidx hands the call to the
     * LayoutManager, which animates the scroll.
     */
    public void smoothScrollToPosition(int position) { scrollToPosition(position); }

    void applyPendingScroll() {
        if (mPendingScroll == NO_POSITION || mPendingScroll >= mHolders.size() || getWidth() == 0) return;
        View v = mHolders.get(mPendingScroll).itemView;
        mPendingScroll = NO_POSITION;
        // Without a LayoutManager this still scrolls, vertically, whereas the androidx
        // scrollToPosition logs an error and returns when none is set.
        boolean vertical = mLayout == null || mLayout.canScrollVertically();
        int viewport = vertical ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
        int content = vertical ? mContentHeight : mContentWidth;
        int target = vertical ? v.getTop() - getPaddingTop() - ((LayoutParams) v.getLayoutParams()).mDecorInsets.top
                : v.getLeft() - getPaddingLeft() - ((LayoutParams) v.getLayoutParams()).mDecorInsets.left;
        target = Math.max(0, Math.min(target, content - viewport));
        int ox = getScrollX(), oy = getScrollY();
        // Content is moved with View.scrollTo, so getScrollX and getScrollY change while children
        // keep their laid-out bounds. androidx ignores scrollTo and offsets the children instead,
        // leaving the scroll values at 0.
        if (vertical) scrollTo(0, target); else scrollTo(target, 0);
        dispatchOnScrolled(getScrollX() - ox, getScrollY() - oy);
    }

    void dispatchOnScrolled(int dx, int dy) {
        onScrolled(dx, dy);
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrolled(this, dx, dy);
    }

    /** Called after the list scrolled by (dx, dy), before the scroll listeners; subclasses override it. */
    public void onScrolled(int dx, int dy) { }

    @Override protected int computeVerticalScrollRange() { return mContentHeight; }
    @Override protected int computeVerticalScrollOffset() { return getScrollY(); }
    @Override protected int computeVerticalScrollExtent() { return getHeight() - getPaddingTop() - getPaddingBottom(); }
    @Override protected int computeHorizontalScrollRange() { return mContentWidth; }
    @Override protected int computeHorizontalScrollOffset() { return getScrollX(); }
    @Override protected int computeHorizontalScrollExtent() { return getWidth() - getPaddingLeft() - getPaddingRight(); }

    /** Creates and binds a holder for every adapter position, in child order. */
    void fill() {
        int n = mAdapter == null ? 0 : mAdapter.getItemCount();
        mState.mItemCount = n;
        for (int i = 0; i < n; i++) {
            int type = mAdapter.getItemViewType(i);
            ViewHolder h = i < mHolders.size() ? mHolders.get(i) : null;
            if (h != null && h.mItemViewType != type) {
                removeViewInLayout(h.itemView);
                h.mOwnerRecyclerView = null;
                mHolders.remove(i);
                h = null;
            }
            boolean dirty = mDirty.remove(i);
            if (h == null) {
                h = mAdapter.createViewHolder(this, type);
                ViewGroup.LayoutParams p = h.itemView.getLayoutParams();
                LayoutParams lp = p == null ? generateDefaultLayoutParams() : p instanceof LayoutParams ? (LayoutParams) p : generateLayoutParams(p);
                lp.mViewHolder = h;
                h.mOwnerRecyclerView = this;
                mHolders.add(i, h);
                if (h.itemView.getParent() instanceof ViewGroup) ((ViewGroup) h.itemView.getParent()).removeView(h.itemView);
                addViewInLayout(h.itemView, i, lp, true);
                mAdapter.bindViewHolder(h, i);
            } else if (mAllDirty || dirty || h.mPosition != i) {
                mAdapter.bindViewHolder(h, i);
            }
        }
        while (mHolders.size() > n) {
            ViewHolder h = mHolders.remove(mHolders.size() - 1);
            removeViewInLayout(h.itemView);
            h.mOwnerRecyclerView = null;
        }
        mAllDirty = false;
        mDirty.clear();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Holders are created even when no LayoutManager is set, though then nothing is measured,
        // whereas androidx creates no item views until one is set.
        if (mAdapter != null) fill();
        int hp = getPaddingLeft() + getPaddingRight(), vp = getPaddingTop() + getPaddingBottom();
        mAvailWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(widthSpec) - hp), MeasureSpec.getMode(widthSpec));
        mAvailHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(heightSpec) - vp), MeasureSpec.getMode(heightSpec));
        mContentWidth = mContentHeight = 0;
        if (mLayout != null && getChildCount() > 0) mLayout.onLayoutChildren(mRecycler, mState);
        setMeasuredDimension(resolveSize(Math.max(mContentWidth + hp, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(mContentHeight + vp, getSuggestedMinimumHeight()), heightSpec));
    }

    /** Measures a child in a cell of the given specs, minus its decoration insets and margins. */
    public void measureChildInCell(View child, int cellWidthSpec, int cellHeightSpec) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        insets.setEmpty();
        Rect offsets = new Rect();
        for (ItemDecoration d : mDecorations) {
            offsets.setEmpty();
            d.getItemOffsets(offsets, child, this, mState);
            insets.left += offsets.left; insets.top += offsets.top; insets.right += offsets.right; insets.bottom += offsets.bottom;
        }
        child.measure(getChildMeasureSpec(cellWidthSpec, insets.left + insets.right + lp.leftMargin + lp.rightMargin, lp.width),
                getChildMeasureSpec(cellHeightSpec, insets.top + insets.bottom + lp.topMargin + lp.bottomMargin, lp.height));
    }

    /** Places a measured child with its cell's top-left corner at (x, y) of the content area; returns nothing, records bounds. */
    public void placeChild(View child, int x, int y) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int l = x + lp.mDecorInsets.left + lp.leftMargin, t = y + lp.mDecorInsets.top + lp.topMargin;
        lp.mBounds.set(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
        mContentWidth = Math.max(mContentWidth, lp.mBounds.right + lp.rightMargin + lp.mDecorInsets.right);
        mContentHeight = Math.max(mContentHeight, lp.mBounds.bottom + lp.bottomMargin + lp.mDecorInsets.bottom);
    }

    public static int cellExtent(View child, boolean vertical) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return vertical ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + lp.mDecorInsets.top + lp.mDecorInsets.bottom
                : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + lp.mDecorInsets.left + lp.mDecorInsets.right;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            Rect bd = ((LayoutParams) c.getLayoutParams()).mBounds;
            c.layout(getPaddingLeft() + bd.left, getPaddingTop() + bd.top, getPaddingLeft() + bd.right, getPaddingTop() + bd.bottom);
        }
        int maxY = Math.max(0, mContentHeight - (b - t - getPaddingTop() - getPaddingBottom()));
        int maxX = Math.max(0, mContentWidth - (r - l - getPaddingLeft() - getPaddingRight()));
        if (getScrollY() > maxY || getScrollX() > maxX) scrollTo(Math.min(getScrollX(), maxX), Math.min(getScrollY(), maxY));
        applyPendingScroll();
        dispatchOnScrolled(0, 0);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : mDecorations) d.onDraw(c, this, mState);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration d : mDecorations) d.onDrawOver(c, this, mState);
    }

    @Override protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }
    @Override protected LayoutParams generateDefaultLayoutParams() {
        return mLayout != null ? mLayout.generateDefaultLayoutParams() : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
    @Override public LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }
    @Override protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect(), mBounds = new Rect();
        public LayoutParams(Context c, AttributeSet attrs) { super(c, attrs); }
        public LayoutParams(int width, int height) { super(width, height); }
        public LayoutParams(MarginLayoutParams source) { super(source); }
        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }
        public LayoutParams(LayoutParams source) { super((MarginLayoutParams) source); }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION, mItemViewType;
        boolean mRecyclable = true;
        RecyclerView mOwnerRecyclerView;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() { return mOwnerRecyclerView == null ? NO_POSITION : mPosition; }
        public final int getLayoutPosition() { return mPosition; }
        public final int getItemViewType() { return mItemViewType; }
        public final void setIsRecyclable(boolean recyclable) { mRecyclable = recyclable; }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public abstract int getItemCount();
        public int getItemViewType(int position) { return 0; }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        /**
         * This is package-private here, whereas androidx makes bindViewHolder public final.
         */
        final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            onBindViewHolder(holder, position);
        }

        /**
         * Duplicates and null are accepted, and unregistering an absent observer does nothing.
         * androidx throws IllegalArgumentException for null and IllegalStateException for a
         * repeated or unknown observer.
         */
        public void registerAdapterDataObserver(AdapterDataObserver observer) { mObservers.add(observer); }
        public void unregisterAdapterDataObserver(AdapterDataObserver observer) { mObservers.remove(observer); }

        public final void notifyDataSetChanged() { for (AdapterDataObserver o : observers()) o.onChanged(); }
        public final void notifyItemChanged(int position) { for (AdapterDataObserver o : observers()) o.onItemRangeChanged(position, 1); }
        private List<AdapterDataObserver> observers() { return new ArrayList<>(mObservers); }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() { }
        public void onItemRangeChanged(int positionStart, int itemCount) { }
        public void onItemRangeInserted(int positionStart, int itemCount) { }
        public void onItemRangeRemoved(int positionStart, int itemCount) { }
    }

    /** Arranges the children of its RecyclerView; subclasses say how, in layoutChildren. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public abstract LayoutParams generateDefaultLayoutParams();

        /** Measures and places every child; overriders call super. */
        public void onLayoutChildren(Recycler recycler, State state) {
            // This delegates to layoutChildren with the padding-reduced specs from onMeasure,
            // whereas the androidx base method only logs an error asking subclasses to override
            // it.
            if (mRecyclerView != null) layoutChildren(mRecyclerView, mRecyclerView.mAvailWidthSpec, mRecyclerView.mAvailHeightSpec);
        }

        protected void layoutChildren(RecyclerView rv, int widthSpec, int heightSpec) { }

        public boolean canScrollVertically() { return false; }
        /**
         * This forwards to RecyclerView.scrollToPosition, whereas in androidx the call goes the
         * other way and this base method does nothing.
         */
        public void scrollToPosition(int position) { if (mRecyclerView != null) mRecyclerView.scrollToPosition(position); }
        /**
         * This jumps without animation, whereas the androidx base method only logs an error asking
         * for an override.
         */
        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) { recyclerView.scrollToPosition(position); }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) { }
        public void onDrawOver(Canvas c, RecyclerView parent, State state) { onDrawOver(c, parent); }
        @Deprecated public void onDrawOver(Canvas c, RecyclerView parent) { }
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) { outRect.set(0, 0, 0, 0); }
    }

    public abstract static class OnScrollListener {
        /**
         * This is never called here, since the scroll state never leaves idle, whereas androidx
         * reports dragging and settling through it.
         */
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) { }
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) { }
    }


    public final class Recycler { }

    public static class State {
        int mItemCount;
        public int getItemCount() { return mItemCount; }
    }
}
