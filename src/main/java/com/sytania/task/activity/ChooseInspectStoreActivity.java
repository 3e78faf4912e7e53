/*
 * Lets the user pick the stores to inspect for the BatchCreateData passed in the intent, then
 * returns it with the chosen store ids and a short text summary. Once location permission is
 * granted, the first location fix supplies coordinates for paged store queries, and a search from
 * the edit box reloads the first page with its keyword. In self-check task types only one store
 * can be chosen and selectPosition tracks it. Otherwise each click toggles a store, and the
 * all-select row selects or clears every loaded store. Item clicks, select-all, store reloads and
 * setSelectCount all read or change selectStoreList, the Stores select flags and selectPosition.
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

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.task.R;
import com.sytania.task.R2;
import com.sytania.task.adapter.TaskInspectStoreAdapter;
import com.sytania.task.base.InspecBaseActivity;
import com.sytania.task.bean.BatchCreateData;
import com.sytania.task.bean.GroupsUsersBean;
import com.sytania.task.bean.StoresBean;
import com.sytania.task.fragment.AddTaskFragment;
import com.sytania.task.net.TaskApiUtils;
import com.sytania.task.utils.MapLocationUtil;
import com.sytania.task.utils.MyLocationListener;
import com.sytania.task.utils.TaskUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseInspectStoreActivity extends InspecBaseActivity implements TextView.OnEditorActionListener {
    @BindView(R2.id.task_search)
    EditText etSearch;
    @BindView(R2.id.rv_store)
    BaseRecyclerView rvStore;
    @BindView(R2.id.iv_all_select)
    ImageView iVAllSelect;
    @BindView(R2.id.all_select)
    LinearLayout llAllSelect;
    @BindView(R2.id.select_count)
    TextView tvSelectCount;
    @BindView(R2.id.ok)
    TextView tvOk;
    /**
     * Read from the "data" extra in getIntentData; initConfig, getStores, setSelectCount and the
     * click handlers all dereference it, so it must be set before any of them run.
     */
    private BatchCreateData mbatchCreateData;
    private TaskInspectStoreAdapter taskInspectStoreAdapter;
    /**
     * Selected Stores in the order they were picked; the ok handler turns it into the target id
     * array and the summary text, so its order decides which two names are shown.
     */
    private ArrayList<StoresBean.Stores> selectStoreList = new ArrayList<>();
    private String keyWord;
    /**
     * Both stay 0 until a fix with nonzero coordinates arrives, and only the first such fix is
     * kept; getStores sends them as longitude then latitude.
     */
    private double mLatitude, mLongitude;
    /**
     * In self-check mode, the index in the adapter data of the single selected store, or -1 when
     * none; setSelectCount only reads a row when this index is inside the loaded list.
     */
    private int selectPosition = -1;
    /**
     * True until the first store response, which restores the selection from the target store ids
     * already held in mbatchCreateData.
     */
    private boolean isFirst=true;

    /**
     * The context is cast to Activity, so it must be one. ChooseInspectTableActivity starts with
     * the same request code, AddTaskFragment.KEY_UPDATE_CONTENT.
     */
    public static void actionStart(Context context, BatchCreateData batchCreateData) {
        Intent intent = new Intent(context, ChooseInspectStoreActivity.class);
        intent.putExtra("data", batchCreateData);
        ((Activity) context).startActivityForResult(intent, AddTaskFragment.KEY_UPDATE_CONTENT);
    }

    @Override
    protected Object getIntentData() {
        // Null if the caller put no "data" extra, and every later use of mbatchCreateData would
        // then fail.
        mbatchCreateData = (BatchCreateData) getIntent().getSerializableExtra("data");
        return mbatchCreateData;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_choose_inspect_store;
    }

    @Override
    protected void initConfig(Bundle savedInstance) {
        TaskUtils.setTitleBarStyle(getmTitleBar());
        BarUtils.setStatusBarLightMode(this, true);
        getmTitleBar().setTitleText("选择巡查" + TaskUtils.storeName());
        etSearch.setHint(TaskUtils.storeName() + (TaskUtils.isYgf() ? "法人" : "名称") + "/" + TaskUtils.storeName() + "编码");
        // Self-check tasks allow only one store, so select-all makes no sense there and its row is
        // hidden.
        if(TaskUtils.isSelfCheck(mbatchCreateData.getTaskType())){
            llAllSelect.setVisibility(View.GONE);
        }
        rvStore.setLayoutManager(new LinearNoBugLayoutManager(this));
        // The adapter starts with no rows; rows arrive through rvStore.onSuccess when getStores
        // returns.
        taskInspectStoreAdapter = new TaskInspectStoreAdapter(null);
        taskInspectStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                StoresBean.Stores data = (StoresBean.Stores) baseQuickAdapter.getData().get(i);
                // Single select: clicking the already selected row does nothing; otherwise the
                // previous row's flag is cleared, the list is replaced by this store and
                // selectPosition moves to i.
                if(TaskUtils.isSelfCheck(mbatchCreateData.getTaskType())){
                    if (selectPosition==i){
                        return;
                    }
                    if(selectPosition!=-1) {
                        ((StoresBean.Stores)baseQuickAdapter.getData().get(selectPosition)).setSelect(false);
                    }
                    selectStoreList.clear();
                    data.setSelect(true);
                    selectPosition=i;
                    selectStoreList.add(data);
                }else {
                    // Multi select: the click flips this row's flag and adds or removes the same
                    // Stores object in selectStoreList.
                    if (data.isSelect()) {
                        data.setSelect(false);
                        selectStoreList.remove(data);
                    } else {
                        data.setSelect(true);
                        selectStoreList.add(data);
                    }
                }
                // The label and the all-select icon are refreshed before the rows are redrawn with
                // their new flags.
                setSelectCount();
                taskInspectStoreAdapter.notifyDataSetChanged();
            }
        });
        // The recycler view hands a page number to this callback, and that page is fetched through
        // getStores with the current keyword and coordinates.
        rvStore.setmOnLoadMoreOronRefresh((page) -> {
            getStores(page);
        });
        rvStore.setAdapter(taskInspectStoreAdapter);
    }

    @Override
    protected void initListener() {
        llAllSelect.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        etSearch.setOnEditorActionListener(this);
    }

    @Override
    protected void initData() {
        // No store is requested here; the first getStores call comes from the location callback
        // set up in onLocationPermission.
        getLocationPermission();
    }

    @Override
    protected void delayOnclick(View v) {
        if (v.getId() == R.id.ok) {
            // Every selected id goes into header, and the summary holds at most the first two
            // names plus an ellipsis from the third on. For stores A, B and C the summary is
            // "A\nB\n……"; for A and B it is "A\nB"; for A alone it is "A".
            StringBuffer buffer = new StringBuffer();
            int[] header = new int[selectStoreList.size()];
            for (int i = 0; i < selectStoreList.size(); i++) {
                header[i] = selectStoreList.get(i).getId();
                if (i < 2) {
                    buffer.append((TaskUtils.isYgf() ? selectStoreList.get(i).getName() : selectStoreList.get(i).getStoreName()) + (i == selectStoreList.size() - 1 ? "" : "\n"));
                } else if (i == 2) {
                    buffer.append("……");
                }
            }
            // These are written before the checks below, so mbatchCreateData already holds them
            // even when a toast stops the return.
            mbatchCreateData.setContent(buffer.toString());
            mbatchCreateData.setTargetStores(header);
            // Only self-check under isYgf requires a selection and loads the users of the first
            // selected store as assignees. Every other case returns at once, even with nothing
            // selected.
            if(TaskUtils.isSelfCheck(mbatchCreateData.getTaskType())){
                if(TaskUtils.isYgf()){
                    if(header.length<=0){
                        ToastUtils.showShort("没有选择"+getResources().getString(R.string.task_unit_name));
                        return;
                    }
                    api(TaskApiUtils.getInstance().getStoreIdUsers(header[0]+"",""), new RvCallBack<List<GroupsUsersBean.UsersBean>>() {
                        @Override
                        public void onSuccess(List<GroupsUsersBean.UsersBean> data) {
                            super.onSuccess(data);
                            // An empty user list shows a toast and keeps the screen open;
                            // otherwise every user id becomes an assignee before the result is
                            // returned.
                            if (data.size() == 0) {
                                ToastUtils.showShort(getResources().getString(R.string.task_unit_name)+"下没有巡查人员");
                            } else {
                                int[] header = new int[data.size()];
                                for (int i = 0; i < data.size(); i++) {
                                    header[i] = data.get(i).getId();
                                }
                                mbatchCreateData.setAssignees(header);
                                backAndSetStores();
                            }
                        }
                    });
                }else {
                    backAndSetStores();
                }
            }else {
                backAndSetStores();
            }
        } else if (v.getId() == R.id.all_select) {
            // Select-all compares the selection size with the loaded row count. If they are equal
            // (including 0 of 0), everything is cleared; otherwise every loaded row is selected,
            // replacing the previous selection. For example, 3 of 20 selected becomes 20 of 20,
            // and 20 of 20 becomes none.
            List<StoresBean.Stores> data = taskInspectStoreAdapter.getData();
            if (selectStoreList.size() == data.size()) {
                //全不选
                selectStoreList.clear();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(false);
                }
                iVAllSelect.setImageResource(R.mipmap.ic_app_unselect);
            } else {
                //全选
                selectStoreList.clear();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(true);
                    selectStoreList.add(data.get(i));
                }
                iVAllSelect.setImageResource(R.mipmap.ic_app_select);
            }
            taskInspectStoreAdapter.notifyDataSetChanged();
            setSelectCount();
        }
    }

    /**
     * Reuses the launching intent as the result, puts the updated BatchCreateData back under
     * "data" with a "title" string, sets RESULT_OK and closes the screen.
     */
    private void backAndSetStores() {
        Intent intent = getIntent();
        intent.putExtra("data", mbatchCreateData);
        intent.putExtra("title", "巡查" + getResources().getString(R.string.task_unit_name));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows a loading dialog and requests a location; the listener below then loads the first page
     * of stores.
     */
    @Override
    protected void onLocationPermission() {
        super.onLocationPermission();
        initLoadingDialog();
        displayLoadingDialog();
        MapLocationUtil.getInstance().getLocation(new MyLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // With no address, the fix's coordinates are ignored and updates are stopped, but
                // stores still load with the kept coordinates, which are 0,0 if no fix was
                // accepted yet.
                if (location.getAddrStr() == null) {
                    MapLocationUtil.getInstance().stopLocation();
                } else if (mLatitude == 0 && mLongitude == 0 && location.getLatitude() != 0 && location.getLongitude() != 0) {
                    mLatitude = location.getLatitude();
                    mLongitude = location.getLongitude();
                }
                // Each callback reloads the first page, and stopLocation follows it.
                getStores(rvStore.getFirstPage());
                MapLocationUtil.getInstance().stopLocation();
            }
        });
    }

    /**
     * Queries one page of stores by keyword and the kept coordinates. Self-check sends no
     * assignees, other types send the assignees from mbatchCreateData, and a negative groupId is
     * sent as null.
     */
    private void getStores(int page) {
        api(TaskApiUtils.getInstance().
                        getStores(
                                page,
                                keyWord,
                                null,
                                mLongitude, mLatitude,
                                TaskUtils.isSelfCheck(mbatchCreateData.getTaskType())?
                                null:
                                TaskUtils.getAssingnees(mbatchCreateData.getAssignees()),
                                mbatchCreateData.getGroupId() >= 0 ? mbatchCreateData.getGroupId() + "" : null),
                new RvCallBack<StoresBean>() {
                    @Override
                    public void onSuccess(StoresBean data) {
                        super.onSuccess(data);
                        // The first response marks the stores whose ids are in targetStores, so a
                        // reopened picker shows the earlier choice. Only that first page is
                        // checked, and selectPosition ends at the last match.
                        if(isFirst){
                            isFirst=false;
                            int[] targetStores = mbatchCreateData.getTargetStores();
                            if(ObjectUtils.isNotEmpty(targetStores)){
                                for(int i=0;i<targetStores.length;i++){
                                    for(int j=0;j<data.getStores().size();j++){
                                        if(targetStores[i]==data.getStores().get(j).getId()){
                                            selectPosition=j;
                                            data.getStores().get(j).setSelect(true);
                                            selectStoreList.add(data.getStores().get(j));
                                        }
                                    }
                                }
                            }
                        }else {
                            // On a later page 1, such as after a search, selectStoreList is
                            // rebuilt from the new Stores objects whose ids were selected, and
                            // selections missing from that page are dropped. For example, selected
                            // ids 5 and 9 with only 9 on the new page give a list of just 9, and
                            // selectPosition becomes its row. Later pages leave the list as it is.
                            if(ObjectUtils.isNotEmpty(selectStoreList)){
                                if(page==1) {
                                    ArrayList<StoresBean.Stores> resetList = new ArrayList<>();
                                    selectPosition = -1;
                                    for (int i = 0; i < selectStoreList.size(); i++) {
                                        for (int j = 0; j < data.getStores().size(); j++) {
                                            if (selectStoreList.get(i).getId() == data.getStores().get(j).getId()) {
                                                selectPosition = j;
                                                data.getStores().get(j).setSelect(true);
                                                resetList.add(data.getStores().get(j));
                                            }
                                        }
                                    }
                                    selectStoreList = resetList;
                                }
                            }
                        }
                        // Flags are set before the rows reach rvStore, so they render already
                        // marked; the label is then recomputed against the new adapter data.
                        rvStore.onSuccess(data.getStores());
                        setSelectCount();
                    }
                });
    }

    /**
     * Self-check shows the name of the row at selectPosition (getName or getStoreName, by isYgf),
     * or the "无" text when the index is out of range; other types show the size of
     * selectStoreList.
     */
    private void setSelectCount() {
        if(TaskUtils.isSelfCheck(mbatchCreateData.getTaskType())){
            if(selectPosition>=0&&taskInspectStoreAdapter.getData().size()>0&&taskInspectStoreAdapter.getData().size()>selectPosition) {
                StoresBean.Stores stores = taskInspectStoreAdapter.getData().get(selectPosition);
                SpanUtils.with(tvSelectCount)
                        .append("已选").setForegroundColor(getResources().getColor(R.color.color_4f))
                        .append(TaskUtils.isYgf() ? stores.getName() : stores.getStoreName()).setForegroundColor(getResources().getColor(R.color.app_style))
                        .create();
            }else {
                SpanUtils.with(tvSelectCount)
                        .append("已选").setForegroundColor(getResources().getColor(R.color.color_4f))
                        .append("无").setForegroundColor(getResources().getColor(R.color.app_style))
                        .create();
            }
        }else {
            SpanUtils.with(tvSelectCount)
                    .append("已选").setForegroundColor(getResources().getColor(R.color.color_4f))
                    .append(" " + selectStoreList.size() + " ").setForegroundColor(getResources().getColor(R.color.app_style))
                    .append("个").setForegroundColor(getResources().getColor(R.color.color_4f))
                    .create();
        }
        // The icon shows selected whenever the selection size equals the loaded row count, which
        // includes 0 of 0.
        iVAllSelect.setImageResource(selectStoreList.size() == taskInspectStoreAdapter.getData().size() ? R.mipmap.ic_app_select : R.mipmap.ic_app_unselect);
    }

    /**
     * Reacts to the send action or Enter. A key event other than the release is consumed and
     * ignored, so a search runs once per key press. The release, or a send with no key event,
     * stores the keyword and reloads the first page.
     */
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEND
                || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            keyWord = etSearch.getText().toString();
            etSearch.clearFocus();
            getStores(rvStore.getFirstPage());
            return true;
        }
        return false;
    }
}
