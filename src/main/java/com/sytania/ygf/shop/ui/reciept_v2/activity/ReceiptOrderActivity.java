/*
 * Shows one ReceiptListFragment in a single-page ViewPager and passes along the index and id the
 * activity was started with. The toolbar title becomes the re-select-order text when index is 5
 * and the order-list text otherwise. goTo writes both extras that initIntentData reads back.
 */
package com.sytania.ygf.shop.ui.reciept_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
 * 开票订单列表页*/
public class ReceiptOrderActivity extends BaseActivity<ReceiptModel, ReceiptPresenter> implements ReceiptContract.ReceiptView {
    private ToolbarUtil toolbarUtil;

    private ViewPager viewPager;

    private static String KEY_INDEX = "index";
    private static String KEY_ID = "ID";
    private int index;
    private int id;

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
        // Both values default to 0 when the extra is missing.
        index = getIntent().getIntExtra(KEY_INDEX, 0);
        id = getIntent().getIntExtra(KEY_ID, 0);
    }

    public static void goTo(Context context, int index, int id){
        Intent intent = new Intent(context, ReceiptOrderActivity.class);
        intent.putExtra(KEY_INDEX, index);
        intent.putExtra(KEY_ID, id);
        // A non-Activity context has no task to start into, so the new-task flag is added only in
        // that case.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        // Only the value 5 changes the title; every other index gets the order-list title.
        String title = index == 5?"重新选择订单":"订单列表";
        toolbarUtil.setLightBackTheme(title);
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.vp_detail);
        // With a single page there are no neighbours to keep, so this is just the minimum limit.
        viewPager.setOffscreenPageLimit(1);

        List<ReceiptListFragment> list = new ArrayList<>();
        list.add(ReceiptListFragment.newInstance(index, id));
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), list));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_receipt_order;
    }

    /**
     * The page count is fixed at one and the title is empty because no tab strip is attached.
     * Since getItem reads position 0 from the list, the list must hold at least one fragment.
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
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

    }
}
