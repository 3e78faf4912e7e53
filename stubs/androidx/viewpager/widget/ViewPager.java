// Stand-in for androidx.viewpager.widget.ViewPager: keeps the current page of its adapter (and offscreenPageLimit pages beside it) instantiated and shows the current one; setCurrentItem switches pages and tells the listeners (no swiping).
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub has no touch handling, so pages change only through setCurrentItem or adapter changes,
 * while the library's ViewPager also lets the user swipe between them.
 */
public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;

    static class ItemInfo { Object object; int position; }

    private PagerAdapter mAdapter;
    private int mCurItem, mOffscreenPageLimit = 1, mPageMargin;
    private final ArrayList<ItemInfo> mItems = new ArrayList<>();
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private final List<OnAdapterChangeListener> mAdapterChangeListeners = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override public void onChanged() { dataSetChanged(); }
        @Override public void onInvalidated() { dataSetChanged(); }
    };

    public ViewPager(Context context) { super(context); }
    public ViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter old = mAdapter;
        if (old != null) {
            old.unregisterDataSetObserver(mObserver);
            old.startUpdate(this);
            for (ItemInfo ii : mItems) old.destroyItem(this, ii.position, ii.object);
            old.finishUpdate(this);
            mItems.clear();
            removeAllViews();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (adapter != null) { adapter.registerDataSetObserver(mObserver); populate(); }
        for (OnAdapterChangeListener l : new ArrayList<>(mAdapterChangeListeners)) l.onAdapterChanged(this, old, adapter);
        requestLayout();
    }

    public PagerAdapter getAdapter() { return mAdapter; }
    public int getCurrentItem() { return mCurItem; }
    public void setCurrentItem(int item) { setCurrentItem(item, true); }

    /**
     * This stub jumps straight to the page. When smoothScroll is true, the library animates the
     * move, but this stub only reports SETTLING and then IDLE around the jump, and no drag state
     * ever occurs.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem && !mItems.isEmpty()) return;
        boolean changed = item != mCurItem;
        mCurItem = item;
        if (smoothScroll && changed) dispatchState(SCROLL_STATE_SETTLING);
        populate();
        if (changed) for (OnPageChangeListener l : listeners()) l.onPageSelected(item);
        scrollToCurrent();
        if (smoothScroll && changed) dispatchState(SCROLL_STATE_IDLE);
    }

    public void setOffscreenPageLimit(int limit) { mOffscreenPageLimit = Math.max(1, limit); populate(); }
    public void setPageMargin(int marginPixels) { mPageMargin = marginPixels; requestLayout(); }
    public void addOnPageChangeListener(OnPageChangeListener listener) { mListeners.add(listener); }
    public void removeOnPageChangeListener(OnPageChangeListener listener) { mListeners.remove(listener); }
    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) { mAdapterChangeListeners.add(listener); }
    public void removeOnAdapterChangeListener(OnAdapterChangeListener listener) { mAdapterChangeListeners.remove(listener); }

    private List<OnPageChangeListener> listeners() { return new ArrayList<>(mListeners); }

    private void dispatchState(int state) { for (OnPageChangeListener l : listeners()) l.onPageScrollStateChanged(state); }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) if (ii.position == position) return ii;
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) if (mAdapter.isViewFromObject(child, ii.object)) return ii;
        return null;
    }

    /** Instantiates the pages within the offscreen limit of the current one and destroys the rest. */
    void populate() {
        if (mAdapter == null) return;
        int n = mAdapter.getCount();
        mAdapter.startUpdate(this);
        int start = Math.max(0, mCurItem - mOffscreenPageLimit), end = Math.min(n - 1, mCurItem + mOffscreenPageLimit);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            if (ii.position < start || ii.position > end) { mItems.remove(i); mAdapter.destroyItem(this, ii.position, ii.object); }
        }
        for (int p = start; p <= end; p++) {
            if (infoForPosition(p) != null) continue;
            ItemInfo ii = new ItemInfo();
            ii.position = p;
            ii.object = mAdapter.instantiateItem(this, p);
            int at = 0;
            while (at < mItems.size() && mItems.get(at).position < p) at++;
            mItems.add(at, ii);
        }
        ItemInfo cur = infoForPosition(mCurItem);
        mAdapter.setPrimaryItem(this, mCurItem, cur == null ? null : cur.object);
        mAdapter.finishUpdate(this);
        requestLayout();
    }

    void dataSetChanged() {
        int n = mAdapter.getCount();
        int newCur = mCurItem;
        boolean destroyed = false;
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            int pos = mAdapter.getItemPosition(ii.object);
            if (pos == PagerAdapter.POSITION_UNCHANGED) continue;
            if (pos == PagerAdapter.POSITION_NONE) {
                mItems.remove(i);
                if (!destroyed) { mAdapter.startUpdate(this); destroyed = true; }
                mAdapter.destroyItem(this, ii.position, ii.object);
                if (mCurItem == ii.position) newCur = Math.max(0, Math.min(mCurItem, n - 1));
            } else {
                if (ii.position == mCurItem) newCur = pos;
                ii.position = pos;
            }
        }
        if (destroyed) mAdapter.finishUpdate(this);
        newCur = Math.max(0, Math.min(newCur, n - 1));
        boolean changed = newCur != mCurItem && n > 0;
        mCurItem = newCur;
        populate();
        if (changed) for (OnPageChangeListener l : listeners()) l.onPageSelected(newCur);
        scrollToCurrent();
    }

    private int pageWidth() { return getWidth() - getPaddingLeft() - getPaddingRight(); }

    /**
     * Listeners get one onPageScrolled with zero offset for the final page, whereas the library
     * reports each intermediate offset while the pages move.
     */
    private void scrollToCurrent() {
        int w = pageWidth();
        if (w > 0) scrollTo(mCurItem * (w + mPageMargin), 0);
        for (OnPageChangeListener l : listeners()) l.onPageScrolled(mCurItem, 0f, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() != GONE) c.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = pageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            ItemInfo ii = mAdapter == null ? null : infoForChild(c);
            int left = getPaddingLeft() + (ii == null ? mCurItem : ii.position) * (w + mPageMargin);
            c.layout(left, getPaddingTop(), left + c.getMeasuredWidth(), getPaddingTop() + c.getMeasuredHeight());
        }
        scrollTo(mCurItem * (w + mPageMargin), 0);
    }

    @Override protected LayoutParams generateDefaultLayoutParams() { return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); }
    @Override public LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
        @Override public void onPageSelected(int position) { }
        @Override public void onPageScrollStateChanged(int state) { }
    }

    public interface PageTransformer { void transformPage(View page, float position); }

    public interface OnAdapterChangeListener { void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter); }
}
