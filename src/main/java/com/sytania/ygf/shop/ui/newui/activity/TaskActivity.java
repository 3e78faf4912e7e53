/*
 * Hosts the task screens in one container. initConfig adds a TaskFragment with a back-button
 * argument, and showTable switches between it and a lazily created AddTaskFragment by hiding one
 * and showing the other. The activity stores itself in the static running field, and onDestroy
 * clears that field only if it still points to this instance. Clicks on the add, sync and store
 * views toggle the add form or open other screens, and initData asks TaskUtils to refresh the
 * count of tasks awaiting sync.
 */
package com.sytania.ygf.shop.ui.newui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.task.activity.MyStoreActivity;
import com.sytania.task.activity.SyncTaskActivity;
import com.sytania.task.fragment.AddTaskFragment;
import com.sytania.task.fragment.TaskFragment;
import com.sytania.task.utils.TaskUtils;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.wangxing.code.utils.ToastUtil;
import com.wangxingTrain.code.mvvmTrain.manager.CacheInfoManager;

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
        // finish() does not return here, so the setup below still runs on this path.
        if (ObjectUtils.isEmpty(CacheInfoManager.getInstance().getValue("store"))) {
            ToastUtil.showLong(this,"本地缓存数据错误，请重新登录");
            finish();
        }

        YGFShopMVPApplication.myApplication.setTaskConfig();
        // Set before the fragment is added, so routed calls can reach this instance from then on.
        running = this;
        taskFragment = new TaskFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_show_left_back", true);
        taskFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_main_container, taskFragment, "fragment_task");
        transaction.show(taskFragment);
        // Allows the commit even after state has been saved.
        transaction.commitAllowingStateLoss();

    }

    @Override
    protected boolean addTitleBar() {
        return false;
    }

    private TaskFragment taskFragment;

    /**
     * type is not read; any value refreshes the task list when the fragment exists.
     */
    public void refreshFragmentData(int type) {

        if (taskFragment != null) {
            taskFragment.onRefresh();
        }
    }

    private AddTaskFragment addTaskFragment;

    /** The running task list screen, for the router, whose context is the main screen. */
    public static TaskActivity running;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (running == this) running = null;
    }

    /** The module's tables: 0 the task list, 1 a new task. */
    public void showTable(int table) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // First call with 1 creates and adds the form, then hides the list and shows the form; a
        // call with 0 before any form exists hides nothing and just shows the list.
        if (table == 1 && addTaskFragment == null) {
            addTaskFragment = new AddTaskFragment();
            transaction.add(R.id.fl_main_container, addTaskFragment, "fragment_add_task");
        }
        // With 0 and an existing form, the form is hidden and the list shown.
        if (addTaskFragment != null) transaction.hide(table == 1 ? taskFragment : addTaskFragment);
        transaction.show(table == 1 ? addTaskFragment : taskFragment).commitAllowingStateLoss();
    }

    /** The router's "to_main?table=0&refresh=true": back to a table, refreshed. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A non-numeric table extra makes Integer.parseInt throw NumberFormatException.
        if (intent.getStringExtra("table") != null) showTable(Integer.parseInt(intent.getStringExtra("table")));
        if ("true".equals(intent.getStringExtra("refresh"))) refreshFragmentData(0);
    }

    /** The new task's choosers are started by this activity: their results go on to the form. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once the form fragment exists.
        if (addTaskFragment != null) addTaskFragment.onActivityResult(requestCode, resultCode, data);
    }

    /** The router's "need_submit_count": the tasks whose kept answers wait for sync. */
    public void setNeedSubmitCount(int count) {
        ((TextView) findViewById(R.id.task_sync)).setText("待同步(" + count + ")");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.task_add).setOnClickListener(this);
        findViewById(R.id.task_sync).setOnClickListener(this);
        findViewById(R.id.task_my_store).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TaskUtils.refreshNeedsubmitcount();
    }

    @Override
    protected void delayOnclick(View v) {
        if (v.getId() == R.id.task_add) {
            // The button toggles: a visible form goes back to the list, otherwise the form opens.
            showTable(addTaskFragment != null && addTaskFragment.isVisible() ? 0 : 1);
        } else if (v.getId() == R.id.task_sync) {
            SyncTaskActivity.actionStart(this);
        } else if (v.getId() == R.id.task_my_store) {
            MyStoreActivity.actionStart(this);
        }
    }
}
