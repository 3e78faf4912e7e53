/*
 * Shows the success screen after a task is published or submitted and decides where the user goes
 * next. The static actionStart overloads pack the task id and two flags into the Intent.
 * getIntentData copies them into fields, and initConfig uses those fields to pick one of two
 * layouts. In both layouts the two buttons are restyled and relabelled. Clicks reach delayOnclick,
 * which chooses an action by the tapped button's current label. The screen can open a task screen,
 * sync through SyncDialog, or close a fixed set of task screens and return to the refreshed task
 * list.
 */
package com.sytania.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.task.R;
import com.sytania.task.R2;
import com.sytania.task.bean.TaskBean;
import com.sytania.task.utils.TaskUtils;
import com.sytania.task.view.dialog.SyncDialog;

import java.util.ArrayList;

/**
 * 提交成功
 */
public class AddTaskResultActivity extends BaseActivity {

    /**
     * True only when the isAddTask extra was set. It selects the publish-success layout in
     * initConfig and the default back behaviour in onBackPressed.
     */
    private boolean isFromAddTask;
    /**
     * Read only by the do-task button. True opens InspectRouteActivity, false opens
     * InspectionTaskActivity.
     */
    private boolean isRoute = false;

    @BindView(R2.id.btn1)
    TextView tvBtn1;
    @BindView(R2.id.btn2)
    TextView tvBtn2;
    @BindView(R2.id.txt)
    TextView tvTxt;
    @BindView(R2.id.hint)
    TextView tvHint;

    /**
     * Null when no taskId extra was passed. When present, it is parsed with Integer.parseInt both
     * for the sync list and for the do-task button.
     */
    private String mTaskId;
    /**
     * Built only in submit mode, so it stays null after a publish.
     */
    private ArrayList<TaskBean> taskBeans;

    public static void actionStart(Context context) {
        actionStart(context, null);
    }

