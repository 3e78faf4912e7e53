/*
 * Shows the "new task" form and submits it. initTaskList builds the rows, choosing which ones to
 * include by the user's role. AddTaskAdapter renders them and reports completeness through isDone,
 * which sets the button's alpha, and delayOnclick treats that alpha as the enabled state. On
 * click, the times are checked and shifted, then batchcreate is called; on success the result
 * screen opens and the form is rebuilt. onActivityResult takes a value edited on another screen,
 * stores it in the adapter, and blanks the rows that come after it. Inspection groups (agents) are
 * fetched once and handed to every new adapter.
 */
package com.sytania.task.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.net.ErrorResult;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerViewNoRefresh;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.task.R;
import com.sytania.task.R2;
import com.sytania.task.TaskSDK;
import com.sytania.task.activity.AddTaskResultActivity;
import com.sytania.task.adapter.AddTaskAdapter;
import com.sytania.task.base.InspecBaseFragment;
import com.sytania.task.bean.AddTaskBean;
import com.sytania.task.bean.AgentsBean;
import com.sytania.task.bean.BatchCreateData;
import com.sytania.task.net.TaskApiUtils;
import com.sytania.task.utils.TaskUtils;

import java.util.ArrayList;

public class AddTaskFragment extends InspecBaseFragment implements AddTaskAdapter.OnDoneListener {
    @BindView(R2.id.rv_add_task)
    BaseRecyclerViewNoRefresh rvAddTask;
    @BindView(R2.id.add_task)
    TextView tvAddTask;

    /**
     * Read once, when the fragment instance is created, and used both for row choice in
     * initTaskList and as an argument in the inspectors row.
     */
    private boolean isTeamLeader = TaskUtils.isPrimary();//是否班长
    /**
     * Request code checked in onActivityResult; the returning screen must supply a "title" extra
     * and a BatchCreateData under "data".
     */
    public static final int KEY_UPDATE_CONTENT = 3001;
    private ArrayList<AddTaskBean> addTaskBeans;
    private AddTaskAdapter addTaskAdapter;
    /**
     * Stays null until getAgents gets a non-empty answer; it survives form rebuilds so the groups
     * need not be fetched again.
     */
    private ArrayList agents;



