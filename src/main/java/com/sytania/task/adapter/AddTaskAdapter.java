/*
 * Drives a multi-type list of form rows for creating inspection tasks and collects the user's
 * choices into one shared BatchCreateData object. convert binds each row by its item type (text,
 * toggle, cycle, time, day). For text rows it sends clicks, chosen by the row's exact label, to
 * dialogs, pickers or chooser activities that receive the same BatchCreateData. Each selection
 * writes both the row's shown content and the matching BatchCreateData field, then calls
 * notifyDataSetChangedAddCheckData, which refreshes the list and tells the OnDoneListener whether
 * every visible required row has content. Changing the task type runs setEmptyInspectData, which
 * clears dependent choices and inserts, removes or reorders rows. getBatchCreateData strips the
 * fields that do not apply to periodic or single-run mode before returning the object.
 */
package com.sytania.task.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.task.R;
import com.sytania.task.TaskSDK;
import com.sytania.task.activity.ChooseInspectStaffActivity;
import com.sytania.task.activity.ChooseInspectStoreActivity;
import com.sytania.task.activity.ChooseInspectTableActivity;
import com.sytania.task.bean.AddTaskBean;
import com.sytania.task.bean.BatchCreateData;
import com.sytania.task.bean.CycleSelectBean;
import com.sytania.task.bean.GroupsUsersBean;
import com.sytania.task.utils.TaskUtils;
import com.sytania.task.view.AddTaskDayView;
import com.sytania.task.view.AddTaskTimeView;
import com.sytania.task.view.CycleSelectView;
import com.sytania.task.view.choosedateview.ChooseDateDialogFragment;
import com.sytania.task.view.dialog.BottomMulAllDialog;
import com.sytania.task.view.dialog.BottomMultipleDialog;
import com.sytania.task.view.dialog.BottomSingleDialog;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Item types 0 to 4 select the layouts registered in the constructor. Rows are AddTaskBean objects
 * whose name string both labels the row and decides its behaviour, so changing a row's label text
 * changes what the row does.
 */
public class AddTaskAdapter extends BaseMultiItemQuickAdapter<AddTaskBean, BaseViewHolder> {

    /**
     * After every notifyDataSetChangedAddCheckData it is told whether the form can be submitted.
     * It is assigned before setEmptyInspectData runs in the constructor because that call already
     * reports to it.
     */
    private final OnDoneListener mOnDoneListener;
    /**
     * Shared by the start and end date rows and built on the first click. The row its callback
     * writes to depends on layoutPosition and mtype as they were when the picker was shown.
     */
    private TimePickerView timePicker;
    /**
     * Adapter position of the date row that last opened timePicker. The callback also reads the
     * neighbouring row at +1 or -1, so the start and end date rows must be adjacent.
     */
    private int layoutPosition;
    private int mtype; // 0 开始日期  1 结束日期
    /**
     * Holds the latest list from the cycle view: seven entries mean weekly, any other non-empty
     * size means monthly, and empty means daily.
     */
    private ArrayList<CycleSelectBean> cycleSelectData; //周期选择的数据
    private BottomSingleDialog bottomSingleDialog; //任务性质选择Dialog
    /**
     * Each of these dialogs is created on first use and then kept, so its callback keeps writing
     * to the row item it captured at that time.
     */
    private BottomMultipleDialog bottomMultipleWeekdayDialog; //周循环选择Dialog
    private BottomMultipleDialog bottomMultipleMonthDialog; //月循环选择Dialog
    private BottomMulAllDialog bottomMulGroupDialog; //分组选择Dialog
    /**
     * Group id and inspection sheet use -1 for "not chosen", and the click checks test them with <
     * 0.
     */
    private BatchCreateData batchCreateData; //保存选择的数据
    /**
     * Null until setGroupDatas receives a non-empty list; while it is empty the group rows only
     * show a toast.
     */
    private ArrayList<GroupsUsersBean> groups; //保存分组数据
    private ChooseDateDialogFragment chooseDateDialogFragment; // 巡查日期对话框
    /**
     * Saved by the cycle dialogs, so that switching the cycle view between weekly and monthly
     * restores the last days picked for that kind; each stays null until its dialog has been
     * confirmed.
     */
    private int[] weekdayCycleTime; //周循环选择的数据
    private int[] monthdayCycleTime; //月循环选择的数据
    public boolean isStore = false; //门店管理员跳过选择
    /**
     * Evaluated once, when the adapter is created.
     */
    public boolean isSpecial = TaskUtils.isSuperInspector(); //超级巡查员
    public String storeName = TaskUtils.storeName(); //门店 || 点位

