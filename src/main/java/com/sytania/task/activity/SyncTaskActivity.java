/*
 * Lists tasks that are waiting to sync, lets the user pick some or all of them, and hands the
 * picked ones to SyncDialog. getTasks loads the list from the needsubmit API into the recycler
 * view and clears the selection. Item clicks and the select-all row keep each TaskBean's select
 * flag and selectTaskList in step, and setSelectCount redraws the counter and the select-all icon
 * after every change. Tapping sync first asks for storage permission, and the sync starts in the
 * permission callback. When the dialog is done, the task tab is refreshed and the list reloads.
 */
package com.sytania.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.task.R;
import com.sytania.task.adapter.TaskListAdapter;
import com.sytania.task.base.InspecBaseActivity;
import com.sytania.task.bean.NeedsubmitBean;
import com.sytania.task.bean.TaskBean;
import com.sytania.task.net.TaskApiUtils;
import com.sytania.task.utils.TaskUtils;
import com.sytania.task.view.dialog.SyncDialog;

import java.util.ArrayList;
import java.util.List;

public class SyncTaskActivity extends InspecBaseActivity {
    @BindView(R.id.rv_sync_task)
    BaseRecyclerView rvSyncTask;

    @BindView(R.id.iv_all_select)
    ImageView iVAllSelect;
    @BindView(R.id.all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.select_count)
    TextView tvSelectCount;
    @BindView(R.id.sync)
    TextView tvSync;
    private TaskListAdapter taskListAdapter;
    /**
     * Holds the same TaskBean objects as the adapter data, and every reload clears it.
     */
    private ArrayList<TaskBean> selectTaskList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SyncTaskActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_task_sync;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        TaskUtils.setTitleBarStyle(getmTitleBar());
        BarUtils.setStatusBarLightMode(this, true);
        getmTitleBar().setTitleText("待同步任务");
        rvSyncTask.setLayoutManager(new LinearNoBugLayoutManager(this));
        taskListAdapter = new TaskListAdapter(null, 1);
        taskListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TaskBean taskBean = (TaskBean) adapter.getData().get(position);
                // Each toggle updates the bean's flag and its place in the list together, then
                // redraws the whole list rather than one row.
                if (taskBean.isSelect()) {
                    taskBean.setSelect(false);
                    selectTaskList.remove(taskBean);
                } else {
                    taskBean.setSelect(true);
                    selectTaskList.add(taskBean);
                }
                taskListAdapter.notifyDataSetChanged();
                setSelectCount();
            }
        });
        // Both load-more and refresh call getTasks, which restarts from the first page; the page
        // argument is not used.
        rvSyncTask.setmOnLoadMoreOronRefresh((page) -> getTasks());
        rvSyncTask.setAdapter(taskListAdapter);
        setSelectCount();
    }

    @Override
    protected void initListener() {
        llAllSelect.setOnClickListener(this);
        tvSync.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getTasks();
    }

    @Override
    protected void delayOnclick(View v) {
        if (v.getId() == R.id.sync) {
            // Nothing is synced here; the sync starts in the permission callback below.
            getReadAndWriteExternalStoragePermission();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Select-all is handled here, after super.onClick, instead of in delayOnclick.
        if (view.getId() == R.id.all_select) {
            llAllSelect.setEnabled(false);
            List<TaskBean> data = taskListAdapter.getData();
            // Comparing counts chooses the toggle: with 3 rows and 3 selected, a tap clears all,
            // and with 2 of 3 selected it selects all. An empty list (0 == 0) takes the clear
            // branch.
            if (selectTaskList.size() == data.size()) {
                selectTaskList.clear();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(false);
                }
                iVAllSelect.setImageResource(R.mipmap.ic_app_unselect);
            } else {
                // Cleared first so rows that were already selected are not added twice.
                selectTaskList.clear();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(true);
                    selectTaskList.add(data.get(i));
                }
                iVAllSelect.setImageResource(R.mipmap.ic_app_select);
            }
            taskListAdapter.notifyDataSetChanged();
            setSelectCount();
            llAllSelect.setEnabled(true);
        }
    }

    private void getTasks() {
        // Paging restarts at the first page and the selection is dropped before the request,
        // because the reloaded beans replace the old ones.
        rvSyncTask.getFirstPage();
        selectTaskList.clear();
        api(TaskApiUtils.getInstance().needsubmit(), new RvCallBack<NeedsubmitBean>() {
            @Override
            public void onSuccess(NeedsubmitBean needsubmitBean) {
                super.onSuccess(needsubmitBean);
                rvSyncTask.onSuccess(needsubmitBean.getRecords());
                setSelectCount();
            }
        });
    }

    private void setSelectCount() {
        SpanUtils.with(tvSelectCount).append("已选")
                .setForegroundColor(getResources().getColor(R.color.color_4f))
                .append(" " + selectTaskList.size() + " ")
                .setForegroundColor(getResources().getColor(R.color.app_style))
                .append("个")
                .setForegroundColor(getResources().getColor(R.color.color_4f))
                .create();
        // The icon shows checked only when the list is non-empty and every row is selected, so 0
        // of 0 shows unchecked.
        iVAllSelect.setImageResource((selectTaskList.size() == taskListAdapter.getData().size() && selectTaskList.size() != 0) ? R.mipmap.ic_app_select : R.mipmap.ic_app_unselect);
    }

    @Override
    protected void onReadAndWriteExternalStoragePermission() {
        super.onReadAndWriteExternalStoragePermission();
        // With nothing selected the tap does nothing, and no dialog or message is shown.
        if (ObjectUtils.isNotEmpty(selectTaskList)) {
            new SyncDialog(this).showDialog(selectTaskList, new SyncDialog.OnSyncListener() {
                @Override
                public void onDone() {
                    TaskUtils.refreshTaskFragmentData();
                    // initData reloads through getTasks, which also clears the selection.
                    initData();
                }
            });
        }
    }
}
