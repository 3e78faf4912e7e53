// Stand-in for androidx.fragment.app.FragmentPagerAdapter: pages of Fragments for a ViewPager, added once through the FragmentManager and then attached or detached as they come and go.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Works on a platform FragmentManager and platform transactions rather than the androidx ones the
 * library class takes.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {
    public static final int BEHAVIOR_SET_USER_VISIBLE_HINT = 0, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;
    private final android.app.FragmentManager mFragmentManager;
    private android.app.FragmentTransaction mCurTransaction;
    private android.app.Fragment mCurrentPrimaryItem;

    public FragmentPagerAdapter(android.app.FragmentManager fm) { mFragmentManager = fm; }
    /**
     * The behavior argument is dropped. Even with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages are
     * hidden through setUserVisibleHint and stay resumed, whereas the library then caps
     * non-current pages at STARTED with setMaxLifecycle and leaves the hint alone.
     */
    public FragmentPagerAdapter(android.app.FragmentManager fm, int behavior) { mFragmentManager = fm; }

    public abstract Fragment getItem(int position);

    public long getItemId(int position) { return position; }

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) mCurTransaction = mFragmentManager.beginTransaction();
        String name = "android:switcher:" + container.getId() + ":" + getItemId(position);
        android.app.Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) mCurTransaction.attach(fragment);
        else mCurTransaction.add(container.getId(), fragment = getItem(position), name);
        if (fragment != mCurrentPrimaryItem) { fragment.setMenuVisibility(false); fragment.setUserVisibleHint(false); }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) mCurTransaction = mFragmentManager.beginTransaction();
        mCurTransaction.detach((android.app.Fragment) object);
        if (object == mCurrentPrimaryItem) mCurrentPrimaryItem = null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        android.app.Fragment fragment = (android.app.Fragment) object;
        if (fragment == mCurrentPrimaryItem) return;
        if (mCurrentPrimaryItem != null) { mCurrentPrimaryItem.setMenuVisibility(false); mCurrentPrimaryItem.setUserVisibleHint(false); }
        // A null object only clears the current page here. The library calls setMenuVisibility on
        // it directly.
        if (fragment != null) { fragment.setMenuVisibility(true); fragment.setUserVisibleHint(true); }
        mCurrentPrimaryItem = fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // commitNowAllowingStateLoss on a platform transaction exists only from API 24, while the
        // library's transaction offers it on every API level it supports.
        if (mCurTransaction != null) { mCurTransaction.commitNowAllowingStateLoss(); mCurTransaction = null; }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) { return ((android.app.Fragment) object).getView() == view; }
}
