/*
 * Shows and edits the answers of one inspection task, grouped into question blocks: a horizontal
 * strip of groups (problemLocationAdapter) picks which group's questions fill the vertical list
 * (problemAdapter). getIntentData reads the task and decides from its status whether the page is a
 * fillable sheet and whether it is editable. initConfig builds the correction map, the title and
 * the submit button, then initData calls taskResult. taskResult loads answers from the server and
 * from local ContentParamDao rows, builds a RecordBean for every question and computes the score.
 * Each later edit returns through onContentChanges, which writes the row, adjusts the score and
 * the done counts, and re-runs checkAllDone to gate submitting.
 */
package com.sytania.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.interfaces.DialogCallBack;
import com.sytania.basesdk.net.RetrofitUtils;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerViewNoRefresh;
import com.sytania.basesdk.view.recyclerview.LayoutManager.CenterLayoutManager;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.task.R;
import com.sytania.task.R2;
import com.sytania.task.adapter.ItemProblemAdapter;
import com.sytania.task.adapter.ProblemLocationAdapter;
import com.sytania.task.base.InspecBaseActivity;
import com.sytania.task.bean.CorrectionBean;
import com.sytania.task.bean.InspecUpdateRecordBean;
import com.sytania.task.bean.ProblemStatusData;
import com.sytania.task.bean.TaskBean;
import com.sytania.task.bean.TaskCorrectionBean;
import com.sytania.task.bean.TaskResultNew;
import com.sytania.task.bean.UpdateRecordUpdatesBean;
import com.sytania.task.db.AppDatabase;
import com.sytania.task.db.dao.ContentParamDao;
import com.sytania.task.db.dao.SubmitParamDao;
import com.sytania.task.db.entity.ContentParamEntity;
import com.sytania.task.db.entity.SubmitParamEntity;
import com.sytania.task.interfaces.OnItemProblemListener;
import com.sytania.task.net.TaskApiUtils;
import com.sytania.task.utils.PictureSelectorUtils;
import com.sytania.task.utils.TaskImageUtils;
import com.sytania.task.utils.TaskUtils;
import com.sytania.task.utils.TimeUtil;
import com.sytania.task.view.dialog.HintDialog;
import com.sytania.task.view.dialog.SyncDialog;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * Implements OnItemProblemListener so the question adapter can report edits by list position
 * through onContentChanges(int). Several fields are public static, so their values are shared with
 * other classes and carry over between instances of this activity.
 */
public class InspectionProblemActivity extends InspecBaseActivity implements OnItemProblemListener {
    /**
     * Running score shown to the user and passed on at submit. It starts from the task's total
     * score, or from the summed question scores when the task has none, and setAllScore subtracts
     * each record's deduction from it.
     */
    private int finalScore;
    private ItemProblemAdapter problemAdapter;
    private ProblemLocationAdapter problemLocationAdapter;
    private TaskBean mTaskBean;
    private ContentParamDao contentParamDao;
    /**
     * Static, so it outlives the activity; taskResult sets it to this task's result endpoint URL
     * only when the page is not a sheet, and leaves any earlier value otherwise.
     */
    public static String imgUriSource = "";
    /**
     * Sum of every question's score, added up once while taskResult walks the details. While it is
     * 0, setAllScore does nothing and the score row stays hidden.
     */
    private int allScore;


    @BindView(R2.id.ll_score)
    LinearLayout llScore;
    @BindView(R2.id.all_score)
    TextView tvAllScore;
    @BindView(R2.id.rv_location)
    RecyclerView rvLocation;
    @BindView(R2.id.rv_problem)
    BaseRecyclerViewNoRefresh rvProblem;
    @BindView(R2.id.ll_select_correct)
    LinearLayout llSelectCorrect;
    @BindView(R2.id.select_correct)
    ImageView ivSelectCorrect;
    @BindView(R2.id.tab_name)
    TextView tvTabName;
    @BindView(R2.id.ll_top_view)
    LinearLayout llTopView;
    /**
     * Server result for the task; null until taskResult succeeds, and the list, score and done
     * checks all read it.
     */
    private TaskResultNew mData;
    /**
     * True when the task is shown against a correction or reject record; it changes the title,
     * what checkAllDone requires and which submit branch runs.
     */
    private boolean mIsCorrection;
    /**
     * True for statuses where the user fills in the inspection sheet; it selects the sheet
     * endpoint and makes records come from local rows through localData.
     */
    private boolean mIsSheet;
    /**
     * Intent flag choosing between the task's correction list and its reject record as the source
     * of flagged questions.
     */
    private boolean mIsMain;
    /**
     * Ownership value handed to the adapter through ProblemStatusData; for Ygf store managers on a
     * NEED_FIX task it may be replaced by the correction bean's enabled flag.
     */
    public boolean mySelf;
    public boolean originalMySelf;

    private TextView tvRightText;
    /**
     * Question id to the correction detail that flagged it; isCorrection only tests membership.
     * Built in initConfig, it can lose entries in taskResult and is shared by reference with the
     * adapter.
     */
    private HashMap<Integer, TaskBean.CorrectionQuesDetailBean> errorMap = new HashMap<>();
    /**
     * When true, the list shows only questions whose record is marked as a correction; the
     * ll_select_correct row toggles it.
     */
    private boolean mIsSelectCorrection;
    /**
     * Whether the page is editable; it gates the submit button, saving in onContentChanges, the
     * back dialog and checkAllDone.
     */
    private boolean mIsEnabled;
    /**
     * Set when TaskUtils.isInitialTaskStatus accepts the status; keeping a draft on back then also
     * calls the reset endpoint.
     */
    private boolean mIsTaskReset;
    private SubmitParamDao mSubmitParam;
    private boolean mIsSignature;
    /**
     * The task's pid, forwarded unchanged to the signature screens.
     */
    private int mPid;
    /**
     * Static adapter position a camera result is applied to; -1 means none, and it is set back to
     * -1 after an image is added.
     */
    public static int lastPosi = -1;
    /**
     * Static path of the photo being taken, read when the PictureSelectorUtils.REQUEST_CAMERA
     * result arrives.
     */
    public static String imgCameraPath;
    /**
     * Static task id string, readable by other classes; every instance overwrites it in
     * getIntentData.
     */
    public static String mTaskId;
    /**
     * Set by setZeroScore when any chosen option is a zero hook; the Ygf signature branch then
     * submits 0 instead of finalScore. It is cleared in initConfig and before every zero check.
     */
    public static boolean isRedLineChoose;
    /**
     * Optional extra supplying correction data, a title, an enabled flag and stored values; almost
     * every use is gated by TaskUtils.isYgf().
     */
    private TaskCorrectionBean mTaskCorrectionBean;
    /**
     * Edits from update records made after the last correction start; netData lays them over the
     * stored values for the same question.
     */
    private ArrayList<InspecUpdateRecordBean> updateRecordBeans;

    /**
     * Opens the page without a correction bean.
     */
    public static void actionStart(Context context, TaskBean taskBean, boolean isMain) {
        actionStart(context, taskBean, isMain, null);
    }

    /**
     * The extra keys "data", "is_main" and "test_data" must match the ones read back in
     * getIntentData.
     */
    public static void actionStart(Context context, TaskBean taskBean, boolean isMain, TaskCorrectionBean taskCorrectionBean) {
        Intent intent = new Intent(context, InspectionProblemActivity.class);
        intent.putExtra("data", taskBean);
        intent.putExtra("is_main", isMain);
        intent.putExtra("test_data", taskCorrectionBean);
        context.startActivity(intent);
    }

    /**
     * Reads the extras and derives the page mode from the task status: mIsSheet chooses sheet data
     * and mIsEnabled chooses editability. A status that matches no case leaves both false, which
     * gives a read-only result view. Returns the task id as a string.
     */
    @Override
    protected Object getIntentData() {
        mTaskBean = (TaskBean) getIntent().getSerializableExtra("data");
        mTaskCorrectionBean = (TaskCorrectionBean) getIntent().getSerializableExtra("test_data");
        // Defaults to true, so a launch without the flag uses the correction list.
        mIsMain = getIntent().getBooleanExtra("is_main", true);
        // Written to the static field, so any value left by another instance is replaced.
        mTaskId = mTaskBean.getId() + "";
        mIsSignature = mTaskBean.isSignature();
        mIsTaskReset = TaskUtils.isInitialTaskStatus(mTaskBean.getStatus());
        mPid = mTaskBean.getPid();
        mySelf = TaskUtils.isMySelf(mTaskBean);
        // originalMySelf keeps the original ownership. mySelf can be replaced below for Ygf store
        // managers, and it is the value the adapter receives.
        originalMySelf = mySelf;
        switch (mTaskBean.getStatus()) {
            case "INIT":
            case "STARTED":
                //自己开始的、别人给自己开始的（自己填）
                mIsSheet = true;
                mIsEnabled = true;
                break;
            case "NEED_UPLOAD":
            case "CHECK_NEED_UPLOAD":
                //别人自己开始的（别人填）&日清
                mIsSheet = true;
                mIsEnabled = false;
                break;
            case "NEED_FIX":
                // The owner's own flagged task is editable until the correction is complete; which
                // record isCorrectCom checks follows mIsMain.
                if (mySelf) {
                    //整改：mIsMain：是否显示最近1次
                    boolean isCom = mIsMain ? TaskUtils.isCorrectCom(mTaskBean.getCorrection()) :
                            TaskUtils.isCorrectCom(mTaskBean.getRejectRecord());
                    if (isCom) {
                        //重做
                        mIsSheet = false;
                        mIsEnabled = false;
                    } else {
                        //未重做
                        mIsSheet = false;
                        mIsEnabled = true;
                    }
                    // For Ygf the correction bean's enabled flag takes precedence over the
                    // completion check above.
                    if (TaskUtils.isYgf()) {
                        if (mTaskCorrectionBean != null) {
                            mIsEnabled = mTaskCorrectionBean.isEnabled();
                        }
                    }
                } else {
                    // A task owned by someone else is read-only, except for a Ygf store manager
                    // with a correction bean, who takes both editability and ownership from the
                    // bean's enabled flag.
                    mIsSheet = false;
                    mIsEnabled = false;
                    if (TaskUtils.isYgf() && TaskUtils.isStoreManager()) {
                        if (mTaskCorrectionBean != null) {
                            mIsEnabled = mTaskCorrectionBean.isEnabled();
                            mySelf = mTaskCorrectionBean.isEnabled();
                        }
                    }

                }
                break;
            case "COMPLETE":
            case "UPLOAD":
            case "ALREADY_FIX":
            case "CHECK_UPLOAD":
            case "NEED_CHECK":
                //已完成
                mIsSheet = false;
                mIsEnabled = false;
                break;
        }
        return mTaskId;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_inspection_topic;
    }