    /**
     * Extras are added only for a non-empty id or a true flag. getIntentData reads a missing extra
     * back as null or false, so leaving it out equals passing the default.
     */
    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, AddTaskResultActivity.class);
        if (ObjectUtils.isNotEmpty(id)) {
            intent.putExtra("taskId", id);
        }
        context.startActivity(intent);
    }

    public static void actionStart(Context context,
                                   String id,
                                   boolean isAddTask) {
        Intent intent = new Intent(context, AddTaskResultActivity.class);
        if (ObjectUtils.isNotEmpty(id)) {
            intent.putExtra("taskId", id);
        }
        if (isAddTask) {
            intent.putExtra("isAddTask", isAddTask);
        }
        context.startActivity(intent);
    }

    public static void actionStart(Context context,
                                   String id,
                                   boolean isAddTask,
                                   boolean isRoute) {
        Intent intent = new Intent(context, AddTaskResultActivity.class);
        if (ObjectUtils.isNotEmpty(id)) {
            intent.putExtra("taskId", id);
        }
        if (isAddTask) {
            intent.putExtra("isAddTask", isAddTask);
        }
        if (isRoute) {
            intent.putExtra("isRoute", isRoute);
        }
        context.startActivity(intent);
    }

    @Override
    protected Object getIntentData() {
        // initConfig, onBackPressed and delayOnclick all read these fields, so they must be filled
        // before the screen is configured.
        mTaskId = getIntent().getStringExtra("taskId");
        isFromAddTask = getIntent().getBooleanExtra("isAddTask", false);
        isRoute = getIntent().getBooleanExtra("isRoute", false);
        return super.getIntentData();
    }


    @Override
    protected int initLayoutId() {
        return R.layout.activity_add_task_result;
    }

    @Override
    public void onBackPressed() {
        // After a submit, back does the same as leaving through backToMain's final steps: it
        // refreshes the task list and closes this screen. After a publish it falls back to the
        // normal back handling.
        if (!isFromAddTask) {
            TaskUtils.toTaskFragmentAndRefresh();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initConfig(Bundle saveBundle) {
        TaskUtils.setTitleBarStyle(getmTitleBar());
        BarUtils.setStatusBarLightMode(this, true);

        // Publish mode: the first button returns home and the second opens the new task.
        if (isFromAddTask) {
            getmTitleBar().setTitleText("发布成功");
            tvTxt.setText("发布成功！");
            tvHint.setVisibility(View.INVISIBLE);
            tvBtn1.setText("回到首页");
            tvBtn1.setTextColor(getResources().getColor(R.color.app_style));
            tvBtn1.setBackgroundResource(R.drawable.shape_solid_transparent_stroke_app_style_corners_4);
            // Hiding the do-task button when there is no id means delayOnclick never parses a null
            // mTaskId.
            if (ObjectUtils.isEmpty(mTaskId)) {
                tvBtn2.setVisibility(View.GONE);
            } else {
                tvBtn2.setText("做任务");
                tvBtn2.setTextColor(getResources().getColor(R.color.white));
                tvBtn2.setBackgroundResource(R.drawable.shape_solid_app_style_corners_4);
            }

        } else {
            // Submit mode: the first button syncs and the second returns home. The hint text is
            // shown only here.
            getmTitleBar().setTitleText("提交成功");
            tvTxt.setText("提交成功！");
            tvHint.setVisibility(View.VISIBLE);

            tvBtn1.setText("同步");
            tvBtn1.setTextColor(getResources().getColor(R.color.white));
            tvBtn1.setBackgroundResource(R.drawable.shape_solid_app_style_corners_4);

            tvBtn2.setText("返回首页");
            tvBtn2.setTextColor(getResources().getColor(R.color.app_style));
            tvBtn2.setBackgroundResource(R.drawable.shape_solid_transparent_stroke_app_style_corners_4);

            // When present, taskId must be a decimal integer string, because Integer.parseInt
            // throws on non-numeric text. The list, holding one element when an id was given,
            // is what the sync button hands to SyncDialog.
            taskBeans = new ArrayList<>();
            if (ObjectUtils.isNotEmpty(mTaskId)) {
                TaskBean bean = new TaskBean();
                bean.setId(Integer.parseInt(mTaskId));
                taskBeans.add(bean);
            }
            // The task list is refreshed as soon as this screen opens, not only when it is left.
            TaskUtils.toTaskFragmentAndRefresh();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        tvBtn1.setOnClickListener(this);
        tvBtn2.setOnClickListener(this);
    }

    @Override
    protected void delayOnclick(View view) {
        // Buttons are told apart by their text, not by id. Each label set in initConfig must match
        // a case string exactly, or a tap on that button does nothing.
        if (view instanceof TextView) {
            String txt = ((TextView) view).getText().toString();
            switch (txt) {
                case "回到首页":
                case "返回首页":
                    backToMain();
                    break;
                case "做任务":
                    // mTaskId is non-empty here because the do-task button is hidden otherwise.
                    if (isRoute) {
                        InspectRouteActivity.actionStart(this, Integer.parseInt(mTaskId));
                    } else {
                        TaskBean bean = new TaskBean();
                        bean.setId(Integer.parseInt(mTaskId));
                        // The current user id must also be a decimal integer string. The task is
                        // passed on with -1 as the third argument.
                        bean.setCreator(Integer.parseInt(BaseSDK.getInstance().getUserId()));
                        InspectionTaskActivity.actionStart(this, bean, -1);
                    }
                    // Closing the correction list and this screen leaves the newly opened task
                    // screen on top of the refreshed task list.
                    ActivityUtils.finishActivity(CorrectionListActivity.class);
                    TaskUtils.toTaskFragmentAndRefresh();
                    finish();
                    break;
                case "同步":
                    // isNotEmpty is false for both null and empty. When no id was given, the list
                    // is empty and the all-synced toast is shown instead of the dialog.
                    if (ObjectUtils.isNotEmpty(taskBeans)) {
                        SyncDialog syncDialog = new SyncDialog(this);
                        syncDialog.showDialog(taskBeans, new SyncDialog.OnSyncListener() {
                            @Override
                            public void onDone() {
                                // Emptying the list means any later tap on sync reports that
                                // everything is synced.
                                taskBeans.clear();
                                ToastUtils.showShort("同步成功!");
                                backToMain();
                            }
                        });
                    } else {
                        ToastUtils.showShort("所有任务已同步完!");
                    }
                    break;
            }
        }
    }

    /**
     * Closes each listed task screen that may still be on the back stack, then refreshes the task
     * list and closes this screen.
     */
    private void backToMain() {
        // Each close has its own try block, so a failure closing one screen does not skip the
        // others.
        try {
            ActivityUtils.finishActivity(StoreFrontSignatureActivity.class);
        } catch (Exception ignored) {
        }

        try {
            ActivityUtils.finishActivity(CorrectionListActivity.class);
        } catch (Exception ignored) {
        }

        try {
            ActivityUtils.finishActivity(PatrolSignatureActivity.class);
        } catch (Exception ignored) {
        }

        try {
            ActivityUtils.finishActivity(GiveUpSignatureActivity.class);
        } catch (Exception ignored) {
        }

        try {
            ActivityUtils.finishActivity(InspectionTaskActivity.class);
        } catch (Exception ignored) {
        }

        TaskUtils.toTaskFragmentAndRefresh();
        finish();
    }
}
