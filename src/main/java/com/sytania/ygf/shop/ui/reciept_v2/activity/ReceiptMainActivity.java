/*
 * Shows the user's invoices in four tabs, each a ReceiptListFragment built with status 0 to 3 in
 * the same order as pagerTitle. The toolbar also offers a link to invoice address management. The
 * tab strip is tied to the ViewPager, so the tab labels come from the adapter's getPageTitle.
 */
package com.sytania.ygf.shop.ui.reciept_v2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.reciept_v2.contract.ReceiptContract;
import com.sytania.ygf.shop.ui.reciept_v2.fragment.ReceiptListFragment;
import com.sytania.ygf.shop.ui.reciept_v2.model.ReceiptModel;
import com.sytania.ygf.shop.ui.reciept_v2.presenter.ReceiptPresenter;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票主页*/
public class ReceiptMainActivity extends BaseActivity<ReceiptModel, ReceiptPresenter> implements ReceiptContract.ReceiptView {
    private ToolbarUtil toolbarUtil;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * The adapter reports this array's length as its page count, so initView must build exactly
     * one fragment per title, in the same order.
     */
    private String[] pagerTitle = new String[]{"待申请", "申请中", "开票成功", "开票失败"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("我的发票");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
        toolbarUtil.setRightText("发票地址管理");
        toolbarUtil.setRightTextColor(getResources().getColor(R.color.main_green));
        toolbarUtil.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the address list in manage mode (0) with id -1. Manage mode never reads
                // the id; it selects rows by the default address.
                ReceiptAddressListActivity.goTo(ReceiptMainActivity.this, 0, -1);
            }
        });
    }

    public static void goTo(Activity context){
        context.startActivity(new Intent(context, ReceiptMainActivity.class));
    }

    @Override
    protected void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.vp_detail);
        // With four pages, no page has more than three neighbours, so a limit of 4 keeps every tab
        // alive once created.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);

        List<ReceiptListFragment> list = new ArrayList<>();
        // Tab position and status value match, 0 to 3, and every tab gets -1 as its second
        // argument.
        list.add(ReceiptListFragment.newInstance(0, -1));
        list.add(ReceiptListFragment.newInstance(1, -1));
        list.add(ReceiptListFragment.newInstance(2, -1));
        list.add(ReceiptListFragment.newInstance(3, -1));
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), list));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_receipt_main;
    }

    /**
     * Returns the prebuilt fragments by position. getItem only works while the fragment list is at
     * least as long as pagerTitle, because getCount is taken from the titles.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        List<ReceiptListFragment> fragments = new ArrayList<>();

        public MyViewPagerAdapter(FragmentManager fm, List<ReceiptListFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return pagerTitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pagerTitle[position];
        }

    }
}
