/*
 * Lists the correction records of one inspection task and opens InspectionProblemActivity for a
 * tapped record. The task and a flag arrive as intent extras read in getIntentData. Every onResume
 * refetches the records, reverses the list, gives each entry the start time of the entry after it,
 * and appends a default entry dated at the task's completion date. Store managers see only CLIENT
 * entries, and see the default entry only when they are the task's operator. A tap builds a
 * TaskCorrectionBean, and its enabled flag decides whether a correction-start request is sent
 * before the problem screen opens.
 */
package com.sytania.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.net.ErrorResult;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerViewNoRefresh;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.task.R;
import com.sytania.task.adapter.CorrectionListAdapter;
import com.sytania.task.base.InspecBaseActivity;
import com.sytania.task.bean.CorrectionBean;
import com.sytania.task.bean.TaskBean;
import com.sytania.task.bean.TaskCorrectionBean;
import com.sytania.task.bean.TaskResultNew;
import com.sytania.task.net.TaskApiUtils;
import com.sytania.task.utils.TaskUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * initConfig and both network calls read mTaskBean, so getIntentData must have filled it before
 * any of them run.
 */
public class CorrectionListActivity extends InspecBaseActivity {


    @BindView(R.id.correction_list_rv)
    BaseRecyclerViewNoRefresh rv;

    private CorrectionListAdapter correctionListAdapter;
    private TaskBean mTaskBean;
    private boolean mIsMain;

    /**
     * The extra keys "data" and "is_main" must match the ones read in getIntentData.
     */
    public static void actionStart(Context context, TaskBean taskBean, boolean isMain) {
        Intent intent = new Intent(context, CorrectionListActivity.class);
        intent.putExtra("data", taskBean);
        intent.putExtra("is_main", isMain);
        context.startActivity(intent);
    }

