/*
 * Lists stores page by page, filtered by a keyword from the search box and by a comma-joined list
 * of grade parameters. Every query goes through getStores(), which passes the returned stores to
 * the recycler view. It runs for the first page on start, on the search key, after a grade choice,
 * and from the recycler view's load-more or refresh callback. The keyword is read from the
 * EditText at each call and the grade filter is kept in levels, so both filters always apply
 * together.
 */
package com.sytania.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.task.R;
import com.sytania.task.adapter.TaskStoreAdapter;
import com.sytania.task.base.InspecBaseActivity;
import com.sytania.task.bean.StoresBean;
import com.sytania.task.net.TaskApiUtils;
import com.sytania.task.utils.TaskUtils;
import com.sytania.task.view.popupwindow.taskstatusPop.TaskStatusPop;

import java.util.ArrayList;
import java.util.Arrays;

public class MyStoreActivity extends InspecBaseActivity
    implements TextView.OnEditorActionListener {

  @BindView(R.id.rv_my_store)
  BaseRecyclerView rvMyStore;

  private TaskStoreAdapter taskStoreAdapter;
  private EditText editSearchGoods;
  private TextView tvGrade;
  private TaskStatusPop taskStatusPop;
  /**
   * Stays null until a grade is chosen, so the first load sends no grade filter.
   */
  private String levels = null;

  public static void actionStart(Context context) {
    Intent intent = new Intent(context, MyStoreActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int initLayoutId() {
    return R.layout.activity_task_my_store;
  }

  @Override
  protected void initConfig(Bundle savedInstanceState) {
    TaskUtils.setTitleBarStyle(getmTitleBar());
    BarUtils.setStatusBarLightMode(this, true);
    getmTitleBar().setTitleText("可见门店");
    rvMyStore.setLayoutManager(new LinearNoBugLayoutManager(this));

    taskStoreAdapter = new TaskStoreAdapter(null);
    // editSearchGoods is only assigned a few lines below. The lambda reads it when invoked, so it
    // works only if the recycler view does not call it during this setup.
    rvMyStore.setmOnLoadMoreOronRefresh((pageIndex) -> {
      getStores(pageIndex, editSearchGoods.getText().toString(), levels);
    });
    rvMyStore.setAdapter(taskStoreAdapter);
    editSearchGoods = findViewById(R.id.edit_search_goods);
    tvGrade = findViewById(R.id.exception_handling_task_date);
  }

  @Override
  protected void initListener() {
    editSearchGoods.setOnEditorActionListener(this);
    tvGrade.setOnClickListener(this);
  }

  @Override
  protected void initData() {
    getStores(rvMyStore.getFirstPage(), editSearchGoods.getText().toString(), levels);
  }

  @Override
  protected void delayOnclick(View v) {
    switch (v.getId()) {
      case R.id.exception_handling_task_date:
        // The popup is built on the first tap and reused, so its list and callback stay the same
        // between openings.
        if (taskStatusPop == null) {
          ArrayList taskStatusList = StoreGradeUtils.getTaskStatusList(false);
          taskStatusPop = new TaskStatusPop(this, 1, taskStatusList, false, list -> {
            String[] parameters = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
              parameters[i] = list.get(i).getParameter();
            }
            // With zero or several grades chosen, the label returns to the generic title; exactly
            // one shows that grade's name.
            if (parameters.length != 1) {
              tvGrade.setText("门店等级");
            } else {
              tvGrade.setText(list.get(0).getName());
            }
            // For parameters 1 and 3, Arrays.toString gives "[1, 3]", and stripping brackets and
            // spaces leaves "1,3". An empty selection gives an empty string, not null.
            levels =
                Arrays.toString(parameters).replace("[", "").replace("]", "").replace(" ", "");
            // A new grade filter always restarts from the first page.
            getStores(rvMyStore.getFirstPage(), editSearchGoods.getText().toString(), levels);
          });
        }
        taskStatusPop.showAsDropDown(editSearchGoods);
        break;
    }
  }

  private void getStores(int pageIndex, String keyword, String levels) {
    api(TaskApiUtils.getInstance().getStores(pageIndex, keyword, levels), new RvCallBack<StoresBean>() {
      @Override
      public void onSuccess(StoresBean storesBean) {
        super.onSuccess(storesBean);
        rvMyStore.onSuccess(storesBean.getStores());
      }
    });
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Action id 4 equals EditorInfo.IME_ACTION_SEND. Any other action without an Enter key event
    // returns false, so default handling continues.
    if (actionId != 4 && (event == null || KeyEvent.KEYCODE_ENTER != event.getKeyCode())) {
      return false;
    }
    // Only react once per key press; IME actions come without an event
    if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
      return true;
    }
    // Focus is cleared before reloading, and the search always restarts from the first page with
    // the current grade filter.
    editSearchGoods.clearFocus();
    getStores(rvMyStore.getFirstPage(), editSearchGoods.getText().toString(), levels);
    return true;
  }
}