    /**
     * Sets up the title bar, the correction state, the submit button and both lists; it runs after
     * getIntentData, whose flags it reads throughout.
     */
    @Override
    protected void initConfig(Bundle savedInstanceState) {
        TaskUtils.setTitleBarStyle(getmTitleBar());
        BarUtils.setStatusBarLightMode(this, true);
        // Reset on every launch because the flag is static and may still hold another task's
        // value.
        isRedLineChoose = false;
        // Correction mode is on when mIsMain and the correction list is non-empty, or when not
        // mIsMain and the reject record has a non-empty status.
        if (mIsMain ? ObjectUtils.isNotEmpty(mTaskBean.getCorrection()) : mTaskBean.getRejectRecord() != null && ObjectUtils.isNotEmpty(mTaskBean.getRejectRecord().getStatus())) {
            mIsCorrection = true;
            CorrectionBean correctionData;
            // Ygf with a correction bean takes data and title from the bean; a title containing
            // "题目" switches correction mode off, any other title starts with the correction filter
            // on.
            if (TaskUtils.isYgf() && mTaskCorrectionBean != null) {
                correctionData = mTaskCorrectionBean.getCorrectionBean();
                getmTitleBar().setTitleText(mTaskCorrectionBean.getTitleName());
                if (mTaskCorrectionBean.getTitleName().contains("题目")) {
                    mIsCorrection = false;
                } else {
                    mIsSelectCorrection = true;
                }
            } else {
                if (mIsMain) {
                    // Uses the last element of the correction list.
                    correctionData = mTaskBean.getCorrection().get(mTaskBean.getCorrection().size() - 1);
                } else {
                    correctionData = mTaskBean.getRejectRecord();
                }
                String startAt = correctionData.getStartAt();
                // The title is the text before the first 'T' of startAt, the date part of an
                // ISO-style timestamp, plus the literal suffix; startAt must not be null.
                String[] split = startAt.split("T");
                mIsSelectCorrection = true;
                getmTitleBar().setTitleText(split[0] + "驳回");
            }
            // Indexes every detail of every correction question by its id; a repeated id keeps the
            // last detail seen.
            List<TaskBean.CorrectionQuesBean> questionsBeans = correctionData.getQuestions();
            if (ObjectUtils.isNotEmpty(questionsBeans)) {
                for (int i = 0; i < questionsBeans.size(); i++) {
                    TaskBean.CorrectionQuesBean questionsBean = questionsBeans.get(i);
                    List<TaskBean.CorrectionQuesDetailBean> correctionQuesDetailBeans = questionsBean.getDetails();
                    if (ObjectUtils.isNotEmpty(correctionQuesDetailBeans)) {
                        for (int j = 0; j < correctionQuesDetailBeans.size(); j++) {
                            TaskBean.CorrectionQuesDetailBean correctionQuesDetailBean = correctionQuesDetailBeans.get(j);
                            Log.d("1111111", "selectCorrectionData6: " + correctionQuesDetailBean.getId());
                            errorMap.put(correctionQuesDetailBean.getId(), correctionQuesDetailBean);
                        }
                    }
                }
            }
        } else if (ObjectUtils.equals("NEED_CHECK", mTaskBean.getType())) {
            getmTitleBar().setTitleText("整改题目");
            if (ObjectUtils.isNotEmpty(mTaskBean.getFeedbackTasksReasons())) {
                for (int i = 0; i < mTaskBean.getFeedbackTasksReasons().size(); i++) {
                    TaskBean.CorrectionQuesDetailBean correctionQuesDetailBean = mTaskBean.getFeedbackTasksReasons().get(i);
                    errorMap.put(correctionQuesDetailBean.getId(), correctionQuesDetailBean);
                }
            }
        } else {
            getmTitleBar().setTitleText("巡查题目");
        }
        // Points are switched off on the task bean itself for NEED_CHECK tasks, so every later
        // isEnablePointsSystem check, including the submitted score, sees false.
        if (ObjectUtils.equals("NEED_CHECK", mTaskBean.getType())) {
            mTaskBean.setEnablePointsSystem(false);
        }
        // The submit button exists only on editable pages; checkAllDone returns early otherwise,
        // so tvRightText is never used while null.
        if (mIsEnabled) {
            getmTitleBar().setRightText("提交");
            tvRightText = getmTitleBar().getmRightText();
            tvRightText.setPadding(SizeUtils.dp2px(15f), SizeUtils.dp2px(4f), SizeUtils.dp2px(15f), SizeUtils.dp2px(4f));
            tvRightText.setTextColor(getResources().getColor(R.color.white));
            tvRightText.setBackgroundResource(R.drawable.shape_solid_app_style_corners_4);
            // Alpha 0.6 marks it as not ready; checkAllDone sets 1.0 once every required answer is
            // done, and the click handler ignores taps at any other alpha.
            tvRightText.setAlpha(0.6f);
            tvRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getAlpha() != 1) {
                        return;
                    }
                    // Correction: non-Ygf tasks with closeStepUpload sync straight through
                    // submit(); the rest call correctionComplete and then open
                    // AddTaskResultActivity.
                    if (mIsCorrection) {
                        if (!TaskUtils.isYgf() && mTaskBean.isCloseStepUpload()) {
                            submit();
                        } else {
                            api(TaskApiUtils.getInstance().correctionComplete(mTaskId), new RvCallBack<Object>() {
                                @Override
                                public void onSuccess(Object data) {
                                    super.onSuccess(data);
                                    AddTaskResultActivity.actionStart(InspectionProblemActivity.this, mTaskId);
                                    finish();
                                }

                                @Override
                                public boolean onLoadView(int type) {
                                    return false;
                                }
                            });
                        }
                    } else {
                        // Ygf store managers complete the task directly through
                        // createSubmit(false) with no signature step.
                        if (TaskUtils.isYgf() && TaskUtils.isStoreManager()) {
                            createSubmit(false);
                        } else if (TaskUtils.isYgf()) {
                            // The score passed on is 0 when a zero-hook option was chosen,
                            // finalScore when points apply and -1 when they do not.
                            PatrolSignatureActivity.actionStart(InspectionProblemActivity.this, mTaskId, mIsEnabled && mTaskBean.isEnablePointsSystem() ?
                                    isRedLineChoose ? 0 : finalScore : -1, allScore,
                                    mIsSignature, mPid, false);
                            finish();
                        } else if (mTaskBean.isInspectorSignature() || mTaskBean.isSignature()) {
                            if (mTaskBean.isInspectorSignature()) {
                                PatrolSignatureActivity.actionStart(InspectionProblemActivity.this, mTaskId, mIsEnabled && mTaskBean.isEnablePointsSystem() ?
                                        finalScore : -1, allScore,
                                        mIsSignature, mPid, mTaskBean.isCloseStepUpload());
                            } else {
                                StoreFrontSignatureActivity.actionStart(InspectionProblemActivity.this, mTaskId, mIsEnabled && mTaskBean.isEnablePointsSystem() ?
                                        finalScore : -1, allScore,
                                        mPid, mTaskBean.isCloseStepUpload());
                            }
                            finish();
                        } else {
                            // No signature needed: writes the local submit row, then syncs when
                            // closeStepUpload is set or completes the task through the API
                            // otherwise.
                            createSubmit(mTaskBean.isCloseStepUpload());
                        }
                    }
                }
            });
        }
        // DAO for per-question answer rows keyed by user, task and question id; taskResult,
        // localData and save call it directly on the thread they run on.
        contentParamDao = AppDatabase.getDatabase().contentParamDao();
        CenterLayoutManager layoutManager = new CenterLayoutManager(this);
        rvLocation.setLayoutManager(layoutManager);
        problemLocationAdapter = new ProblemLocationAdapter(null, false);
        // Tapping another group scrolls the strip from the old to the new position, selects it and
        // rebuilds the question list; tapping the current group does nothing.
        problemLocationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == problemLocationAdapter.getSelectPosition()) {
                    return;
                }
                layoutManager.smoothScrollToPosition(rvLocation, new RecyclerView.State(), problemLocationAdapter.getSelectPosition(), position);
                problemLocationAdapter.setSelectPosition(position);
                selectCorrectionData();
                problemLocationAdapter.notifyDataSetChanged();
            }
        });
        rvLocation.setAdapter(problemLocationAdapter);
        rvProblem.setLayoutManager(new LinearNoBugLayoutManager(this));
        // The adapter gets the possibly replaced mySelf, the status flags and errorMap by
        // reference; taskResult may later remove entries from the same map and sets it again.
        ProblemStatusData problemStatusData = new ProblemStatusData();
        problemStatusData.setMySelf(mySelf);
        problemStatusData.setTaskStatus(mTaskBean.getStatus());
        problemStatusData.setEnabled(mIsEnabled);
        problemStatusData.setCorrection(mIsCorrection);
        problemStatusData.setErrorMap(errorMap);
        problemAdapter = new ItemProblemAdapter(null, problemStatusData, this);
        problemAdapter.bindToRecyclerView(rvProblem.getRecyclerView());

        rvProblem.setAdapter(problemAdapter);
    }

    @Override
    protected void initListener() {
        // Only the correction toggle row is routed through onClick here.
        llSelectCorrect.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        taskResult();
    }

    /**
     * Stores the score on the local submit row before finishing. It reads the row for this user
     * and task on the io scheduler; on success it clears inspectorSign, sets the score and updates
     * the row, and on error it inserts a new row with the same fields. Afterwards isS chooses
     * submit() on the UI thread or completeTask().
     */
    private void createSubmit(boolean isS) {
        if (mSubmitParam == null) {
            mSubmitParam = AppDatabase.getDatabase().SubmitParamDao();
        }
        mSubmitParam.querySubmitDetail(BaseSDK.getInstance().getUserId(), mTaskId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<SubmitParamEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(SubmitParamEntity submitParamEntity) {
                        submitParamEntity.setInspectorSign("");
                        // -1 marks a task without points.
                        submitParamEntity.setScore(mIsEnabled && mTaskBean.isEnablePointsSystem() ? finalScore : -1);
                        mSubmitParam.updateSubmitParam(submitParamEntity);
                        if (isS) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    submit();
                                }
                            });
                        } else {
                            completeTask();
                        }
                    }

                    // Any error from the query leads to inserting a fresh row for this user and
                    // task.
                    @Override
                    public void onError(Throwable e) {
                        try {
                            SubmitParamEntity submitParamEntity = new SubmitParamEntity();
                            submitParamEntity.setCreateBy(BaseSDK.getInstance().getUserId());
                            submitParamEntity.setInspectorSign("");
                            // Integer.parseInt of the task id or the insert can throw; then only a
                            // toast is shown and the task is neither synced nor completed.
                            submitParamEntity.setTaskId(Integer.parseInt(mTaskId));
                            submitParamEntity.setScore(mIsEnabled && mTaskBean.isEnablePointsSystem() ? finalScore : -1);
                            mSubmitParam.saveSubmitParam(submitParamEntity);
                            if (isS) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        submit();
                                    }
                                });
                            } else {
                                completeTask();
                            }
                        } catch (Exception ex) {
                            Log.d("ea", "onError: " + ex.getLocalizedMessage());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort("本地数据库保存报错");
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Posts to the UI thread because createSubmit calls it from the io scheduler; success opens
     * AddTaskResultActivity for this task and closes the page.
     */
    private void completeTask() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                api(TaskApiUtils.getInstance().completeTask(mTaskId), new RvCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        AddTaskResultActivity.actionStart(InspectionProblemActivity.this, mTaskId);
                        finish();
                    }

                    @Override
                    public boolean onLoadView(int type) {
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Syncs only this task through SyncDialog; onDone shows a toast and returns to the task list
     * through backToMain.
     */
    private void submit() {
        ArrayList<TaskBean> beans = new ArrayList<>();
        beans.add(mTaskBean);
        new SyncDialog(InspectionProblemActivity.this).showDialog(beans, new SyncDialog.OnSyncListener() {
            @Override
            public void onDone() {
                ToastUtils.showShort("同步成功!");
                backToMain();
            }
        });
    }

    /**
     * Closes InspectionTaskActivity if it is open, ignoring any exception, refreshes the task
     * fragment and finishes this page.
     */
    private void backToMain() {
        try {
            ActivityUtils.finishActivity(InspectionTaskActivity.class);
        } catch (Exception e) {

        }
        TaskUtils.toTaskFragmentAndRefresh();
        finish();
    }

    /**
     * Rebuilds updateRecordBeans, which netData reads, so it must run before netData; taskResult
     * calls it first on every non-sheet load. The list is always non-null afterwards and stays
     * empty unless a top correction bean and server update records are present.
     */
    private void updateRecords() {
        updateRecordBeans = new ArrayList<>();
        if (mData.getUpdateRecords() != null) {
            if (mTaskCorrectionBean != null && mTaskCorrectionBean.isTop) {
                //最后一次整改时间
                long lastStartLong = 0;
                String lastStart = mTaskCorrectionBean.getCorrectionBean().getLastStart();
                // A timestamp shaped like YYYY-MM-DDTHH:MM:SS becomes the number YYYYMMDDHHMMSS by
                // dropping '-', ':' and 'T' and keeping 14 characters, so later moments compare as
                // larger numbers. Strings of 10 characters or fewer leave it at 0.
                if (lastStart != null && lastStart.length() > 10) {
                    lastStartLong = Long.parseLong(lastStart.replace("-", "").replace(":", "").replace("T", "").substring(0, 14));
                }
                for (UpdateRecordUpdatesBean recordUpdate : mData.getUpdateRecords()) {
                    boolean createByMyself = true;
                    //按照最近整改时间筛选强化信息
                    if (lastStartLong != 0) {
                        String createAt = recordUpdate.getUpdate().getUpdatedAt();
                        createByMyself = createAt != null && createAt.length() > 10 && Long.parseLong(createAt.replace("-", "").replace(":", "").replace("T", "").substring(0, 14)) > lastStartLong;
                    }
                    if (createByMyself) {
                        if (recordUpdate.getUpdate().getUpdateContent() != null) {
                            updateRecordBeans.addAll(recordUpdate.getUpdate().getUpdateContent());
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the task's questions and builds a record for each: sheets read local rows through
     * localData, result views go through netData, and flagged questions prefer a local row when
     * the rules below allow. It then computes group counts, profit rates and the score, sets
     * visibility, and fills both lists.
     */
    private void taskResult() {
        Observable<TaskResultNew> details;
        if (mIsSheet) {
            details = TaskApiUtils.getInstance().inspectionsheetsQuery(mTaskId);
        } else {
            details = TaskApiUtils.getInstance().taskResult(mTaskId);
            // Only the result view sets this static URL; the sheet keeps whatever value it had.
            imgUriSource = RetrofitUtils.BASE_URL + "/task/" + mTaskId + "/result";
            Log.d("inspecDetail", "taskResult: " + imgUriSource);
        }
        // Starts from the task's total; deductions are then subtracted record by record through
        // setAllScore.
        finalScore = mTaskBean.getTotalScore();
        api(details, new RvCallBack<TaskResultNew>() {
            @Override
            public void onSuccess(TaskResultNew data) {
                super.onSuccess(data);
                mData = data;
                // On the Ygf client result view, a leading group with groupId 0 is dropped from a
                // copied list before anything else reads the groups.
                if (!mIsSheet && TaskUtils.isYgfClient()) {
                    if (mData.getInspectionQuestions().size() > 0 && mData.getInspectionQuestions().get(0).getGroupId() == 0) {
                        ArrayList<TaskResultNew.InspectionQuestionsBean> inspectionQuestionsBeans = new ArrayList<>();
                        inspectionQuestionsBeans.addAll(mData.getInspectionQuestions());
                        inspectionQuestionsBeans.remove(0);
                        data.setInspectionQuestions(inspectionQuestionsBeans);
                        mData = data;
                    }
                }
                if (!mIsSheet) {
                    updateRecords();
                }
                // Index of the first group holding a correction question, used to preselect that
                // group; stays -1 when there is none.
                int firstCorrection = -1;
                for (int j = 0; j < mData.getInspectionQuestions().size(); j++) {
                    TaskResultNew.InspectionQuestionsBean inspectionQuestionsBean = mData.getInspectionQuestions().get(j);
                    boolean isCalProfit = false;
                    int correctionCnt = 0;
                    for (int i = 0; i < inspectionQuestionsBean.getDetails().size(); i++) {
                        TaskResultNew.InspectionQuestionsBean.DetailsBean detailsBean = inspectionQuestionsBean.getDetails().get(i);
                        // Details carry the unreplaced ownership, unlike the mySelf given to
                        // ProblemStatusData.
                        detailsBean.mySelf = originalMySelf;
                        // allScore includes this detail before its record is scored below, so
                        // setAllScore in localData and netData sees the total so far.
                        allScore = allScore + detailsBean.getScore();
                        TaskResultNew.InspectionQuestionsBean.DetailsBean.RecordBean recordBean = new TaskResultNew.InspectionQuestionsBean.DetailsBean.RecordBean();
                        if (mIsSheet) {
                            // Sheet answers come only from the local row; a DAO or parsing error
                            // shows a toast and leaves this detail without a record from this
                            // pass.
                            try {
                                ContentParamEntity contentParamEntity = contentParamDao.queryContentDetail(BaseSDK.getInstance().getUserId(), mTaskId, "" + detailsBean.getId());
                                localData(contentParamEntity, inspectionQuestionsBean, detailsBean, recordBean, false);
                            } catch (Exception ex) {
                                ToastUtils.showShort("本地存储数据出错");
                            }
                            // Any detail with a dataType makes the group compute its profit rate
                            // after the loop.
                            if (detailsBean.getDataType() != null) {
                                isCalProfit = true;
                            }
                        } else {
                            String type = detailsBean.getType();
                            boolean isCorrection = isCorrection(detailsBean.getId());
                            if (isCorrection) {
                                // On the Ygf client, when the viewer is not the owner, a flagged
                                // question that is neither an Image question nor needs an attached
                                // image is unflagged and removed from errorMap, so it shows and
                                // counts as a normal answer.
                                if (TaskUtils.isYgfClient() && !originalMySelf && (!type.equals("Image") && !detailsBean.isIsNeedAttachImage())) {
                                    errorMap.remove(detailsBean.getId());
                                    isCorrection = false;
                                }
                            }
                            if (isCorrection) {
                                if (firstCorrection < 0) {
                                    firstCorrection = j;
                                }
                                correctionCnt += 1;
                                ContentParamEntity contentParamEntity = contentParamDao.queryContentDetail(BaseSDK.getInstance().getUserId(), mTaskId, "" + detailsBean.getId());
                                // A local row for a flagged question means a correction was
                                // started on this device. Non-Ygf always restores it; Ygf restores
                                // it when editable or for a NEED_FIX task opened from the top
                                // correction bean, and shows the server values otherwise.
                                if (contentParamEntity != null) {
                                    if (TaskUtils.isYgf()) {
                                        if (mIsEnabled) {
                                            //自己&别人开始整改，未提交
                                            localData(contentParamEntity, inspectionQuestionsBean, detailsBean, recordBean, true);
                                        } else if ("NEED_FIX".equals(mTaskBean.getStatus())) {
                                            if (mTaskCorrectionBean != null && mTaskCorrectionBean.isTop) {
                                                localData(contentParamEntity, inspectionQuestionsBean, detailsBean, recordBean, true);
                                            } else {
                                                netData(inspectionQuestionsBean, detailsBean, recordBean, type, true, i);
                                            }
                                        } else {
                                            netData(inspectionQuestionsBean, detailsBean, recordBean, type, true, i);
                                        }
                                    } else {
                                        localData(contentParamEntity, inspectionQuestionsBean, detailsBean, recordBean, true);
                                    }
                                } else {
                                    netData(inspectionQuestionsBean, detailsBean, recordBean, type, true, i);
                                }
                            } else {
                                netData(inspectionQuestionsBean, detailsBean, recordBean, type, false, i);
                            }

                        }
                    }
                    // Profit rate for daily sheets. lastDays is the day of the month minus one, or
                    // 0 if parsing fails. Each total_income adds income*0.7 when fullManagement is
                    // 1, else income*0.75, to profit and income to totalIncome; each expense
                    // subtracts amount*lastDays/30. Example on day 11: income 1000 with
                    // fullManagement 1 and rent 300 give profit 700-100=600 and a rate of 60.
                    if (isCalProfit) {
                        String currDay = TimeUtil.getDateStrFromDate2(new Date(), "dd");
                        int lastDays = 0;
                        try {
                            lastDays = Integer.parseInt(currDay) - 1;
                        } catch (Exception e) {

                        }
                        double profit = 0;
                        double totalIncome = 0;//总收益
                        int profitRatePosition = -1;
                        for (int pos = 0; pos < inspectionQuestionsBean.getDetails().size(); pos++) {
                            TaskResultNew.InspectionQuestionsBean.DetailsBean detailBean = inspectionQuestionsBean.getDetails().get(pos);
                            if (ObjectUtils.isNotEmpty(detailBean.fieldName)) {
                                switch (detailBean.fieldName) {
                                    case "total_income":
                                        //总收益
                                        double income = numberForRecord(detailBean.getRecod());
                                        double fullRate;
                                        if (("" + detailBean.fullManagement).equals("1")) {
                                            fullRate = 0.7d;
                                        } else {
                                            fullRate = 0.75d;
                                        }
                                        profit += income * fullRate;
                                        totalIncome += income;
                                        break;
                                    case "rent_fee":
                                    case "cpc_fee":
                                    case "other_fee":
                                    case "salary_fee":
                                    case "power_fee":
                                        //支出
                                        profit -= numberForRecord(detailBean.getRecod()) * lastDays / 30.0d;
                                        break;
                                    case "profit_rate":
                                        //收益率
                                        profitRatePosition = pos;
                                        break;
                                }
                            }
                        }
                        // The computed rate becomes the profit_rate answer, marked done and
                        // operated, and is written to the local row, so it is stored before the
                        // user edits anything.
                        if (profitRatePosition >= 0) {
                            String rate = numberStringForCal(profit, totalIncome);
                            TaskResultNew.InspectionQuestionsBean.DetailsBean profitRateBean = inspectionQuestionsBean.getDetails().get(profitRatePosition);
                            ArrayList<String> rates = new ArrayList<>();
                            rates.add(rate);
                            profitRateBean.getRecod().setAnswer(rates);
                            profitRateBean.getRecod().setDone(true);
                            profitRateBean.getRecod().isOperated = true;
                            ContentParamEntity contentParamEntity = contentParamDao.queryContentDetail(BaseSDK.getInstance().getUserId(), mTaskId, "" + profitRateBean.getId());
                            if (contentParamEntity != null) {
                                contentParamEntity.isOperated = 1;
                                contentParamEntity.setAnswer(rates);
                                contentParamDao.updateContentParam(contentParamEntity);
                            } else {
                                contentParamEntity = new ContentParamEntity();
                                contentParamEntity.setTaskId(Integer.parseInt(mTaskId));
                                contentParamEntity.setQuestionId(profitRateBean.getId());
                                contentParamEntity.setCreateBy(BaseSDK.getInstance().getUserId());
                                contentParamEntity.setAnswer(rates);
                                contentParamEntity.setGroupId(inspectionQuestionsBean.getGroupId());
                                contentParamEntity.setImgTimes(new ArrayList<>());
                                contentParamEntity.setImgRemarks(new ArrayList<>());
                                contentParamEntity.setImage(new ArrayList<>());
                                contentParamEntity.setMinusScore(0);
                                contentParamEntity.setRemark("");
                                contentParamEntity.setFailReason(new ArrayList<>());
                                contentParamEntity.isOperated = 1;
                                profitRateBean.getRecod().setDone(true);
                                // saveContentParam returns the new row id, narrowed to int and
                                // kept on the entity so later updates address the same row.
                                contentParamEntity.setId((int) contentParamDao.saveContentParam(contentParamEntity));
                            }
                            profitRateBean.getRecod().setContentParamEntity(contentParamEntity);
                        }
                    }
                    //记录某块中错题、正确的数量
                    inspectionQuestionsBean.setCorrectionCount(inspectionQuestionsBean.getDetails().size() - correctionCnt);
                }
                // Passes the task's points flag to the questionnaire, creating an empty
                // questionnaire when the server sent none.
                if (data.getQuestionnaire() != null) {
                    data.getQuestionnaire().setEnablePointsSystem(mTaskBean.isEnablePointsSystem());
                } else {
                    TaskResultNew.QuestionnaireBean questionnaireBean = new TaskResultNew.QuestionnaireBean();
                    questionnaireBean.setEnablePointsSystem(mTaskBean.isEnablePointsSystem());
                    data.setQuestionnaire(questionnaireBean);
                }
                // The score area shows only with points enabled and a positive allScore.
                if (mTaskBean.isEnablePointsSystem() && allScore > 0) {
                    llTopView.setVisibility(View.VISIBLE);
                    llScore.setVisibility(View.VISIBLE);
                } else {
                    llTopView.setVisibility(View.GONE);
                    llScore.setVisibility(View.GONE);
                }
                // && binds tighter than ||, so correction mode alone also shows the top bar; the
                // score row is then INVISIBLE rather than GONE, keeping its space, and the
                // correction toggle appears.
                if (mTaskBean.isEnablePointsSystem() && allScore > 0 || mIsCorrection) {
                    llTopView.setVisibility(View.VISIBLE);
                    if (ObjectUtils.isNotEmpty(data.getQuestionnaire()) && data.getQuestionnaire().isEnablePointsSystem() && allScore > 0) {
                        llScore.setVisibility(View.VISIBLE);
                    } else {
                        llScore.setVisibility(View.INVISIBLE);
                    }
                    llSelectCorrect.setVisibility(mIsCorrection ? View.VISIBLE : View.GONE);
                } else {
                    llTopView.setVisibility(View.GONE);
                }
                if (allScore > 0) {
                    if (mTaskBean.getTotalScore() == 0) {
                        //没有传入总分，按各题分数之和计算总分
                        mTaskBean.setTotalScore(allScore);
                        // Deductions were already subtracted from a start of 0, so adding allScore
                        // gives the result; for example 3 points deducted and an allScore of 20
                        // turn -3 into 17.
                        finalScore = finalScore + allScore;
                        setAllScore(null);
                    }
                }
                // Read-only, non-Ygf pages show the score stored on the task instead of the
                // computed one, unless the viewer owns a task still in NEED_FIX, NEED_UPLOAD or
                // CHECK_NEED_UPLOAD.
                if (!mIsEnabled && !TaskUtils.isYgf() && (!"NEED_FIX".equals(mTaskBean.getStatus()) && !"NEED_UPLOAD".equals(mTaskBean.getStatus()) &&
                        !"CHECK_NEED_UPLOAD".equals(mTaskBean.getStatus()) || !mySelf)) {
                    finalScore = mTaskBean.getScore();
                    setAllScore(null);
                }
                // Fills the strip with all groups and the list with the first group's details; at
                // least one group must be present.
                problemLocationAdapter.setNewData(data.getInspectionQuestions());
                problemAdapter.mProblemStatusData.setErrorMap(errorMap);
                problemAdapter.setFailreasonsList(mData.getFailreasons());
                rvProblem.getFirstPage();
                rvProblem.onSuccess(data.getInspectionQuestions().get(0).getDetails());
                // Sets the submit button's initial state from the records just built.
                checkAllDone();
                // With the filter on, the first group holding a correction is selected when it is
                // later than the first group, and the list is rebuilt to its flagged questions.
                if (mIsSelectCorrection) {
                    ivSelectCorrect.setImageResource(R.mipmap.ic_app_select);
                    if (firstCorrection > 0) {
                        problemLocationAdapter.setSelectPosition(firstCorrection);
                        problemLocationAdapter.notifyDataSetChanged();
                    }
                    selectCorrectionData();
                } else {
                    tvTabName.setText(mData.getInspectionQuestions().get(problemLocationAdapter.getSelectPosition()).getGroupName());
                }
            }
        });
    }

    /**
     * Builds a question's record from server values (or the correction bean's stored values on
     * Ygf) rather than a local row. isCorrection marks it as flagged and indexPos must be its
     * index within the group's details, because the record is read back by that index before
     * scoring and saving.
     */
    private void netData(TaskResultNew.InspectionQuestionsBean inspectionQuestionsBean, TaskResultNew.InspectionQuestionsBean.DetailsBean detailsBean, TaskResultNew.InspectionQuestionsBean.DetailsBean.RecordBean recordBean, String type, boolean isCorrection, int indexPos) {
        TaskResultNew.InspectionQuestionsBean.DetailsBean.ValuesBean values = null;
        Log.d("problemAc", "netData: " + inspectionQuestionsBean.getDetails().size());
        // For Ygf with a correction bean, stored values from its map replace the server values,
        // and update records for the same question id are applied in list order, so a later record
        // overwrites an earlier one field by field. A missing entry or an empty map falls back to
        // getNewValues.
        if (TaskUtils.isYgf() && mTaskCorrectionBean != null) {
            HashMap<Integer, TaskResultNew.InspectionQuestionsBean.DetailsBean.ValuesBean> map = mTaskCorrectionBean.getValuesMap();
            if (ObjectUtils.isNotEmpty(map)) {
                values = map.get(detailsBean.getId());
                if (values == null) {
                    values = getNewValues(detailsBean);
                } else {
                    if (updateRecordBeans.size() > 0) {
                        for (int recordPos = 0; recordPos < updateRecordBeans.size(); recordPos++) {
                            InspecUpdateRecordBean updateRecordBean = updateRecordBeans.get(recordPos);
                            if (updateRecordBean.getQuestionId() == detailsBean.getId()) {
                                if (updateRecordBean.getNewValue() != null) {
                                    values.setAnswer(updateRecordBean.getNewValue());
                                }
                                if (updateRecordBean.getNewMinusScore() != null) {
                                    values.setMinusScore(updateRecordBean.getNewMinusScore());
                                }
                                if (updateRecordBean.getNewFailReason() != null) {
                                    values.setFailReason(updateRecordBean.getNewFailReason());
                                }
                                if (updateRecordBean.getNewRemark() != null) {
                                    values.setRemark(updateRecordBean.getNewRemark());
                                }
                                if (updateRecordBean.getNewMultiFailReasons() != null) {
                                    values.setMultiFailReasons(updateRecordBean.getNewMultiFailReasons());
                                }
                            }
                        }
                    }
                }
            } else {
                values = getNewValues(detailsBean);
            }
        } else {
            values = getNewValues(detailsBean);
        }
        //不合格原因
        List<List<String>> failReason = values.getFailReason();
        // Null lists are replaced by empty ones so the record never holds a null fail-reason list.
        recordBean.setFailReason(failReason == null ? new ArrayList<List<String>>() : failReason);
        List<List<List<String>>> multiFailReason = values.getMultiFailReasons();
        if (multiFailReason == null) {
            multiFailReason = new ArrayList<>();
            // For MultipleChoice, one empty reason list per option.
            if (detailsBean.getType().equals("MultipleChoice")) {
                for (int i = 0; i < detailsBean.getQuestion().getOptions().size(); i++) {
                    multiFailReason.add(new ArrayList<>());
                }
            }
        }
        recordBean.setMultiFailReasons(multiFailReason);
        recordBean.setMinusScore(values.getMinusScore());
        List<String> answer = values.getAnswer();
        recordBean.setAnswer(answer == null ? new ArrayList<>() : answer);
        List<String> image = values.getImage();
        ArrayList<String> imagePath = new ArrayList<>();
        imagePath.addAll(image);
        recordBean.setImages(imagePath);
        List<String> image_remarks = new ArrayList<>();
        if (values.getImageRemark() == null) {
            // Image remarks are padded with empty strings up to imageSizeMax; for example 2 stored
            // remarks and a maximum of 5 get 3 extra blanks.
            image_remarks = getEmptyList(detailsBean.getImageSizeMax());
        } else {
            image_remarks.addAll(values.getImageRemark());
        }
        if (image_remarks.size() < detailsBean.getImageSizeMax()) {
            int remarkSize = image_remarks.size();
            for (int pos = 0; pos < detailsBean.getImageSizeMax() - remarkSize; pos++) {
                image_remarks.add("");
            }
        }
        recordBean.setImgRemarks(image_remarks);
        int singleSelectPosition = -1;
        // Picks the option whose key matches the first answer; an empty first answer, as
        // getNewValues produces, leaves -1.
        if (ObjectUtils.equals(type, "SingleChoice") && ObjectUtils.isNotEmpty(answer)) {
            TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean question = detailsBean.getQuestion();
            singleSelectPosition = -1;
            for (int i = 0; i < question.getOptions().size(); i++) {
                TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.Options options = question.getOptions().get(i);
                String answerKey = answer.get(0);
                if (ObjectUtils.isNotEmpty(answerKey) && ObjectUtils.equals(answerKey, options.getKey() + "")) {
                    singleSelectPosition = i;
                }
            }
        }
        recordBean.setSingleSelectPosition(singleSelectPosition);
        // Maps option index to key for every answer that matches an option; answers ["1","3"] with
        // keys 1, 2, 3 give {0:"1", 2:"3"}.
        HashMap<Integer, String> multipleSelect = new HashMap<>();
        List<List<List<String>>> detailMultiFailReason = new ArrayList<>();
        if (ObjectUtils.equals(type, "MultipleChoice")) {
            if (ObjectUtils.isNotEmpty(answer)) {
                TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean question = detailsBean.getQuestion();
                for (int i = 0; i < answer.size(); i++) {
                    for (int j = 0; j < question.getOptions().size(); j++) {
                        String answerKey = answer.get(i);
                        if (ObjectUtils.isNotEmpty(answerKey) && ObjectUtils.equals(answerKey, question.getOptions().get(j).getKey() + "")) {
                            multipleSelect.put(j, question.getOptions().get(j).getKey() + "");
                        }
                    }
                }
            }
            // Fail reasons per option are read from the detail's own values and padded to one list
            // per option; this replaces the list set on the record above, and for other types the
            // record gets an empty list.
            if (ObjectUtils.isNotEmpty(detailsBean.getValues().getMultiFailReasons())) {
                detailMultiFailReason.addAll(detailsBean.getValues().getMultiFailReasons());
            }
            int size = detailMultiFailReason.size();
            if (detailMultiFailReason.size() < detailsBean.getQuestion().getOptions().size()) {
                for (int pos = 0; pos < detailsBean.getQuestion().getOptions().size() - size; pos++) {
                    detailMultiFailReason.add(new ArrayList<>());
                }
            }
        }
        recordBean.setMultipleSelectMap(multipleSelect);
        recordBean.setMultiFailReasons(detailMultiFailReason);
        String remark = values.getRemark();
        // Text questions show their first answer as the remark.
        if ((ObjectUtils.equals(type, "FillInBlank") || ObjectUtils.equals(type, "ShortAnswer")) && ObjectUtils.isNotEmpty(values.getAnswer())) {
            remark = values.getAnswer().get(0);
        }
        recordBean.setRemark(remark);
        // Flagged questions start as not operated, so checkAllDone requires the user to touch them
        // again; on read-only pages every record counts as operated.
        recordBean.isOperated = !isCorrection;
        if (!mIsEnabled) {
            recordBean.isOperated = true;
        }
        boolean isDone = TaskUtils.isDone(detailsBean, recordBean);
        recordBean.setDone(isDone);
        // Each done record adds one to the group's completed count shown in the strip.
        if (isDone) {
            inspectionQuestionsBean.setComCnt(inspectionQuestionsBean.getComCnt() + 1);
        }
        recordBean.setCorrection(isCorrection);
        detailsBean.setRecod(recordBean);
        List<TaskResultNew.InspectionQuestionsBean.DetailsBean> inspectionDetails = inspectionQuestionsBean.getDetails();
        // This is the RecordBean just attached to detailsBean, found again through indexPos.
        TaskResultNew.InspectionQuestionsBean.DetailsBean.RecordBean record = inspectionDetails.get(indexPos).getRecod();
        Log.d("problemAc", "netData2: " + inspectionQuestionsBean.getDetails().size());
        // Read-only Ygf pages apply each deduction here; editable pages do it inside
        // onContentChanges, which also saves the record to the local table.
        if (!mIsEnabled && TaskUtils.isYgf()) {
            setAllScore(record);
        }
        onContentChanges(inspectionDetails, record, indexPos);
    }

    /**
     * Builds the record from a local answer row, or from a blank entity when there is none, then
     * applies daily-sheet system values and scores the record. isCorrection marks the record as a
     * flagged question.
     */
    private void localData(ContentParamEntity contentParamEntity, TaskResultNew.InspectionQuestionsBean inspectionQuestionsBean, TaskResultNew.InspectionQuestionsBean.DetailsBean detailsBean, TaskResultNew.InspectionQuestionsBean.DetailsBean.RecordBean recordBean, boolean isCorrection) {
        List<String> emptyList = getEmptyList(detailsBean.getImageSizeMax());
        boolean isNew = false;
        if (contentParamEntity != null) {
            ArrayList<String> images = new ArrayList<>();
            if (contentParamEntity.getImage() != null) {
                List<String> list = contentParamEntity.getImage();
                for (int i = 0; i < list.size(); i++) {
                    String image = list.get(i);
                    //文件路径兼容
                    images.add(PictureSelectorUtils.getPathStr(image));
                }
            }
            recordBean.setImages(images);
            recordBean.setAnswer(contentParamEntity.getAnswer() == null ? new ArrayList<>() : contentParamEntity.getAnswer());
            recordBean.setImgRemarks(contentParamEntity.getImgRemarks() != null ? contentParamEntity.getImgRemarks() : emptyList);
            recordBean.setImgTimes(contentParamEntity.getImgTimes() == null ? new ArrayList<>() : contentParamEntity.getImgTimes());
            recordBean.setSingleSelectPosition(
                    getSingleSelectPosition(contentParamEntity.getAnswer(), detailsBean.getQuestion().getOptions()));
            recordBean.setMultipleSelectMap(getMultipleSelectMap(contentParamEntity.getAnswer(), detailsBean.getQuestion().getOptions()));
            recordBean.setMinusScore(contentParamEntity.minusScore);
            recordBean.setRemark(contentParamEntity.remark);
            // isOperated is stored as an int; any positive value means the user touched the
            // question.
            recordBean.isOperated = contentParamEntity.isOperated > 0;
            recordBean.fullManagement = contentParamEntity.fullManagement;
            recordBean.orderRate = contentParamEntity.orderRate;
            recordBean.setCorrection(isCorrection);
            recordBean.setFailReason(contentParamEntity.getFailReason());
            List<List<List<String>>> multiFailReason = new ArrayList<>();
            // The row's multi-fail reasons are copied, then padded for MultipleChoice to one list
            // per option; the row must hold a non-null list here.
            multiFailReason.addAll(contentParamEntity.getMultiFailReasons());
            if (detailsBean.getType().equals("MultipleChoice")) {
                if (multiFailReason.size() < detailsBean.getQuestion().getOptions().size()) {
                    for (int i = multiFailReason.size(); i < detailsBean.getQuestion().getOptions().size(); i++) {
                        multiFailReason.add(new ArrayList<>());
                    }
                }
            }
            recordBean.setMultiFailReasons(multiFailReason);
            boolean isDone = TaskUtils.isDone(detailsBean, recordBean);
            recordBean.setDone(isDone);
            if (isDone) {
                inspectionQuestionsBean.setComCnt(inspectionQuestionsBean.getComCnt() + 1);
            }
        } else {
            // No row yet: a blank entity with imageSizeMax empty image, time and remark slots; the
            // record starts not done and not counted.
            isNew = true;
            contentParamEntity = new ContentParamEntity();
            contentParamEntity.setTaskId(Integer.parseInt(mTaskId));
            contentParamEntity.setQuestionId(detailsBean.getId());
            contentParamEntity.setCreateBy(BaseSDK.getInstance().getUserId());
            contentParamEntity.setAnswer(new ArrayList<>());
            contentParamEntity.setGroupId(inspectionQuestionsBean.getGroupId());
            contentParamEntity.setImgTimes(new ArrayList<>(emptyList));
            contentParamEntity.setImgRemarks(new ArrayList<>(emptyList));
            contentParamEntity.setImage(new ArrayList<>(emptyList));
            contentParamEntity.setMinusScore(0);
            contentParamEntity.setRemark("");
            contentParamEntity.setFailReason(new ArrayList<>());
            contentParamEntity.isOperated = 0;
            contentParamEntity.fullManagement = detailsBean.fullManagement;
            contentParamEntity.orderRate = detailsBean.orderRate;
            recordBean.setAnswer(new ArrayList<>());
            recordBean.setImgTimes(new ArrayList<>(emptyList));
            recordBean.fullManagement = detailsBean.fullManagement;
            recordBean.orderRate = detailsBean.orderRate;
            recordBean.setImgRemarks(new ArrayList<>(emptyList));
            List<List<List<String>>> multiFailReason = new ArrayList<>();
            if (detailsBean.getType().equals("MultipleChoice")) {
                for (int i = 0; i < detailsBean.getQuestion().getOptions().size(); i++) {
                    multiFailReason.add(new ArrayList<>());
                }
            }
            recordBean.setMultiFailReasons(multiFailReason);
            recordBean.setDone(false);
        }
        boolean isBigData = false;
        // Only sheet questions with a dataType are written back to the table here; other new
        // entities stay on the record until save() runs.
        if (!TextUtils.isEmpty(detailsBean.getDataType()) && mIsSheet) {
            //日清
            if (detailsBean.getDataType().equals("SYSTEM") || detailsBean.getDataType().equals("SYSTEM_MANUAL")) {
                //系统获取数据
                isBigData = true;
            }
            // profit_rate is always marked done but counted only for a new row; an existing row
            // added to comCnt above only if it was already done.
            if (detailsBean.fieldName.equals("profit_rate")) {
                //收益率提前自己处理
                recordBean.setDone(true);
                recordBean.isOperated = true;
                contentParamEntity.isOperated = 1;
                if (isNew) {
                    inspectionQuestionsBean.setComCnt(inspectionQuestionsBean.getComCnt() + 1);
                }
            } else {
                if (isBigData) {
                    String answerStr;
                    boolean hasAnswer = false;
                    List<String> answer = new ArrayList<>();
                    // The default value is turned into a string with spaces removed; a trailing .0
                    // or .00 is stripped, so "12.0" becomes "12" and "1234.00" becomes "1234".
                    answerStr = ("" + detailsBean.getDefaultValue()).replace(" ", "");
                    Log.d("sssssss", "localData: " + answerStr);
                    if (ObjectUtils.isNotEmpty(detailsBean.getDefaultValue()) && answerStr.length() > 0) {
                        if (answerStr.endsWith(".0")) {
                            answerStr = answerStr.replace(".0", "");
                        }
                        if (answerStr.endsWith(".00")) {
                            answerStr = answerStr.replace(".00", "");
                        }
                        List<TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.StyleBean> styles = detailsBean.getQuestion().getStyle();
                        if (ObjectUtils.isNotEmpty(styles)) {
                            TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.StyleBean styleBean = styles.get(0);
                            String styleDataType = styleBean.getDataType();
                            // For a number style only digits, '.' and '-' are kept, so "1,234"
                            // becomes "1234".
                            if (!"char".equals(styleDataType) && "number".equals(styleDataType)) {
                                //数字：只保留数字、小数点和负号
                                String numericAnswer = "";
                                for (int i = 0; i < answerStr.length(); i++) {
                                    if (Character.isDigit(answerStr.charAt(i)) || '.' == answerStr.charAt(i) || '-' == answerStr.charAt(i)) {
                                        numericAnswer = numericAnswer + answerStr.charAt(i);
                                    }
                                }
                                answerStr = numericAnswer;
                            }
                        }
                        answer.add(answerStr);
                        recordBean.setAnswer(answer);
                        contentParamEntity.setAnswer(answer);
                        hasAnswer = true;
                    } else if (detailsBean.getDataType().equals("SYSTEM")) {
                        //系统数据不允许为""和空
                        answer.add("0");
                        recordBean.setAnswer(answer);
                        contentParamEntity.setAnswer(answer);
                        hasAnswer = true;
                    }
                    if (hasAnswer) {
                        Log.d("sssssss5", "localData: " + answerStr + " " + detailsBean.getQuestion().getTitle());
                        // Counted once: new rows and rows not yet done add to comCnt, while rows
                        // already done were counted above.
                        if (isNew || !recordBean.isDone()) {
                            isNew = true;
                        }
                        recordBean.setDone(true);
                        recordBean.isOperated = true;
                        contentParamEntity.isOperated = 1;
                        if (isNew) {
                            inspectionQuestionsBean.setComCnt(inspectionQuestionsBean.getComCnt() + 1);
                        }
                    }
                }
            }
            // Upsert keyed by user, task and question id; a new row keeps its generated id on the
            // entity.
            if (contentParamDao.queryContentDetail(BaseSDK.getInstance().getUserId(), mTaskId, "" + detailsBean.getId()) != null) {
                contentParamDao.updateContentParam(contentParamEntity);
            } else {
                contentParamEntity.setId((int) contentParamDao.saveContentParam(contentParamEntity));
            }
        }
        recordBean.setCorrection(isCorrection);
        recordBean.setContentParamEntity(contentParamEntity);
        detailsBean.setRecod(recordBean);
        // Applies the record's deduction to the running score.
        setAllScore(recordBean);
    }

    /**
     * True when errorMap holds the question id, meaning a correction or feedback reason flagged
     * that question.
     */
    private boolean isCorrection(int id) {
        Log.d("1111111", "selectCorrectionData5: " + errorMap.toString());
        if (ObjectUtils.isNotEmpty(errorMap)) {
            TaskBean.CorrectionQuesDetailBean errorBean = errorMap.get(id);
            if (errorBean != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills in missing server values on the detail itself, attaching a new ValuesBean when needed,
     * so later reads of detailsBean.getValues() find one. A missing answer becomes one empty
     * string per option, so a three-option question gets three blanks.
     */
    private TaskResultNew.InspectionQuestionsBean.DetailsBean.ValuesBean getNewValues(TaskResultNew.InspectionQuestionsBean.DetailsBean detailsBean) {
        TaskResultNew.InspectionQuestionsBean.DetailsBean.ValuesBean values = detailsBean.getValues();
        if (values == null) {
            values = new TaskResultNew.InspectionQuestionsBean.DetailsBean.ValuesBean();
            detailsBean.setValues(values);
        }
        List<String> answerList = values.getAnswer();
        if (answerList == null) {
            answerList = getEmptyList(detailsBean.getQuestion().getOptions().size());
            values.setAnswer(answerList);
        }
        List<List<String>> failReason = values.getFailReason();
        if (answerList == null) {
            failReason = new ArrayList<>();
            values.setFailReason(failReason);
        }
        if (values.getImage() == null) {
            values.setImage(new ArrayList<>());
        }
        List<String> image_remark = getEmptyList(detailsBean.getImageSizeMax());
        if (values.getImageRemark() == null) {
            values.setImageRemark(image_remark);
        }
        if (values.getRemark() == null) {
            values.setRemark("");
        }
        return values;
    }

    /**
     * Returns max empty strings, or an empty list when max is 0 or less.
     */
    private ArrayList getEmptyList(int max) {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < max; i++) {
            strings.add(i, "");
        }
        return strings;
    }

    /**
     * Applies only the change in a record's deduction since the last call: finalScore gains the
     * previously applied minusScoreRecord and loses the current minusScore, then minusScoreRecord
     * is updated. Example: total 10, a first deduction of 2 gives 8, and raising it to 5 gives
     * 8+2-5=5. A null record only redraws the text. Returns at once while allScore is 0 and ends
     * with checkAllZero.
     */
    private void setAllScore(TaskResultNew.InspectionQuestionsBean.DetailsBean.RecordBean recordBean) {
        if (allScore == 0) return;
        if (recordBean != null) {
            finalScore = finalScore + recordBean.getMinusScoreRecord() - recordBean.getMinusScore();
            SpanUtils.with(tvAllScore)
                    .append("得分：")
                    .setFontSize(SizeUtils.dp2px(13f))
                    .setForegroundColor(getResources().getColor(R.color.color_58))
                    .append(finalScore + "")
                    .setFontSize(SizeUtils.dp2px(18f))
                    .setForegroundColor(getResources().getColor(R.color.app_style))
                    .append("/" + mTaskBean.getTotalScore())
                    .setFontSize(SizeUtils.dp2px(13f))
                    .setForegroundColor(getResources().getColor(R.color.color_58))
                    .create();
            recordBean.setMinusScoreRecord(recordBean.getMinusScore());
        } else {
            if (TaskUtils.isYgf()) {
                SpanUtils.with(tvAllScore)
                        .append("得分：")
                        .setFontSize(SizeUtils.dp2px(13f))
                        .setForegroundColor(getResources().getColor(R.color.color_58))
                        .append(finalScore + "")
                        .setFontSize(SizeUtils.dp2px(18f))
                        .setForegroundColor(getResources().getColor(R.color.app_style))
                        .append("/" + mTaskBean.getTotalScore())
                        .setFontSize(SizeUtils.dp2px(13f))
                        .setForegroundColor(getResources().getColor(R.color.color_58))
                        .create();
            } else {
                SpanUtils.with(tvAllScore)
                        .append("得分：")
                        .setFontSize(SizeUtils.dp2px(13f))
                        .setForegroundColor(getResources().getColor(R.color.color_58))
                        .append(finalScore + "")
                        .setFontSize(SizeUtils.dp2px(18f))
                        .setForegroundColor(getResources().getColor(R.color.app_style))
                        .append("/" + mTaskBean.getTotalScore())
                        .setFontSize(SizeUtils.dp2px(13f))
                        .setForegroundColor(getResources().getColor(R.color.color_58))
                        .create();
            }
        }
        checkAllZero();
    }

    /**
     * Displays 0 in place of finalScore, which keeps its value, and sets isRedLineChoose for the
     * submit branch.
     */
    private void setZeroScore() {
        isRedLineChoose = true;
        SpanUtils.with(tvAllScore)
                .append("得分：")
                .setFontSize(SizeUtils.dp2px(13f))
                .setForegroundColor(getResources().getColor(R.color.color_58))
                .append("0")
                .setFontSize(SizeUtils.dp2px(18f))
                .setForegroundColor(getResources().getColor(R.color.app_style))
                .append("/" + mTaskBean.getTotalScore())
                .setFontSize(SizeUtils.dp2px(13f))
                .setForegroundColor(getResources().getColor(R.color.color_58))
                .create();
    }

    /**
     * First option whose key string equals the first answer; -1 for no answers or no match. Answer
     * ["2"] with keys 1, 2, 3 gives 1.
     */
    private int getSingleSelectPosition(List<String> answer, List<TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.Options> options) {
        int index = -1;
        if (!ObjectUtils.isEmpty(answer)) {
            String answerKey = answer.get(0);
            for (int i = 0; i < options.size(); i++) {
                if (ObjectUtils.equals(answerKey, options.get(i).getKey() + "")) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Maps option index to answer key for each answer matching an option; a repeated answer writes
     * the same entry again.
     */
    private HashMap<Integer, String> getMultipleSelectMap(List<String> answer, List<TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.Options> options) {
        HashMap<Integer, String> map = new HashMap<>();
        if (!ObjectUtils.isEmpty(answer)) {
            for (int j = 0; j < answer.size(); j++) {
                String answerKey = answer.get(j);
                for (int i = 0; i < options.size(); i++) {
                    TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.Options option = options.get(i);
                    if (ObjectUtils.equals(answerKey, option.getKey() + "")) {
                        map.put(i, answerKey);
                    }
                }
            }
        }
        return map;
    }

    /**
     * Toggles the correction filter, swaps the icon and rebuilds the list for the current group.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_select_correct) {
            mIsSelectCorrection = !mIsSelectCorrection;
            ivSelectCorrect.setImageResource(mIsSelectCorrection ? R.mipmap.ic_app_select : R.mipmap.ic_app_unselect);
            selectCorrectionData();
        }
    }

    /**
     * Rebuilds the list for the selected group: all details, or with the filter on only those
     * whose record is flagged. The toggle row is disabled while this runs. Every detail must
     * already carry a record from taskResult.
     */
    private void selectCorrectionData() {
        llSelectCorrect.setEnabled(false);
        rvProblem.getFirstPage();
        problemAdapter.setNewData(new ArrayList<>());
        if (mIsSelectCorrection) {
            List<TaskResultNew.InspectionQuestionsBean.DetailsBean> list = mData.getInspectionQuestions().get(problemLocationAdapter.getSelectPosition()).getDetails();
            List<TaskResultNew.InspectionQuestionsBean.DetailsBean> correctionItems = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getRecod().isCorrection()) {
                    correctionItems.add(list.get(i));
                }
                Log.d("1111111", "selectCorrectionData: " + list.get(i).getQuestion().getTitle() + " " + list.get(i).getRecod().isCorrection());
            }
            problemAdapter.setNewData(correctionItems);
            rvProblem.onSuccess(correctionItems);
            tvTabName.setText(mData.getInspectionQuestions().get(problemLocationAdapter.getSelectPosition()).getGroupName());
        } else {
            List<TaskResultNew.InspectionQuestionsBean.DetailsBean> list = mData.getInspectionQuestions().get(problemLocationAdapter.getSelectPosition()).getDetails();
            Log.d("problem", "selectCorrectionData: " + list);
            problemAdapter.setNewData(list);
            rvProblem.onSuccess(list);
            tvTabName.setText(mData.getInspectionQuestions().get(problemLocationAdapter.getSelectPosition()).getGroupName());
        }
        llSelectCorrect.setEnabled(true);
    }


    /**
     * Applies results from the fail-reason, picture, picture-remark and camera screens to the
     * adapter item they name, then saves through onContentChanges. Only RESULT_OK results are
     * handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("camera", "onClick: " + requestCode + " " + resultCode);
        if (resultCode == RESULT_OK) {
            Log.d("camera", "onClick: " + requestCode + " " + resultCode);
            int layoutPosition = -1;
            // If data is null the call throws, the exception is swallowed and layoutPosition stays
            // -1.
            try {
                layoutPosition = data.getIntExtra("layoutPosition", -1);
            } catch (Exception ex) {

            }
            switch (requestCode) {
                case FailReasonActivity.REQUEST_CODE:
                    //不合格原因
                    int position = FailReasonActivity.mLayoutPosition;
                    Log.d("failreason", "onClick: " + position);
                    Log.d("failreason", "onClick: " + FailReasonActivity.mfailReason);
                    problemAdapter.setSelList(position);
                    break;

                case AllPictureActivity.REQUEST_CODE:
                case AllPictureActivity.REQUEST_Camera:
                    //相册、相机选图
                    ArrayList<String> images = data.getStringArrayListExtra("data");
                    // layoutPosition must lie inside the adapter's current list; otherwise a toast
                    // reports it and nothing changes.
                    if (layoutPosition > -1) {
                        try {
                            if (layoutPosition < problemAdapter.getData().size()) {
                                problemAdapter.updateImage(layoutPosition, images);
                                ArrayList<String> imgRemarks = data.getStringArrayListExtra("imageRemarks");
                                problemAdapter.getData().get(layoutPosition).getRecod().setImgRemarks(imgRemarks);
                                onContentChanges(layoutPosition);
                            } else {
                                ToastUtils.showShort("出错位置是：" + layoutPosition + " 总数是：" + problemAdapter.getData().size());
                            }
                        } catch (Exception ex) {
                            ToastUtils.showShort("内部出错，请返回列表再进入试试");
                        }
                    } else {
                        ToastUtils.showShort("出错位置是：" + layoutPosition);
                    }
                    break;
                case BigPictureActivity.REQUEST_CODE:
                case BigPictureActivity.REQUEST_Camera:
                    //图片备注
                    int remark_position = data.getIntExtra("position", -1);
                    String remarks = data.getStringExtra("remark");
                    boolean delete = data.getBooleanExtra("delete", false);
                    if (layoutPosition != -1 && remark_position != -1) {
                        // Deleting removes the image and its remark, then appends a blank to the
                        // same list so the number of remark slots stays as it was.
                        if (delete) {
                            problemAdapter.deleteImage(layoutPosition, remark_position);
                            ArrayList<String> strings = new ArrayList<>();
                            strings.addAll(problemAdapter.getData().get(layoutPosition).getRecod().getImgRemarks());
                            strings.remove(remark_position);
                            problemAdapter.getData().get(layoutPosition).getRecod().setImgRemarks(strings);
                            strings.add("");
                        } else {
                            // Otherwise the remark at remark_position is replaced in place.
                            problemAdapter.getData().get(layoutPosition).getRecod().getImgRemarks().set(remark_position, remarks);
                        }
                        onContentChanges(layoutPosition);
                    }
                    break;
                case PictureSelectorUtils.REQUEST_CAMERA:
                    //拍照
                    if (TaskUtils.isYgf()) return;
                    Log.d("camera1", "onClick: " + lastPosi);
                    if (lastPosi >= 0) {
                        Log.d("camera", "onClick: " + lastPosi);
                        int setItemPosi = lastPosi;
                        String imagePath = imgCameraPath;
                        Log.d("camera", "onClick: " + imagePath);
                        if (imagePath != null && imagePath.length() != 0) {
                            // A failed time check only warns; the photo is still processed and
                            // added.
                            if (PictureSelectorUtils.isImgTimeCheck(imagePath)) {
                                ToastUtils.showLong("请检查所拍图片!");
                            }
                            // An empty or null path from drawInPath aborts without adding
                            // anything.
                            String drawPath = TaskImageUtils.drawInPath("", imagePath, this);
                            if (drawPath == null || drawPath.length() == 0) {
                                ToastUtils.showShort("所传照片有问题，请检查相关权限");
                                return;
                            }
                            Log.d("camera", "onClick: " + drawPath);
                            ArrayList<String> images1 = new ArrayList<>();
                            images1.add(drawPath);
                            problemAdapter.addImage(setItemPosi, images1);
                            onContentChanges(setItemPosi);
                            // Reset so a later camera result is not applied to the same item.
                            lastPosi = -1;
                        } else {
                            ToastUtils.showShort("所传照片有问题，请检查相关权限");
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Adapter callback for an edit at a list position. The position indexes the displayed list, so
     * with the filter on the same flagged subset is rebuilt to find the detail. The record is then
     * saved and rescored; on a sheet, editing a MANUAL or SYSTEM_MANUAL expense field recomputes
     * the profit rate over the displayed list, as taskResult does on load, saves it and refreshes
     * that row.
     */
    @Override
    public void onContentChanges(int positon) {
        if (!mIsEnabled) return;
        List<TaskResultNew.InspectionQuestionsBean.DetailsBean> inspectionDetails = problemLocationAdapter.getItemData().getDetails();
        if (mIsSelectCorrection) {
            List<TaskResultNew.InspectionQuestionsBean.DetailsBean> correctionDetails = new ArrayList<>();
            for (int i = 0; i < inspectionDetails.size(); i++) {
                if (inspectionDetails.get(i).getRecod().isCorrection()) {
                    correctionDetails.add(inspectionDetails.get(i));
                }
            }
            inspectionDetails = correctionDetails;
        }
        TaskResultNew.InspectionQuestionsBean.DetailsBean.RecordBean record = inspectionDetails.get(positon).getRecod();
        onContentChanges(inspectionDetails, record, positon);
        if (mIsSheet) {
            TaskResultNew.InspectionQuestionsBean.DetailsBean detailsBean = problemAdapter.getData().get(positon);
            if (ObjectUtils.isNotEmpty(detailsBean.getDataType()) && (detailsBean.getDataType().equals("SYSTEM_MANUAL") || detailsBean.getDataType().equals("MANUAL"))) {
                if (ObjectUtils.isNotEmpty(detailsBean.fieldName) && (detailsBean.fieldName.equals("rent_fee") || detailsBean.fieldName.equals("cpc_fee") ||
                        detailsBean.fieldName.equals("other_fee") || detailsBean.fieldName.equals("salary_fee") || detailsBean.fieldName.equals("power_fee"))) {
                    //支出
                    String currDay = TimeUtil.getDateStrFromDate2(new Date(), "dd");
                    int lastDays = 0;
                    try {
                        lastDays = Integer.parseInt(currDay) - 1;
                    } catch (Exception e) {

                    }
                    double profit = 0;
                    double totalIncome = 0;//总收益
                    int profitRatePosition = -1;
                    for (int pos = 0; pos < problemAdapter.getData().size(); pos++) {
                        TaskResultNew.InspectionQuestionsBean.DetailsBean detailBean = problemAdapter.getData().get(pos);
                        if (ObjectUtils.isNotEmpty(detailBean.fieldName)) {
                            switch (detailBean.fieldName) {
                                case "total_income":
                                    //总收益
                                    double income = numberForRecord(detailBean.getRecod());
                                    double fullRate;
                                    if (("" + detailBean.fullManagement).equals("1")) {
                                        fullRate = 0.7d;
                                    } else {
                                        fullRate = 0.75d;
                                    }
                                    profit += income * fullRate;
                                    totalIncome += income;
                                    break;
                                case "rent_fee":
                                case "cpc_fee":
                                case "other_fee":
                                case "salary_fee":
                                case "power_fee":
                                    //支出
                                    profit -= numberForRecord(detailBean.getRecod()) * lastDays / 30.0d;
                                    break;
                                case "profit_rate":
                                    //收益率
                                    profitRatePosition = pos;
                                    break;
                            }
                        }
                    }
                    if (profitRatePosition >= 0) {
                        String rate = numberStringForCal(profit, totalIncome);
                        TaskResultNew.InspectionQuestionsBean.DetailsBean profitRateBean = problemAdapter.getData().get(profitRatePosition);
                        ArrayList<String> rates = new ArrayList<>();
                        rates.add(rate);
                        profitRateBean.getRecod().setAnswer(rates);
                        // The rate is saved through save() with inspectionDetails and then
                        // refreshed in the adapter.
                        save(inspectionDetails, profitRateBean.getRecod(), profitRatePosition);
                        problemAdapter.setEditAnswer(profitRatePosition);
                    }
                }
            }
        }
    }

    /**
     * Percentage a*100/b formatted with the common_amount string resource; b at or below 0.0001
     * gives 0. A trailing .0 or .00 is removed afterwards; a=600 and b=1000 give ret=60.
     */
    public String numberStringForCal(double a, double b) {
        double ret = 0;
        if (b > 0.0001) {
            ret = a * 100.0d / b;
        }
        Log.d("sssssss3", "cal: " + ret);
        String result = getString(R.string.common_amount, ret);
        if (result.endsWith(".0")) {
            result = result.replace(".0", "");
        }
        if (result.endsWith(".00")) {
            result = result.replace(".00", "");
        }
        return result;
    }

    /**
     * First answer parsed as a number with spaces removed; no answer or an unparsable one gives 0.
     * The answer list itself must not be null.
     */
    public double numberForRecord(TaskResultNew.InspectionQuestionsBean.DetailsBean.RecordBean record) {
        double number = 0;
        if (record.getAnswer().size() > 0) {
            String answer = record.getAnswer().get(0);
            answer = answer.replace(" ", "");
            try {
                number = Double.parseDouble(answer);
            } catch (Exception e) {

            }
        }
        return number;
    }

    /**
     * Copies the record's answer, images, remarks, score and reasons onto its ContentParamEntity,
     * creating one when absent, and upserts it by user, task and the id of the detail at position
     * in list.
     */
    public void save(List<TaskResultNew.InspectionQuestionsBean.DetailsBean> list, TaskResultNew.InspectionQuestionsBean.DetailsBean.RecordBean recordBean, int position) {
        ContentParamEntity contentParamEntity = recordBean.getContentParamEntity();
        if (contentParamEntity == null) {
            contentParamEntity = new ContentParamEntity();
            recordBean.setContentParamEntity(contentParamEntity);
        }
        contentParamEntity.setAnswer(recordBean.getAnswer());
        contentParamEntity.setTaskId(Integer.parseInt(mTaskId));
        contentParamEntity.setCreateBy(BaseSDK.getInstance().getUserId() + "");
        contentParamEntity.setQuestionId(list.get(position).getId());
        contentParamEntity.setImage(recordBean.getImages());
        contentParamEntity.setImgTimes(recordBean.getImgTimes());
        contentParamEntity.setImgRemarks(recordBean.getImgRemarks());
        contentParamEntity.setMinusScore(recordBean.getMinusScore());
        contentParamEntity.setRemark(recordBean.getRemark());
        contentParamEntity.fullManagement = recordBean.fullManagement;
        contentParamEntity.orderRate = recordBean.orderRate;
        // The group id comes from the group selected in the strip, not from the list passed in.
        contentParamEntity.setGroupId(mData.getInspectionQuestions().get(problemLocationAdapter.getSelectPosition()).getGroupId());
        contentParamEntity.setFailReason(recordBean.getFailReason());
        contentParamEntity.setMultiFailReasons(recordBean.getMultiFailReasons());
        contentParamEntity.isOperated = recordBean.isOperated ? 1 : 0;
        if (contentParamDao.queryContentDetail(BaseSDK.getInstance().getUserId(), mTaskId, "" + list.get(position).getId()) != null) {
            contentParamDao.updateContentParam(contentParamEntity);
        } else {
            contentParamEntity.setId((int) contentParamDao.saveContentParam(contentParamEntity));
        }
    }

    /**
     * Saves the record, applies its change in deduction and, when TaskUtils.isDone disagrees with
     * the stored done flag, flips the flag and moves the group's completed count by one. Does
     * nothing on read-only pages.
     */
    public void onContentChanges(List<TaskResultNew.InspectionQuestionsBean.DetailsBean> list, TaskResultNew.InspectionQuestionsBean.DetailsBean.RecordBean recordBean, int position) {
        if (!mIsEnabled) return;
        save(list, recordBean, position);
        setAllScore(recordBean);
        boolean recordBeanDone = recordBean.isDone();
        Log.d("problemAc", "onContentChanges: " + list.size());
        boolean isDone = TaskUtils.isDone(list.get(position), recordBean);
        if (recordBeanDone && !isDone) {
            recordBean.setDone(false);
            isItemDone(position, false);
        }
        if (!recordBeanDone && isDone) {
            recordBean.setDone(true);
            isItemDone(position, true);
        }
    }

    /**
     * Adjusts the completed count of the group returned by getItemData, redraws the strip and
     * rechecks whether submitting is allowed.
     */
    public void isItemDone(int position, boolean isDone) {
        TaskResultNew.InspectionQuestionsBean itemData = problemLocationAdapter.getItemData();
        if (itemData != null) {
            int comCnt = isDone ? itemData.getComCnt() + 1 : itemData.getComCnt() - 1;
            itemData.setComCnt(comCnt);
            problemLocationAdapter.notifyDataSetChanged();
            checkAllDone();
        }
    }

    /**
     * Scans every group on an io thread and enables submit only if each required question is done
     * and operated. In correction mode only flagged questions count: the Ygf client needs them
     * operated, others need them done and operated. The first failing question stops the scan.
     */
    public void checkAllDone() {
        if (!mIsEnabled) return;
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                boolean ret = true;
                List<TaskResultNew.InspectionQuestionsBean> list = mData.getInspectionQuestions();
                for (int i = 0; i < list.size(); i++) {
                    List<TaskResultNew.InspectionQuestionsBean.DetailsBean> stemList = list.get(i).getDetails();
                    for (int j = 0; j < stemList.size(); j++) {
                        boolean require = stemList.get(j).isIsRequired();
                        boolean done = stemList.get(j).getRecod().isDone();
                        Log.d("1111111", "doInBackground: " + mIsCorrection);
                        if (mIsCorrection) {
                            if (TaskUtils.isYgfClient()) {
                                // A question passes when it is unflagged, optional or already
                                // touched.
                                if (errorMap.get(stemList.get(j).getId()) == null || !require || stemList.get(j).getRecod().isOperated) {
                                    Log.d("1111112", "doInBackground: " + mIsCorrection);
                                } else {
                                    //有错题且未点击
                                    ret = false;
                                    break;
                                }
                            } else {
                                if (errorMap.get(stemList.get(j).getId()) != null) {
                                    if (require && (!done || !stemList.get(j).getRecod().isOperated)) {
                                        //有错题且未填写
                                        ret = false;
                                        break;
                                    }
                                }
                            }
                        } else {
                            if (require && (!done || !stemList.get(j).getRecod().isOperated)) {
                                //未填写
                                ret = false;
                                break;
                            }
                        }
                    }
                    if (!ret) {
                        break;
                    }
                }
                return ret;
            }

            @Override
            public void onSuccess(Boolean result) {
                // Alpha is the submit gate read by the click handler.
                tvRightText.setAlpha(result ? 1.0f : 0.6f);
            }
        });
    }

    /**
     * Looks for any chosen SingleChoice or MultipleChoice option marked as a zero hook and, if one
     * is found, shows a score of 0 through setZeroScore. Read-only pages that are not sheets, or
     * NEED_FIX sheets not opened by the owner from the top correction bean, scan server values
     * synchronously; otherwise an io task scans the records, using server values for unflagged
     * questions in correction mode. Answers that are not integers are skipped.
     */
    public void checkAllZero() {
        if (!mIsEnabled && (!mIsSheet || mTaskBean.getStatus().equals("NEED_FIX") && (!originalMySelf || !mTaskCorrectionBean.isTop))) {
            List<TaskResultNew.InspectionQuestionsBean> list = mData.getInspectionQuestions();
            boolean isZero = false;
            for (int i = 0; i < list.size() && !isZero; i++) {
                List<TaskResultNew.InspectionQuestionsBean.DetailsBean> stemList = list.get(i).getDetails();
                for (int j = 0; j < stemList.size() && !isZero; j++) {
                    TaskResultNew.InspectionQuestionsBean.DetailsBean detailsBean = stemList.get(j);
                    if (detailsBean.getType().equals("SingleChoice") || detailsBean.getType().equals("MultipleChoice")) {
                        if (detailsBean.getValues().getAnswer() != null && detailsBean.getValues().getAnswer().size() > 0) {
                            List<String> answers = detailsBean.getValues().getAnswer();
                            for (String strKey : answers) {
                                try {
                                    int key = Integer.parseInt(strKey);
                                    int index = detailsBean.getQuestion().indexForKey(key);
                                    if (index >= 0) {
                                        if (detailsBean.getQuestion().getOptions().get(index).isZeroHook()) {
                                            isZero = true;
                                            break;
                                        }
                                    }
                                } catch (Exception ex) {

                                }
                            }
                        }
                    }
                }
            }
            // Cleared before each check so it reflects only the current answers.
            isRedLineChoose = false;
            if (isZero) {
                setZeroScore();
            }
        } else {
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
                @Override
                public Boolean doInBackground() throws Throwable {
                    boolean isZero = false;
                    List<TaskResultNew.InspectionQuestionsBean> list = mData.getInspectionQuestions();
                    for (int i = 0; i < list.size() && !isZero; i++) {
                        List<TaskResultNew.InspectionQuestionsBean.DetailsBean> stemList = list.get(i).getDetails();
                        for (int j = 0; j < stemList.size() && !isZero; j++) {
                            TaskResultNew.InspectionQuestionsBean.DetailsBean detailsBean = stemList.get(j);
                            if (detailsBean.getType().equals("SingleChoice") || detailsBean.getType().equals("MultipleChoice")) {
                                if (mIsCorrection) {
                                    if (errorMap.get(stemList.get(j).getId()) != null) {
                                        if (detailsBean.getRecod().getAnswer() != null && detailsBean.getRecod().getAnswer().size() > 0) {
                                            List<String> answers = detailsBean.getRecod().getAnswer();
                                            for (String strKey : answers) {
                                                try {
                                                    int key = Integer.parseInt(strKey);
                                                    int index = detailsBean.getQuestion().indexForKey(key);
                                                    if (index >= 0) {
                                                        if (detailsBean.getQuestion().getOptions().get(index).isZeroHook()) {
                                                            isZero = true;
                                                            break;
                                                        }
                                                    }
                                                } catch (Exception ex) {

                                                }
                                            }
                                        }
                                    } else {
                                        if (detailsBean.getValues().getAnswer() != null && detailsBean.getValues().getAnswer().size() > 0) {
                                            List<String> answers = detailsBean.getValues().getAnswer();
                                            for (String strKey : answers) {
                                                try {
                                                    int key = Integer.parseInt(strKey);
                                                    int index = detailsBean.getQuestion().indexForKey(key);
                                                    if (index >= 0) {
                                                        if (detailsBean.getQuestion().getOptions().get(index).isZeroHook()) {
                                                            isZero = true;
                                                            break;
                                                        }
                                                    }
                                                } catch (Exception ex) {

                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (detailsBean.getRecod().getAnswer() != null && detailsBean.getRecod().getAnswer().size() > 0) {
                                        List<String> answers = detailsBean.getRecod().getAnswer();
                                        for (String strKey : answers) {
                                            try {
                                                int key = Integer.parseInt(strKey);
                                                int index = detailsBean.getQuestion().indexForKey(key);
                                                if (index >= 0) {
                                                    if (detailsBean.getQuestion().getOptions().get(index).isZeroHook()) {
                                                        isZero = true;
                                                        break;
                                                    }
                                                }
                                            } catch (Exception ex) {

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return isZero;
                }

                @Override
                public void onSuccess(Boolean result) {
                    isRedLineChoose = false;
                    if (result) {
                        setZeroScore();
                    }
                }
            });
        }
    }

    /**
     * Turns each LocalMedia into a JSON string with GsonUtils.
     */
    private List<String> getImages(ArrayList<LocalMedia> result) {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            LocalMedia media = result.get(i);
            String json = GsonUtils.toJson(media);
            strings.add(json);
        }
        return strings;
    }

    /**
     * On editable pages back opens a dialog and returns false. Keeping the draft finishes, first
     * calling the reset endpoint when the task was in its initial status; declining deletes this
     * user's local answer rows for the task and then finishes. Other pages use the base back
     * handling.
     */
    @Override
    protected boolean setOnBack() {
        if (mIsEnabled) {
            new HintDialog(this).showDialog("您正在进行巡查，如您离开此页面，\n本次巡查记录是否保存草稿?", new DialogCallBack() {
                @Override
                public boolean doselectOk() {
                    if (mIsTaskReset) {
                        taskReset();
                    } else {
                        finish();
                    }
                    return super.doselectOk();
                }

                @Override
                public void doselectNo() {
                    contentParamDao.deleteTask(BaseSDK.getInstance().getUserId(), mTaskId);
                    finish();
                    super.doselectNo();
                }
            });
            return false;
        } else {
            return super.setOnBack();
        }

    }

    /**
     * Calls the reset endpoint and closes the page only on success.
     */
    private void taskReset() {
        api(TaskApiUtils.getInstance().taskReset(mTaskId), new RvCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                finish();
            }

            @Override
            public boolean onLoadView(int type) {
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the soft-input listener on this window.
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
    }

    /**
     * Null until taskResult succeeds.
     */
    public TaskResultNew getData() {
        return mData;
    }

    /**
     * Clicks routed here are ignored; the correction toggle is handled in onClick.
     */
    @Override
    protected void delayOnclick(View v) {
    }
}
