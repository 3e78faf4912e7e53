/*
 * A fragment that only supplies the activity_data_cntr layout to BaseFragment; every
 * initialisation hook is empty, so it loads no arguments, toolbar, presenter or data.
 */
package com.sytania.ygf.shop.ui.data_cntr.activity;

import com.sytania.ygf.shop.R;
import com.wangxing.code.base.BaseFragment;

/**
 * 数据中心
 */

public class DataCntrActivity extends BaseFragment {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_data_cntr;
    }


    @Override
    protected void initArgumentsData() {

    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
