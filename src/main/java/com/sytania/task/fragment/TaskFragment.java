/*
 * Shows the user's inspection tasks in a refreshable list and lets them filter by date range,
 * status, owner type and keyword. They can also switch between a task list and a grouped list:
 * stores in the Ygf flavour, routes otherwise. Every request reads one shared TaskFilterBean,
 * which the date dialog, the status pop-ups, the search box and the need-fix prompt all change
 * before calling getTasks for the first page. getTasks fills either the task adapter or the route
 * adapter. The isClient flag decides which adapter is attached and which endpoint is used. On
 * resume it may first show a forced-task dialog, and then, at most once per instance, a prompt
 * listing rejected tasks that need correction.
 */
package com.sytania.task.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.task.R;
import com.sytania.task.R2;
import com.sytania.task.TaskSDK;
import com.sytania.task.activity.CorrectionListActivity;
import com.sytania.task.activity.InspectionTaskActivity;
import com.sytania.task.activity.TaskStoreActivity;
import com.sytania.task.adapter.TaskListAdapter;
import com.sytania.task.adapter.TaskRouteListAdapter;
import com.sytania.task.adapter.TaskStoreListAdapter;
import com.sytania.task.base.InspecBaseFragment;
import com.sytania.task.bean.CorrectionBean;
import com.sytania.task.bean.ForceTaskAllBean;
import com.sytania.task.bean.RouteAllBean;
import com.sytania.task.bean.TaskAllBean;
import com.sytania.task.bean.TaskBean;
import com.sytania.task.bean.TaskFilterBean;
import com.sytania.task.bean.TaskRouteBean;
import com.sytania.task.net.TaskApiUtils;
import com.sytania.task.utils.CacheInfoManager;
import com.sytania.task.utils.TaskUtils;
import com.sytania.task.utils.TimeUtil;
import com.sytania.task.view.choosedateview.ChooseDateDialogFragment;
import com.sytania.task.view.dialog.NeedFixTaskDialog;
import com.sytania.task.view.dialog.TaskMustDialog;
import com.sytania.task.view.popupwindow.taskstatusPop.TaskStatusBean;
import com.sytania.task.view.popupwindow.taskstatusPop.TaskStatusPop;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the date dialog's completion callback and the search box's editor-action callback, so
 * both feed back into the shared filter and then reload the list.
 */
public class TaskFragment extends InspecBaseFragment implements ChooseDateDialogFragment.OnChooseDateCompletedListener, TextView.OnEditorActionListener {


    @BindView(R2.id.back)
    ImageView back;

    @BindView(R2.id.task_search)
    EditText etTaskSearch;
    //任务日期
    @BindView(R2.id.task_date)
    TextView tvTaskDate;

    @BindView(R2.id.task_my)
    TextView tvTaskMy;

    @BindView(R2.id.task_status)
    TextView tvTaskStatus;

    //任务数量
    @BindView(R2.id.task_count)
    TextView tvTaskCount;


    @BindView(R2.id.task_toggle)
    TextView tvTaskToggle;

    @BindView(R2.id.rv_task)
    BaseRecyclerView rvTask;

    private TaskListAdapter taskListAdapter;


    private ChooseDateDialogFragment chooseDateDialogFragment;


    //我的任务状态
    private TaskStatusPop taskMyStatusPop;
    //筛选任务状态
    private TaskStatusPop taskStatusPop;

    //非Ygf时为按路线展示，Ygf时为按门店展示
    private boolean isClient;

    /**
     * Task rows from the last task response, kept so the toggle can show them again without a new
     * request.
     */
    private List<TaskBean> tasks;

    /**
     * Store rows that arrive in the same task response as tasks; Ygf store mode shows them.
     */
    private List<TaskAllBean.HasTaskClientBean> hasTaskClient;

    /**
     * Route rows from the last route response, shown again when non-Ygf switches back to route
     * mode.
     */
    private List<TaskRouteBean> taskRoutes;

