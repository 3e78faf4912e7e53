/*
 * Lets the user pick inspection staff for the BatchCreateData passed in the intent and hands the
 * choice back through setResult. When isSelfCheck is true, it loads the users of the first target
 * store as one flat list. Otherwise it loads groups into mData, shows one group at a time, and
 * lets a title-bar popup switch the group. Selection is held twice: in the select flag of each
 * bean, which drives the rows, count and all-select icon, and in selectUsersList, which spans
 * every group and is matched by user id. Each load goes through dataEcho, which restores the saved
 * assignees on the first load and re-links the selection to the fresh beans on later loads.
 * Confirming writes the names and ids into the data and finishes.
 */
package com.sytania.task.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.task.R;
import com.sytania.task.R2;
import com.sytania.task.adapter.TaskInspectStaffAdapter;
import com.sytania.task.base.InspecBaseActivity;
import com.sytania.task.bean.BatchCreateData;
import com.sytania.task.bean.GroupsUsersBean;
import com.sytania.task.fragment.AddTaskFragment;
import com.sytania.task.net.TaskApiUtils;
import com.sytania.task.utils.TaskUtils;
import com.sytania.task.view.popupwindow.TaskInspectStaffPop;
import com.sytania.task.view.popupwindow.taskstatusPop.TaskStatusBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor-action listener is the search box, which filters the shown group by name.
 */
public class ChooseInspectStaffActivity extends InspecBaseActivity implements TextView.OnEditorActionListener {
    @BindView(R2.id.task_search)
    EditText etSearch;
    @BindView(R2.id.rv_staff)
    BaseRecyclerView rvStaff;
    @BindView(R2.id.iv_all_select)
    ImageView iVAllSelect;
    @BindView(R2.id.all_select)
    LinearLayout llAllSelect;
    @BindView(R2.id.select_count)
    TextView tvSelectCount;
    @BindView(R2.id.ok)
    TextView tvOk;
    private List<GroupsUsersBean> mData;//所有组的数据
    /**
     * The selection that is returned. In group mode it holds picks from all groups with at most
     * one entry per id. dataEcho and filterRepeat replace this list object rather than editing it,
     * so never keep a reference to it.
     */
    private ArrayList<GroupsUsersBean.UsersBean> selectUsersList = new ArrayList<>();
    private TaskInspectStaffAdapter taskInspectStaffAdapter;
    /**
     * Built on the first non-empty groups response and reused after that. The title-bar click that
     * opens it is only installed after it exists.
     */
    private TaskInspectStaffPop taskInspectStaffPop;
    /**
     * Read from the intent. groupsPosition, content and assignees are written back into it, and
     * the same object is returned as the result.
     */
    private BatchCreateData mbatchCreateData;
    /**
     * Index into mData of the group on screen. A negative saved value means no group was chosen,
     * and it is resolved to the last group once data arrives.
     */
    private int mSelectLayoutPosition = 0;
    private int selectPosition = 0;
    /**
     * Set once in initConfig from the task type, and decides every mode branch below.
     */
    private boolean isSelfCheck;
    /**
     * Makes dataEcho restore the intent's saved assignees only once. Later refreshes keep the
     * current picks instead.
     */
    private boolean isFirst = true;

    /**
     * The context is cast to Activity, so an application or service context throws. The result
     * comes back under request code AddTaskFragment.KEY_UPDATE_CONTENT.
     */
    public static void actionStart(Context context, BatchCreateData batchCreateData) {
        Intent intent = new Intent(context, ChooseInspectStaffActivity.class);
        // getIntentData reads this extra back under the same key, and the result is sent back
        // under it too.
        intent.putExtra("data", batchCreateData);
        ((Activity) context).startActivityForResult(intent, AddTaskFragment.KEY_UPDATE_CONTENT);
    }

