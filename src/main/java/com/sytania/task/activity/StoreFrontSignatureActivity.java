/*
 * Collects a handwritten signature for a task, saves it as a PNG file and records the file path in
 * the local submit-parameter table before completing the task. getIntentData copies the launch
 * extras into fields, and initConfig uses them to pick the score row and the signer labels. The
 * sign listener sets the confirm button's alpha, and delayOnclick uses that alpha as its first
 * gate. After the user confirms, saveSign writes the file and saveSubmitParam updates or creates
 * the task's row on an io thread. completeTask then moves back to the UI thread and either syncs
 * locally through SyncDialog or calls the complete-task API. In isYgf mode, signType 1 stores its
 * path and reopens this screen with signType 2, and that second signer's path goes into the remark
 * field.
 */
package com.sytania.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.interfaces.DialogCallBack;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.dialog.TextDialog;
import com.sytania.task.R;
import com.sytania.task.base.InspecBaseActivity;
import com.sytania.task.bean.TaskBean;
import com.sytania.task.db.AppDatabase;
import com.sytania.task.db.dao.SubmitParamDao;
import com.sytania.task.db.entity.SubmitParamEntity;
import com.sytania.task.net.TaskApiUtils;
import com.sytania.task.utils.TaskImageUtils;
import com.sytania.task.utils.TaskUtils;
import com.sytania.task.view.SignatureView;
import com.sytania.task.view.dialog.SyncDialog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;

