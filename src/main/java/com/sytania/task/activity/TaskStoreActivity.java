/*
 * Shows a paged list of tasks for the current store, fetched with a filter handed in through the
 * launch intent. actionStart stores the filter under the "data" extra, getIntentData reads it
 * back, and initConfig builds the title, the list and its adapter around it. The list's paging
 * callback and the adapter's sync callback both end in getTasks, which sends the filter and page
 * number to the task API and passes the returned tasks to the list.
 */
package com.sytania.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.task.R;
import com.sytania.task.R2;
import com.sytania.task.adapter.TaskListAdapter;
import com.sytania.task.base.InspecBaseActivity;
import com.sytania.task.bean.TaskAllBean;
import com.sytania.task.bean.TaskFilterBean;
import com.sytania.task.net.TaskApiUtils;
import com.sytania.task.utils.TaskUtils;

import java.util.ArrayList;

public class TaskStoreActivity extends InspecBaseActivity {
  @BindView(R2.id.rv_store_task)
  BaseRecyclerView rvStoreTask;

  private TaskListAdapter taskListAdapter;

  private TaskFilterBean taskFilterBean;

  public static void actionStart(Context context, TaskFilterBean taskFilterBean) {
    Intent intent = new Intent(context, TaskStoreActivity.class);
    intent.putExtra("data", taskFilterBean);
    context.startActivity(intent);
  }

  @Override
  protected Object getIntentData() {
    // The key must match the one in actionStart; initConfig calls getType on this filter, so a
    // launch without the extra fails there.
    taskFilterBean = (TaskFilterBean) getIntent().getSerializableExtra("data");
    return taskFilterBean;
  }

  @Override
  protected int initLayoutId() {
    return R.layout.activity_store_task;
  }

  @Override
  protected void initConfig(Bundle savedInstanceState) {
    TaskUtils.setTitleBarStyle(getmTitleBar());

    BarUtils.setStatusBarLightMode(this, true);
    getmTitleBar().setTitleText(TaskUtils.storeName() + "任务");

    rvStoreTask.setLayoutManager(new LinearNoBugLayoutManager(this));
    // The adapter starts with no data; rows arrive only through rvStoreTask.onSuccess after a
    // fetch.
    taskListAdapter = new TaskListAdapter(null);
    taskListAdapter.setOnTaskListListener(new TaskListAdapter.OnTaskListListener() {
      @Override
      public void onSync() {
        // A sync from a row reloads from the first page, not the page currently shown.
        initData();
      }
    });
    rvStoreTask.setAdapter(taskListAdapter);
    taskListAdapter.setIsTeam(TaskUtils.isTeam(taskFilterBean.getType()));

    // The list calls back with the page number it needs whenever it refreshes or loads more.
    rvStoreTask.setmOnLoadMoreOronRefresh(pageNo -> getTasks(pageNo));
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected void initData() {
    getTasks(rvStoreTask.getFirstPage());
  }

  private void getTasks(int pageNo) {
    api(TaskApiUtils.getInstance().getTasks(taskFilterBean, pageNo), new RvCallBack<TaskAllBean>() {
      @Override
      public void onSuccess(TaskAllBean resultBody) {
        super.onSuccess(resultBody);
        // A null or empty result is replaced by a bean with empty lists, so the list is always
        // handed a list rather than null.
        if (ObjectUtils.isEmpty(resultBody)) {
          resultBody = new TaskAllBean();
          resultBody.setHasTaskClient(new ArrayList<>());
          resultBody.setTasks(new ArrayList<>());
        }
        rvStoreTask.onSuccess(resultBody.getTasks());
      }
    });
  }

  @Override
  protected void delayOnclick(View view) {
  }
}
