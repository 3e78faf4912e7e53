package com.sytania.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.task.R;
import com.sytania.task.R2;
import com.sytania.task.adapter.GiveUpSignatureAdapter;
import com.sytania.task.bean.GiveUpSignatureBean;
import com.sytania.task.bean.TaskBean;
import com.sytania.task.db.AppDatabase;
import com.sytania.task.db.dao.SubmitParamDao;
import com.sytania.task.db.entity.SubmitParamEntity;
import com.sytania.task.net.TaskApiUtils;
import com.sytania.task.utils.TaskUtils;
import com.sytania.task.view.dialog.SyncDialog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 放弃签字
 */
public class GiveUpSignatureActivity extends BaseActivity {
    private String mTaskId;
    private int mPid;
    @BindView(R2.id.rv)
    RecyclerView recyclerView;
    @BindView(R2.id.remark)
    EditText etRemark;
    @BindView(2354)
    TextView tvConfirm;
    private String abandonReason;
    private boolean isCloseSU;

    private int selectPosition = -1;

    public static void actionStart(Context mContext, String id, int pid, boolean isCloseSU) {
        Intent intent = new Intent(mContext, GiveUpSignatureActivity.class);
        intent.putExtra("taskId", id);
        intent.putExtra("pid", pid);
        intent.putExtra("isCloseSU", isCloseSU);
        mContext.startActivity(intent);
    }

    @Override
    protected Object getIntentData() {
        mTaskId = getIntent().getStringExtra("taskId");
        mPid = getIntent().getIntExtra("pid", 0);
        isCloseSU = getIntent().getBooleanExtra("isCloseSU", false);
        return mTaskId;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_task_give_up_signature;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        TaskUtils.setTitleBarStyle(getmTitleBar());
        BarUtils.setStatusBarLightMode(this, true);
        getmTitleBar().setTitleText("放弃签字");
        ArrayList<GiveUpSignatureBean> data = new ArrayList<>();
        data.add(new GiveUpSignatureBean("负责人不在门店"));
        data.add(new GiveUpSignatureBean("对巡查结果存在异议"));
        data.add(new GiveUpSignatureBean("其他原因"));

        GiveUpSignatureAdapter giveUpSignatureAdapter = new GiveUpSignatureAdapter(data);
        giveUpSignatureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectPosition == position) {
                    return;
                }
                if (selectPosition != -1) {
                    ((GiveUpSignatureBean) adapter.getData().get(selectPosition)).setSelect(false);
                }
                GiveUpSignatureBean itemBean = (GiveUpSignatureBean) adapter.getData().get(position);
                itemBean.setSelect(true);
                selectPosition = position;
                giveUpSignatureAdapter.notifyDataSetChanged();
                abandonReason = itemBean.getName();

                if (ObjectUtils.equals("其他原因", abandonReason)) {
                    etRemark.setVisibility(View.VISIBLE);
                } else {
                    etRemark.setText("");
                    etRemark.setVisibility(View.GONE);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearNoBugLayoutManager(this));
        recyclerView.setAdapter(giveUpSignatureAdapter);

    }

    @Override
    protected void initListener() {
        tvConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void delayOnclick(View v) {
        if (v.getId() == R.id.confirm) {
            if (selectPosition == -1) {
                ToastUtils.showShort("请选择取消原因");
                return;
            }
            String reason = "ABSENT";
            if (abandonReason.equals("负责人不在门店")) {
                reason = "ABSENT";
            } else if (abandonReason.equals("对巡查结果存在异议")) {
                reason = "OBJECT";
            } else if (abandonReason.equals("其他原因")) {
                reason = "OTHER";
            }
            SubmitParamDao submitParamDao = AppDatabase.getDatabase().SubmitParamDao();

            String finalReason = reason;
            submitParamDao.querySubmitDetail(BaseSDK.getInstance().getUserId(), mTaskId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleObserver<SubmitParamEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(SubmitParamEntity submitParamEntity) {
                            submitParamEntity.setAbandonReason(finalReason);
                            submitParamEntity.setRemark(etRemark.getText().toString());
                            submitParamEntity.setContactSign("");
                            submitParamDao.updateSubmitParam(submitParamEntity);
                            completeTask(abandonReason, etRemark.getText().toString());
                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                SubmitParamEntity submitParamEntity = new SubmitParamEntity();
                                submitParamEntity.setCreateBy(BaseSDK.getInstance().getUserId());
                                submitParamEntity.setTaskId(Integer.parseInt(mTaskId));
                                submitParamEntity.setAbandonReason(finalReason);
                                submitParamEntity.setRemark(etRemark.getText().toString());
                                submitParamEntity.setContactSign("");
                                submitParamDao.saveSubmitParam(submitParamEntity);
                                completeTask(abandonReason, etRemark.getText().toString());
                            } catch (Exception e2) {
                                ToastUtils.showShort("本地数据库保存报错");
                                finish();
                            }
                        }
                    });
        }
    }

    private void completeTask(String abandonReason, String remark) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCloseSU && !TaskUtils.isYgf()) {
                    submit();
                } else {
                    api(TaskApiUtils.getInstance().completeTask(mTaskId), new RvCallBack<Object>() {
                        @Override
                        public boolean onLoadView(int status) {
                            return false;
                        }

                        @Override
                        public void onSuccess(Object o) {
                            super.onSuccess(o);
                            AddTaskResultActivity.actionStart(GiveUpSignatureActivity.this, mTaskId);
                            finish();
                        }
                    });
                }
            }
        });
    }

    private void submit() {
        ArrayList<TaskBean> tasks = new ArrayList<>();
        TaskBean data = new TaskBean();
        data.setId(Integer.parseInt(mTaskId));
        tasks.add(data);
        new SyncDialog(GiveUpSignatureActivity.this).showDialog(tasks, new SyncDialog.OnSyncListener() {
            @Override
            public void onDone() {
                ToastUtils.showShort("同步成功!");
                backToMain();
            }
        });
    }

    private void backToMain() {
        try {
            ActivityUtils.finishActivity(StoreFrontSignatureActivity.class);
        } catch (Exception e) {
        }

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
