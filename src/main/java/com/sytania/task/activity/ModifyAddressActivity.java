/*
 * Shows an address built from a ModifyStoreAddressBean and, when the modify button is tapped,
 * sends that bean to the server. On success the flow splits on TaskUtils.isYgf(). One branch calls
 * taskStart() directly; the other first writes the address and truncated coordinates into a local
 * SubmitParamEntity row, then calls taskStart() on the UI thread. taskStart() opens
 * InspectionProblemActivity, starting the task on the server first unless the bean is already
 * started, then finishes InspectionTaskActivity and this screen. actionStart() must supply both
 * extras, since getIntentData() and initConfig() read them without checks.
 */
package com.sytania.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.task.R;
import com.sytania.task.base.InspecBaseActivity;
import com.sytania.task.bean.ModifyStoreAddressBean;
import com.sytania.task.bean.TaskBean;
import com.sytania.task.db.AppDatabase;
import com.sytania.task.db.dao.SubmitParamDao;
import com.sytania.task.db.entity.SubmitParamEntity;
import com.sytania.task.net.TaskApiUtils;
import com.sytania.task.utils.TaskUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ModifyAddressActivity extends InspecBaseActivity {

    @BindView(R.id.address)
    TextView tvAddress;

    @BindView(R.id.modify_address)
    TextView tvModifyAddress;

    private SubmitParamDao mSubmitParam;
    private TaskBean mTaskBean;
    private ModifyStoreAddressBean modifyStoreAddressBean;

    /**
     * bean is read before the check, so it must not be null. The screen opens only when the joined
     * province, city, area and street text is non-empty; otherwise a toast asks the user to enable
     * location and nothing starts.
     */
    public static void actionStart(Context context, ModifyStoreAddressBean bean, TaskBean taskBean) {
        Intent intent = new Intent(context, ModifyAddressActivity.class);
        intent.putExtra("data", taskBean);
        if ((ObjectUtils.isNotEmpty(
            bean.getInspectionProvince() + bean.getInspectionCity() + bean.getInspectionArea() + bean.getInspectionAddress()))) {
            intent.putExtra("address", bean);
            context.startActivity(intent);
        } else {
            ToastUtils.showShort("请先开启定位!");
        }
    }

    @Override
    protected Object getIntentData() {
        // The address extra is needed by initConfig, which reads modifyStoreAddressBean without a
        // null check. The task bean is what this method hands back to the base class.
        modifyStoreAddressBean = (ModifyStoreAddressBean) getIntent().getSerializableExtra("address");
        mTaskBean = (TaskBean) getIntent().getSerializableExtra("data");
        return mTaskBean;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_modify_address;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        TaskUtils.setTitleBarStyle(getmTitleBar());
        BarUtils.setStatusBarLightMode(this, true);
        getmTitleBar().setTitleText("修改地址");

        // This is the same concatenation actionStart() checked, and saveSubmitParam() later stores
        // this exact text as the address.
        tvAddress.setText(modifyStoreAddressBean.getInspectionProvince() + modifyStoreAddressBean.getInspectionCity()
            + modifyStoreAddressBean.getInspectionArea() + modifyStoreAddressBean.getInspectionAddress());
    }

    @Override
    protected void initListener() {
        tvModifyAddress.setOnClickListener(this);
    }

    @Override
    protected void delayOnclick(View v) {
        switch (v.getId()) {
            case R.id.modify_address:
                logrecord(modifyStoreAddressBean);
                // The whole bean is sent. Nothing local changes and no navigation happens unless
                // this call succeeds.
                api(TaskApiUtils.getInstance().modifyStoreAddress(modifyStoreAddressBean), new RvCallBack<Object>() {
                    @Override
                    public boolean onLoadView(int errorCode) {
                        return false;
                    }

                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        // When isYgf() is true, no local row is written. Otherwise
                        // saveSubmitParam() stores the row first and calls taskStart() itself when
                        // done.
                        if (TaskUtils.isYgf()) {
                            taskStart();
                        } else {
                            saveSubmitParam();
                        }
                    }

                });
                break;
        }
    }

    private void logrecord(ModifyStoreAddressBean bean) {
        if (!TaskUtils.isYgf()) {
        }
    }

    private void taskStart() {
        // A task already marked started skips the server request. Both branches end the same way:
        // open the problem screen, finish InspectionTaskActivity, then finish this activity.
        if (modifyStoreAddressBean.isStarted()) {
            InspectionProblemActivity.actionStart(ModifyAddressActivity.this, mTaskBean, true);
            ActivityUtils.finishActivity(InspectionTaskActivity.class);
            ModifyAddressActivity.this.finish();
        } else {
            // Navigation happens only in onSuccess, so a failed start request leaves the user on
            // this screen.
            api(TaskApiUtils.getInstance().taskStart(modifyStoreAddressBean.getTaskId()), new RvCallBack<Object>() {
                @Override
                public boolean onLoadView(int errorCode) {
                    return false;
                }

                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    InspectionProblemActivity.actionStart(ModifyAddressActivity.this, mTaskBean, true);
                    ActivityUtils.finishActivity(InspectionTaskActivity.class);
                    ModifyAddressActivity.this.finish();
                }
            });
        }
    }

    protected void saveSubmitParam() {
        // The DAO is fetched once on first use and then reused.
        if (mSubmitParam == null) mSubmitParam = AppDatabase.getDatabase().SubmitParamDao();
        // Looks up the row for the current user and this task, with the task id turned into a
        // string. Both subscribeOn and observeOn use the io scheduler, so the callbacks below run
        // off the main thread and post UI work through runOnUiThread.
        mSubmitParam.querySubmitDetail(BaseSDK.getInstance().getUserId(), mTaskBean.getId() + "")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(new SingleObserver<SubmitParamEntity>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(SubmitParamEntity submitParamEntity) {
                    submitParamEntity.setAddress(tvAddress.getText().toString());
                    // Coordinates are truncated, not rounded, to six decimals. For 116.3974281,
                    // times 1000000 gives 116397428.1, the int cast drops the fraction to
                    // 116397428, and times 0.000001 gives about 116.397428 as a double, whose
                    // string form can carry extra floating-point digits. Negative values truncate
                    // toward zero.
                    submitParamEntity.setLongt(
                        ((int) ((modifyStoreAddressBean.getLongitude()) * 1000000)) * 0.000001 + "");
                    submitParamEntity.setLat(
                        ((int) ((modifyStoreAddressBean.getLatitude()) * 1000000)) * 0.000001 + "");
                    // The row is updated before navigating, so the stored address matches the one
                    // just sent to the server.
                    mSubmitParam.updateSubmitParam(submitParamEntity);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            taskStart();
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    // Any error from the query falls back to creating a new row with the same
                    // address and coordinates plus creator and task id.
                    Log.d("ea", "onError: " + e.getLocalizedMessage());
                    try {
                        SubmitParamEntity submitParamEntity1 = new SubmitParamEntity();
                        submitParamEntity1.setCreateBy(BaseSDK.getInstance().getUserId());
                        submitParamEntity1.setAddress(tvAddress.getText().toString());
                        submitParamEntity1.setLongt(
                            ((int) ((modifyStoreAddressBean.getLongitude()) * 1000000)) * 0.000001 + "");
                        submitParamEntity1.setLat(
                            ((int) ((modifyStoreAddressBean.getLatitude()) * 1000000)) * 0.000001 + "");
                        submitParamEntity1.setTaskId(mTaskBean.getId());
                        mSubmitParam.saveSubmitParam(submitParamEntity1);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                taskStart();
                            }
                        });
                    } catch (Exception e1) {
                        Log.d("ea", "onError: " + e1.getLocalizedMessage());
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
}
