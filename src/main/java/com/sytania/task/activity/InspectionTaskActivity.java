/*
 * Shows one inspection task's detail and decides whether an inspection may start based on the
 * device's position. initData asks for location permission, and the permission callback loads the
 * task detail from the server. That detail fills the views and, for a pending task that needs
 * positioning, triggers a location fix that is compared with the store's coordinates to set
 * isStart and the start button image. A click on start then marks the task as started on the
 * server, saves the fix in the local submit-parameter table, or both, before opening
 * InspectionProblemActivity and closing this screen. The modify-address button hands
 * modifyStoreAddressBean to ModifyAddressActivity, and the creator of a pending task can delete
 * it, which returns the list position to the caller.
 */
package com.sytania.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.interfaces.DialogCallBack;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.task.R;
import com.sytania.task.R2;
import com.sytania.task.base.InspecBaseActivity;
import com.sytania.task.bean.CorrectionBean;
import com.sytania.task.bean.ModifyStoreAddressBean;
import com.sytania.task.bean.TaskBean;
import com.sytania.task.db.AppDatabase;
import com.sytania.task.db.dao.SubmitParamDao;
import com.sytania.task.db.entity.SubmitParamEntity;
import com.sytania.task.net.TaskApiUtils;
import com.sytania.task.utils.CacheInfoManager;
import com.sytania.task.utils.MapLocationUtil;
import com.sytania.task.utils.MyLocationListener;
import com.sytania.task.utils.TaskUtils;
import com.sytania.task.utils.TimeUtil;
import com.sytania.task.view.dialog.HintDialog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InspectionTaskActivity extends InspecBaseActivity {
    /**
     * Request code passed by actionStart; after deleteTask succeeds the caller's result carries
     * RESULT_OK and the deleted task's position.
     */
    public static final int KEY_DELETE_TASK = 1001;//待巡查 进入任务详情去删除;



    /**
     * mTaskBean对象用于点击开始巡查 用于跳转到巡查问题的界面
     */
    private TaskBean mTaskBean,mData;

    @BindView(R2.id.address)
    TextView tvAddress;
    /*巡查状态*/
    @BindView(R2.id.inspection_status)
    TextView tvInspectionStatus;
    @BindView(R2.id.inspection_time)
    TextView tvInspectionTime;
    @BindView(R2.id.ll_contract)
    LinearLayout llContract;
    @BindView(R2.id.contract_start_text)
    TextView tvContractStart;
    @BindView(R2.id.contract_end_text)
    TextView tvContractEnd;
    @BindView(R2.id.current_date)
    TextView tvCurrentDate;
    @BindView(R2.id.current_location)
    TextView tvCurrentLocation;
    /*执行人*/
    @BindView(R2.id.assignees_text)
    TextView tvAssignees;
    @BindView(R2.id.start_inspection)
    ImageView ivStartInspection;
    @BindView(R2.id.location)
    TextView tvLocation;
    /*法人*/
    @BindView(R2.id.legal_representative)
    TextView tvLegalRepresentative;
    @BindView(R2.id.code)
    TextView tvCode;
    @BindView(R2.id.ll_location)
    LinearLayout llLocation;
    @BindView(R2.id.local_match_hint)
    LinearLayout llLocalMatchHint;
    @BindView(R2.id.modify_address)
    TextView tvModifyAddress;

    @BindView(R2.id.publish_date)
    TextView tvPublishDate;

    /**
     * Gate for the start button, false until a fix matches the store, the task needs no
     * positioning, or the task is already inspected. delayOnclick ignores start clicks while it is
     * false, and a failed match or a failed reverse geocode sets it back to false.
     */
    private boolean isStart;

    /**
     * The target store's coordinates, filled from the detail only for pending tasks that need
     * positioning, and reused when the user presses re-locate.
     */
    private double latitude;
    private double longitude;

    /**
     * Obtained lazily on the first saveSubmitParam call.
     */
    private SubmitParamDao mSubmitParam;
    /**
     * Null until getTaskDetail succeeds. Each location result writes the detected address and
     * coordinates into it, and this object is what ModifyAddressActivity and the
     * modifyStoreAddress request receive.
     */
    private ModifyStoreAddressBean modifyStoreAddressBean;
    /**
     * At most one reverse geocoder is held: getAoiName destroys the previous one before creating
     * another, and onDestroy releases whatever is left.
     */
    private GeoCoder mGeoCoder;

    @BindView(R2.id.re_locate)
    LinearLayout llReLocate;

    /**
     * List position from the intent, or -1 when none was given. getTaskDetail treats -1 as a
     * signal to use the server copy as mTaskBean, and deleteTask hands the value back to the
     * caller.
     */
    private int mPosition;

    /**
     * Starts the screen for a result so that a deletion can be reported back; context must be a
     * BaseActivity, or the cast throws ClassCastException.
     */
    public static void actionStart(Context context, TaskBean taskBean,
                                   int i) {
        Intent intent = new Intent(context, InspectionTaskActivity.class);
        intent.putExtra("data", taskBean);
        intent.putExtra("position", i);
        ((BaseActivity) context).startActivityForResult(intent, KEY_DELETE_TASK);
    }

    /**
     * Uses the same extras as actionStart but starts without a result, so the position set by
     * deleteTask never reaches the caller.
     */
    public static void actionStart2(Context context, TaskBean taskBean,
                                   int i) {
        Intent intent = new Intent(context, InspectionTaskActivity.class);
        intent.putExtra("data", taskBean);
        intent.putExtra("position", i);
        context.startActivity(intent);
    }


    @Override
    protected Object getIntentData() {
        // A missing position extra becomes -1.
        mPosition = getIntent().getIntExtra("position",-1);
        mTaskBean = (TaskBean) getIntent().getSerializableExtra("data");
        return mTaskBean;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_inspection_task;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        TaskUtils.setTitleBarStyle(getmTitleBar());
        BarUtils.setStatusBarLightMode(this,true);
        
        getmTitleBar().setTitleText("巡查任务");
        TextView name = findViewById(R.id.name_txt);
        // The label text depends on TaskUtils flags. In Ygf mode the row reads as the legal
        // representative, which matches what getTaskDetail puts into tvLegalRepresentative in that
        // mode.
        name.setText(TaskUtils.storeName()+(TaskUtils.isYgf()?"法人":"名称")+" : ");
        TextView txt = findViewById(R.id.address_txt);
        txt.setText(TaskUtils.storeName()+"地址 : ");
        TextView hint = findViewById(R.id.hint);
        hint.setText("当前位置与"+TaskUtils.storeName()+"地址不匹配，\n如已抵达"+TaskUtils.storeName()+"，请点击修改位置开始巡查");
        txt = findViewById(R.id.status_txt);
        // An enterpriseType of 1 shows 点; any other value shows 店.
        txt.setText("巡"+(TaskUtils.enterpriseType()==1?"点":"店")
                +"状态"+" : ");
    }

    @Override
    protected void initListener() {
        tvModifyAddress.setOnClickListener(this);
        llReLocate.setOnClickListener(this);
        ivStartInspection.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The detail is not requested here; it loads from onLocationPermission, so the views stay
        // unfilled until the base class reports the location permission.
        getLocationPermission();
    }

    @Override
    protected void delayOnclick(View v) {
        int id = v.getId();
        // Re-locating needs modifyStoreAddressBean because the location callback writes into it;
        // before the detail has loaded, the click does nothing.
        if (R.id.re_locate == id){
            if (modifyStoreAddressBean == null){
                return;
            }
            // Re-locating compares against the store coordinates stored by getTaskDetail.
            location(latitude,longitude);
        }else if (R.id.modify_address == id){
            goToTask(id);
        }else if (R.id.start_inspection == id){
            if (!isStart){
                return;
            }
            // In Ygf mode, a task that needs positioning first sends the current fix to the server
            // through modifyStoreAddress. Only a successful response moves on to goToTask.
            if (TaskUtils.isYgf() && mData.isLocating()){
                api(TaskApiUtils.getInstance().modifyStoreAddress(modifyStoreAddressBean), new RvCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        goToTask(id);
                    }

                    @Override
                    public boolean onLoadView(int errorCode) {
                        return false;
                    }
                });
            }else {
                goToTask(id);
            }
        }
    }

    private void logrecord() {
    }

    /**
     * Chooses the next step from who, if anyone, has already started the task and which button was
     * pressed.
     */
    private void goToTask(final int id){

        logrecord();

        TaskBean.OperatorBean operator = mData.getOperator();

        // An operator without a name counts the same as no operator, meaning nobody has started
        // yet.
        if (operator == null || operator.getName() == null){
            // 没有人开始巡查
            if (id == R.id.modify_address){
                // The started flag tells ModifyAddressActivity whether the task already has an
                // operator.
                modifyStoreAddressBean.setStarted(false);
                ModifyAddressActivity.actionStart(InspectionTaskActivity.this, modifyStoreAddressBean,mTaskBean);
            }else {
                // Ygf tasks and tasks without positioning go straight to taskStart. Otherwise the
                // fix is saved locally first, and saveSubmitParam(false) calls startTask
                // afterwards.
                if (TaskUtils.isYgf() || !mData.isLocating()){
                    startTask();
                }else {
                    saveSubmitParam(false);
                }
            }
        }else {
            // Store managers may continue a task started by anyone; other users may continue only
            // when the operator id equals the logged-in user id. That id is parsed with
            // Integer.valueOf, which throws NumberFormatException if the string is not numeric.
            if (!TaskUtils.isStoreManager() && operator.getId() != Integer.valueOf(BaseSDK.getInstance().getUserId()).intValue()){
                //不是自己开始的，不能进行巡查
                ToastUtils.showShort("该任务正在被其他巡查人员巡查，不可同时巡查");
            }
            else {
                //自己开始的
                if (id == R.id.modify_address){
                    modifyStoreAddressBean.setStarted(true);
                    ModifyAddressActivity.actionStart(InspectionTaskActivity.this, modifyStoreAddressBean,mTaskBean);
                }else {
                    // The task was started by this user, so no taskStart request is sent;
                    // saveSubmitParam(true) refreshes the stored fix and then opens the problem
                    // screen.
                    if (TaskUtils.isYgf() || !mData.isLocating()){
                        //直接进巡查问题详情
                        gotoProblemAc();
                    }else {
                        saveSubmitParam(true);
                    }
                }
            }
        }
    }

    /**
     * Finishing here means going back from the problem screen does not return to this detail
     * screen.
     */
    private void gotoProblemAc(){
        InspectionProblemActivity.actionStart(InspectionTaskActivity.this,mTaskBean,true);
        finish();
    }

    private void startTask(){
        // Marks the task as started on the server; navigation happens only inside onSuccess.
        api(TaskApiUtils.getInstance().taskStart("" + mTaskBean.getId()), new RvCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                gotoProblemAc();
            }

            @Override
            public boolean onLoadView(int errorCode) {
                return false;
            }
        });
    }


    @Override
    protected void onLocationPermission() {
        super.onLocationPermission();
        getTaskDetail();
    }

    private void getTaskDetail(){
        // Every view and every piece of state the click handlers use is filled in onSuccess, so
        // none of it is set when the request fails.
        api(TaskApiUtils.getInstance().getTaskDetail(""+mTaskBean.getId()), new RvCallBack<TaskBean>() {
            @Override
            public void onSuccess(TaskBean taskBean) {
                super.onSuccess(taskBean);
                // mData always holds the server copy. mTaskBean is the bean passed on to other
                // screens, and it keeps the caller's copy unless it is replaced below.
                mData = taskBean;

                if (mPosition == -1){
                    mTaskBean = mData;
                }

                // For creator -2 the server copy replaces the passed bean, but a correction list
                // carried by the passed bean takes precedence over the server's.
                if (mTaskBean.getCreator() == -2){
                    if (mTaskBean.getCorrection() != null){
                        mData.setCorrection(mTaskBean.getCorrection());
                    }
                    mTaskBean = mData;
                }
                // These flags are copied from the server even when mTaskBean is still the caller's
                // bean, so the screens that follow see the server's values.
                mTaskBean.setCloseStepUpload(mData.isCloseStepUpload());
                mTaskBean.setIsSignature(mData.isIsSignature());

                if (TaskUtils.isYgf()){
                    mTaskBean.setIsSignature(taskBean.isSignature());
                    mTaskBean.setEnablePointsSystem(taskBean.isEnablePointsSystem());

                    mTaskBean.setRejectRecord(taskBean.getRejectRecord());
                    mTaskBean.setFeedbackTasksReasons(taskBean.getFeedbackTasksReasons());
                }else {
                    // Outside Ygf mode, a single non-empty reject record becomes a one-element
                    // correction list that replaces any list set above; an empty record leaves the
                    // correction unchanged.
                    CorrectionBean rejectRecord = taskBean.getRejectRecord();
                    if (ObjectUtils.isNotEmpty(rejectRecord)){
                        ArrayList<CorrectionBean> correctionList = new ArrayList<>();
                        correctionList.add(rejectRecord);
                        mTaskBean.setCorrection(correctionList);
                    }
                }

                // Built from the target store id and the task id; the location fields are filled
                // in later by location() or getAoiName.
                modifyStoreAddressBean = new ModifyStoreAddressBean(""+taskBean.getTargetStore().getId());
                modifyStoreAddressBean.setTaskId(""+mTaskBean.getId());
                modifyStoreAddressBean.setSignature(mData.isSignature());

                tvLegalRepresentative.setText(TaskUtils.isYgf() ?
                        taskBean.getTargetStore().getLegalRepresentative() :
                        taskBean.getTargetStore().getStoreName() );
                tvCode.setText(taskBean.getTargetStore().getCode());
                tvAddress.setText(taskBean.getTargetStore().getAddress());
                // Any status other than the initial one is shown as finished, with the operator's
                // name and the clock-in time span.
                boolean isHaveInspected = !TaskUtils.isInitialTaskStatus(mTaskBean.getStatus() );

                if (isHaveInspected) {
                    getmTitleBar().setTitleText("任务信息");

                    tvInspectionStatus.setText("已完成");
                    tvAssignees.setText(mTaskBean.getOperator().getName());
                    String beginTime;
                    if (ObjectUtils.isEmpty(taskBean.getBeginTime())){
                        beginTime = "无";
                    }else {
                        // Keeps the first 16 characters of the timestamp, so the string must be at
                        // least that long; the completed date on the next line has the same
                        // requirement.
                        beginTime = taskBean.getBeginTime().substring(0,16);
                    }
                    tvCurrentDate.setText(beginTime+"~"+taskBean.getCompletedDate().substring(0,16) );
                    findViewById(R.id.re_detail).setVisibility(View.VISIBLE);
                    findViewById(R.id.re_detail).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InspectionProblemActivity.actionStart(InspectionTaskActivity.this,mTaskBean,true);
                        }
                    });

                    TextView txt = findViewById(R.id.current_date_txt);
                    txt.setText("打卡时间 : ");
                }else {
                    List<TaskBean.AssigneesBean> assignees = taskBean.getAssignees();
                    StringBuilder builder = new StringBuilder();

                    // Names are joined with a tab and no trailing separator, so ["A","B","C"]
                    // gives "A\tB\tC", and an empty list gives an empty string.
                    for (int i = 0; i < assignees.size(); i++) {
                        String assigneeName = assignees.get(i).getName();

                        if (i == assignees.size() - 1) {
                            builder.append(assigneeName);
                        } else {
                            builder.append(assigneeName);
                            builder.append("\t");
                        }
                    }

                    tvAssignees.setText(builder.toString());

                    String nowString = TimeUtils.getNowString(TimeUtils
                            .getSafeDateFormat("yyyy-MM-dd"));
                    tvCurrentDate.setText(nowString);
                }
                // Only the part before the first space is shown; a publish date with no space is
                // shown whole.
                tvPublishDate.setText(taskBean.getPublishDate().split(" ")[0]);
                {
                    if (TaskUtils.isYgf()){
                        // Ygf mode shows the first 10 characters of each date, while the other
                        // mode shows 16 characters, which include the time.
                        tvInspectionTime.setText(taskBean.getStartDate().substring(0,10) +
                                "~" + taskBean.getFinishDate().substring(0,10));

                        llContract.setVisibility(View.VISIBLE);
                        if (taskBean.getContract() != null) {
                            if (!StringUtils.isEmpty(taskBean.getContract().getStartDate())) {
                                tvContractStart.setText(taskBean.getContract().getStartDate());
                            }
                            if (!StringUtils.isEmpty(taskBean.getContract().getEndDate())) {
                                // The day difference between the contract end and today is shown
                                // as remaining days counting today, or as days overdue. A
                                // difference of 0 shows "1天", 5 shows "6天", and -3 shows "已过期3天".
                                long endDate = TimeUtil.getTimeDistance(TimeUtil.getDateTrue(taskBean.getContract().getEndDate()),
                                        TimeUtil.getDateTrue(TimeUtil.getDateStrFromDate(new Date(), "yyyy-MM-dd")));
                                if (endDate >= 0) {
                                    tvContractEnd.setText((endDate+1) + "天");
                                } else {
                                    tvContractEnd.setText("已过期" + (-endDate) + "天");
                                }
                            }
                        }

                    }else {
                        tvInspectionTime.setText(taskBean.getStartDate().substring(0,16) +
                                "~" + taskBean.getFinishDate().substring(0,16));

                        llContract.setVisibility(View.GONE);
                    }
                }



                // Finished tasks show the stored clock-in address instead of locating again. They
                // show "无" when positioning was required but no address was stored.
                if (isHaveInspected){//已经巡查是非待巡查
                    llLocalMatchHint.setVisibility(View.GONE);
                    ivStartInspection.setVisibility(View.GONE);
                    isStart = true;
                    llReLocate.setVisibility(View.GONE);
                    TextView txt = findViewById(R.id.tv_address_txt);
                    txt.setText("打卡位置 : ");
                    tvCurrentLocation.setText(taskBean.isLocating() ?
                        (ObjectUtils.isEmpty(taskBean.getAddress())?"无":taskBean.getAddress()) : "不需要定位");
                }else {
                    // A pending task that needs positioning stays blocked until the fix from
                    // location() matches the store; a task without positioning can start
                    // immediately.
                    if (taskBean.isLocating()){
                        latitude = taskBean.getTargetStore().getLatitude();
                        longitude = taskBean.getTargetStore().getLongitude();
                        location(latitude,longitude);
                    }else {
                        llLocalMatchHint.setVisibility(View.GONE);
                        ivStartInspection.setImageResource(R.mipmap.inspection_begin_ok);
                        isStart = true;
                        llReLocate.setVisibility(View.GONE);
                        tvCurrentLocation.setText("不需要定位");
                    }
                }

                // This check runs after the finished-task title is set, so a NEED_CHECK task shows
                // 整改任务 even when it is finished.
                if (taskBean.getType().equals("NEED_CHECK")){
                    getmTitleBar().setTitleText("整改任务");
                }

                // The delete action appears only for the creator of a pending task; the user id
                // string is compared with the creator number rendered as a string.
                if (BaseSDK.getInstance().getUserId()
                        .equals(""+mTaskBean.getCreator()) && !isHaveInspected) {
                    getmTitleBar().setRightText("删除任务");
                    getmTitleBar().setRightTextColor(getResources().getColor(R.color.c_c02525));
                    getmTitleBar().setRightTextOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new HintDialog(InspectionTaskActivity.this).showDialog("是否要删除整条任务?", new DialogCallBack(){
                                @Override
                                public boolean doselectOk() {
                                    deleteTask();
                                    return super.doselectOk();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    private void deleteTask(){
        // Once the server deletion succeeds, this user's local rows for the task are removed and
        // the list position is returned with RESULT_OK, so the caller can drop the row.
        api(TaskApiUtils.getInstance().taskDelete(mTaskBean.getId()+""), new RvCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                //删除本地任务
                AppDatabase.getDatabase().contentParamDao().deleteTask(BaseSDK.getInstance().
                        getUserId(), mTaskBean.getId() + "");
                Intent intent = getIntent();
                intent.putExtra("position",mPosition);
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public boolean onLoadView(int errorCode) {
                return false;
            }
        });
    }

    /**
     * Requests one fix, compares it with the given store coordinates, and updates the start gate,
     * the shown location and modifyStoreAddressBean. The parameters shadow the fields with the
     * same names.
     */
    private void location(double latitude, final double longitude){

        tvLocation.setText("定位中...");
        MapLocationUtil.getInstance().getLocation(new MyLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                tvLocation.setText("重新定位");
                //匹配本地
                boolean localMatch;

                if (TaskUtils.isYgf()){
                    // Ygf mode uses the task's configured minimum distance, falling back to 500.0
                    // when the task has no module config; the other mode uses isLocalMatch with
                    // its own rule.
                    localMatch = MapLocationUtil.getInstance().isLocalMatch2(location, latitude, longitude,
                            (mData.getModuleConfig() != null) ? mData.getModuleConfig().getMinDistance() : 500.0);
                }else {
                    localMatch = MapLocationUtil.getInstance().isLocalMatch(location, latitude, longitude);
                }

                // A match alone is not enough, because store coordinates within 0.0001 of zero on
                // both axes count as unset. For example, (0.00005, -0.00002) still blocks the
                // start, while (0.0002, 0) does not.
                if (localMatch) {
                    //输入的值全是0的话，坐标为0点。属于无效坐标
                    if (latitude < 0.0001 && latitude > -0.0001 &&
                            longitude < 0.0001 && longitude > -0.0001) {
                        //无效坐标
                        llLocalMatchHint.setVisibility(View.VISIBLE);
                        ivStartInspection.setImageResource(R.mipmap.inspection_begin_no);
                        isStart = false;
                    } else {//坐标有效，符合匹配条件则可以开始巡查
                        llLocalMatchHint.setVisibility(View.GONE);
                        ivStartInspection.setImageResource(R.mipmap.inspection_begin_ok);
                        isStart = true;
                        // On a match the store's own address is shown, but it is replaced below by
                        // the address composed from the fix whenever the fix has an address
                        // string.
                        tvCurrentLocation.setText(tvAddress.getText().toString());
                    }
                } else {
                    llLocalMatchHint.setVisibility(View.VISIBLE);
                    ivStartInspection.setImageResource(R.mipmap.inspection_begin_no);
                    isStart = false;
                }

                // When the fix has no address string, the text comes from reverse geocoding in
                // getAoiName; otherwise the parts are joined with empty parts skipped.
                boolean empty = ObjectUtils.isEmpty(location.getAddrStr());

                if (empty) {
                    getAoiName(location);
                } else {
                    String province = location.getProvince();
                    String city = location.getCity();
                    String district = location.getDistrict();
                    String street = location.getStreet();
                    String streetNumber = location.getStreetNumber();

                    String address2 = (ObjectUtils.isEmpty(province) ? "" : province) +
                            (ObjectUtils.isEmpty(city) ? "" : city) +
                            (ObjectUtils.isEmpty(district) ? "" : district) +
                            (ObjectUtils.isEmpty(street) ? "" : street) +
                            (ObjectUtils.isEmpty(streetNumber) ? "" : streetNumber);

                    // An empty province falls back to the city, and the street plus the street
                    // number form the inspection address.
                    modifyStoreAddressBean.setInspectionProvince(ObjectUtils.isEmpty(province)?city : province);
                    modifyStoreAddressBean.setInspectionCity(city);
                    modifyStoreAddressBean.setInspectionArea(district);
                    modifyStoreAddressBean.setInspectionAddress((ObjectUtils.isEmpty(street)?"" : street) +
                            (ObjectUtils.isEmpty(streetNumber)?"" : streetNumber));

                    tvCurrentLocation.setText(address2);
                }
                // Stopping after every result makes each call to location() deliver a single fix.
                MapLocationUtil.getInstance().stopLocation();

                // The coordinates are written on both address paths and also cached as strings
                // under "latitude" and "longitude".
                modifyStoreAddressBean.setLatitude(location.getLatitude());
                modifyStoreAddressBean.setLongitude(location.getLongitude());
                CacheInfoManager.getInstance().saveKeyValue("latitude",""+location.getLatitude());
                CacheInfoManager.getInstance().saveKeyValue("longitude",""+location.getLongitude());
            }
        });
    }

    // 定位结果没有地址时，通过逆地理编码获取地址
    private void getAoiName(BDLocation location){
        LatLng latLng = new LatLng(location.getLatitude(),location.getLongitude());
        if (mGeoCoder != null){
            mGeoCoder.destroy();
        }
        // Also kept in a local variable, because mGeoCoder may point to a newer coder by the time
        // this callback runs.
        GeoCoder mCoder = GeoCoder.newInstance();
        mGeoCoder = mCoder;
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult.getLocation() == null){

                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                String address2 = "";
                if (reverseGeoCodeResult.getAddressDetail() != null){

                    String province = reverseGeoCodeResult.getAddressDetail().province;
                    String city = reverseGeoCodeResult.getAddressDetail().city;
                    String district = reverseGeoCodeResult.getAddressDetail().district;
                    String street = reverseGeoCodeResult.getAddressDetail().street;
                    String streetNumber = reverseGeoCodeResult.getAddressDetail().streetNumber;

                    address2 = (ObjectUtils.isEmpty(province) ? "" : province) +
                            (ObjectUtils.isEmpty(city) ? "" : city) +
                            (ObjectUtils.isEmpty(district) ? "" : district) +
                            (ObjectUtils.isEmpty(street) ? "" : street) +
                            (ObjectUtils.isEmpty(streetNumber) ? "" : streetNumber);

                    modifyStoreAddressBean.setInspectionProvince(ObjectUtils.isEmpty(province)?city : province);
                    modifyStoreAddressBean.setInspectionCity(city);
                    modifyStoreAddressBean.setInspectionArea(district);
                    modifyStoreAddressBean.setInspectionAddress((ObjectUtils.isEmpty(street)?"" : street) +
                            (ObjectUtils.isEmpty(streetNumber)?"" : streetNumber));
                }

                // An address made only of blanks counts as a failure: the start is blocked even if
                // the fix matched, and the retry message is shown instead.
                if (ObjectUtils.isEmpty(address2.trim())){
                    llLocalMatchHint.setVisibility(View.VISIBLE);
                    ivStartInspection.setImageResource(R.mipmap.inspection_begin_no);
                    isStart = false;
                    address2 = "获取地址失败，请重新定位";
                }else {
                    MapLocationUtil.getInstance().stopLocation();
                }
                tvCurrentLocation.setText(address2);
                // The coder is released once a reverse result arrives, or when the screen is destroyed.
                mCoder.destroy();
                // Clears the field only when no newer coder has replaced it, so a later request's
                // coder is not dropped.
                if (mGeoCoder == mCoder){
                    mGeoCoder = null;
                }
            }
        });

        // Asks for the address around the fix's own coordinates with a radius of 500; the result
        // arrives in onGetReverseGeoCodeResult.
        mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng).
                newVersion(0).
                radius(500));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases a reverse geocoder still waiting for its result and stops any pending fix.
        if (mGeoCoder != null){
            mGeoCoder.destroy();
            mGeoCoder = null;
        }
        MapLocationUtil.getInstance().stopLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MapLocationUtil.getInstance().stopLocation();
    }

    //待巡查，也就是巡查前需要调的这个方法
    protected void saveSubmitParam(final boolean isS) {

        // Stores the current fix locally before the inspection and then continues. isS set to true
        // opens the problem screen directly, while false calls startTask first.
        if (mSubmitParam == null) {
            mSubmitParam = AppDatabase.getDatabase().SubmitParamDao();
        }

        // Both the query and its callbacks run on the io scheduler, so the Dao calls below stay
        // off the main thread and navigation is posted back with runOnUiThread.
        mSubmitParam.querySubmitDetail(BaseSDK.getInstance().
                getUserId(), mTaskBean.getId() + "").subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(new SingleObserver<SubmitParamEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SubmitParamEntity submitParamEntity) {
                //有值的情况下进行更新
                submitParamEntity.setAddress(tvCurrentLocation.getText().toString());
                // Coordinates are truncated, not rounded, to six decimals: 113.1234567 becomes
                // 113123456 and then about 113.123456. Values up to 180 give at most 180000000,
                // which is within int range.
                submitParamEntity.setLongt(((int) (modifyStoreAddressBean.getLongitude() * 1e6)) * 1e-6 + "");
                submitParamEntity.setLat(((int) (modifyStoreAddressBean.getLatitude() * 1e6)) * 1e-6 + "");
                mSubmitParam.updateSubmitParam(submitParamEntity);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isS) {
                            gotoProblemAc();
                        } else {
                            startTask();
                        }
                    }
                });
            }

            // Any error from the query, including when no row is stored, leads to inserting a
            // fresh row for this user and task.
            @Override
            public void onError(Throwable e) {
                //空数据库
                try {
                    SubmitParamEntity submitParamEntity = new SubmitParamEntity();
                    submitParamEntity.setCreateBy(BaseSDK.getInstance().
                            getUserId());
                    submitParamEntity.setAddress(tvCurrentLocation.getText().toString());
                    submitParamEntity.setLongt(((int) (modifyStoreAddressBean.getLongitude() * 1e6)) * 1e-6 + "");
                    submitParamEntity.setLat(((int) (modifyStoreAddressBean.getLatitude() * 1e6)) * 1e-6 + "");
                    submitParamEntity.setTaskId(mTaskBean.getId());
                    mSubmitParam.saveSubmitParam(submitParamEntity);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isS) {
                                gotoProblemAc();
                            } else {
                                startTask();
                            }
                        }
                    });
                } catch (Exception e1) {
                    // When the insert fails, the flow stops with a toast: the task is not started
                    // and the problem screen is not opened.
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
