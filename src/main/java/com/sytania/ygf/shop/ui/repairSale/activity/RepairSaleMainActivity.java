/*
 * Hosts the after-sales and repair screen as tabs over a ViewPager. Each page is a
 * RepairSaleOrderListFragment created with its index. Only the first page receives the orderCode
 * and type passed to goTo. The tab titles come from pagerTitle through the adapter, and pagerTitle
 * also sets how many pages exist.
 */
package com.sytania.ygf.shop.ui.repairSale.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.repairSale.contract.RepairSaleContract;
import com.sytania.ygf.shop.ui.repairSale.model.RepairSaleModel;
import com.sytania.ygf.shop.ui.repairSale.presenter.RepairSalePresenter;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * 售后/维修主页面
 */
public class RepairSaleMainActivity extends BaseActivityV2<RepairSaleModel, RepairSalePresenter> implements RepairSaleContract.RepairSaleView {
    private ToolbarUtil toolbarUtil;
    private String orderCode;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Indexed by tab position. The extra spaces are part of the shown titles.
     */
    private String[] pagerTitle = {"售后/维修", " 申请记录 ", "  待评价  "};
    /**
     * Defaults to 0 when the launching intent has no "Type" extra.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("售后/维修");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    /*生成页面跳转intent, 用于当前Activity跳转到RepairSaleMainActivity*/
    public static void goTo(Activity activity) {
        Intent intent = new Intent(activity, RepairSaleMainActivity.class);
        activity.startActivity(intent);
    }

    /*生成页面跳转intent, 用于当前Activity跳转到RepairSaleMainActivity*/
    public static void goTo(Activity activity, String orderCode, int type) {
        Intent intent = new Intent(activity, RepairSaleMainActivity.class);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("Type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        orderCode = getIntent().getStringExtra("orderCode");
        type = getIntent().getIntExtra("Type", 0);
    }


    @Override
    protected void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.vp_detail);


        //预加载数量
        viewPager.setOffscreenPageLimit(4);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // This is called before setAdapter. TabLayout listens for the adapter being set and then
        // builds its tabs from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        //生成Fragment, 绑定ViewPager
        List<RepairSaleOrderListFragment> fragments = new ArrayList<>();
        // The first argument is the page index 0 to 3. Only page 0 gets the intent's orderCode and
        // type; the others get "" and 0.
        fragments.add(RepairSaleOrderListFragment.newInstance(0, orderCode, type));
        fragments.add(RepairSaleOrderListFragment.newInstance(1, "", 0));//申请记录Fragment
        fragments.add(RepairSaleOrderListFragment.newInstance(2, "", 0));//待评价Fragment
        fragments.add(RepairSaleOrderListFragment.newInstance(3, "", 0));
        MyViewPagerAdapter myAdapter = new MyViewPagerAdapter(getSupportFragmentManager(),
                fragments);//Viewpager的适配器
        // Only the first pagerTitle.length fragments, three here, are ever paged, because getCount
        // uses the titles. A fragment added to the list also needs a matching title.
        viewPager.setAdapter(myAdapter);
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.acitivity_repair_sale_main;
    }


    /***
     * 创建 MyViewPagerAdapter 继承 FragmentPagerAdapter
     *
     * @sample {@link FragmentPagerAdapter#getPageTitle(int)} 方法重写Tab标题
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        /*fragment集合*/
        List<RepairSaleOrderListFragment> fragments = new ArrayList<>();

        public MyViewPagerAdapter(FragmentManager fm, List<RepairSaleOrderListFragment> fragments) {
            super(fm);
            // Replaces the default empty list with the caller's list, which is not copied, so the
            // indexes follow the caller's order.
            this.fragments = fragments;
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the titles, not from fragments.size(), which keeps
            // getPageTitle's index in range.
            return pagerTitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pagerTitle[position];
        }
    }
}
