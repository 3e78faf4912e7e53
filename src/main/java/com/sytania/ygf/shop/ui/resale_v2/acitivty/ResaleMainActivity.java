/*
 * Hosts the after-sales screen: a toolbar, a scrollable tab strip and a pager holding five
 * ResaleListFragment tabs, one per status filter. goTo passes a starting tab index through the
 * intent, and initIntentData reads it. setFS then builds the fragments in tab order and selects
 * that tab. The pager adapter takes its page count and titles from pagerTitle, so the titles array
 * and the fragment list must keep the same length.
 */
package com.sytania.ygf.shop.ui.resale_v2.acitivty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.sytania.ygf.shop.view.NoFadeViewPager;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.ArrayList;
import java.util.List;

public class ResaleMainActivity  extends BaseActivityV2 {
    private String[] pagerTitle;
    private ToolbarUtil toolbarUtil;
    private TabLayout tabLayout;
    private NoFadeViewPager viewPager;
    private static String KEY_INDEX = "index";
    private int index;

    /**
     * Tab titles in the same order as fragment indexes 0 to 4, which ResaleListFragment maps to
     * server status types.
     */
    private String[] franchisedPagerTitle = {"全部售后","待审核","已审核", "已驳回", "已取消"};

    public static void goTo(Context mContext, int index) {
        Intent intent = new Intent(mContext, ResaleMainActivity.class);
        intent.putExtra(KEY_INDEX, index);
        // A context that is not an activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(mContext instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
    public static void goTo(Context mContext, int index,boolean freeRepair) {
        Intent intent = new Intent(mContext, ResaleMainActivity.class);
        intent.putExtra(KEY_INDEX, index);
        if (!(mContext instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initIntentData() {
        // Defaults to tab 0 when no index was passed.
        index = getIntent().getIntExtra(KEY_INDEX, 0);
    }

    @Override
    protected void initToolBar() {

        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("售后");
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);

    }

    @Override
    protected void initView() {
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (NoFadeViewPager) findViewById(R.id.vp_detail);
        // Keeping five pages off screen holds every tab's fragment in place, so switching tabs
        // does not rebuild them or lose their loaded pages.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        setFS();

    }


    private void setFS() {
        pagerTitle = franchisedPagerTitle;
        // Fragment i is built with index i, so list position, tab title and status filter stay
        // aligned.
        List<ResaleListFragment> listFragments = new ArrayList();
        listFragments.add(ResaleListFragment.newInstance(0));
        listFragments.add(ResaleListFragment.newInstance(1));
        listFragments.add(ResaleListFragment.newInstance(2));
        listFragments.add(ResaleListFragment.newInstance(3));
        listFragments.add(ResaleListFragment.newInstance(4));

        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), listFragments));
        // Only tabs 1 to 4 need selecting, since the pager already starts on tab 0. index is then
        // set to -1 so this selection is applied once.
        if (index > 0 && index < pagerTitle.length) {
            viewPager.setCurrentItem(index);
            index = -1;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_resale_list;
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * fragment viewpageadapter 内部类
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        List<ResaleListFragment> fragments = new ArrayList<>();

        public MyViewPagerAdapter(FragmentManager fm, List<ResaleListFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from pagerTitle rather than from fragments, so both must hold the
            // same number of entries for getItem to find a fragment for every tab.
            return pagerTitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pagerTitle[position];
        }
    }
}
