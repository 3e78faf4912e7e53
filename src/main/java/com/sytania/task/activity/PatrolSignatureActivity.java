/*
 * Collects an inspector's handwritten signature for a patrol task, saves it as a PNG and records
 * it with the score in the local submit-parameter table, then moves the flow on. Callers start it
 * through actionStart. getIntentData reads those extras back, and initConfig then uses them to
 * fill the score row. Confirming saves the image, and saveSubmitParam updates or inserts the row
 * on an io thread. gotoSignResult then either opens the storefront signature screen or completes
 * the task. The database callbacks run off the main thread, so the dialog and network steps that
 * follow are posted with runOnUiThread.
 */
package com.sytania.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.net.RvCallBack;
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
import com.sytania.task.view.dialog.TwoOptionDialog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;

public class PatrolSignatureActivity extends InspecBaseActivity {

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

    /**
     * Task id kept as a string; it names the temp image folder and the database row, and is parsed
     * to an int for new rows and sync beans, so a non-numeric id fails at those points.
     */
    private String mTaskId;
    /**
     * Both scores default to -1 when the extra is absent, which initConfig treats as no score to
     * show.
     */
    private int mAllScore;
    private int mScore;
    /**
     * Whether a storefront signature follows this one; false sends the flow straight to task
     * completion.
     */
    private boolean mIsSignature;
    /**
     * Not used here except to be passed on unchanged to the storefront signature screen.
     */
    private int mPid;
    /**
     * When true and isYgf is false, completion syncs through SyncDialog instead of calling the
     * complete-task API.
     */
    private boolean isCloseSU;

    /**
     * Packs every argument as an extra under the keys getIntentData reads back, so the keys must
     * match on both sides.
     */
    public static void actionStart(Context context, String id, int score, int allScore,
                                   boolean isSignature, int pid, boolean isCloseSU) {
        Intent intent = new Intent(context, PatrolSignatureActivity.class);
        intent.putExtra("taskId", id);
        intent.putExtra("score", score);
        intent.putExtra("all_score", allScore);
        intent.putExtra("isSignature", isSignature);
        intent.putExtra("pid", pid);
        intent.putExtra("isCloseSU", isCloseSU);
        context.startActivity(intent);
    }

