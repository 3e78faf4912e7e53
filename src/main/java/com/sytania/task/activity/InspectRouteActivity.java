package com.sytania.task.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.BarUtils;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.task.R;
import com.sytania.task.R2;
import com.sytania.task.adapter.InspecRouteTaskAdapter;
import com.sytania.task.base.InspecBaseActivity;
import com.sytania.task.bean.TaskBean;
import com.sytania.task.bean.TaskRouteBean;
import com.sytania.task.net.TaskApiUtils;
import com.sytania.task.utils.TaskUtils;
import com.sytania.task.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检路线
 */
public class InspectRouteActivity extends InspecBaseActivity {
    @BindView(R2.id.rv_task)
    BaseRecyclerView rvTask;
    @BindView(R2.id.ll_main)
    LinearLayout llMain;
    @BindView(2968)
    View viewZW;
    @BindView(R2.id.name)
    TextView tvName;
    @BindView(R2.id.open)
    TextView tvOpen;
    @BindView(R2.id.date)
    TextView tvDate;//时间
    @BindView(R2.id.tv_person)
    TextView tvPerson;//执行人


    private InspecRouteTaskAdapter taskListAdapter;
    private List<TaskBean> tasks = new ArrayList<TaskBean>();
    private int taskId;
    private boolean isOpen = false;


    public static void actionStart(Context mContext, int id) {
        Intent intent = new Intent(mContext, InspectRouteActivity.class);
        intent.putExtra("ID", id);
        ((Activity) mContext).startActivityForResult(intent, 3001);
    }

    @Override
    protected Object getIntentData() {
        taskId = getIntent().getIntExtra("ID", 0);
        return taskId;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_inpect_route;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        TaskUtils.setTitleBarStyle(getmTitleBar());
        BarUtils.setStatusBarLightMode(this, true);
        getmTitleBar().setTitleText("巡查路线");
        rvTask.setLayoutManager(new LinearNoBugLayoutManager(this));
        taskListAdapter = new InspecRouteTaskAdapter(null);
        rvTask.setAdapter(taskListAdapter);
        taskListAdapter.setOnTaskListListener(new InspecRouteTaskAdapter.OnTaskListListener() {
            @Override
            public void onSync() {
                initData();
            }
        });

        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isOpen = !isOpen;
                viewZW.setVisibility(isOpen ? View.GONE : View.VISIBLE);
                tvOpen.setText(isOpen ? "收起详情" : "展开详情");

            }
        });

        mMapView = findViewById(R.id.map);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getTasks();
    }

    @Override
    protected void delayOnclick(View v) {
        switch (v.getId()) {

        }
    }

    TaskRouteBean taskRoute;

    private void getTasks() {
        api(TaskApiUtils.getInstance().getRouteDetail(taskId + ""), new RvCallBack<TaskRouteBean>() {
            @Override
            public void onSuccess(TaskRouteBean data) {
                super.onSuccess(data);
                if (data == null) {
                    return;
                }
                tasks = data.getDetails();
                taskRoute = data;
                setTopV();
                rvTask.getFirstPage();
                indexCom = -1;
                for (int i = 0; i < tasks.size(); i++) {
                    if (!TaskUtils.isInitialTaskStatus(tasks.get(i).getStatus())) {
                        indexCom = i;
                    }
                }
                // 不固定顺序时取最后一个任务
                indexCom = data.isOrder() ? indexCom : tasks.size() - 1;

                taskListAdapter.comIndex = indexCom;
                rvTask.onSuccess(tasks, 1);

                location();

                setPoints();
            }
        });

    }

    boolean isFirst = true;

    private void setTopV() {
        if (!isFirst) {
            return;
        }
        isFirst = false;
        tvName.setText(taskRoute.getName());
        String date = TimeUtil.getDate(taskRoute.getStartAt()) + "~\n" + TimeUtil.getDate(taskRoute.getEndAt());
        tvDate.setText(date);
    }

    private int indexCom;

    public void setPoints() {
        mBaiduMap.clear();
        if (locData != null) {
            mBaiduMap.setMyLocationData(locData);
        }


        if (tasks.size() > 0) {
            List<LatLng> points = new ArrayList<>();
            for (int i = 0; i < tasks.size(); i++) {
                TaskBean task = tasks.get(i);
                double lat = 0.0;
                double lon = 0.0;
                try {
                    lat = Double.parseDouble(task.getStoreLatitude());
                    lon = Double.parseDouble(task.getStoreLongitude());
                } catch (Exception e) {

                }
                if ((!taskRoute.isOrder() && i == 0) || (taskRoute.isOrder() && (indexCom == i || (indexCom == -1 && i == 0)))) {
                    LatLng cenpt = new LatLng(lat, lon);
                    //定义地图状态
                    MapStatus mMapStatus = new MapStatus.Builder().zoom(15).target(cenpt).build();
                    //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                    //改变地图状态
                    mBaiduMap.setMapStatus(mMapStatusUpdate);

                }


                LatLng point = new LatLng(lat, lon);

                points.add(point);
                //构建Marker图标
                BitmapDescriptor bitmap;


                if (TaskUtils.isInitialTaskStatus(task.getStatus()) ||
                        task.getStatus().equals("NEED_FIX") ||
                        task.getStatus().equals("NEED_UPLOAD") ||
                        task.getStatus().equals("OVERDUE") ||
                        task.getStatus().equals("CHECK_NEED_UPLOAD")
                ) {
                    bitmap = BitmapDescriptorFactory
                            .fromResource(R.mipmap.task_route_mark_disa);
                } else {
                    bitmap = BitmapDescriptorFactory
                            .fromResource(R.mipmap.task_route_mark);
                }
                //地图标记覆盖物参数配置类
                OverlayOptions option = new MarkerOptions()
                        .position(point)
                        .icon(bitmap)
                        .flat(false)
                        .draggable(false);
                //在地图上添加Marker，并显示
                mBaiduMap.addOverlay(option);

                if (i == 0) {
                    LatLng point2 = new LatLng(lat + 0.0001, lon);
                    //构建Marker图标
                    BitmapDescriptor bitmap2;
                    bitmap2 = BitmapDescriptorFactory
                            .fromResource(R.mipmap.monitor_qidian);
                    //地图标记覆盖物参数配置类
                    OverlayOptions option2 = new MarkerOptions()
                            .position(point2)
                            .icon(bitmap2)
                            .flat(true)
                            .draggable(false);
                    //在地图上添加Marker，并显示
                    mBaiduMap.addOverlay(option2);
                }


            }
            if (tasks.size() > 1) {
                OverlayOptions ooPolyline = new PolylineOptions().width(10)
                        .color(0x4a3478f6).points(points);
                mBaiduMap.addOverlay(ooPolyline);

            }

        }
    }


    MapView mMapView = null;
    BaiduMap mBaiduMap;
    MyLocationData locData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msavedInstanceState = savedInstanceState;
        if (mMapView == null) {
            mMapView = findViewById(R.id.map);
        }

        if (mMapView != null) {
            mMapView.onCreate(this, savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        mMapView = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        getTasks();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    Bundle msavedInstanceState;

    private void location() {
    }

}
