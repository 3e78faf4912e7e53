/*
 * Serves a fixed list of fragments to a ViewPager by position, with one page for each list entry.
 */
package com.sytania.basesdk.view.tabfragmentviews;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of CustomTab_FragmentView: one fragment a tab. */
public class ExamplePager_FragmentAdapter extends FragmentPagerAdapter {
    /**
     * The list is kept by reference, so later changes to the caller's list show up here. Only
     * getCount tolerates null.
     */
    private final List<Fragment> mFragments;

    public ExamplePager_FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws from List.get.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks getItem for one.
        return mFragments == null ? 0 : mFragments.size();
    }

    /**
     * Returns the same list the pager reads, not a copy.
     */
    public List<Fragment> getmFragments() {
        return mFragments;
    }
}
