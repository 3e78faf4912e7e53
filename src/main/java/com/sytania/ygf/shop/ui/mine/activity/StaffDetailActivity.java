/*
 * Detail screen for one staff member received as a serialized ClientUsers extra. Each load, from
 * initData and again on every pull-to-refresh, sends two independent requests keyed by the
 * member's id: a learning-record summary rendered into four stat cells, and the first page of
 * certificates shown in a three-column grid. The title bar's right text opens AddStaffActivity for
 * the same member.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sytania.basesdk.net.ErrorResult;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerViewNoRefresh;
import com.sytania.basesdk.view.recyclerview.LayoutManager.GridNoBugLayoutManager;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.bean.ClientUsers;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allavik.train.net.TrainApiUtils;
import com.allavik.train.ui.adapter.CertificatesAdapter;
import com.allavik.train.ui.bean.CertificatesBean;
import com.allavik.train.ui.bean.LearningrecordBean;
import com.allavik.train.view.LearningRecordItem.LearningRecordItemBean;
import com.allavik.train.view.LearningRecordItem.LearningRecordItemView;

import java.util.List;

/**
 * 员工详情
 */
public class StaffDetailActivity extends BaseActivity {

    /**
     * Set in getIntentData and read by every request and by the title bar click; they dereference
     * it, so the activity expects actionStart's "data" extra to be present.
     */
    private ClientUsers clientUser;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.staff_all_certificates)
    BaseRecyclerViewNoRefresh rv;
    @BindView(R.id.staff_learning_record)
    LearningRecordItemView staffLearningRecord;

    /**
     * Serves both as the recycler's page size and as the size sent with each certificates request,
     * keeping the two in agreement.
     */
    private final int pageSize = 15;

    @Override
    protected Object getIntentData() {
        clientUser = (ClientUsers) getIntent().getSerializableExtra("data");
        return clientUser;
    }

    /**
     * Stores the member under "data", the key getIntentData reads back.
     */
    public static void actionStart(Context context, ClientUsers data) {
        Intent intent = new Intent(context, StaffDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        getmTitleBar().setTitleText("员工详情");
        getmTitleBar().setRightText("员工账号");
        TextView rightTv = getmTitleBar().getmRightText();
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.ic_staff_detail);
        // setCompoundDrawables uses the drawable's existing bounds, unlike the WithIntrinsicBounds
        // variant, so bounds must be set first; here they match its minimum size.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        rightTv.setCompoundDrawablePadding(SizeUtils.dp2px(4));
        rightTv.setCompoundDrawables(drawableLeft, null, null, null);
        rightTv.setOnClickListener(v -> {
            AddStaffActivity.actionStart(this, clientUser);
        });
        // Cell width is (screen width − 60dp) / 3 with integer division; a 1080px screen at
        // density 3 gives (1080 − 180) / 3 = 300px per cell.
        int itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60)) / 3;
        // Starts with no items; certificate pages arrive through rv.onSuccess in getCertificates.
        CertificatesAdapter adapter = new CertificatesAdapter(null, itemWidth);
        rv.setLayoutManager(new GridNoBugLayoutManager(this, 3));
        rv.setPageSize(pageSize);
        rv.setAdapter(adapter);
        // A refresh reruns both requests, always from the first certificate page.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            initData();
        });
    }

    @Override
    protected void delayOnclick(View v) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_staff_detail;
    }

    @Override
    protected void initData() {
        learningrecord();
        // Both requests are issued together with no ordering between their responses.
        getCertificates(rv.getFirstPage());
    }

    @Override
    protected void initListener() {

    }

    private void learningrecord() {
        // Fills the four cells in order: finished courses, courses in progress and passed courses,
        // each with its compulsory-course count in the subtitle, then certificates earned. The
        // member id and numbers become text by string concatenation.
        api(TrainApiUtils.getInstance()
                        .learningrecord(clientUser.getId() + ""),
                new RvCallBack<LearningrecordBean>() {
                    @Override
                    public void onSuccess(LearningrecordBean data) {
                        super.onSuccess(data);
                        LearningRecordItemBean itemBean = new LearningRecordItemBean();
                        itemBean.setThemeTitle("学习记录");
                        itemBean.setTitle1(data.getStudyOver() + "");
                        itemBean.setSubtitle1(new String[]{"已学习课程", "(" + data.getStudyOverCompulsory() + "门必修课）"});
                        itemBean.setTitle2(data.getInStudy() + "");
                        itemBean.setSubtitle2(new String[]{"学习中课程", "(" + data.getInStudyCompulsory() + "门必修课）"});
                        itemBean.setTitle3(data.getLearningPass() + "");
                        itemBean.setSubtitle3(new String[]{"通过课程", "(" + data.getLearningPassCompulsory() + "门必修课）"});
                        itemBean.setTitle4(data.getCertificateNum() + "");
                        itemBean.setSubtitle4(new String[]{"获得证书"});
                        staffLearningRecord.setLearningRecordItemViewData(itemBean, null);
                    }

                    @Override
                    public boolean onLoadView(int netTopTag) {
                        return false;
                    }
                });
    }

    /**
     * The refresh indicator is finished here, so only the certificates response, or its failure,
     * ends a pull-to-refresh.
     */
    private void getCertificates(int page) {
        api(TrainApiUtils.getInstance()
                        .certificates(clientUser.getId() + "", page, pageSize),
                new RvCallBack<List<CertificatesBean>>() {
                    @Override
                    public void onSuccess(List<CertificatesBean> data) {
                        super.onSuccess(data);
                        rv.onSuccess(data);
                        // The isRefreshing check keeps the initial load, which is not a pull, from
                        // calling finishRefresh.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public boolean onFailure(Throwable e, ErrorResult errorResult) {
                        // The indicator is stopped before delegating, so the base callback's error
                        // handling still runs and its result is returned.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        return super.onFailure(e, errorResult);
                    }
                });
    }
}
