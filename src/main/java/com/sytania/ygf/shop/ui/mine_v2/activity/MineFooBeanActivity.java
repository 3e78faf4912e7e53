/*
 * Shows the user's 福豆 count above two tabbed pages, change records and exchange records, each a
 * fragment in a ViewPager. The count first comes from the value that goTo stores in a static field
 * before starting the screen. When the launching intent carries the extra "index" equal to "1",
 * getData fetches one change record from MainAppApi and replaces the shown count with the returned
 * one, and the pager opens on the second tab. Tapping the rule text opens FukutoRuleActivity.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine.contract.MineBeedActivityContract;
import com.sytania.ygf.shop.ui.mine.model.MineBeedActivityModel;
import com.sytania.ygf.shop.ui.mine.presenter.MineBeedActivityPresenter;
import com.sytania.ygf.shop.ui.mine_v2.bean.FudouChangeBean;
import com.sytania.ygf.shop.ui.mine_v2.fragment.BeedConversionFragment;
import com.sytania.ygf.shop.ui.mine_v2.fragment.BeedDetailFragment;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFooBeanActivity extends BaseActivityV2<MineBeedActivityModel, MineBeedActivityPresenter> implements MineBeedActivityContract.MineBeedActivityView, View.OnClickListener {
    private TextView tv_period_of_validity,tv_foobean_rule;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String[] pagerTitle;
    private ToolbarUtil toolbarUtil;
    /**
     * Tab titles; MyViewPagerAdapter takes its page count from this array, so it must have as many
     * entries as the fragments list.
     */
    private String[] franchisedPagerTitle={"变更记录","兑换记录"};
    private List<Fragment> fragments=new ArrayList<>();
    /**
     * Static, so every instance shares it and it holds the value from the most recent goTo call;
     * initView reads it once when the screen is built.
     */
    private static int  mineBeedCount;

    /**
     * Passes count through the static field rather than an intent extra. No extras are put, so the
     * "index" branch in initView is never taken on this path.
     */
    public static void goTo(Context context,int count) {
        Intent intent = new Intent(context, MineFooBeanActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mineBeedCount =count;
        context.startActivity(intent);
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
        toolbarUtil.setLightBackTheme("我的福豆");
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
        toolbarUtil.setRightText("");
    }

    @Override
    protected void initView() {
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);

        //当前福豆
        tv_period_of_validity = (TextView) findViewById(R.id.tv_period_of_validity);
        tv_foobean_rule =  findViewById(R.id.tv_foobean_rule);
        tv_period_of_validity.setText(""+mineBeedCount);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.vp_bean_detail);
        // TabLayout follows adapter changes by default, so calling this before setAdapter still
        // builds the tabs with their titles once the adapter is set.
        tabLayout.setupWithViewPager(viewPager);
        pagerTitle=franchisedPagerTitle;
        BeedDetailFragment mBeedDetailFragment=new BeedDetailFragment();
        BeedConversionFragment mBeedConversionFragment=new BeedConversionFragment();
        fragments.add(mBeedDetailFragment);
        fragments.add(mBeedConversionFragment);
        viewPager.setAdapter(new MineFooBeanActivity.MyViewPagerAdapter(getSupportFragmentManager(),fragments));

        tv_foobean_rule.setOnClickListener(this);

        // Only when "index" is "1" is the count refreshed from the server and the pager moved to
        // the exchange-records page; otherwise the count from goTo stays.
        String index=getIntent().getStringExtra("index");
        if(index!=null&&index.equals("1")){
            getData();
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_foobean_rule:
                FukutoRuleActivity.goTo(MineFooBeanActivity.this);
                break;
            default:
                break;
        }
    }
    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_foo_bean;
    }

    /**
     * Requests page 1 with page size 1 and a null exchangeTypes value, which HashMap accepts,
     * because only the count on the response is used. A null response leaves the shown count
     * unchanged.
     */
    public void getData() {
        Map params = new HashMap<>();
        params.put("exchangeTypes", null);
        params.put("pz", 1);
        params.put("pn", 1);
        MainAppApi.getLuckybeanchangerecords(MineFooBeanActivity.this, params, new ApiCallback<FudouChangeBean>(this) {
            @Override
            protected void _onNext(FudouChangeBean entity) {
                LoadingDialog.cancelDialogForLoading();
                if (entity != null) {
                    tv_period_of_validity.setText(""+entity.getLuckyBeanCount());
                }
            }

            @Override
            protected void _onError(BaseThrowableException throwable) {
                LoadingDialog.cancelDialogForLoading();
                // The text comes from the application's mapping of the error code and message; it
                // is shown only when longer than one character, so null, empty or one-character
                // text produces no toast.
                String message = YGFShopMVPApplication.getToastContent(MineFooBeanActivity.this, "" + throwable.code, throwable.message);
                if (message != null && message.length() > 1) {
                    ToastUtil.showLong(MineFooBeanActivity.this , message);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments = new ArrayList<Fragment>();

        public MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * The count comes from the titles, not the fragments: two titles give positions 0 and 1,
         * which getItem maps to the detail and conversion fragments.
         */
        @Override
        public int getCount() {
            return pagerTitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return MineFooBeanActivity.this.pagerTitle[position];
        }
    }
}