    @Override
    protected Object getIntentData() {
        mTaskBean = (TaskBean) getIntent().getSerializableExtra("data");
        // Defaults to true when the starter did not pass the extra.
        mIsMain = getIntent().getBooleanExtra("is_main", true);
        return mTaskBean;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_task_correction_list;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        TaskUtils.setTitleBarStyle(getmTitleBar());
        BarUtils.setStatusBarLightMode(this, true);

        getmTitleBar().setTitleText("巡查任务");

        // Starts with no items; rows arrive later through rv.onSuccess in getCorrectionsList.
        correctionListAdapter = new CorrectionListAdapter(mTaskBean, null);
        correctionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CorrectionBean correctionBean = correctionListAdapter.getItem(position);

                TaskCorrectionBean taskCorrectionBean = new TaskCorrectionBean();

                taskCorrectionBean.setCorrectionBean(correctionBean);
                taskCorrectionBean.setTitleName(correctionListAdapter.getTitleName(position, correctionBean));
                // Only the top row can be editable, and only while it is UNCOMPLETE. The role
                // check then keeps CLIENT rows for store managers and non-CLIENT rows for everyone
                // else. Example: an UNCOMPLETE CLIENT row at position 0 is enabled for a store
                // manager and disabled for other users.
                boolean isEnabled = position == 0 && ObjectUtils.equals("UNCOMPLETE", correctionBean.getStatus());

                if (isEnabled) {
                    if (TaskUtils.isStoreManager()) {
                        if (!ObjectUtils.equals("CLIENT", correctionBean.getType())) {
                            isEnabled = false;
                        }
                    } else {
                        if (ObjectUtils.equals("CLIENT", correctionBean.getType())) {
                            isEnabled = false;
                        }
                    }
                }

                Log.d("corrlist", "onClick: " + isEnabled);
                // isTop marks the first row whatever its status or type, while enabled also needs
                // the checks above.
                taskCorrectionBean.isTop = position == 0 ? true : false;
                taskCorrectionBean.setEnabled(isEnabled);
                // Indexes the record's answers by question id. If two values share an id, the
                // later one wins; an empty or null list leaves the values map unset.
                List<TaskResultNew.InspectionQuestionsBean.DetailsBean.ValuesBean> valuesBeans = correctionBean.getContent();
                if (ObjectUtils.isNotEmpty(valuesBeans)) {
                    HashMap<Integer, TaskResultNew.InspectionQuestionsBean.DetailsBean.ValuesBean> hashMap = new HashMap<>();
                    for (int i = 0; i < valuesBeans.size(); i++) {
                        TaskResultNew.InspectionQuestionsBean.DetailsBean.ValuesBean valuesBean = valuesBeans.get(i);
                        hashMap.put(valuesBean.getQuestionId(), valuesBean);
                    }
                    taskCorrectionBean.setValuesMap(hashMap);
                }
                gotoPro(taskCorrectionBean);
            }
        });

        rv.setLayoutManager(new LinearNoBugLayoutManager(this));
        rv.setAdapter(correctionListAdapter);
    }

    /**
     * An enabled record first sends a correction-start request for the task, and the problem
     * screen opens on both success and failure, so a failed request does not keep the user from
     * it. A disabled record opens the screen directly with no request.
     */
    private void gotoPro(TaskCorrectionBean taskCorrectionBean) {
        if (taskCorrectionBean.isEnabled()) {
            api(TaskApiUtils.getInstance().correctionStart("" + mTaskBean.getId()), true, new RvCallBack<Object>() {
                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                    InspectionProblemActivity.actionStart(CorrectionListActivity.this, mTaskBean, true, taskCorrectionBean);
                }

                @Override
                public boolean onFailure(Throwable e, ErrorResult errorResult) {
                    InspectionProblemActivity.actionStart(CorrectionListActivity.this, mTaskBean, true, taskCorrectionBean);
                    return false;
                }
            });
        } else {
            InspectionProblemActivity.actionStart(CorrectionListActivity.this, mTaskBean, true, taskCorrectionBean);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCorrectionsList();
    }

    private void getCorrectionsList() {
        api(TaskApiUtils.getInstance().corrections("" + mTaskBean.getId()), new RvCallBack<List<CorrectionBean>>() {
            @Override
            public void onSuccess(List<CorrectionBean> correctionBeans) {
                super.onSuccess(correctionBeans);
                rv.getFirstPage();
                // Reverses in place, so position 0 holds what was the last element of the
                // response.
                Collections.reverse(correctionBeans);
                //处理开始时间
                for (int i = 0; i < correctionBeans.size() - 1; i++) {
                    CorrectionBean current = correctionBeans.get(i);
                    CorrectionBean next = correctionBeans.get(i + 1);
                    current.setLastStart(next.getStartAt());
                }
                // Needs at least two entries. An UNCOMPLETE first entry borrows the second entry's
                // content, so it opens with the previous answers; otherwise the first entry's
                // lastStart is overwritten with its own start time.
                if (correctionBeans.size() > 1) {
                    CorrectionBean current = correctionBeans.get(0);
                    if (ObjectUtils.equals("UNCOMPLETE", current.getStatus())) {
                        //当前未完成
                        current.setContent(correctionBeans.get(1).getContent());
                    } else {
                        current.setLastStart(correctionBeans.get(0).getStartAt());
                    }
                }
                // Keeps only CLIENT entries, in their reversed order.
                if (TaskUtils.isStoreManager()) {
                    //去掉现场
                    ArrayList<CorrectionBean> clients = new ArrayList<>();
                    for (int i = 0; i < correctionBeans.size(); i++) {
                        if (ObjectUtils.equals("CLIENT", correctionBeans.get(i).getType()))
                            clients.add(correctionBeans.get(i));
                    }
                    //添加默认
                    String userId = BaseSDK.getInstance().getUserId();
                    // The operator id is compared as a string with the SDK user id; a task with no
                    // operator gets no default entry.
                    if (mTaskBean.getOperator() != null && ("" + mTaskBean.getOperator().getId()).equals(userId)) {
                        CorrectionBean correctionBean = new CorrectionBean();
                        correctionBean.setStartAt(mTaskBean.getCompletedDate());
                        clients.add(correctionBean);
                    }

                    rv.onSuccess(clients);
                } else {
                    //加一条默认
                    CorrectionBean correctionBean = new CorrectionBean();
                    correctionBean.setStartAt(mTaskBean.getCompletedDate());
                    correctionBeans.add(correctionBean);
                    rv.onSuccess(correctionBeans);
                }

            }
        });
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void delayOnclick(View v) {
    }
}