    /**
     * Total task count reported by the server, which can be larger than the number of rows loaded.
     */
    private int count;

    /**
     * Total route count reported by the route response.
     */
    private int countRoute;

    /**
     * Filter sent with every list request. It is created in initConfig before initDate runs,
     * because setDate writes into it.
     */
    private TaskFilterBean taskFilterBean;

    /**
     * Stays 0 until a forced-task check decides no blocking dialog is needed; once it is above 0,
     * onResume skips that check.
     */
    private int alertTaskType=0;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_new_task;
    }

    @Override
    protected View setNotHideView() {
        // Inflates the layout with no parent, so its root layout params are not applied here.
        return LayoutInflater.from(getContext()).inflate(R.layout.not_hide_frgamen_task, null);
    }

    @BindView(R2.id.view_my_task)
    View viewMyTask;

    @BindView(R2.id.ll_my_task)
    LinearLayout llMyTask;

    /**
     * Sets the toggle label to the mode a tap would switch to, not the current one. Any exception
     * is caught and ignored.
     */
    public void changeHeadUI() {
        try {
            if (TaskUtils.isYgf()) {
                if (isClient)
                    tvTaskToggle.setText("按任务");
                else
                    tvTaskToggle.setText("按" + TaskUtils.storeName());
            } else {
                // Non-Ygf route mode hides the status and my-task filters, because the route
                // endpoint is searched by route name only.
                if (isClient) {
                    tvTaskToggle.setText("按任务");
                    tvTaskStatus.setVisibility(View.GONE);
                    viewMyTask.setVisibility(View.GONE);
                    llMyTask.setVisibility(View.GONE);
                    etTaskSearch.setHint("巡查路线名称");
                } else {
                    tvTaskToggle.setText("按路线");
                    tvTaskStatus.setVisibility(View.VISIBLE);
                    // The my-task row is shown again only for primary users; for others it keeps
                    // whatever visibility it had.
                    if (TaskUtils.isPrimary()) {
                        viewMyTask.setVisibility(View.VISIBLE);
                        llMyTask.setVisibility(View.VISIBLE);
                    }
                    etTaskSearch.setHint(TaskUtils.searchHint());
                }
            }
        } catch (Exception ex) {

        }
    }


    /**
     * Does nothing when isLoad is false. Non-Ygf restores the mode from the cached TaskMainType
     * value: "1" means route mode, and a missing or other value means task mode. Ygf keeps its
     * current isClient.
     */
    public void reloadHeadUI(boolean isLoad) {
        if (isLoad) {
            try {
                if (!TaskUtils.isYgf()) {
                    String value = CacheInfoManager.getInstance().getValue("TaskMainType");
                    if (ObjectUtils.isNotEmpty(value) && value.equals("1"))
                        isClient = true;
                    else
                        isClient = false;
                }
                // Sets the default hint first, so that changeHeadUI can then replace it with the
                // route hint in route mode.
                etTaskSearch.setHint(TaskUtils.searchHint());
                changeHeadUI();
                // Redraws only when the adapter already holds rows, so an empty list is left
                // untouched.
                if (taskListAdapter != null && taskListAdapter.getData().size() > 0)
                    taskListAdapter.notifyDataSetChanged();
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Order matters: header state, then the filter, then the adapters, then the dates. initDate
     * calls setDate, which needs taskFilterBean and tvTaskDate to be ready.
     */
    @Override
    protected void initConfig(Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        if (ObjectUtils.isNotEmpty(arguments)) {
            // The back arrow appears only when the caller passes is_show_left_back true; it
            // finishes the host activity.
            boolean is_show_left_back = arguments.getBoolean("is_show_left_back", false);
            if (is_show_left_back) {
                back.setVisibility(View.VISIBLE);
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
            } else {
                back.setVisibility(View.GONE);
            }
        } else {
            back.setVisibility(View.GONE);
        }

        reloadHeadUI(true);
        taskFilterBean = new TaskFilterBean();
        // Starts with the default status set; the status pop-up replaces it later.
        taskFilterBean.setStatuses(TaskUtils.getStatuses());

        // Store managers cannot switch modes. Outside Ygf their requests are pinned to their own
        // store id, and they keep the my-task row only when they are primary in non-Ygf.
        if(TaskUtils.isStoreManager()){
            tvTaskToggle.setVisibility(View.GONE);
            if (!TaskUtils.isYgf())
                taskFilterBean.setClientId(TaskSDK.getInstance().getStoreBean().getId());
            if (!(TaskUtils.isPrimary() && !TaskUtils.isYgf())) {
                viewMyTask.setVisibility(View.GONE);
                llMyTask.setVisibility(View.GONE);
            }
        }else if(!TaskUtils.isPrimary()){
            viewMyTask.setVisibility(View.GONE);
            llMyTask.setVisibility(View.GONE);
        }

        // The default owner type also decides whether the task adapter shows team layout.
        taskFilterBean.setType(TaskUtils.getTaskType());


        rvTask.setLayoutManager(new LinearNoBugLayoutManager(getContext()));
        taskListAdapter = new TaskListAdapter(null);
        taskListAdapter.setOnTaskListListener(new TaskListAdapter.OnTaskListListener() {
            @Override
            public void onSync() {
                // A sync from inside a row reloads the first page with the current filter.
                TaskFragment.this.initData();
            }
        });
        taskListAdapter.setIsTeam(TaskUtils.isTeam(taskFilterBean.getType()));

        taskStoreListAdapter = new TaskStoreListAdapter(null);

        // Opens the store's task screen with a copy of the current filter narrowed to that store's
        // id. The fragment's own filter is not changed.
        taskStoreListAdapter.setOnItemClickListener((adapter1, view, position1) -> {
            TaskAllBean.HasTaskClientBean hasTaskClientBean = taskStoreListAdapter.getData().get(position1);

            TaskFilterBean filterBean = new TaskFilterBean(taskFilterBean.getStartDate(), taskFilterBean.getEndDate(), taskFilterBean.getStatuses(), taskFilterBean.getType(), taskFilterBean.getKeyword(), hasTaskClientBean.getId());
            TaskStoreActivity.actionStart(getContext(), filterBean);
        });
        // Ygf always starts on the task adapter. Non-Ygf attaches the adapter that matches the
        // cached mode read in reloadHeadUI, so the list and the header agree.
        if (TaskUtils.isYgf()) {
            rvTask.setAdapter(taskListAdapter);
        } else {

            taskRouteListAdapter = new TaskRouteListAdapter(null);
            String value = CacheInfoManager.getInstance().getValue("TaskMainType");
            if (ObjectUtils.isNotEmpty(value) && value.equals("1"))
                rvTask.setAdapter(taskRouteListAdapter);
            else
                rvTask.setAdapter(taskListAdapter);
        }
        // Reset on each config, so the forced-task check runs again on the next resume.
        alertTaskType=0;
        // Pull-to-refresh and load-more both call getTasks with the load type that the list
        // supplies.
        rvTask.setmOnLoadMoreOronRefresh(this::getTasks);
        // Sets the default dates without a request; the list is filled when initData runs.
        initDate();

    }


    @Override
    protected void initListener() {
        etTaskSearch.setOnEditorActionListener(this);
        tvTaskDate.setOnClickListener(this);
        tvTaskToggle.setOnClickListener(this);
        tvTaskStatus.setOnClickListener(this);
        tvTaskMy.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Always asks for the first page with the current filter.
        getTasks( rvTask.getFirstPage());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Swaps the adapter and shows again the rows cached from the last response, together with
        // the matching count label.
        if (v.getId() == R.id.task_toggle) {
            if (isClient) {
                if (!TaskUtils.isYgf()) {
                    // Saves the new mode ("0" for task, "1" for route) so that reloadHeadUI and
                    // initConfig restore it later.
                    CacheInfoManager.getInstance().saveKeyValue("TaskMainType", "0");
                }
                rvTask.setAdapter(taskListAdapter);
                rvTask.onSuccess(tasks);
                tvTaskCount.setText("全部" + "任务" + "(" + count + ")");
            } else {
                if (TaskUtils.isYgf()) {
                    rvTask.setAdapter(taskStoreListAdapter);
                    rvTask.onSuccess(hasTaskClient);
                    // The store count comes from the list size and is 0 when the list is null or
                    // empty.
                    tvTaskCount.setText("全部" + TaskUtils.storeName() + "(" + (ObjectUtils.isEmpty(hasTaskClient) ? 0 : hasTaskClient.size()) + ")");
                } else {
                    CacheInfoManager.getInstance().saveKeyValue("TaskMainType", "1");
                    rvTask.setAdapter(taskRouteListAdapter);
                    rvTask.onSuccess(taskRoutes);
                    tvTaskCount.setText("全部路线(" + countRoute + ")");
                }
            }

            // isClient is flipped after the adapter swap, so changeHeadUI and getTasks see the new
            // mode.
            isClient = !isClient;
            changeHeadUI();

            // Only non-Ygf requests again, because routes and tasks come from different endpoints.
            // In Ygf, tasks and stores come from one response that is already cached.
            if (!TaskUtils.isYgf()) {

                initData();
            }

        }
    }

    @Override
    protected void delayOnclick(View v) {

        if (v.getId() == R.id.task_date) {
            // The dialog was built in initDate with a range fixed at that moment.
            chooseDateDialogFragment.showNow(getFragmentManager(), "");
        } else if (v.getId() == R.id.task_status) {
            // Built once on first tap. isNeedFix is read only then, so a later change to it does
            // not rebuild the list of statuses.
            if (taskStatusPop == null) {
                List<TaskStatusBean> taskStatusList = TaskUtils.getTaskStatusList(this.isNeedFix);
                taskStatusPop = new TaskStatusPop(getContext(), 1, taskStatusList, isNeedFix, selected -> {
                    // 获取选中项的参数
                    String[] params = new String[selected.size()];
                    for (int i = 0; i < selected.size(); i++) {
                        params[i] = selected.get(i).getParameter();
                    }
                    // One selection shows its name. None or several show the generic label. For
                    // example, two selections give two parameters in the filter and the label
                    // 任务状态.
                    if (params.length != 1) {
                        tvTaskStatus.setText("任务状态");
                    } else {
                        tvTaskStatus.setText(selected.get(0).getName());
                    }
                    taskFilterBean.setStatuses(params);
                    // A status change restarts paging from the first page.
                    getTasks(rvTask.getFirstPage());
                });
            }
            taskStatusPop.showAsDropDown(tvTaskStatus);
        } else if (v.getId() == R.id.task_my) {
            if (taskMyStatusPop == null) {
                List<TaskStatusBean> taskList = TaskUtils.getTaskMyStatusList();
                // The my-task pop-up picks a single owner type. The first selected item sets the
                // filter type and the adapter's team layout before reloading.
                taskMyStatusPop = new TaskStatusPop(getContext(), 0, taskList, false, selected -> {
                    taskFilterBean.setType(selected.get(0).getParameter());
                    tvTaskMy.setText(selected.get(0).getName());
                    taskListAdapter.setIsTeam(TaskUtils.isTeam(taskFilterBean.getType()));
                    getTasks( rvTask.getFirstPage());
                });
            }
            taskMyStatusPop.showAsDropDown(tvTaskMy);
        }
    }

    @Override
    public void onChooseDateCompleted(String startDate, String endDate, int startIndex, int endIndex) {
        // The index arguments are not used; the date strings go into the filter and trigger a
        // reload.
        setDate(startDate, endDate, true);

    }

    private void initDate() {
        setDate(null, null, false);
        //可选日期范围：一年前->90天后
        Calendar startCalendar = Calendar.getInstance();
        // The range runs from one year before to 90 days after the moment the fragment was
        // configured.
        startCalendar.add(Calendar.YEAR, -1);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.DAY_OF_YEAR, 90);
        chooseDateDialogFragment = new ChooseDateDialogFragment(startCalendar, endCalendar);

        chooseDateDialogFragment.setChooseDateCompletedListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the check has settled (alertTaskType above 0), and for store managers, only the
        // need-fix prompt is tried.
        if(alertTaskType>0){
            if (!isLoadNeedFix)
                getDataNeedFix();
        }else if (TaskUtils.isStoreManager()) {
            if (!isLoadNeedFix)
                getDataNeedFix();
        } else {
            // Otherwise the server is asked for forced tasks first, and only the first one
            // returned is considered.
            api(TaskApiUtils.getInstance().getForceTasks(), new RvCallBack<ForceTaskAllBean>() {
                @Override
                public void onSuccess(ForceTaskAllBean bean) {
                    super.onSuccess(bean);
                    boolean isExit=false;
                    if(bean!=null&&bean.getTasks()!=null){
                        if(bean.getTasks().size()>0){
                            ForceTaskAllBean.ForceTaskBean forceTaskBean=bean.getTasks().get(0);
                            // FORCE and NOTIFY both open the dialog and hold back the need-fix
                            // prompt for this resume. Only NOTIFY marks the check as done, so a
                            // FORCE task is checked again on every resume.
                            if(forceTaskBean.forceType.equals("FORCE")||forceTaskBean.forceType.equals("NOTIFY")){
                                alertTaskMust(forceTaskBean);
                                isExit=true;
                                if(!forceTaskBean.forceType.equals("FORCE"))
                                    alertTaskType=1;
                            }else{
                                // A first task of any other type, or an empty list, marks the
                                // check as done. A null response or null list leaves it at 0.
                                alertTaskType=1;
                            }
                        }else{
                            alertTaskType=1;
                        }
                    }
                    // The need-fix prompt runs only when no forced dialog was opened and it has
                    // not been loaded before.
                    if(!isExit)
                        if (!isLoadNeedFix)
                            getDataNeedFix();
                }
            });

        }


    }

    /**
     * Mode 0 is passed for FORCE and 1 otherwise. The first action opens the task: through its
     * correction history when the status is NEED_FIX, otherwise in the inspection screen with
     * position -1. The second action logs out only for FORCE.
     */
    public void alertTaskMust( ForceTaskAllBean.ForceTaskBean taskBean){
        TaskMustDialog taskMustDialog = new TaskMustDialog(getActivity());
        taskMustDialog.setOnPrintListener(new TaskMustDialog.onUpdateListener() {
            @Override
            public void onUpdate() {
                if(taskBean.status.equals("NEED_FIX")){
                    getTaskDetail(taskBean.getId());
                }else {
                    // The router path is set before navigating; it is also set in getTaskDetail.
                    BaseSDK.getInstance().setRouterPath("mainback0");
                    TaskBean taskToOpen = new TaskBean();
                    taskToOpen.setId(taskBean.getId());
                    taskToOpen.setStatus(taskBean.getStatus());
                    InspectionTaskActivity.actionStart(getActivity(), taskToOpen, -1);
                }
            }

            @Override
            public void onUpdate2() {
                if(taskBean.forceType.equals("FORCE")){

                    // For FORCE, dismissing clears the saved token before routing to logout; for
                    // NOTIFY it does nothing.
                    CacheInfoManager.getInstance().saveUserToken("");
                    BaseSDK.getInstance().setRouterPath("logout");
                }

            }
        });
        taskMustDialog.show(getActivity(),taskBean.forceType.equals("FORCE")?0:1);
    }

    /**
     * 获取任务信息
     *
     * @param id
     */
    private void getTaskDetail(int id) {
        // Loads the full task so the correction screen can be opened for it.
        api(TaskApiUtils.getInstance().getTaskDetail("" + id), new RvCallBack<TaskBean>() {
            @Override
            public void onSuccess(TaskBean bean) {
                super.onSuccess(bean);
                BaseSDK.getInstance().setRouterPath("mainback0");

                //获取驳回记录
                CorrectionBean lastBean = bean.getRejectRecord();
                //有驳回记录
                if (ObjectUtils.isNotEmpty(lastBean)) {
                    // The reject record is wrapped as a one-item correction list, which replaces
                    // the task's corrections before the correction screen opens.
                    ArrayList<CorrectionBean> corrections = new ArrayList<>();
                    corrections.add(lastBean);
                    bean.setCorrection(corrections);
                }
                CorrectionListActivity.actionStart(getActivity(), bean, true);

            }

            @Override
            public boolean onLoadView(int loadType) {
                return false;
            }
        });

    }

    private void setDate(String startDateTime, String endDateTime, boolean isRequest) {
        String startDate, endDate;
        // Defaults when no dates are given. Ygf clients get two months ago to today. Other Ygf
        // users get the first of this month to today. Non-Ygf gets today only.
        if (ObjectUtils.isEmpty(startDateTime)) {
            String nowString = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
            if (TaskUtils.isYgf()) {
                //Ygf客户从两个月前开始，其他从本月第一天开始，都截止到今天
                if (TaskUtils.isYgfClient())
                    startDate = TimeUtil.getDateStrAfterMonth(new Date(), -2);
                else
                    startDate = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM")) + "-01";
                endDate = nowString;
            } else {
                startDate = nowString;
                endDate = nowString;
            }
        } else {
            startDate = startDateTime;
            endDate = endDateTime;
        }

        // yyyy-MM-dd => MM/dd
        String[] startDateSplit = startDate.split("-");
        String[] endDateSplit = endDate.split("-");
        String dateText = startDateSplit[1] + "/" + startDateSplit[2] + "-" + endDateSplit[1] + "/" + endDateSplit[2];
        taskFilterBean.setStartDate(startDate);
        taskFilterBean.setEndDate(endDate);
        tvTaskDate.setText(dateText);
        // Only dates chosen by the user reload the list; the defaults set during init do not.
        if (isRequest)
            getTasks(rvTask.getFirstPage());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reacts to the keyboard's send action or to a hardware Enter key.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) { // 按下回车键
            // For a key event it acts only on key-up, so a down/up pair searches once. A null
            // event, as from the soft keyboard action, searches at once.
            if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                // The keyword is trimmed, so a box holding only spaces sends an empty keyword.
                taskFilterBean.setKeyword(etTaskSearch.getText().toString().trim());
                etTaskSearch.clearFocus();
                getTasks(rvTask.getFirstPage());
            }
            return true; // 返回true，表示事件已经被处理
        }
        return false; // 返回false，表示事件未被处理，会继续传递给父组件
    }

    private TaskStoreListAdapter taskStoreListAdapter;
    private TaskRouteListAdapter taskRouteListAdapter;

    private void getTasks( int loadType) {
        // Only non-Ygf route mode uses the route endpoint. Ygf store mode still loads tasks,
        // because stores come in the task response.
        if (!TaskUtils.isYgf() && isClient) {
            //按路线
            api(TaskApiUtils.getInstance().getRoutes(taskFilterBean, loadType), new RvCallBack<RouteAllBean>() {
                @Override
                public void onSuccess(RouteAllBean bean) {
                    super.onSuccess(bean);
                    // A null or empty response is replaced with an empty list, so the list clears
                    // and the label shows 0.
                    if (ObjectUtils.isEmpty(bean)) {
                        bean = new RouteAllBean();
                        bean.setRecords(new ArrayList<>());
                    }
                    taskRoutes = bean.getRecords();
                    countRoute = bean.getCount();
                    rvTask.onSuccess(taskRoutes);
                    tvTaskCount.setText("全部路线" + "(" + countRoute + ")");
                }
            });
            // Returns so that no task request is also made in route mode.
            return;
        }

        api(TaskApiUtils.getInstance().getTasks(taskFilterBean, loadType), new RvCallBack<TaskAllBean>() {
            @Override
            public void onSuccess(TaskAllBean bean) {
                super.onSuccess(bean);
                // An empty response is replaced with empty store and task lists, so the sizes
                // below never meet null.
                if (ObjectUtils.isEmpty(bean)) {
                    bean = new TaskAllBean();
                    bean.setHasTaskClient(new ArrayList<>());
                    bean.setTasks(new ArrayList<>());
                }
                // The team flag is applied again for each response in case the owner type changed.
                taskListAdapter.setIsTeam(TaskUtils.isTeam(taskFilterBean.getType()));

                hasTaskClient = bean.getHasTaskClient();
                tasks = bean.getTasks();
                count = bean.getCount();
                // isClient can be true here only in Ygf. The store count is the list size with the
                // unit name, while the task count is the server total.
                if (isClient) {
                    rvTask.onSuccess(hasTaskClient);
                    tvTaskCount.setText("全部" + getActivity().getResources().getString(R.string.task_unit_name) + "(" + hasTaskClient.size() + ")");
                } else {
                    rvTask.onSuccess(tasks);
                    tvTaskCount.setText("全部" + "任务" + "(" + count + ")");

                }
            }
        });
    }


    /**
     * isLoadNeedFix is set before the request and never cleared here, so the need-fix query runs
     * at most once per fragment instance. isNeedFix turns true only when the prompt is confirmed.
     */
    private boolean isNeedFix, isLoadNeedFix;

    private void getDataNeedFix() {
        if (isLoadNeedFix)
            return;

        // A local filter that hides the field's name: NEED_FIX status, the same owner type and
        // store pinning, from 90 days ago up to today.
        TaskFilterBean taskFilterBean = new TaskFilterBean();
        taskFilterBean.setStatuses(new String[]{"NEED_FIX"});
        if (TaskUtils.isStoreManager() && !TaskUtils.isYgf())
            taskFilterBean.setClientId(TaskSDK.getInstance().getStoreBean().getId());

        taskFilterBean.setType(TaskUtils.getTaskType());

        taskFilterBean.setEndDate(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")));
        taskFilterBean.setStartDate(TaskApiUtils.getInstance().getOrtherDay(-90));
        isLoadNeedFix = true;

        // Requested with the fixed arguments 1 and 50, separate from the list's own paging.
        api(TaskApiUtils.getInstance().getTasks(taskFilterBean, 1, 50), new RvCallBack<TaskAllBean>() {
            @Override
            public void onSuccess(TaskAllBean bean) {
                super.onSuccess(bean);
                if (bean != null) {
                    // Starts from the server total and takes one off for each returned task that
                    // does not belong to the current user. For example, a total of 5 with one row
                    // by another operator gives 4.
                    int count = bean.getCount();
                    if (count > 0) {
                        //统计待修正数量及日期范围
                        long start = 0, end = 0;
                        for (TaskBean taskBean : bean.getTasks()) {
                            boolean isCounted = false;
                            // The operator id is compared with the SDK user id parsed as an
                            // integer, so a user id that is not numeric throws here.
                            if (taskBean.getOperator().getId() == Integer.valueOf(BaseSDK.getInstance().getUserId()).intValue()) {
                                if (TaskUtils.isYgf()) {
                                    // The last correction is taken as the latest one, so each Ygf
                                    // row needs a non-empty correction list. Non-store-managers
                                    // skip rows whose latest correction is of type CLIENT.
                                    CorrectionBean correctionBean = taskBean.getCorrection().get(taskBean.getCorrection().size() - 1);
                                    if (!TaskUtils.isStoreManager() && ObjectUtils.equals("CLIENT", correctionBean.getType())) {
                                        count--;
                                    } else {
                                        isCounted = true;
                                    }
                                } else {
                                    isCounted = true;
                                }
                            } else {
                                count--;
                            }
                            if (isCounted) {
                                String startDate = taskBean.getStartDate();
                                // A date with no time part is widened to the whole day: 00:00:00
                                // at the start and 23:59:59 at the end.
                                if (!startDate.contains(" ")) {
                                    startDate += " 00:00:00";
                                }
                                String endDate = taskBean.getFinishDate();
                                if (!endDate.contains(" ")) {
                                    endDate += " 23:59:59";
                                }
                                long startMillis = TimeUtils.string2Millis(startDate);
                                long endMillis = TimeUtils.string2Millis(endDate);
                                // A value of 0 means not yet set, so the first counted row sets
                                // both bounds, and later rows widen them.
                                if (start == 0 || startMillis < start)
                                    start = startMillis;
                                if (end == 0 || endMillis > end)
                                    end = endMillis;
                            }
                        }
                        // The prompt appears only if tasks remain after the deductions and at
                        // least one row set the range.
                        if (count > 0 && start != 0) {
                            String startDate = TimeUtils.millis2String(start);
                            String endDate = TimeUtils.millis2String(end);

                            // millis2String uses the library's default yyyy-MM-dd HH:mm:ss
                            // pattern. Dropping the time and splitting on dashes gives an MM/dd
                            // label.
                            String[] startDateSplit = startDate.split(" ")[0].split("-");
                            String startDateText = startDateSplit[1] + "/" + startDateSplit[2];

                            String[] endDateSplit = endDate.split(" ")[0].split("-");
                            String endDateText = endDateSplit[1] + "/" + endDateSplit[2];

                            new NeedFixTaskDialog(getContext()).showDialog(count, startDateText, endDateText, () -> {
                                // The unqualified taskFilterBean here is the local NEED_FIX
                                // filter; its values are copied into the fragment's filter.
                                TaskFragment.this.taskFilterBean.setStatuses(taskFilterBean.getStatuses());
                                if (TaskUtils.isStoreManager() && !TaskUtils.isYgf())
                                    TaskFragment.this.taskFilterBean.setClientId(taskFilterBean.getClientId());
                                TaskFragment.this.taskFilterBean.setType(taskFilterBean.getType());
                                TaskFragment.this.taskFilterBean.setEndDate(endDate.split(" ")[0]);
                                TaskFragment.this.taskFilterBean.setStartDate(startDate.split(" ")[0]);
                                // Non-Ygf, and Ygf in store mode, are forced back to task mode,
                                // because the prefetched rows are tasks.
                                if (!TaskUtils.isYgf() || isClient) {
                                    isClient = false;
                                    tvTaskToggle.setText("按路线");
                                    rvTask.setAdapter(taskListAdapter);
                                    changeHeadUI();
                                }
                                // Shows the rows already fetched without a new request. The label
                                // uses the server total, not the reduced count shown in the
                                // dialog.
                                tasks = bean.getTasks();
                                TaskFragment.this.count = bean.getCount();
                                rvTask.onSuccess(tasks);
                                tvTaskCount.setText("全部" + "任务" + "(" + TaskFragment.this.count + ")");
                                tvTaskStatus.setText("待修正");
                                tvTaskDate.setText(startDateText + "-" + endDateText);
                                // The status pop-up is built on first tap, so it reads this flag
                                // if it is opened after the prompt is confirmed.
                                isNeedFix = true;
                            });
                        }
                    }
                }
            }

            @Override
            public boolean onLoadView(int loadType) {
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The KEY_DELETE_TASK request returns the row position to drop. A missing extra (-1)
        // leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode==InspectionTaskActivity.KEY_DELETE_TASK) {
            // Reads the row position sent back by the inspection screen.
            int position =data.getIntExtra("position",-1);
            if(position!=-1)
            taskListAdapter.remove(position);
        }
    }

    /**
     * Public entry point that reloads the first page with the current filter.
     */
    public void onRefresh() {
        initData();
    }


}