    @Override
    protected Object getIntentData() {
        mbatchCreateData = (BatchCreateData) getIntent().getSerializableExtra("data");
        // initConfig and both requests read mbatchCreateData, so this must run before them.
        mSelectLayoutPosition = mbatchCreateData.getGroupsPosition();
        return mbatchCreateData;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_choose_inspect_staff;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        TaskUtils.setTitleBarStyle(getmTitleBar());
        BarUtils.setStatusBarLightMode(this, true);
        getmTitleBar().setTitleText("选择巡查人员");
        // Search filtering goes through searchData over mData, which only group mode fills, so the
        // box is hidden in self-check mode.
        isSelfCheck = TaskUtils.isSelfCheck(mbatchCreateData.getTaskType());
        if (isSelfCheck)
            etSearch.setVisibility(View.GONE);
        rvStaff.setLayoutManager(new LinearNoBugLayoutManager(this));
        // Starts with no rows. Rows arrive through rvStaff.onSuccess or setNewData.
        taskInspectStaffAdapter = new TaskInspectStaffAdapter(null);
        taskInspectStaffAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupsUsersBean.UsersBean data = (GroupsUsersBean.UsersBean) adapter.getData().get(position);
                // In self-check mode, selectUsersList holds the very beans the adapter shows, so
                // removing by object works. In group mode, a user who is in two groups is two
                // different beans, so operateSelData matches by id instead.
                if (data.isSelect()) {//已经选中,执行减操作
                    data.setSelect(false);
                    if (isSelfCheck)
                        selectUsersList.remove(data);
                    else
                        operateSelData(0, data);
                } else {
                    data.setSelect(true);
                    if (isSelfCheck)
                        selectUsersList.add(data);
                    else
                        operateSelData(1, data);
                }
                // The icon is checked only when every shown row is selected. For example, 3 of 3
                // selected is checked and 2 of 3 is not; an empty list gives 0 == 0 and shows
                // checked.
                iVAllSelect.setImageResource(selNum() == taskInspectStaffAdapter.getData().size() ? R.mipmap.ic_app_select : R.mipmap.ic_app_unselect);
                setSelectCount();
                taskInspectStaffAdapter.notifyDataSetChanged();
            }
        });
        // A pull-to-refresh reloads everything. Load-more stays off because each response holds
        // the full list.
        rvStaff.setmOnLoadMoreOronRefresh(page -> getUsers());
        rvStaff.setAdapter(taskInspectStaffAdapter);
        rvStaff.setLoadMoreEnabled(false);
        setSelectCount();
    }

    /**
     * 操作数据
     *
     * @param type 0 取消选择 其余 选择
     */
    private void operateSelData(int type, GroupsUsersBean.UsersBean data) {
        // Linear search by id. Type 1 adds only when the id is absent, so no duplicates appear.
        // Type 0 removes the match only when it is present, so a missing id is ignored.
        int index = -1;
        for (int i = 0; i < selectUsersList.size(); i++) {
            if (data.getId() == selectUsersList.get(i).getId()) {
                index = i;
                break;
            }
        }
        if (index < 0 && type > 0)
            selectUsersList.add(data);
        if (index >= 0 && type == 0)
            selectUsersList.remove(index);
    }

    /**
     * Bulk version of operateSelData for the rows now shown. It works on a copy of the adapter
     * data, and each shown id that is already selected is dropped from the copy (and from the
     * selection when type is 0). Whatever is left of the copy is shown but not yet selected, and
     * type 1 appends it. For example, shown {1,2,3} with selected {2,5} gives {2,5,1,3} for type 1
     * and {5} for type 0. Both loops run backward so that removing by index skips nothing.
     */
    private void operateSelDatas(int type) {
        ArrayList<GroupsUsersBean.UsersBean> list = new ArrayList<>();
        list.addAll(taskInspectStaffAdapter.getData());
        for (int i = selectUsersList.size() - 1; i >= 0; i--) {
            for (int j = list.size() - 1; j >= 0; j--) {
                if (list.get(j).getId() == selectUsersList.get(i).getId()) {
                    if (type == 0)
                        selectUsersList.remove(i);
                    list.remove(j);
                    break;
                }
            }
        }
        if (list.size() > 0 && type > 0) {
            selectUsersList.addAll(list);
        }
    }

    private void setTitleBarRightText(String title) {
        // Names longer than 5 characters show their first 5 plus "...". A 7-character name
        // therefore becomes 5 characters and the dots.
        if (title.length() > 5) {
            title = title.substring(0, 5) + "...";
        }
        TextView tvRightText = getmTitleBar().getmRightText();
        tvRightText.setTextColor(getResources().getColor(R.color.app_style));
        tvRightText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_task_app_style_arrow), null);
        tvRightText.setCompoundDrawablePadding(8);
        getmTitleBar().setRightText(title);
        // Re-registered on every call, which replaces the previous listener. It relies on
        // taskInspectStaffPop having been built.
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskInspectStaffPop.showAsDropDown(tvRightText);
            }
        });
    }

    @Override
    protected void initListener() {
        // Clicks on these two views reach delayOnclick, which tells them apart by R.id.ok and
        // R.id.all_select.
        llAllSelect.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        etSearch.setOnEditorActionListener(this);
    }

    @Override
    protected void initData() {
        getUsers();
    }

    @Override
    protected void delayOnclick(View v) {
        if (v.getId() == R.id.ok) {
            // Names are joined with "、" and no trailing separator, so A, B, C gives "A、B、C". Ids
            // follow the same order. An empty selection yields "" and an empty array.
            StringBuffer ids = new StringBuffer();
            int[] assigneeIds = new int[selectUsersList.size()];
            for (int i = 0; i < selectUsersList.size(); i++) {
                assigneeIds[i] = selectUsersList.get(i).getId();
                ids.append(selectUsersList.get(i).getName() + (i == selectUsersList.size() - 1 ? "" : "、"));
            }
            mbatchCreateData.setContent(ids.toString());
            mbatchCreateData.setAssignees(assigneeIds);
            // Reuses the launching intent as the result, so its other extras are returned too.
            // "title" labels the field the caller fills in.
            Intent intent = getIntent();
            intent.putExtra("data", mbatchCreateData);
            intent.putExtra("title", "巡查人员");
            setResult(RESULT_OK, intent);
            finish();
        } else if (v.getId() == R.id.all_select) {
            List<GroupsUsersBean.UsersBean> list = taskInspectStaffAdapter.getData();
            // Acts on the shown rows only. If all of them are selected it clears them, otherwise
            // it selects them all. In group mode operateSelDatas touches only the shown ids, so
            // picks in other groups or in rows hidden by the search survive. In self-check mode
            // the list is rebuilt from scratch.
            if (selNum() == list.size()) {//全部取消
                if (isSelfCheck)
                    selectUsersList.clear();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                if (!isSelfCheck)
                    operateSelDatas(0);
                iVAllSelect.setImageResource(R.mipmap.ic_app_unselect);
            } else {//全部选中
                if (isSelfCheck)
                    selectUsersList.clear();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(true);
                    if (isSelfCheck)
                        selectUsersList.add(list.get(i));
                }
                if (!isSelfCheck)
                    operateSelDatas(1);
                iVAllSelect.setImageResource(R.mipmap.ic_app_select);
            }
            taskInspectStaffAdapter.notifyDataSetChanged();
            setSelectCount();
        }
    }

    /**
     * 获取巡查人员
     */
    private void getUsers() {
        rvStaff.getFirstPage();
        if (isSelfCheck)
            getStoreIdUsers();
        else
            getGroupsUsers();
    }

    private void getStoreIdUsers() {
        // Only the first target store is queried. The group id is sent only when it is 0 or more,
        // otherwise null. dataEcho runs before rvStaff.onSuccess so the select flags are set
        // before the rows are drawn.
        api(TaskApiUtils.getInstance().getStoreIdUsers(mbatchCreateData.getTargetStores()[0] + "", mbatchCreateData.getGroupId() >= 0 ? mbatchCreateData.getGroupId() + "" : null)
                , new RvCallBack<List<GroupsUsersBean.UsersBean>>() {
                    @Override
                    public void onSuccess(List<GroupsUsersBean.UsersBean> data) {
                        super.onSuccess(data);
                        dataEcho(data);
                        rvStaff.onSuccess(data);
                        setSelectCount();
                        rvStaff.setLoadMoreEnabled(false);
                    }
                });

    }

    private void getGroupsUsers() {
        api(TaskApiUtils.getInstance().getGroupsUsers(mbatchCreateData.getGroupId() >= 0 ? mbatchCreateData.getGroupId() + "" : null)
                , new RvCallBack<List<GroupsUsersBean>>() {
                    @Override
                    public void onSuccess(List<GroupsUsersBean> data) {
                        super.onSuccess(data);
                        // Stored before the empty check, so that searchData sees an empty mData
                        // and returns no rows.
                        mData = data;
                        if (ObjectUtils.isEmpty(data)) {
                            rvStaff.onSuccess(new ArrayList<GroupsUsersBean.UsersBean>());
                            setSelectCount();
                            rvStaff.setLoadMoreEnabled(false);
                            return;
                        }
                        // Negative means no saved position, so the last group is the default.
                        if (mSelectLayoutPosition < 0) {
                            mSelectLayoutPosition = data.size() - 1;
                            if (mSelectLayoutPosition < 0) {
                                mSelectLayoutPosition = 0;
                            }
                        }
                        // The saved position is used as an index directly, so it must be less than
                        // the number of groups returned.
                        GroupsUsersBean defaultGroup = data.get(mSelectLayoutPosition);
                        ArrayList<TaskStatusBean> strings = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            // One popup entry per group, with the current group marked.
                            strings.add(new TaskStatusBean(data.get(i).getGroupName(), "", mSelectLayoutPosition == i));
                        }
                        // In group mode dataEcho scans all of mData rather than this list.
                        // searchData then sets each flag again from selectUsersList and applies
                        // the current search text.
                        dataEcho(defaultGroup.getUsers());
                        ArrayList<GroupsUsersBean.UsersBean> searchList = searchData();
                        // Built only once, so on a refresh the popup keeps the group labels from
                        // the first load.
                        if (taskInspectStaffPop == null)
                            initTaskInspectStaffPop(strings);
                        setTitleBarRightText(defaultGroup.getGroupName());
                        rvStaff.onSuccess(searchList);
                        setSelectCount();
                        rvStaff.setLoadMoreEnabled(false);
                    }
                });
    }

    private void initTaskInspectStaffPop(ArrayList<TaskStatusBean> strings) {
        taskInspectStaffPop = new TaskInspectStaffPop(this, strings, new TaskInspectStaffPop.OnSelectPopListener() {
            @Override
            public void onParameter(int position, TaskStatusBean taskStatusBean) {
                // Picking the group already shown does nothing. Otherwise the rows are rebuilt
                // with the current search text, and the position is saved into mbatchCreateData so
                // that it goes back with the result.
                if (mSelectLayoutPosition == position)
                    return;
                mSelectLayoutPosition = position;
                setTitleBarRightText(taskStatusBean.getName());
                taskInspectStaffAdapter.setNewData(searchData());
                mbatchCreateData.setGroupsPosition(mSelectLayoutPosition);
                iVAllSelect.setImageResource(selNum() == taskInspectStaffAdapter.getData().size() ? R.mipmap.ic_app_select : R.mipmap.ic_app_unselect);
                setSelectCount();
            }
        });
        // Tells the popup which entry starts as current.
        taskInspectStaffPop.mSelectLayoutPosition = mSelectLayoutPosition;
    }

    /**
     * 筛选搜索
     */
    private ArrayList<GroupsUsersBean.UsersBean> searchData() {
        // Returns no rows until groups have loaded.
        if (ObjectUtils.isEmpty(mData))
            return new ArrayList<>();
        GroupsUsersBean groupsUsersBean = mData.get(mSelectLayoutPosition);
        ArrayList<GroupsUsersBean.UsersBean> list = new ArrayList<>();
        String searchText = etSearch.getText().toString();
        List<GroupsUsersBean.UsersBean> users = groupsUsersBean.getUsers();
        for (int i = 0; i < users.size(); i++) {
            boolean isSelect = false;
            for (int j = 0; j < selectUsersList.size(); j++) {
                if (users.get(i).getId() == selectUsersList.get(j).getId()) {
                    isSelect = true;
                    break;
                }
            }
            // Sets the flag from the id list on every user of the group, including users the
            // search hides. That keeps the flags right when the filter is later cleared.
            users.get(i).setSelect(isSelect);
            // Case-sensitive substring match on the name, and empty text keeps everyone. For
            // example, "ab" keeps "xaby" but not "Ab".
            if (ObjectUtils.isEmpty(searchText) || users.get(i).getName().contains(searchText))
                list.add(users.get(i));
        }
        return list;
    }

    /**
     * 过滤出重复的数据
     */
    private void filterRepeat() {
        // Keeps the first entry for each id in the original order. For example, ids [3,5,3] become
        // [3,5]. Cost grows with the square of the list size.
        ArrayList<GroupsUsersBean.UsersBean> select = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(selectUsersList)) {
            boolean isRepeat;
            for (int i = 0; i < selectUsersList.size(); i++) {
                isRepeat = false;
                for (int j = 0; j < select.size(); j++) {
                    if (selectUsersList.get(i).getId() == select.get(j).getId()) {
                        isRepeat = true;
                        break;
                    }
                }
                if (!isRepeat)
                    select.add(selectUsersList.get(i));
            }
        }
        selectUsersList = select;
    }

    /**
     * 数据回显
     *
     * @param list 数据源
     */
    private void dataEcho(List<GroupsUsersBean.UsersBean> list) {
        // On the first pass it flags and collects the beans whose ids are in the intent's
        // assignees. In group mode every group is scanned, so a user in two groups is added twice,
        // and filterRepeat then collapses that to one entry.
        if (isFirst) {//第一遍进来绑定默认的选择
            isFirst = false;
            int[] assignees = mbatchCreateData.getAssignees();
            if (isSelfCheck) {
                if (ObjectUtils.isNotEmpty(assignees))
                    for (int i = 0; i < assignees.length; i++) {
                        for (int j = 0; j < list.size(); j++) {
                            if (assignees[i] == list.get(j).getId()) {
                                selectPosition = j;
                                list.get(j).setSelect(true);
                                selectUsersList.add(list.get(j));
                            }
                        }
                    }
            } else {
                if (ObjectUtils.isNotEmpty(assignees))
                    for (int i = 0; i < assignees.length; i++) {
                        for (int j = 0; j < mData.size(); j++) {
                            List<GroupsUsersBean.UsersBean> users = mData.get(j).getUsers();
                            for (int k = 0; k < users.size(); k++) {
                                if (assignees[i] == users.get(k).getId()) {
                                    selectPosition = k;
                                    users.get(k).setSelect(true);
                                    selectUsersList.add(users.get(k));
                                }
                            }
                        }
                    }
                filterRepeat();
            }

        } else {
            // After a refresh, the selection is rebuilt from the freshly loaded beans that match
            // the old ids. Ids that are no longer returned drop out of the selection.
            ArrayList<GroupsUsersBean.UsersBean> select = new ArrayList<>();
            if (!isSelfCheck) {
                if (ObjectUtils.isNotEmpty(selectUsersList)) {
                    for (int i = 0; i < selectUsersList.size(); i++) {
                        for (int j = 0; j < mData.size(); j++) {
                            List<GroupsUsersBean.UsersBean> users = mData.get(j).getUsers();
                            for (int k = 0; k < users.size(); k++) {
                                if (selectUsersList.get(i).getId() == users.get(k).getId()) {
                                    selectPosition = k;
                                    users.get(k).setSelect(true);
                                    select.add(users.get(k));
                                }
                            }
                        }
                    }
                }
                selectUsersList = select;
                filterRepeat();
            } else {
                if (ObjectUtils.isNotEmpty(selectUsersList)) {
                    for (int i = 0; i < selectUsersList.size(); i++) {
                        for (int j = 0; j < list.size(); j++) {
                            if (selectUsersList.get(i).getId() == list.get(j).getId()) {
                                selectPosition = j;
                                list.get(j).setSelect(true);
                                select.add(list.get(j));
                            }
                        }
                    }
                }
                selectUsersList = select;
            }
        }
    }

    /**
     * Counts flagged rows in the adapter, not selectUsersList. In group mode, picks in other
     * groups or hidden by search are therefore not counted.
     */
    private int selNum() {
        int num = 0;
        List<GroupsUsersBean.UsersBean> list = taskInspectStaffAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                ++num;
            }
        }
        return num;
    }

    private void setSelectCount() {
        // Shows the number of flagged rows on screen, with the number in the app colour between
        // two grey labels.
        SpanUtils.with(tvSelectCount)
                .append("已选")
                .setForegroundColor(getResources().getColor(R.color.color_4f))
                .append(" " + selNum() + " ")
                .setForegroundColor(getResources().getColor(R.color.app_style))
                .append("个")
                .setForegroundColor(getResources().getColor(R.color.color_4f))
                .create();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //判断是软键盘的发送按钮或回车键 并且是抬起事件
        if ((actionId == EditorInfo.IME_ACTION_SEND) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // A hardware Enter sends down and up. Filtering only on up, or on a null event from
            // the keyboard action, runs the search once per press, while returning true consumes
            // both events.
            if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                etSearch.clearFocus();
                KeyboardUtils.hideSoftInput(this);
                taskInspectStaffAdapter.setNewData(searchData());
            }
            return true;
        }
        return false;
    }
}
