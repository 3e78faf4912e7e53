/*
 * Lets the user pick one inspection sheet, or one inspection route when the task type is
 * "task_route", and returns it to the caller inside the BatchCreateData. type is fixed from the
 * intent in getIntentData and decides the title, the hint, which query getInspectionsheets runs
 * and how search behaves. Routes are fetched in pages of 20 and searched on the server by keyword.
 * Sheets come as one list kept in mData and are filtered locally by name. Clicking a row writes
 * its name and id into the data and finishes with RESULT_OK.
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
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.task.R;
import com.sytania.task.R2;
import com.sytania.task.adapter.TaskInspectTableAdapter;
import com.sytania.task.base.InspecBaseActivity;
import com.sytania.task.bean.BatchCreateData;
import com.sytania.task.bean.InspectionsheetsBean;
import com.sytania.task.bean.RouteAllBean;
import com.sytania.task.bean.TaskBean;
import com.sytania.task.fragment.AddTaskFragment;
import com.sytania.task.net.TaskApiUtils;
import com.sytania.task.utils.TaskUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseInspectTableActivity extends InspecBaseActivity implements TextView.OnEditorActionListener {
    @BindView(R2.id.task_search)
    EditText etSearch;
    @BindView(R2.id.rv_table)
    BaseRecyclerView rvTable;
    private BatchCreateData mbatchCreateData;
    private TaskInspectTableAdapter taskInspectTableAdapter;
    /**
     * Last loaded list. For sheets it is the source for local filtering and for restoring the full
     * list after an empty search; for routes it holds only the latest page.
     */
    private List<InspectionsheetsBean> mData;
    private ArrayList<TaskBean> selectTaskList = new ArrayList<>();

    /**
     * 1 when the task type is "task_route", otherwise 0; every type > 0 test means route mode.
     */
    private int type;

    /**
     * Route search text sent with each route query; it stays empty until a search is submitted and
     * is never sent for sheets.
     */
    String keyword = "";

    /**
     * Casts context to Activity, so callers must pass one; the result comes back under the
     * AddTaskFragment.KEY_UPDATE_CONTENT request code.
     */
    public static void actionStart(Context context, BatchCreateData batchCreateData) {
        Intent intent = new Intent(context, ChooseInspectTableActivity.class);
        intent.putExtra("data", batchCreateData);
        ((Activity) context).startActivityForResult(intent, AddTaskFragment.KEY_UPDATE_CONTENT);
    }

    @Override
    protected Object getIntentData() {
        mbatchCreateData = (BatchCreateData) getIntent().getSerializableExtra("data");
        type = "task_route".equals(mbatchCreateData.getTaskType()) ? 1 : 0;
        return mbatchCreateData;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_choose_inspect_table;
    }

    @Override
    protected void initConfig(Bundle savedInstance) {
        TaskUtils.setTitleBarStyle(getmTitleBar());
        BarUtils.setStatusBarLightMode(this, true);
        getmTitleBar().setTitleText(type > 0 ? "选择巡查路线" : "选择巡查表");
        if (type > 0) {
            etSearch.setHint("请输入巡查路线");
        }
        rvTable.setLayoutManager(new LinearNoBugLayoutManager(this));
        taskInspectTableAdapter = new TaskInspectTableAdapter(null);
        taskInspectTableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A single click both selects and closes, so there is no multi-select; the
                // launching intent carries the result back along with a "title" label.
                InspectionsheetsBean data = (InspectionsheetsBean) baseQuickAdapter.getData().get(i);
                mbatchCreateData.setContent(data.getName());
                mbatchCreateData.setInspectionSheet(data.getId());
                if (type > 0) {
                    // For routes, the route's agent id replaces groupId in the returned data.
                    mbatchCreateData.setGroupId(data.getAgentId());
                }
                Intent intent = getIntent();
                intent.putExtra("title", type > 0 ? "巡查路线" : "巡  查  表");
                intent.putExtra("data", mbatchCreateData);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rvTable.setmOnLoadMoreOronRefresh((page) -> {
            getInspectionsheets(page);
        });
        rvTable.setAdapter(taskInspectTableAdapter);
    }

    @Override
    protected void initListener() {
        etSearch.setOnEditorActionListener(this);
    }

    @Override
    protected void initData() {
        // Starts with page 1; the sheet query takes no page number.
        getInspectionsheets(1);
    }

    @Override
    protected void delayOnclick(View v) {

    }

    private void getInspectionsheets(int page) {
        if (type > 0) {
            // Route pages are requested 20 at a time, sorted by id descending and filtered by
            // keyword.
            api(TaskApiUtils.getInstance().
                    getInspectionRoutes(page, 20, "id", "DESC", keyword), new RvCallBack<RouteAllBean>() {
                @Override
                public void onSuccess(RouteAllBean data) {
                    super.onSuccess(data);
                    mData = data.getInspectionRoutes();
                    rvTable.onSuccess(mData);
                }
            });
        } else {
            rvTable.getFirstPage();
            int[] assingnees = mbatchCreateData.getAssignees();
            // Sheets are filtered by the chosen assignees and by groupId, which is sent as null
            // when negative.
            api(TaskApiUtils.getInstance().getInspectionsheets(TaskUtils.getAssingnees(assingnees), mbatchCreateData.getGroupId() >= 0 ? mbatchCreateData.getGroupId() + "" : null), new RvCallBack<List<InspectionsheetsBean>>() {
                @Override
                public void onSuccess(List<InspectionsheetsBean> data) {
                    super.onSuccess(data);
                    mData = data;
                    // The whole sheet list is handed to the view as page 1.
                    rvTable.onSuccess(data, 1);
                }
            });
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            etSearch.clearFocus();
            KeyboardUtils.hideSoftInput(this);
            String serchStr = etSearch.getText().toString();
            // Route mode stores the keyword and reloads page 1 from the server. Sheet mode filters
            // mData locally by name substring, and an empty query restores the whole list. For
            // example, "A" over names "A1" and "B2" shows only "A1".
            if (type > 0) {
                keyword = serchStr;
                rvTable.getFirstPage();
                getInspectionsheets(1);
            } else {
                if (ObjectUtils.isEmpty(serchStr)) {
                    taskInspectTableAdapter.setNewData(mData);
                } else {
                    ArrayList<InspectionsheetsBean> reuslt = new ArrayList<>();
                    // Before the first sheet response mData is null, so a search then shows an
                    // empty list.
                    for (int i = 0; mData != null && i < mData.size(); i++) {
                        if (mData.get(i).getName().contains(serchStr)) {
                            reuslt.add(mData.get(i));
                        }
                    }
                    taskInspectTableAdapter.setNewData(reuslt);
                }
            }
            return true;
        }
        return false;
    }
}