    /**
     * Registers the five row layouts and seeds BatchCreateData with defaults: self-check for a
     * store manager, otherwise normal, single run, one completion. It then runs
     * setEmptyInspectData(true) to preselect the current user, fill today's patrol time and build
     * the rows for the starting task type.
     */
    public AddTaskAdapter(List<AddTaskBean> data, OnDoneListener onDoneListener) {
        super(data);

        isStore = TaskSDK.getInstance().isStoreManager();
        storeName = TaskUtils.storeName();

        addItemType(0, R.layout.item_add_task_text);
        addItemType(1, R.layout.item_add_task_toggle);
        addItemType(2, R.layout.item_add_task_cycle);
        addItemType(3, R.layout.item_add_task_time);
        addItemType(4, R.layout.item_add_task_day);

        mOnDoneListener = onDoneListener;

        batchCreateData = new BatchCreateData();
        batchCreateData.setTaskType(isStore ? "SELF_CHECK":"NORMAL");
        batchCreateData.setPeriodicTask(false);
        batchCreateData.setTargetCompleteTimes(1);

        // Must come after mOnDoneListener and the defaults above are set, because it reads the
        // task type and ends by notifying the listener.
        setEmptyInspectData(true);

    }

    /**
     * Runs on every bind, so listeners are attached again each time and the callbacks capture this
     * binding's item and holder.
     */
    @Override
    protected void convert(BaseViewHolder helper, AddTaskBean item) {
        // A row marked hidden keeps its place in the data, and both of its root views are set
        // gone. Position-based lookups elsewhere therefore still count hidden rows.
        helper.setVisible(R.id.is_required, item.isRequired()) //*号
              .setText(R.id.name, item.getName())
              .setVisible(R.id.name, ObjectUtils.isNotEmpty(item.getName()))
              .setGone(R.id.root_view1,!item.isHideItem())
              .setGone(R.id.root_view2,!item.isHideItem());//item层
        switch (item.getItemType()) {
            case 0:  // 文本
                helper.setGone(R.id.arrow,item.isShowArrow());
                TextView textView = helper.getView(R.id.content);

                textView.setHint(item.getHint());
                // Patrol time can hold a long "date~date time" range, so it wraps without limit.
                // The store row wraps to at most three lines. All other rows are single-line with
                // an ellipsis.
                if (item.getName().contains("巡查时间"))
                {
                    textView.setSingleLine(false);
                    textView.setMaxLines(Integer.MAX_VALUE);
                    textView.setText(item.getContent());
                }else if (item.getName().contains("巡查"+storeName))
                {
                    textView.setSingleLine(false);
                    textView.setMaxLines(3);
                    textView.setText(item.getContent());
                }else {
                    textView.setSingleLine(true);
                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    // Date rows store "date time" text, and only the part before the first space
                    // is shown. Empty content shows blank instead of being split.
                    if (item.getName().contains("开始日期") || item.getName().contains("结束日期")) {
                        if (ObjectUtils.isNotEmpty(item.getContent()))
                            textView.setText(item.getContent().split(" ")[0]);
                        else
                            textView.setText("");
                    } else {
                        textView.setText(item.getContent());
                    }
                }
                helper.getView(R.id.click_view)
                      .setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              // Matches the exact label including the trailing " : ", unlike the
                              // contains checks used elsewhere.
                              switch (item.getName())
                              {
                                  case "任务类型 : ": //选择任务类型
                                      // Built once, so its callback keeps the item from the first
                                      // click.
                                      if (bottomSingleDialog == null) {
                                          ArrayList<String> list = new ArrayList<>();
                                          list.add("常规任务");
                                          list.add("自检任务");
                                          if (!TaskUtils.isYgf())
                                              list.add("巡查路线");

                                          bottomSingleDialog = new BottomSingleDialog(mContext, list, "取消", new BottomSingleDialog.OnSelectListener() {
                                              @Override
                                              public void select(String title) {
                                                  // Maps the shown title to a task type code; any
                                                  // title other than the first two becomes task_route.
                                                  String newTaskType = "";
                                                  if (ObjectUtils.equals("常规任务", title))
                                                      newTaskType = "NORMAL";
                                                  else if (ObjectUtils.equals("自检任务", title))
                                                      newTaskType = "SELF_CHECK";
                                                  else
                                                      newTaskType = "task_route";
                                                  // Picking the current type again is ignored, so
                                                  // selections already made are not wiped.
                                                  if (ObjectUtils.equals(newTaskType, batchCreateData.getTaskType()))
                                                      return;

                                                  item.setContent(title);
                                                  batchCreateData.setTaskType(newTaskType); //保存任务类型
                                                  // Switching type clears dependent choices and
                                                  // rebuilds rows before the refresh.
                                                  setEmptyInspectData(false);
                                                  notifyDataSetChangedAddCheckData();
                                              }
                                          });
                                      }
                                      bottomSingleDialog.showDialog();
                                      break;
                                  // Start and end share one picker; selectDate records which row
                                  // and mode the next callback should use.
                                  case "开始日期 : ": //选择开始日期
                                      if (timePicker == null)
                                          timePicker = getDatePicker(mContext);
                                      selectDate(helper, 0);
                                      break;
                                  case "结束日期 : ": //选择结束日期
                                      if (timePicker == null)
                                          timePicker = getDatePicker(mContext);
                                      selectDate(helper, 1);
                                      break;
                                  case "循环时间 : "://选择周期日期
                                  {
                                      // Nothing happens until the cycle view has reported a weekly
                                      // or monthly choice.
                                      if (ObjectUtils.isNotEmpty(cycleSelectData)) {
                                          // Seven options means the weekly set. The weekly and
                                          // monthly dialogs are kept apart so each keeps its own
                                          // selection.
                                          if ((cycleSelectData.size() == 7)) {//周循环
                                              if (bottomMultipleWeekdayDialog == null)
                                              {
                                                  bottomMultipleWeekdayDialog = getCycleSelectData(0, item);//周循环
                                              }
                                              bottomMultipleWeekdayDialog.showDialog();
                                          } else {//月循环
                                              if (bottomMultipleMonthDialog == null)
                                              {
                                                  bottomMultipleMonthDialog = getCycleSelectData(1, item);//月循环
                                              }
                                              bottomMultipleMonthDialog.showDialog();
                                          }
                                      }
                                      break;
                                  }
                                  case "巡查门店 : ": //选择巡查门店
                                  case "巡查点位 : ":
                                  {
                                      // Self-check tasks pick stores first. Other types need a
                                      // group (for a super inspector) and at least one assignee
                                      // before stores can be chosen.
                                      if (TaskUtils.isSelfCheck(batchCreateData.getTaskType())) { //自检任务
                                          ChooseInspectStoreActivity.actionStart(mContext, batchCreateData);
                                      }
                                      else {
                                          // A groupId below zero means no group is chosen;
                                          // setEmptyInspectData resets it to -1.
                                          if (isSpecial && batchCreateData.getGroupId() < 0) {
                                              ToastUtils.showShort("请先选择巡查分组!");
                                              return;
                                          } else if (ObjectUtils.isEmpty(batchCreateData.getAssignees())) {
                                              ToastUtils.showShort("请先选择巡查人员!");
                                              return;
                                          }
                                          ChooseInspectStoreActivity.actionStart(mContext, batchCreateData);
                                      }
                                      break;
                                  }
                                  case "巡查路线 : ": //选择巡查路线
                                  {
                                      // Route selection opens the same table chooser activity with
                                      // the same data object.
                                      ChooseInspectTableActivity.actionStart(mContext, batchCreateData);
                                      break;
                                  }
                                  case "点位分组 : ": //选择巡查分组
                                  case "门店分组 : ": //选择巡查分组
                                  {
                                      if (ObjectUtils.isNotEmpty(groups)) { //有分组才弹出选择框
                                          if (bottomMulGroupDialog == null)
                                              bottomMulGroupDialog = getGroupSelectData(item);
                                          bottomMulGroupDialog.showDialog();
                                      } else
                                          ToastUtils.showLong("没有巡查分组，请查看网络或联系工作人员");
                                      break;
                                  }
                                  case "巡查人员 : ": //选择巡查人员
                                  {
                                      if (item.isShowArrow()) //没有箭头不允许添加人员
                                      {
                                          // Self-check needs stores before staff. A route task
                                          // needs an inspection sheet (the chosen route) first.
                                          // Other tasks need a group first when the user is a
                                          // super inspector.
                                          if (TaskUtils.isSelfCheck(batchCreateData.getTaskType())) {
                                              if (ObjectUtils.isEmpty(batchCreateData.getTargetStores())) {
                                                  ToastUtils.showShort("请先选择巡查"+storeName);
                                                  return;
                                              }
                                              ChooseInspectStaffActivity.actionStart(mContext, batchCreateData);
                                          } else {
                                              if ("task_route".equals(batchCreateData.getTaskType())) { //巡查路线
                                                  if (batchCreateData.getInspectionSheet() < 0) {
                                                      ToastUtils.showShort("请先选择巡查路线");
                                                      return;
                                                  }
                                              }
                                              else if (isSpecial && batchCreateData.getGroupId() < 0) {
                                                  ToastUtils.showShort("请先选择巡查分组!");
                                                  return;
                                              }
                                              ChooseInspectStaffActivity.actionStart(mContext, batchCreateData);
                                          }
                                      }
                                      break;
                                  }
                                  case "巡  查  表 : "://选择巡查表
                                  {
                                      // Enforces the order: group for a super inspector, then
                                      // assignees. When TaskUtils.isYgf() holds for a self-check
                                      // task, that mode hides the staff row. An empty assignee
                                      // list is then reported as missing stores if none are
                                      // chosen, and otherwise as no staff available.
                                      if (isSpecial && batchCreateData.getGroupId() < 0) {
                                          ToastUtils.showShort("请先选择巡查分组!");
                                          return;
                                      }
                                      if (ObjectUtils.isEmpty(batchCreateData.getAssignees())) {
                                          if (TaskUtils.isYgf() && TaskUtils.isSelfCheck(batchCreateData.getTaskType())) {
                                              if (ObjectUtils.isEmpty(batchCreateData.getTargetStores())) {
                                                  ToastUtils.showShort("请先选择巡查"+storeName);
                                                  return;
                                              }
                                              else {
                                                  ToastUtils.showShort("没有巡查人员");
                                                  return;
                                              }
                                          }
                                          ToastUtils.showShort("请先选择巡查人员!");
                                          return;
                                      }
                                      ChooseInspectTableActivity.actionStart(mContext, batchCreateData);
                                      break;
                                  }
                                  case "巡查时间 : ": //巡查时间
                                  {
                                      // Created on the first click with this row's current
                                      // position, which its callback later writes to.
                                      // setEmptyInspectData discards it when rows may move.
                                      if (chooseDateDialogFragment == null)
                                          chooseDateDialogFragment = initDate(helper.getLayoutPosition());

                                      // Skips showing while the fragment is still added, because
                                      // adding the same fragment to a FragmentManager twice
                                      // throws.
                                      if (!chooseDateDialogFragment.isAdded())
                                      {
                                          // Requires the adapter's context to be a BaseActivity.
                                          BaseActivity activity = (BaseActivity) mContext;
                                          chooseDateDialogFragment.showNow(activity.getSupportFragmentManager(), "");
                                      }
                                  }
                                  break;
                              }
                          }
                      });
                break;
            case 1: // toggle
                SwitchButton button = helper.getView(R.id.toggle);
                // Each bind resets the row content to "false"; the listener writes the real state
                // when the switch changes.
                item.setContent("false");
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        batchCreateData.setPeriodicTask(isChecked);

                        // Finds the start date and patrol time rows by label. If either is
                        // missing, only periodicTask is stored and the row content is left
                        // unchanged.
                        int startDatePosition = -1, patrolTimePosition = -1;
                        for (int i = 0; i < getData().size(); i++) {
                            if (ObjectUtils.equals("开始日期 : ", getData().get(i).getName()))
                                startDatePosition = i;
                            if (ObjectUtils.equals("巡查时间 : ", getData().get(i).getName()))
                                patrolTimePosition = i;
                        }
                        if (startDatePosition == -1 || patrolTimePosition == -1)
                            return;

                        // Periodic mode shows the seven rows starting at the start date and hides
                        // the single patrol time row; single mode does the reverse. The cycle time
                        // row is skipped because its visibility follows the cycle view. Needs at
                        // least seven rows from the start date row onward.
                        for (int i = 0; i < 7; i++) {
                            if (! ObjectUtils.equals("循环时间 : ",  getData().get(startDatePosition + i).getName()))
                                getData().get(startDatePosition + i).setHideItem(!isChecked);
                        }
                        item.setContent(isChecked+"");
                        getData().get(patrolTimePosition).setHideItem(isChecked);
                        notifyDataSetChangedAddCheckData();
                    }
                });
                break;
            case 2: // cycle
                CycleSelectView cycleSelectView = helper.getView(R.id.cycle_select);
                // The row right after the cycle row is taken to be the cycle time row; its
                // visibility and text follow the choice.
                cycleSelectView.setOnCycleSelectListener(cycleSelectData -> {
                    this.cycleSelectData = cycleSelectData;
                    if (ObjectUtils.isEmpty(this.cycleSelectData)) //取消
                    {
                        item.setContent("日");
                        batchCreateData.setType("DAY");//修改数据
                        getData().get(helper.getAdapterPosition() + 1).setHideItem(true);//隐藏item层
                    } else {
                        getData().get(helper.getAdapterPosition() + 1).setHideItem(false);//显示item层
                        String cycleText;
                        // Restores the text and days saved by the matching dialog, so switching
                        // from weekly to monthly and back keeps each earlier choice.
                        if ((this.cycleSelectData.size() == 7)) { //周循环
                            cycleText = batchCreateData.getWeekday();
                            item.setContent("周");
                            batchCreateData.setType("WEEKDAY");
                            batchCreateData.setCycleTime(weekdayCycleTime);
                        }
                        else { //月循环
                            cycleText = batchCreateData.getMonthday();
                            item.setContent("月");
                            batchCreateData.setType("MONTH");
                            batchCreateData.setCycleTime(monthdayCycleTime);
                        }
                        getData().get(helper.getAdapterPosition() + 1).setContent(cycleText);
                    }
                    notifyDataSetChangedAddCheckData();
                    return;
                });
                break;
            case 3: //time
                AddTaskTimeView timeView = helper.getView(R.id.add_task_time);
                timeView.setTvHint(item.getHint());
                // Only the start time row shows its label; other time rows have their label made
                // invisible and its text replaced.
                if (!item.getName().contains("开始"))
                    helper.setVisible(R.id.name, false).setText(R.id.name, "巡查开始时间 : ");
                timeView.setOnSelectTimeListener(new AddTaskTimeView.OnSelectTimeListener() {
                    @Override
                    public void select(String select) {
                        item.setContent(select);
                        // Converts "HH:mm" to seconds since midnight; for example "08:30" gives
                        // (8*60+30)*60 = 30600.
                        int i = (Integer.parseInt(select.split(":")[0]) * 60 + Integer.parseInt(select.split(":")[1])) * 60;

                        if (item.getName().contains("开始"))
                            batchCreateData.setStartTimeOfDay(i);
                        else
                            batchCreateData.setEndTimeOfDay(i);
                        notifyDataSetChangedAddCheckData();
                    }
                });
                break;
            case 4: //day
                AddTaskDayView dayView = helper.getView(R.id.add_task_day);
                dayView.setContent(item.getContent());
                // The deadline row is capped at 30 days; other day rows have no upper bound.
                dayView.setMaxDay(item.getName().contains("巡查截止时间")?30:Integer.MAX_VALUE);
                dayView.setTvHint(item.getHint());
                dayView.setName(item.getName());
                dayView.setOnSelectDayListener(new AddTaskDayView.OnSelectDayListener() {
                    @Override
                    public void select(int day) {
                        // The count row sets the target completion count, and any other day row
                        // sets the end-time day.
                        if (item.getName().contains("巡查次数"))
                            batchCreateData.setTargetCompleteTimes(day);
                        else
                            batchCreateData.setEndTimeDay(day);
                        item.setContent(day+"");
                    }
                });
                break;
        }
    }

    /**
     * Clears every choice that depends on task type (assignees, sheet, group, stores, and the text
     * of those rows), then reshapes the rows for the current type. With isFirst true it also
     * preselects the current user and fills today's patrol time. Later calls come from the task
     * type dialog.
     */
    private void setEmptyInspectData(boolean isFirst) {
        int storeIndex = -1,
                staffIndex = -1,
                tableIndex = -1,
                routeIndex = -1,
                groupIndex = -1;
        int taskType; // 0常规任务  1自检任务  2巡查路线

        // Any type other than NORMAL and task_route is treated as self-check.
        if (ObjectUtils.equals("NORMAL", batchCreateData.getTaskType()))
            taskType = 0;
        else if (ObjectUtils.equals("task_route", batchCreateData.getTaskType()))
            taskType = 2;
        else
            taskType = 1;

        // -1 is the "not chosen" value that the click checks test with < 0.
        batchCreateData.setAssignees(null);
        batchCreateData.setInspectionSheet(-1);
        batchCreateData.setGroupId(-1);
        if (isSpecial)
            batchCreateData.setGroupsPosition(-1);
        // Rows may be rebuilt below, so dialogs bound to a row are created again on next use.
        bottomMulGroupDialog = null;
        chooseDateDialogFragment = null;

        // A store manager's target stores are fixed to the SDK store's id, and the store row is
        // hidden in the loop below.
        if (isStore) //设置了默认门店
        {
            int taskStore[] = {TaskSDK.getInstance().getStoreBean().getId()};
            batchCreateData.setTargetStores(taskStore);
        }
        else
            batchCreateData.setTargetStores(null);

        // Labels are matched with contains, so a label holding several of these words is handled
        // by each matching branch. The recorded indexes are positions before any row is moved.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getName().contains("巡  查  表")) {
                getData().get(i).setContent("");
                tableIndex = i;
            }
            if (getData().get(i).getName().contains("巡查路线")) {
                getData().get(i).setContent("");
                routeIndex = i;
            }
            if (getData().get(i).getName().contains("巡查"+storeName)) {
                if (isStore) {
                    getData().get(i).setHideItem(true);
                }
                else
                    getData().get(i).setContent("");
                storeIndex = i;
            }
            if (getData().get(i).getName().contains("分组")) {
                getData().get(i).setContent("");
                groupIndex = i;
            }
            if (getData().get(i).getName().contains("巡查人员")) {
                if (TaskUtils.isYgf()) { //自检任务隐藏巡查人员
                    if (ObjectUtils.equals("SELF_CHECK", batchCreateData.getTaskType()))
                        getData().get(i).setHideItem(true);
                    else
                        getData().get(i).setHideItem(false);
                }
                String guestid = BaseSDK.getInstance().getUserId();
                // The condition reduces to two cases: a later call for a self-check task by a user
                // who is not a store manager, or no logged-in user id. Either clears the staff
                // row. Otherwise the current user id, parsed as int, becomes the only assignee and
                // the nickname is shown.
                if ((!isFirst && (taskType == 1 || isStore) && !isStore) || (guestid == null || guestid.length() <=0)) { //非首次的自检任务或没有登录信息
                    getData().get(i).setContent("");
                }
                else {
                    int staffs[] = {Integer.parseInt(guestid)};
                    batchCreateData.setAssignees(staffs);
                    getData().get(i).setContent(TaskSDK.getInstance().getUserNickName());
                }

                // Primary users can always pick staff, other users who are not store managers only
                // for self-check, and store managers never. The staff click handler ignores rows
                // without an arrow.
                if (TaskUtils.isPrimary())
                    getData().get(i).setShowArrow(true);
                else if (! isStore)
                    getData().get(i).setShowArrow(taskType == 1);
                else
                    getData().get(i).setShowArrow(false);
                staffIndex = i;
            }
            // On the first call only, patrol time defaults to today, running from 00:00 to 23:59
            // when TaskUtils.isYgf() holds and to 18:00 otherwise. The row text is "date~date" in
            // the first case and "date~date 18:00" in the second.
            if (getData().get(i).getName().contains("巡查时间") && isFirst) {
                String date = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
                batchCreateData.setStartDate(date + " 00:00");
                batchCreateData.setFinishDate(date + (TaskUtils.isYgf()?" 23:59" : " 18:00"));
                if (TaskUtils.isYgf())
                    getData().get(i).setContent(date + "~" + date);
                else
                    getData().get(i).setContent(date + "~" + batchCreateData.getFinishDate());
            }
        }

        // Moves the staff row relative to the store row. For non-route tasks after the first call
        // with a store row, it goes one slot earlier: store at 3 and staff at 4 becomes staff at 3
        // and store at 4. For self-check it goes one slot later, so a store row right after it
        // ends up before it, and storeIndex is lowered to that store row's new position.
        if (staffIndex > 0) { //对巡查人员重新排序
            Log.d("guestid", "setEmptyInspectData: "+staffIndex);
            AddTaskBean bean = getData().get(staffIndex);
            getData().remove(staffIndex);
            if (taskType != 1) {
                 if (isFirst)
                     getData().add(staffIndex, bean);
                 else if (!(storeIndex == -1 || taskType == 2))
                     getData().add(staffIndex - 1, bean);
                 else
                     getData().add(staffIndex, bean);
            }
            else { //自检
                if (storeIndex == -1)
                    getData().add(staffIndex, bean);
                else {
                    staffIndex++;
                    getData().add(staffIndex, bean);
                    storeIndex--;
                }
            }
        }

        // Rows are only added or removed when TaskUtils.isYgf() is false.
        if (! TaskUtils.isYgf()) { //处理item层
            // A route task drops the store row and then the group row. The group row is removed at
            // the index recorded before the store row was removed.
            if (taskType == 2 && storeIndex > 0) { //巡查路线 删除巡查门店
                getData().remove(storeIndex);
                if (groupIndex >= 0) //删除分组
                    getData().remove(groupIndex);
            }

            // A non-route type without a store row gets one back. For a super inspector a group
            // row first goes at the staff position, pushing staff down. The store row goes after
            // staff for normal tasks and before staff for self-check, matching the order the click
            // handlers require.
            if (taskType != 2 && storeIndex == -1) { //常规任务 自检任务 添加巡查门店
                if (TaskUtils.isSuperInspector() && ! TaskUtils.isYgf()) {
                    AddTaskBean bean = new AddTaskBean(storeName+"分组 : ", null, "请选择巡查"+storeName+"分组", true, true, 0);
                    getData().add(staffIndex, bean);
                    staffIndex++;
                }
                AddTaskBean addTaskBean = new AddTaskBean("巡查"+storeName+" : ", null, "请选择巡查"+storeName, true, true, 0);
                if (taskType == 0)
                    getData().add(staffIndex + 1, addTaskBean);
                else
                    getData().add(staffIndex, addTaskBean);
            }

            // The table row is appended at the end if absent, and any route row is removed.
            if (taskType != 2) { //常规任务 自检任务 添加巡查表
                if (tableIndex == -1) {
                    AddTaskBean addTaskBean = new AddTaskBean("巡  查  表 : ", null, "请选择巡查表", true, true, 0);
                    getData().add(addTaskBean);
                }
                if (routeIndex >= 0) //删除巡查路线
                    getData().remove(routeIndex);
            }

            // A route task removes the last row, where the table row is appended, and puts the
            // route row at position 1 if absent.
            if (taskType == 2) { //巡查路线 添加巡查路线 删除巡查表
                if (tableIndex >= 0)
                    getData().remove(getData().size() - 1);
                if (routeIndex == -1) {
                    AddTaskBean addTaskBean = new AddTaskBean("巡查路线 : ", null, "请选择巡查路线", true, true, 0);
                    getData().add(1, addTaskBean);
                }
            }
        }
        // Refreshes the list and re-evaluates the done state after the reshape.
        notifyDataSetChangedAddCheckData();
    }

    /**
     * Ignores null or empty lists and keeps any earlier groups. With exactly one group it is
     * selected automatically: its id goes into BatchCreateData and its name into the first row
     * whose label contains "分组".
     */
    public void setGroupDatas(ArrayList<GroupsUsersBean> groups) {
        if (groups == null || groups.size() == 0)
            return;

        this.groups = groups;
        if (groups.size() == 1 && batchCreateData != null) {
            batchCreateData.setGroupId(groups.get(0).getId());
            for (AddTaskBean bean : getData()) {
                if (bean.getName().contains("分组")) {
                    bean.setContent(groups.get(0).getName());
                    break;
                }
            }
            notifyDataSetChangedAddCheckData();
        }
    }

    /**
     * Builds the multi-select dialog over cycleSelectData as it is when the dialog is created;
     * type 0 stores the result as weekly, anything else as monthly. On confirm the picks are
     * sorted by parameter and turned into the cycle array and a comma-joined label. For example,
     * parameters 3 and 1 titled "C" and "A" give [1, 3] and "A,C".
     */
    private BottomMultipleDialog getCycleSelectData(int type, AddTaskBean item) { //选择循环日期
        return new BottomMultipleDialog(mContext, cycleSelectData, "取消", "确定", new BottomMultipleDialog.OnSelectListener() {
            @Override
            public void select(ArrayList<CycleSelectBean> select) {
                //升序
                Collections.sort(select, new Comparator<CycleSelectBean>() {
                    @Override
                    public int compare(CycleSelectBean o1, CycleSelectBean o2) {
                        return o1.getParameter() > o2.getParameter() ? 1 : -1;
                    }
                });

                // An empty selection gives an empty array and empty text.
                int[] cycleTime = new int[select.size()];//数据
                StringBuffer cycleText = new StringBuffer();//文本
                for (int j = 0; j < select.size(); j++) {
                    cycleTime[j] = select.get(j).getParameter();
                    if (j == select.size() - 1)
                        cycleText.append(select.get(j).getTitle());
                    else
                        cycleText.append(select.get(j).getTitle()+",");
                }

                // Written to the request at once and also cached per type, so the cycle view can
                // restore it when the user switches back.
                batchCreateData.setCycleTime(cycleTime);//修改数据
                item.setContent(cycleText.toString());//设置Text
                if (type == 0) {
                    batchCreateData.setWeekday(cycleText.toString());
                    weekdayCycleTime = cycleTime;
                } else {
                    batchCreateData.setMonthday(cycleText.toString());
                    monthdayCycleTime = cycleTime;
                }

                notifyDataSetChangedAddCheckData();
            }
        });
    }

    /**
     * Opens with the current group id preselected. Choosing a different group after one was
     * already set clears the staff, store and table rows and their request fields, because those
     * choices depend on the group. Choosing the first group, or the same one again, keeps them.
     */
    private BottomMulAllDialog getGroupSelectData(AddTaskBean item) { //选择分组
        return new BottomMulAllDialog(mContext, groups, batchCreateData.getGroupId(), "取消", "确定", new BottomMulAllDialog.OnSelectListener() {
            @Override
            public void select(GroupsUsersBean bean) {

                item.setContent(bean.getName());
                if (batchCreateData.getGroupId() >= 0 && batchCreateData.getGroupId() != bean.getId()) { //切换分组清除巡查人员
                    for (AddTaskBean addTaskBean : getData()) {
                        if (addTaskBean.getName().contains("巡查人员") || addTaskBean.getName().contains("巡查"+storeName)) {
                            addTaskBean.setContent("");
                        }
                        // The table row is matched by two characters, and the loop stops at the
                        // first match, so rows after it are not checked.
                        if (addTaskBean.getName().contains("查") && addTaskBean.getName().contains("表")) {
                            addTaskBean.setContent("");
                            break;
                        }
                    }
                    batchCreateData.setInspectionSheet(-1);
                    batchCreateData.setAssignees(null);
                    batchCreateData.setTargetStores(null);
                }
                batchCreateData.setGroupId(bean.getId());

                notifyDataSetChangedAddCheckData();
            }
        });
    }

    /**
     * Records which row opened the picker and whether it is start (0) or end (1), because the
     * single callback in getDatePicker reads these fields. Then it opens the picker at today's
     * date.
     */
    private void selectDate(BaseViewHolder helper, int mtype) {
        layoutPosition = helper.getLayoutPosition();
        this.mtype = mtype;
        timePicker.setDate(Calendar.getInstance());
        timePicker.show();
    }

    //选择日期
    private TimePickerView getDatePicker(Context mContext) {
        // Date-only picker. For the start row it saves the date, plus releaseDate with
        // "T00:00:00Z" appended, and moves the end date in the next row to the new start if the
        // end is earlier. For the end row it rejects a date before the start in the previous row
        // with a toast and keeps the old value.
        TimePickerBuilder build = new TimePickerBuilder(mContext, (date, v) -> {
                    String dateText = TimeUtils.date2String(date, TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
                    if (mtype == 0) { //开始日期
                        getData().get(layoutPosition).setContent(dateText);
                        batchCreateData.setReleaseDate(dateText + "T00:00:00Z");

                        //修改结束日期
                        String endDateText = getData().get(layoutPosition+1).getContent();
                        if (ObjectUtils.isNotEmpty(endDateText))
                        {
                            // getTimeSpan returns the first time minus the second, in days; "
                            // 00:00:00" is added to match its default "yyyy-MM-dd HH:mm:ss"
                            // pattern. Start on day 10 and end on day 8 of a month gives -2, so
                            // the end is moved.
                            long daySpan = TimeUtils.getTimeSpan(endDateText+" 00:00:00", dateText+" 00:00:00", TimeConstants.DAY);
                            if (daySpan < 0 && ObjectUtils.isNotEmpty(getData().get(layoutPosition+1).getContent())) {
                                getData().get(layoutPosition + 1).setContent(dateText);
                                batchCreateData.setEndDate(dateText + "T23:59:59Z");
                            }
                        }
                    } else {//结束日期
                        String startDateText = getData().get(layoutPosition-1).getContent();
                        if (ObjectUtils.isNotEmpty(startDateText))
                        {
                            long daySpan = TimeUtils.getTimeSpan(dateText+ " 00:00:00", startDateText+ " 00:00:00", TimeConstants.DAY);
                            if (daySpan < 0) { //比较日期是否有效
                                ToastUtils.showShort("结束日期不能早于开始日期");
                            } else {
                                getData().get(layoutPosition).setContent(dateText);
                                batchCreateData.setEndDate(dateText+ "T23:59:59Z");
                            }
                        }
                        else {
                            getData().get(layoutPosition).setContent(dateText);
                            batchCreateData.setEndDate(dateText+ "T23:59:59Z");
                        }
                    }
                    notifyDataSetChangedAddCheckData();
                }).setType(new boolean[]{true, true, true, false, false, false})
                ;
        return build.build();
    }

    //巡查时间
    private ChooseDateDialogFragment initDate(int pos) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.DAY_OF_YEAR, 365);

        ChooseDateDialogFragment chooseDateDialogFragment = new ChooseDateDialogFragment(selectedDate, maxDate);

        chooseDateDialogFragment.setChooseDateCompletedListener(new ChooseDateDialogFragment.OnChooseDateCompletedListener() {
            @Override
            public void onChooseDateCompleted(String output1, String output2, int days, int insDays) {
                // An empty result falls back to today for both ends.
                if (ObjectUtils.isEmpty(output1))
                    output1 = output2 = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"));

                // When TaskUtils.isYgf() holds, the range covers whole days from 00:00 to 23:59.
                // Otherwise a time picker follows to choose the finish time.
                if (TaskUtils.isYgf()) {
                    batchCreateData.setStartDate(output1 + " 00:00");
                    batchCreateData.setFinishDate(output2 + " 23:59");
                    getData().get(pos).setContent(output1+"~"+output2);
                    notifyDataSetChangedAddCheckData();
                } else {
                    getTimePicker(mContext, output1, output2, pos).show();
                }
            }
        });
        return chooseDateDialogFragment;
    }

    /**
     * Hour and minute only, and a new picker is built for each range. The start stays at 00:00 on
     * the first date, and the chosen time becomes the finish on the last date, shown as
     * "start~finish date time".
     */
    private TimePickerView getTimePicker(Context mContext, String output1, String output2, int pos) {
        TimePickerBuilder build = new TimePickerBuilder(mContext, (date, v) -> {
                    String timeText = TimeUtils.date2String(date, TimeUtils.getSafeDateFormat("HH:mm"));
                    batchCreateData.setStartDate(output1 + " 00:00");
                    batchCreateData.setFinishDate(output2 + " " + timeText);

                    getData().get(pos).setContent(output1+"~"+batchCreateData.getFinishDate());
                    notifyDataSetChangedAddCheckData();
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                ;
        return build.build();
    }

    /**
     * Every change path ends here. The form is done when each visible required row has non-empty
     * content, and the check stops at the first gap. Hidden rows are ignored, so rows hidden by
     * the periodic switch or for a store manager never block submission.
     */
    public void notifyDataSetChangedAddCheckData() {
        notifyDataSetChanged();

        boolean isDone = true;
        for (int i = 0; i < getData().size(); i++) {
            if (! getData().get(i).isHideItem()) {
                if (getData().get(i).isRequired()) {
                    if (ObjectUtils.isEmpty(getData().get(i).getContent())) {
                        isDone = false;
                        break;
                    }
                }
            }
        }
        mOnDoneListener.isDone(isDone);
    }

    public interface OnDoneListener{
        //是否可以创建
        void isDone(boolean isDone);
    }

    /**
     * Replaces the object that every later selection writes to; the rows are not rebuilt, so their
     * shown contents are not synced to it.
     */
    public void setBatchCreateData(BatchCreateData batchCreateData) {
        this.batchCreateData = batchCreateData;
    }

    /**
     * Prunes in place and returns the same object. Periodic tasks lose their start and finish
     * dates and default to type DAY when no cycle was chosen. Single tasks lose release and end
     * dates and the cycle array, and their daily times are set to -1. The removed values are not
     * restored afterwards.
     */
    public BatchCreateData getBatchCreateData() {
        if (batchCreateData.isPeriodicTask()) { //周期循环任务 删除日期
            batchCreateData.setStartDate(null);
            batchCreateData.setFinishDate(null);

            if (batchCreateData.getType() == null)
                batchCreateData.setType("DAY"); //类型
        }
        else { //单次任务 删除循环日期
            batchCreateData.setReleaseDate(null);
            batchCreateData.setEndDate(null);
            batchCreateData.setEndTimeOfDay(-1);
            batchCreateData.setStartTimeOfDay(-1);
            batchCreateData.setCycleTime(null);
        }
        return batchCreateData;
    }

}