    @Override
    protected Object getIntentData() {
        mTaskId = getIntent().getStringExtra("taskId");
        mScore = getIntent().getIntExtra("score", -1);
        mAllScore = getIntent().getIntExtra("all_score", -1);
        mPid = getIntent().getIntExtra("pid", 0);
        isCloseSU = getIntent().getBooleanExtra("isCloseSU", false);
        // When both TaskUtils checks hold, the storefront step is skipped whatever the caller
        // passed; otherwise the extra is used and defaults to true.
        if (TaskUtils.isYgf() && TaskUtils.isStoreManager()) {
            mIsSignature = false;
        } else {
            mIsSignature = getIntent().getBooleanExtra("isSignature", true);
        }
        return mTaskId;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_task_patrol_signature;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        TaskUtils.setTitleBarStyle(getmTitleBar());
        BarUtils.setStatusBarLightMode(this, true);
        getmTitleBar().setTitleText("巡查签字");
        // Both conditions are needed: score 85 with all score 100 shows 85 and /100, while a
        // missing score of -1 or an all score of 0 hides the row.
        if (mScore != -1 && mAllScore > 0) {
            llScore.setVisibility(View.VISIBLE);
            tvScore.setText(mScore + "");
            tvAllScore.setText("/" + mAllScore);
        } else {
            llScore.setVisibility(View.GONE);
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
        // Each sign event toggles the hint image and dims the confirm button to 0.6 alpha when
        // nothing is drawn; delayOnclick reads that alpha as the enabled flag.
        signature.setOnSignListener(new SignatureView.onSignListener() {
            @Override
            public void onSign(boolean isSigned) {
                ivImgTip.setVisibility(isSigned ? View.GONE : View.VISIBLE);
                tvConfirm.setAlpha(isSigned ? 1.0F : 0.6F);
            }
        });
    }

    @Override
    protected void delayOnclick(View v) {
        int i = v.getId();
        if (i == R.id.clear) {
            signature.clear();
            // Resets the same state that onSign(false) sets, so confirm is refused until the user
            // draws again.
            ivImgTip.setVisibility(View.VISIBLE);
            tvConfirm.setAlpha(0.6F);
        } else if (i == R.id.confirm) {
            // Exact comparison with 1f: any alpha other than the full 1.0 set by onSign(true)
            // counts as not signed.
            if (v.getAlpha() != 1f) {
                ToastUtils.showShort("笔画太少!");
                return;
            }
            Log.d("sign", "delayOnclick: "+signature.touchCount);
            // reject signatures with too little drawing
            if (signature.touchCount<18) {
                ToastUtils.showShort("笔画太少!");
                return;
            }
            // The file name is the current time in milliseconds appended directly to the task's
            // temp path, so each confirm writes a new PNG.
            String path = TaskImageUtils.getTaskIdTempPath(mTaskId);
            if (FileUtils.createOrExistsDir(path)) {
                String file = path + System.currentTimeMillis() + ".png";
                try {
                    signature.save(file);
                    // Runs only when save returned without throwing.
                    saveSubmitParam(file, mTaskId);
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("保存失败!");
                }
            } else {
                ToastUtils.showShort("保存失败!");
            }
        }
    }

    /**
     * Obtained lazily on the first save and reused by the observer callbacks.
     */
    private SubmitParamDao mSubmitParam;

    protected void saveSubmitParam(String file, String id) {
        if (mSubmitParam == null) {
            mSubmitParam = AppDatabase.getDatabase().SubmitParamDao();
        }
        // Looks up the row for the current user and this task; subscribe and observe both use the
        // io scheduler, so every callback below, gotoSignResult included, runs off the main
        // thread.
        mSubmitParam.querySubmitDetail(BaseSDK.getInstance().getUserId(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<SubmitParamEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SubmitParamEntity submitParamEntity) {
                        // Overwrites only the signature path and score on the existing row; other
                        // columns keep their stored values.
                        submitParamEntity.setInspectorSign(file);
                        submitParamEntity.setScore(mScore);
                        mSubmitParam.updateSubmitParam(submitParamEntity);
                        gotoSignResult();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // no stored record yet: create a new one
                        try {
                            SubmitParamEntity entity = new SubmitParamEntity();
                            entity.setCreateBy(BaseSDK.getInstance().getUserId());
                            entity.setInspectorSign(file);
                            // Integer.parseInt throws for a non-numeric task id, which lands in
                            // the catch below.
                            entity.setTaskId(Integer.parseInt(id));
                            entity.setScore(mScore);
                            mSubmitParam.saveSubmitParam(entity);
                            gotoSignResult();
                        } catch (Exception e1) {
                            // The toast is posted to the main thread because this callback runs on
                            // io; the activity then finishes without moving on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort("本地数据库保存报错");
                                }
                            });

                            PatrolSignatureActivity.this.finish();
                        }
                    }
                });

    }

    /**
     * Chooses the next step after the row is saved: the storefront signature when mIsSignature is
     * true (through a choice dialog under isYgf), otherwise task completion.
     */
    private void gotoSignResult() {
        if (mIsSignature) {
            if (TaskUtils.isYgf()) {
                gotoStoreSign(mTaskId);
            } else {
                StoreFrontSignatureActivity.actionStart(this, mTaskId, mScore, mAllScore, mPid, isCloseSU);
            }
        } else {
            completeTask();
        }
    }

    private void gotoStoreSign(final String taskId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new TwoOptionDialog(PatrolSignatureActivity.this)
                        .showDialog(new TwoOptionDialog.OnOptionListener() {
                            @Override
                            public void onSelOption(int option) {
                                // The option index is passed as 1 - option, so option 0 sends 1 and
                                // option 1 sends 0.
                                StoreFrontSignatureActivity.actionStart(PatrolSignatureActivity.this,
                                        taskId, mScore, mAllScore, mPid, 1 - option);
                            }
                        });
            }
        });
    }

    private void completeTask() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The sync branch applies only when isCloseSU is set and isYgf is false; every
                // other case calls the complete-task API.
                if (isCloseSU && !TaskUtils.isYgf()) {
                    submit();
                } else {
                    api(TaskApiUtils.getInstance().completeTask(mTaskId), new RvCallBack<Object>() {
                        @Override
                        public boolean onLoadView(int loadType) {
                            return false;
                        }

                        @Override
                        public void onSuccess(Object bean) {
                            super.onSuccess(bean);
                            // Only the success path is overridden here: it opens the result screen
                            // for this task and closes this one.
                            AddTaskResultActivity.actionStart(PatrolSignatureActivity.this, mTaskId);
                            PatrolSignatureActivity.this.finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Wraps the single task id in a one-element list for SyncDialog; onDone shows a toast and
     * leaves through backToMain.
     */
    private void submit() {
        ArrayList<TaskBean> beanList = new ArrayList<>();
        TaskBean bean = new TaskBean();
        bean.setId(Integer.parseInt(mTaskId));
        beanList.add(bean);
        new SyncDialog(this).showDialog(beanList, new SyncDialog.OnSyncListener() {
            @Override
            public void onDone() {
                ToastUtils.showShort("同步成功!");
                backToMain();
            }
        });
    }

    private void backToMain() {
        try {
            // Closes the task activity if it is open; any exception is swallowed so the refresh
            // and finish below still run.
            ActivityUtils.finishActivity(InspectionTaskActivity.class);
        } catch (Exception e) {
        }
        TaskUtils.toTaskFragmentAndRefresh();
        finish();
    }

}
