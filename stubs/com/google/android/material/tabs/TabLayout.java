// Stand-in for material TabLayout: a row of text tabs, one per page of the ViewPager it is set up with; tapping a tab pages the ViewPager and paging selects the tab.
package com.google.android.material.tabs;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0, MODE_FIXED = 1, GRAVITY_FILL = 0, GRAVITY_CENTER = 1;

    private final LinearLayout mStrip;
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private Tab mSelected;
    private int mMode = MODE_FIXED, mGravity = GRAVITY_FILL;
    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() { @Override public void onChanged() { populateFromPager(); } };
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        // Only a settled page selection is followed; the material TabLayout also tracks scroll
        // progress to slide its indicator.
        @Override public void onPageSelected(int position) { if (position < mTabs.size()) selectTab(mTabs.get(position)); }
    };

    private final ViewPager.OnAdapterChangeListener mAdapterListener = (pager, oldAdapter, newAdapter) -> setPagerAdapter(newAdapter);

    public TabLayout(Context context) { this(context, null); }
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mStrip = new LinearLayout(context);
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabMode(int mode) { mMode = mode; applyTabLayout(); }
    public void setTabGravity(int gravity) { mGravity = gravity; applyTabLayout(); }
    public void addOnTabSelectedListener(OnTabSelectedListener listener) { if (!mListeners.contains(listener)) mListeners.add(listener); }

    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) { mViewPager.removeOnPageChangeListener(mPageListener); mViewPager.removeOnAdapterChangeListener(mAdapterListener); }
        mViewPager = viewPager;
        if (viewPager == null) { setPagerAdapter(null); return; }
        viewPager.addOnPageChangeListener(mPageListener);
        viewPager.addOnAdapterChangeListener(mAdapterListener);
        setPagerAdapter(viewPager.getAdapter());
    }

    private void setPagerAdapter(PagerAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        populateFromPager();
    }

    private void populateFromPager() {
        mTabs.clear();
        mStrip.removeAllViews();
        mSelected = null;
        if (mAdapter == null) return;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Tab tab = new Tab();
            tab.mPosition = i;
            tab.mView = new TextView(getContext());
            tab.mView.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tab.mView.setPadding(pad, pad, pad, pad);
            tab.mView.setOnClickListener(v -> tab.select());
            tab.mView.setText(mAdapter.getPageTitle(i));
            mTabs.add(tab);
            mStrip.addView(tab.mView);
        }
        applyTabLayout();
        int cur = mViewPager == null ? 0 : mViewPager.getCurrentItem();
        if (cur < mTabs.size()) selectTab(mTabs.get(cur));
    }

    private void applyTabLayout() {
        boolean fill = mMode == MODE_FIXED && mGravity == GRAVITY_FILL;
        mStrip.setGravity(mMode == MODE_FIXED && mGravity == GRAVITY_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        for (Tab t : mTabs) t.mView.setLayoutParams(new LinearLayout.LayoutParams(fill ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, fill ? 1 : 0));
    }

    void selectTab(Tab tab) {
        Tab old = mSelected;
        if (old == tab) {
            if (tab != null) for (OnTabSelectedListener l : new ArrayList<>(mListeners)) l.onTabReselected(tab);
            return;
        }
        mSelected = tab;
        // The chosen tab is marked only by bold text and selected state; this stub has no
        // indicator line and does not scroll the strip to bring the tab into view, unlike the
        // material TabLayout.
        for (Tab t : mTabs) { t.mView.setSelected(t == tab); t.mView.setTypeface(null, t == tab ? Typeface.BOLD : Typeface.NORMAL); }
        if (old != null) for (OnTabSelectedListener l : new ArrayList<>(mListeners)) l.onTabUnselected(old);
        if (tab != null) {
            for (OnTabSelectedListener l : new ArrayList<>(mListeners)) l.onTabSelected(tab);
            if (mViewPager != null && mViewPager.getCurrentItem() != tab.mPosition) mViewPager.setCurrentItem(tab.mPosition);
        }
    }

    public class Tab {
        int mPosition = -1;
        TextView mView;
        public int getPosition() { return mPosition; }
        void select() { selectTab(this); }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
        void onTabUnselected(Tab tab);
        void onTabReselected(Tab tab);
    }
}