public class StoreFrontSignatureActivity extends InspecBaseActivity {

    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.score)
    TextView tvScore;
    @BindView(R.id.all_score)
    TextView tvAllScore;
    @BindView(R.id.signature)
    SignatureView signature;
    @BindView(R.id.clear)
    TextView tvClear;
    @BindView(R.id.confirm)
    TextView tvConfirm;
    @BindView(R.id.img_tip)
    ImageView ivImgTip;
    @BindView(R.id.hint)
    TextView tvHint;
    @BindView(R.id.tv_sign_pro_hint)
    TextView tvSignHint;
    @BindView(R.id.sign_name)
    TextView tvSignName;
    @BindView(R.id.ll_sign_hint)
    RelativeLayout llSignHint;
    /**
     * Parsed with Integer.parseInt when a new row is built in onError and when submit builds its
     * TaskBean, so it must be numeric on those paths.
     */
    private String mTaskId;
    /**
     * -1 when the extra is absent; together with mAllScore it decides whether the score row is
     * shown.
     */
    private int mScore;
    private int mAllScore;
    /**
     * Created on the first saveSubmitParam call and reused after that.
     */
    private SubmitParamDao mSubmitParam;
    /**
     * Defaults to 0 and is only passed on, to GiveUpSignatureActivity and to the relaunch for the
     * second signer.
     */
    private int mPid;
    /**
     * Only the first actionStart overload puts this extra, so a screen opened through the signType
     * overload reads false.
     */
    private boolean isCloseSU;

    //0：法人，1：法人(代签)，2：代签人
    private int signType;

    /**
     * Puts no SignType extra, so getIntentData reads signType 0.
     */
    public static void actionStart(Context context, String taskId, int score, int allScore, int pid, boolean isCloseSU) {
        Intent intent = new Intent(context, StoreFrontSignatureActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("score", score);
        intent.putExtra("all_score", allScore);
        intent.putExtra("pid", pid);
        intent.putExtra("isCloseSU", isCloseSU);
        context.startActivity(intent);
    }

    /**
     * Used for the two-signer flow, including the relaunch with signType 2 from saveSubmitParam;
     * it puts no isCloseSU extra.
     */
    public static void actionStart(Context context, String taskId, int score, int allScore, int pid, int signType) {
        Intent intent = new Intent(context, StoreFrontSignatureActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("score", score);
        intent.putExtra("all_score", allScore);
        intent.putExtra("pid", pid);
        intent.putExtra("SignType", signType);
        context.startActivity(intent);
    }

    /**
     * Defaults are score -1, all_score -1, pid 0, SignType 0 and isCloseSU false; the task id is
     * what gets returned.
     */
    @Override
    protected Object getIntentData() {
        mTaskId = getIntent().getStringExtra("taskId");
        mScore = getIntent().getIntExtra("score", -1);
        mAllScore = getIntent().getIntExtra("all_score", -1);
        mPid = getIntent().getIntExtra("pid", 0);
        signType = getIntent().getIntExtra("SignType", 0);
        isCloseSU = getIntent().getBooleanExtra("isCloseSU", false);
        return mTaskId;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_task_store_front_signature;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        TaskUtils.setTitleBarStyle(getmTitleBar());
        BarUtils.setStatusBarLightMode(this, true);
        getmTitleBar().setTitleText(getResources().getText(R.string.task_unit_name) + "签字");
        // Example: score 8 with all_score 10 shows "8" and "/10", while a missing score (-1) or a
        // total of 0 or less hides the row.
        if (mScore == -1 || mAllScore <= 0) {
            llScore.setVisibility(View.GONE);
        } else {
            llScore.setVisibility(View.VISIBLE);
            tvScore.setText("" + mScore);
            tvAllScore.setText("/" + mAllScore);
        }
        if (TaskUtils.isYgf()) {
            tvHint.setText("店面问题将依据【示例科技有限公司关于加盟商违反相关经营管理问题的处理办法】处理");
            // A signType outside 0 to 2 leaves the sign-name text as the layout sets it.
            switch (signType) {
                case 0:
                    tvSignName.setText("法人签字");
                    break;
                case 1:
                    tvSignName.setText("法人签字(代签）");
                    break;
                case 2:
                    tvSignName.setText("代签人签字");
                    break;
            }
        } else {
            // Outside isYgf mode the title bar gets a give-up button instead of per-signer labels,
            // and one fixed label is used.
            getmTitleBar().setRightText("放弃签字");
            tvSignName.setText(getResources().getText(R.string.task_unit_name) + "签字(代签）");
            tvSignHint.setText("加盟商或" + getResources().getText(R.string.task_unit_name) + "管理人签字");
            TextView tv = getmTitleBar().getmRightText();

            tv.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(4), SizeUtils.dp2px(15), SizeUtils.dp2px(4));
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setBackgroundResource(R.drawable.shape_solid_app_style_corners_4);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 放弃签字
                    GiveUpSignatureActivity.actionStart(StoreFrontSignatureActivity.this, mTaskId, mPid, isCloseSU);

                }
            });
        }
        signature.initCanvasRedo();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        tvClear.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // When onSign reports true, both hints are hidden and confirm is shown at full alpha; when
        // it reports false, the hints are shown again and confirm is dimmed to 0.6.
        signature.setOnSignListener(new SignatureView.onSignListener() {
            @Override
            public void onSign(boolean isSIgn) {
                llSignHint.setVisibility(isSIgn ? View.GONE : View.VISIBLE);
                tvHint.setVisibility(isSIgn ? View.GONE : View.VISIBLE);
                tvConfirm.setAlpha(isSIgn ? 1 : 0.6f);
            }
        });
    }

    @Override
    protected void delayOnclick(View v) {
        int id = v.getId();
        if (id == R.id.clear) {
            signature.clear();
        } else if (id == R.id.confirm) {
            // Alpha acts as the signed flag here, so any value other than 1, such as the 0.6 set
            // by onSign(false), rejects the tap.
            if (v.getAlpha() != 1) {
                ToastUtils.showShort("笔画太少!");
                return;
            }
            Log.d("sign", "delayOnclick: "+signature.pointCount);
            // This is a second gate: pointCount must also reach 10, and both gates fail with the same
            // toast.
            if (signature.pointCount < 10) {
                ToastUtils.showShort("笔画太少!");
                return;
            }
            TextDialog textDialog = new TextDialog(this);
            // Back and outside touches are both disabled, so the dialog closes only through its
            // yes or no button.
            textDialog.setCancelable(false);
            textDialog.setCanceledOnTouchOutside(false);
            textDialog.showDialog("提醒", "是否确认签字", "是", "否", new DialogCallBack() {
                @Override
                public boolean doselectOk() {
                    // Saving starts only from the yes button; the no button does nothing beyond
                    // the default handling.
                    saveSign();
                    return super.doselectOk();
                }

                @Override
                public void doselectNo() {
                    super.doselectNo();
                }
            });
        }
    }

    /**
     * The file is named with the current time in milliseconds under the task's temp directory, so
     * each confirm writes a new file. On an IOException a failure toast is shown: nothing is stored
     * and the screen stays open.
     */
    private void saveSign() {
        String path = TaskImageUtils.getTaskIdTempPath(mTaskId);
        if (FileUtils.createOrExistsDir(path)) {
            try {
                String pPath = path + System.currentTimeMillis() + ".png";
                signature.save(pPath);
                // Reached only when save returns without an IOException.
                saveSubmitParam(pPath, mTaskId);
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.showShort("保存失败!");
            }
        } else {
            ToastUtils.showShort("保存失败!");
        }
    }


    /**
     * Queries the row for the current user and task: onSuccess edits and updates that row, and
     * onError handles any query error by building a new row with creator, task id and the path.
     * Because both callbacks run on an io thread, completeTask posts its work back to the UI
     * thread.
     */
    protected void saveSubmitParam(String contactSign, String taskId) {
        if (mSubmitParam == null) {
            mSubmitParam = AppDatabase.getDatabase().SubmitParamDao();
        }
        mSubmitParam.querySubmitDetail(BaseSDK.getInstance().getUserId(), taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<SubmitParamEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SubmitParamEntity topN) {
                        // The branch on signType matches the one in onError: 0 and 2 complete the
                        // task, and 1 stores its path in contactSign, then opens a new screen with
                        // signType 2 and closes this one. Any other signType writes nothing and
                        // leaves the screen open.
                        if (TaskUtils.isYgf()) {
                            switch (signType) {
                                case 0:
                                    topN.setContactSign(contactSign);
                                    mSubmitParam.updateSubmitParam(topN);
                                    completeTask();
                                    break;
                                case 1:
                                    topN.setContactSign(contactSign);
                                    mSubmitParam.updateSubmitParam(topN);
                                    StoreFrontSignatureActivity.actionStart(StoreFrontSignatureActivity.this, taskId, mScore, mAllScore, mPid, 2);
                                    finish();
                                    break;
                                case 2:
                                    // The second signer's path goes into remark, so the
                                    // contactSign saved by the first signer is kept.
                                    topN.setRemark(contactSign);
                                    mSubmitParam.updateSubmitParam(topN);
                                    completeTask();
                                    break;
                            }
                        } else {
                            topN.setContactSign(contactSign);
                            mSubmitParam.updateSubmitParam(topN);
                            completeTask();
                        }

                    }

                    @Override

                    public void onError(Throwable e) {
                        // parseInt throws on a non-numeric task id, and that failure, like any
                        // save failure, reaches the catch below.
                        try {
                            SubmitParamEntity param = new SubmitParamEntity();
                            param.setCreateBy(BaseSDK.getInstance().getUserId());
                            param.setTaskId(Integer.parseInt(taskId));
                            if (TaskUtils.isYgf()) {
                                switch (signType) {
                                    case 0:
                                        param.setContactSign(contactSign);
                                        mSubmitParam.saveSubmitParam(param);
                                        completeTask();
                                        break;
                                    case 1:
                                        param.setContactSign(contactSign);
                                        mSubmitParam.saveSubmitParam(param);
                                        StoreFrontSignatureActivity.actionStart(StoreFrontSignatureActivity.this, taskId, mScore, mAllScore, mPid, 2);
                                        finish();

                                        break;
                                    case 2:
                                        param.setRemark(contactSign);

                                        mSubmitParam.saveSubmitParam(param);
                                        completeTask();
                                        break;
                                }
                            } else {
                                param.setContactSign(contactSign);
                                mSubmitParam.saveSubmitParam(param);
                                completeTask();
                            }

                        } catch (Exception e1) {
                            // The toast is shown and the screen closes, and the task is not
                            // completed.
                            ToastUtils.showShort("本地数据库保存报错");
                            finish();

                        }

                    }
                });
    }


    /**
     * Called from the io thread, so the whole body is posted to the UI thread. With isCloseSU set
     * and outside isYgf mode the task is synced locally; otherwise the completion API runs, and on
     * success it opens the result screen and finishes this one.
     */
    private void completeTask() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 完成巡检任务
                if (isCloseSU && !TaskUtils.isYgf()) {
                    submit();
                } else {
                    api(TaskApiUtils.getInstance().completeTask(mTaskId), new RvCallBack<Object>() {
                        @Override
                        public void onSuccess(Object object) {
                            super.onSuccess(object);
                            AddTaskResultActivity.actionStart(StoreFrontSignatureActivity.this, mTaskId);
                            finish();
                        }

                        @Override
                        public boolean onLoadView(int status) {
                            return false;
                        }
                    });
                }
            }
        });

    }

    /**
     * Wraps the single task id in a one-item list for SyncDialog; once it reports done, backToMain
     * runs.
     */
    private void submit() {
        ArrayList<TaskBean> flowTotal = new ArrayList<>();
        TaskBean taskBean = new TaskBean();
        taskBean.setId(Integer.parseInt(mTaskId));
        flowTotal.add(taskBean);
        new SyncDialog(this).showDialog(flowTotal, new SyncDialog.OnSyncListener() {
            @Override
            public void onDone() {
                ToastUtils.showShort("同步成功!");
                backToMain();
            }
        });
    }


    /**
     * Each finishActivity call has its own try, so if one class fails to close, the other still
     * closes and the refresh and finish still run.
     */
    private void backToMain() {
        try {
            ActivityUtils.finishActivity(PatrolSignatureActivity.class);
        } catch (Exception e) {
        }
        try {
            ActivityUtils.finishActivity(InspectionTaskActivity.class);
        } catch (Exception e) {
        }
        TaskUtils.toTaskFragmentAndRefresh();
        finish();
    }
}