    @Override
    protected int initLayoutId() {
        return R.layout.fragment_add_task;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        //标题栏、列表布局、列表适配器
        getmTitleBar().setTitleText("新建任务");
        getmTitleBar().setWhiteStyle();
        getmTitleBar().setHideLeftImage();
        // Must run before the adapter is built, because the adapter is constructed on
        // addTaskBeans.
        initTaskList();//item数据
        addTaskAdapter = new AddTaskAdapter(addTaskBeans, this);//rv适配器
        // The request is asynchronous; its callback null-checks addTaskAdapter before giving it
        // the groups.
        getAgents();
        rvAddTask.setLayoutManager(new LinearNoBugLayoutManager(getContext()));//管理器
        rvAddTask.setAdapter(addTaskAdapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * 获取巡查分组
     */
    private void getAgents() {
        // Same role test as the group row in initTaskList. Once agents holds data, no further
        // request is made. An empty answer shows a toast and leaves agents null, so the next
        // refresh tries again.
        if (TaskUtils.isSuperInspector() && !TaskUtils.isYgf()) {
            if (agents == null || agents.size() == 0) {
                api(TaskApiUtils.getInstance().getUsrAgents(), new RvCallBack<AgentsBean>() {
                    @Override
                    public void onSuccess(AgentsBean data) {
                        super.onSuccess(data);
                        if (data.getAgents() != null && data.getAgents().size() > 0) {
                            agents = new ArrayList();
                            agents.addAll(data.getAgents());
                            if (addTaskAdapter != null) {
                                addTaskAdapter.setGroupDatas(agents);
                            }
                        } else {
                            ToastUtils.showLong("没有巡查分组，请查看网络或联系工作人员");
                        }
                    }
                });
            }
        }
    }

    //获取任务数据
    private ArrayList<AddTaskBean> initTaskList() {
        // Each call replaces the list with a new one. The row order matters: onActivityResult only
        // blanks rows that come after the edited row.
        addTaskBeans = new ArrayList<>();
        //任务类型
        if (!TaskSDK.getInstance().isStoreManager()) {
            addTaskBeans.add(new AddTaskBean("任务类型 : ",
                    "常规任务", null, false, true, 0));
        }
        if (isTeamLeader && !TaskUtils.isYgf()) {
            //是否定时发布
            addTaskBeans.add(new AddTaskBean("是否定时发布任务 : ", null, null, false, false, 1));
        }
        //开始时间
        addTaskBeans.add(new AddTaskBean("开始日期 : ", null, "请选择定时任务开始日期", true, true, 0, true));
        //结束时间
        addTaskBeans.add(new AddTaskBean("结束日期 : ", null, "请选择定时任务结束日期", false, true, 0, true));
        //周期类型
        addTaskBeans.add(new AddTaskBean("周期类型 : ", "日", null, true, false, 2, true));
        //循环时间
        addTaskBeans.add(new AddTaskBean("循环时间 : ", null, "请选择循环时间", true, true, 0, true));
        //巡查开始时间
        addTaskBeans.add(new AddTaskBean("巡查开始时间 : ", null, null, true, false, 3, true));
        //巡查截止时间
        addTaskBeans.add(new AddTaskBean("巡查截止时间 : ", "0", "天后的", true, false, 4, true));
        //巡查截止时间的第二行
        addTaskBeans.add(new AddTaskBean("\u3000\u3000\u3000\u3000\u3000\u3000   ", null, "前完成巡查", false, false, 3, true));

        //巡查时间
        addTaskBeans.add(new AddTaskBean("巡查时间 : ", null, "请选择巡查时间", true, true, 0));
        String storeName = TaskUtils.storeName();
        //分组
        if (TaskUtils.isSuperInspector() && !TaskUtils.isYgf()) {
            // Shown only for the same roles that getAgents fetches groups for.
            addTaskBeans.add(new AddTaskBean(storeName + "分组 : ", null, "请选择巡查" + storeName + "分组", true, true, 0));
        }
        addTaskBeans.add(new AddTaskBean("巡查人员 : ", null, "请选择巡查人员", true, isTeamLeader, 0));
        //巡查门店或终端
        addTaskBeans.add(new AddTaskBean("巡查" + storeName + " : ", null, "请选择巡查" + storeName, true, true, 0));
        //巡查次数
        addTaskBeans.add(new AddTaskBean("巡查次数 : ", "1", null, true, false, 4));
        //巡查表单
        addTaskBeans.add(new AddTaskBean("巡  查  表 : ", null, "请选择巡查表", true, true, 0));
        return addTaskBeans;
    }

    @Override
    protected void initListener() {
        tvAddTask.setOnClickListener(this);
    }

    @Override

    protected void delayOnclick(View v) {//点击新建任务
        if (v.getId() == R.id.add_task) {
            // isDone sets alpha to 1f only when the form is complete; at 0.6f the click is
            // ignored.
            if (v.getAlpha() == 1f) {
                final BatchCreateData batchCreateData = addTaskAdapter.getBatchCreateData();
                // The periodic branch overwrites these values in batchCreateData, which the
                // adapter still holds, so the originals are kept for onFailure to restore.
                final int startTimeOfDay = batchCreateData.getStartTimeOfDay();
                final int endTimeOfDay = batchCreateData.getEndTimeOfDay();
                if (batchCreateData.isPeriodicTask()) {
                    // Adds whole days to the end time of day. For example, start 09:00 (32400)
                    // with end 08:00 (28800) and endTimeDay 1 gives 115200, which passes the
                    // check. With endTimeDay 0, any end time at or before the start is rejected.
                    int sec = batchCreateData.getEndTimeOfDay() + batchCreateData.getEndTimeDay() * 24 * 3600;
                    if (sec <= batchCreateData.getStartTimeOfDay()) {//开始时间晚于结束时间
                        ToastUtils.showShort("开始时间晚于结束时间!");
                        return;
                    }
                    batchCreateData.setEndTimeOfDay(sec);
                    // Both values move together, so the gap between them stays the same. For
                    // example, start 09:00 (32400) and end 18:00 (64800) become 3600 and 36000,
                    // while start 07:00 (25200) becomes 82800.
                    if (batchCreateData.getStartTimeOfDay() < 28800) {//如果开始时间在早八之前,减8小时后+1天
                        batchCreateData.setStartTimeOfDay(batchCreateData.getStartTimeOfDay() + 16 * 3600);
                        batchCreateData.setEndTimeOfDay(batchCreateData.getEndTimeOfDay() + 16 * 3600);
                    } else {
                        batchCreateData.setStartTimeOfDay(batchCreateData.getStartTimeOfDay() - 8 * 3600);
                        batchCreateData.setEndTimeOfDay(batchCreateData.getEndTimeOfDay() - 8 * 3600);
                    }
                } else {
                    String now = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss"));
                    // ":00" adds seconds to the finish date so it matches the seconds-precision
                    // pattern. The span is measured in whole minutes (60000 ms units), and a
                    // result under 1 stops the submit.
                    long diff = TimeUtils.getTimeSpan(batchCreateData.getFinishDate() + ":00", now, 60 * 1000);
                    if (diff < 1) {//结束时间晚于现在时间
                        ToastUtils.showShort("结束时间晚于现在时间!");
                        return;
                    }
                }

                //任务组生成
                api(TaskApiUtils.getInstance().batchcreate(batchCreateData), new RvCallBack<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        if ("task_route".equals(batchCreateData.getTaskType())) {
                            AddTaskResultActivity.actionStart(getContext(), "", true);
                        } else {
                            ArrayList list = (ArrayList) data;
                            // The new id is passed only for a single, non-periodic, one-time task
                            // that returned exactly one element and lists the current user as an
                            // assignee. Each assignee is compared to the user id as a string.
                            // Every other case passes "".
                            if (batchCreateData.getTargetCompleteTimes() == 1 && !batchCreateData.isPeriodicTask() && list.size() == 1) {
                                boolean isContaintSelf = false;
                                for (int i = 0; i < batchCreateData.getAssignees().length; i++) {
                                    if (ObjectUtils.equals(batchCreateData.getAssignees()[i] + "", BaseSDK.getInstance().getUserId())) {
                                        isContaintSelf = true;
                                        break;
                                    }

                                }
                                AddTaskResultActivity.actionStart(getContext(), isContaintSelf ? "" + list.get(0) : "", true);
                            } else {
                                AddTaskResultActivity.actionStart(getContext(), "", true);
                            }
                        }

                        // The form starts over with fresh rows and a new adapter; groups are
                        // reused if loaded, otherwise fetched again.
                        initTaskList();
                        addTaskAdapter = new AddTaskAdapter(addTaskBeans, AddTaskFragment.this);
                        rvAddTask.setAdapter(addTaskAdapter);
                        if (agents != null && agents.size() > 0) {
                            addTaskAdapter.setGroupDatas(agents);
                        } else {
                            getAgents();
                        }
                    }

                    @Override
                    public boolean onFailure(Throwable t, ErrorResult result) {
                        Log.d("AddTask", "onFailure: " + result.getCode() + result.getMessage());
                        // The form keeps its values, so the times go back to what was entered.
                        batchCreateData.setStartTimeOfDay(startTimeOfDay);
                        batchCreateData.setEndTimeOfDay(endTimeOfDay);
                        // For a route task, error code -1 still opens the result screen, and
                        // returns false instead of deferring to the base failure handling.
                        if ("task_route".equals(batchCreateData.getTaskType()) && result.getCode() == -1) {
                            AddTaskResultActivity.actionStart(getContext(), "", true);
                            return false;
                        }
                        return super.onFailure(t, result);
                    }

                    @Override
                    public boolean onLoadView(int requestType) {
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is only read when the result is OK and the code matches, and it is used without a
        // null check.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == KEY_UPDATE_CONTENT) {
                String title = data.getStringExtra("title");
                BatchCreateData beanBack = (BatchCreateData) data.getSerializableExtra("data");
                addTaskAdapter.setBatchCreateData(beanBack);
                // 0 means clear nothing and stop. 1 clears the inspectors and the sheet, 2 only
                // the sheet, 3 the stores and the sheet, and 4 the inspectors and the sheet, while
                // keeping the sheet id.
                int i = 0;//判断入口
                for (AddTaskBean bean : addTaskBeans) {//更改显示内容
                    // The first row whose label contains the title counts as the edited row. Rows
                    // before it fall through to the else branch with i still 0 and are skipped.
                    if (ObjectUtils.isNotEmpty(bean.getName()) && bean.getName().contains(title)) {
                        bean.setContent(beanBack.getContent());
                        if (title.equals("巡查路线")) {
                            if (TaskUtils.isPrimary()) {
                                i = 4;//巡查线路
                                beanBack.setAssignees(null);
                            }
                        } else if (title.equals("巡查" + TaskUtils.storeName())) {
                            if (TaskUtils.isSelfCheck(beanBack.getTaskType())) {
                                if (TaskUtils.isYgf()) {
                                    i = 2;//只清空巡查表
                                } else {
                                    i = 1;//巡查人员清空
                                    beanBack.setAssignees(null);
                                }
                            }
                        } else if (title.equals("巡查人员")) {
                            if (!TaskUtils.isSelfCheck(beanBack.getTaskType()) && !"task_route".equals(beanBack.getTaskType())) {//自检和路线不需初始化
                                i = 3;//巡查门店/终端清空
                                beanBack.setTargetStores(null);
                            }
                        }
                    } else {
                        if (i > 0) {
                            // Matches the sheet row "巡  查  表", whose characters are spaced apart,
                            // so it is tested by two contains checks instead of one.
                            if (bean.getName().contains("查") && bean.getName().contains("表")) {
                                bean.setContent("");
                            }
                            if ((i == 1 || i == 4) && bean.getName().contains("巡查人员")) {
                                bean.setContent("");
                            }
                            if (i == 3 && bean.getName().contains("巡查" + TaskUtils.storeName())) {
                                bean.setContent("");
                            }
                        }
                        continue;
                    }

                    // If the edited row sets no clearing code, the rows after it are left as they
                    // are.
                    if (i <= 0) {
                        break;
                    }
                    // Runs on the edited row's own iteration: every clearing code except 4 also
                    // resets the chosen inspection sheet to -1.
                    if (i != 4) {
                        beanBack.setInspectionSheet(-1);
                    }
                }
                addTaskAdapter.notifyDataSetChangedAddCheckData();
            }

        }
    }


    @Override
    public void isDone(boolean done) {//影响按钮透明度
        // This alpha also acts as the enabled flag checked in delayOnclick.
        tvAddTask.setAlpha(done ? 1f : 0.6f);
    }



    /**
     * 刷新
     */
    public void onRefresh() {
        // The group data is set before the adapter is attached, unlike in the success callback.
        initTaskList();
        addTaskAdapter = new AddTaskAdapter(addTaskBeans, this);
        if (agents != null && agents.size() > 0) {
            addTaskAdapter.setGroupDatas(agents);
        } else {
            getAgents();
        }
        rvAddTask.setAdapter(addTaskAdapter);
    }


    public void onRefreshNew() {
        // Only refreshes a form that has already been built, so a call made before initConfig does
        // nothing.
        if (addTaskBeans != null && addTaskBeans.size() > 0) {
            onRefresh();
        }
    }

    @Override
    protected boolean addTitleBar() {
        return true;
    }
}
