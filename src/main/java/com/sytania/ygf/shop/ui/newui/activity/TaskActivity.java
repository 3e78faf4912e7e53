package com.sytania.ygf.shop.ui.newui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.task.fragment.TaskFragment;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.wangxing.code.utils.ToastUtil;
import com.wangxingTrain.code.mvvmTrain.manager.CacheInfoManager;

/**
 * Hosts a TaskFragment that shows its own back button, in place of the base title bar.
 */
public class TaskActivity extends BaseActivity {

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, TaskActivity.class));
    }

    @BindView(R.id.fl_main_container)
    FrameLayout flContainer;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        // Without a cached store entry the user is told to log in again and finish() is called.
        if (ObjectUtils.isEmpty(CacheInfoManager.getInstance().getValue("store"))) {
            ToastUtil.showLong(this,"本地缓存数据错误，请重新登录");
            finish();
        }

        // Task config is applied before the fragment is created.
        YGFShopMVPApplication.myApplication.setTaskConfig();
        taskFragment = new TaskFragment();
        Bundle bundle = new Bundle();
        // Tells the fragment to show its left back arrow, since addTitleBar returns false.
        bundle.putBoolean("is_show_left_back", true);
        taskFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_main_container, taskFragment, "fragment_task");
        transaction.show(taskFragment);
        // Commits even after state is saved, so this add can be lost if the state is restored.
        transaction.commitAllowingStateLoss();

    }

    @Override
    protected boolean addTitleBar() {
        return false;
    }

    private TaskFragment taskFragment;

    /**
     * The type argument is ignored; the fragment refreshes the same way for any value.
     */
    public void refreshFragmentData(int type) {

        if (taskFragment != null) {
            taskFragment.onRefresh();
        }
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void delayOnclick(View v) {

    }
}
