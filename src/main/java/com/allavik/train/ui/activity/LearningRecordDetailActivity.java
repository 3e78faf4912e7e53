/*
 * Shows the user's learning record as a horizontal strip of certificates and a paged course list
 * filtered by three tabs. The tabs are all, finished and in progress. initData loads the first
 * certificate page and the "all" tab. Tab taps, pull-to-refresh and load-more all go through
 * getLearningcourses. That method shares selectType and selectLoadFailed to skip reloading the tab
 * already shown, restyles the old and new tab labels and picks the status filter. Pull-to-refresh
 * is enabled only while the app bar is fully expanded. Once the certificate strip holds ten items,
 * reaching its end opens AllCertificatesActivity instead of fetching more.
 */
package com.allavik.train.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerViewNoRefresh;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allavik.TrainSDK;
import com.allavik.train.R;
import com.allavik.train.R2;
import com.allavik.train.net.TrainApiUtils;
import com.allavik.train.ui.adapter.CertificatesAdapter;
import com.allavik.train.ui.adapter.TrainAdapter;
import com.allavik.train.ui.bean.CertificatesBean;
import com.allavik.train.ui.bean.CoursesSearchBean;
import com.allavik.train.view.AppBarStateChangeListener;

import java.util.List;

public class LearningRecordDetailActivity extends BaseActivity {
    /**
     * Passes no extras; the screen gets its data from the SDK's user id and the API.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LearningRecordDetailActivity.class);
        context.startActivity(intent);
    }

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R2.id.rv_learning_path)
    BaseRecyclerViewNoRefresh rvLearningPath;
    @BindView(R2.id.all)
    TextView all;
    @BindView(R2.id.have_learned)
    TextView haveLearned;
    @BindView(R2.id.learning)
    TextView learning;
    @BindView(R2.id.all_certificates)
    TextView allCertificates;
    @BindView(R2.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R2.id.rv_certificates)
    BaseRecyclerViewNoRefresh rvCertificates;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_learning_record_detail;
    }

    @Override
    protected void initConfig(Bundle saveInstanceState) {
        getmTitleBar().setTitleText("学习记录详情");
        initRefresh();
        initCertificatesRv();
        initLearningRecordPathRv();
    }

    @Override
    protected void initListener() {
        all.setOnClickListener(this);
        haveLearned.setOnClickListener(this);
        learning.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getCertificates(rvCertificates.getFirstPage());
        // selectType starts at -1, so this type-0 call passes the same-tab guard and highlights
        // the "all" tab.
        getLearningcourses(0, rvLearningPath.getFirstPage(), false);
    }

    @Override
    protected void delayOnclick(View v) {
        // allCertificates gets this activity as its click listener only in the non-empty branch of
        // getCertificates, so the link works only after certificates have loaded.
        if (v.getId() == R.id.all_certificates) {
            AllCertificatesActivity.actionStart(this);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the tab that is already selected is ignored by the guard in getLearningcourses,
        // unless its last load failed.
        super.onClick(v);
        // Each tab asks for the first page again, so switching tabs replaces the list rather than
        // appending to it.
        if (v.getId() == R.id.all) {
            getLearningcourses(0, rvLearningPath.getFirstPage(), false);
        } else if (v.getId() == R.id.have_learned) {
            getLearningcourses(1, rvLearningPath.getFirstPage(), false);
        } else if (v.getId() == R.id.learning) {
            getLearningcourses(2, rvLearningPath.getFirstPage(), false);
        }
    }

    private void initCertificatesRv() {
        // The adapter starts with no data; rows arrive through rvCertificates.onSuccess, and 93 dp
        // is converted to pixels before it is passed in.
        CertificatesAdapter certificatesAdapter = new CertificatesAdapter(null, SizeUtils.dp2px(93));
        rvCertificates.setLayoutManager(new LinearNoBugLayoutManager(this, LinearNoBugLayoutManager.HORIZONTAL, false));
        // Load-more never fetches another certificate page; with ten or more loaded items (the
        // page size used in getCertificates) it opens the full certificate list instead.
        rvCertificates.setOnLoadMore(page -> {
            if (ObjectUtils.isNotEmpty(certificatesAdapter.getData()) && certificatesAdapter.getData().size() >= 10) {
                AllCertificatesActivity.actionStart(this);
            }
        });
        rvCertificates.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops with index 9 as the last visible item, the full list opens.
                // Index 9 is the tenth certificate of a full first page, so a strip of fewer than
                // ten items never triggers this.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (rvCertificates.getLastItemPosition() == 9) {
                        AllCertificatesActivity.actionStart(LearningRecordDetailActivity.this);
                    }
                }
            }
        });
        rvCertificates.setAdapter(certificatesAdapter);
    }

    private void initLearningRecordPathRv() {
        TrainAdapter trainAdapter = new TrainAdapter(null);
        rvLearningPath.setLayoutManager(new LinearNoBugLayoutManager(this));
        // Loading further pages keeps the current type, so it has to bypass the same-type guard
        rvLearningPath.setOnLoadMore(page -> getLearningcourses(selectType, page, true));
        rvLearningPath.setAdapter(trainAdapter);
    }

    private void initRefresh() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the fully expanded state enables refresh; the collapsed state and every
                // state in between disable it.
                if (state == State.EXPANDED) {
                    //展开状态
                    refreshLayout.setEnabled(true);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    refreshLayout.setEnabled(false);

                } else {
                    //中间状态
                    refreshLayout.setEnabled(false);

                }
            }
        });
        // Reloads the first page of the current tab with isRefresh true, which skips the same-tab
        // guard; both callbacks in getLearningcourses call finishRefresh.
        refreshLayout.setOnRefreshListener(refreshLayout -> getLearningcourses(selectType, rvLearningPath.getFirstPage(), true));
    }

    private void getCertificates(int page) {
        // Requests the given page with a page size of 10 for the SDK's current user.
        api(TrainApiUtils.getInstance().certificates(TrainSDK.getInstance().getUserId(), page, 10), new RvCallBack<List<CertificatesBean>>() {
            @Override
            public void onSuccess(List<CertificatesBean> certificatesBeans) {
                super.onSuccess(certificatesBeans);
                // A non-empty result shows the strip, marks load-more as ended and wires the "all
                // certificates" link. A null or empty result shows llEmpty and hides both the
                // strip and the link.
                if (ObjectUtils.isNotEmpty(certificatesBeans)) {
                    llEmpty.setVisibility(View.GONE);
                    rvCertificates.setVisibility(View.VISIBLE);
                    rvCertificates.onSuccess(certificatesBeans);
                    rvCertificates.setLoadMoreEnd(true);
                    allCertificates.setVisibility(View.VISIBLE);
                    allCertificates.setOnClickListener(LearningRecordDetailActivity.this);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    rvCertificates.setVisibility(View.GONE);
                    allCertificates.setVisibility(View.GONE);
                }
            }


            @Override
            public boolean onLoadView(int code) {
                // Any other load state, whatever its code, gets the same empty view as an empty
                // list.
                llEmpty.setVisibility(View.VISIBLE);
                rvCertificates.setVisibility(View.GONE);
                allCertificates.setVisibility(View.GONE);
                return false;
            }
        });
    }

    /**
     * -1 means no tab has been selected yet; 0, 1 and 2 match the all, finished and in-progress
     * tabs handled below.
     */
    private int selectType = -1;

    /**
     * True while the last tab-switch load for selectType failed, so the same tab can be tapped again.
     */
    private boolean selectLoadFailed;

    /**
     * A non-refresh call for the tab already selected returns at once, unless its last tab-switch
     * load failed. Refresh and load-more pass
     * true so they can reload the same tab.
     */
    private void getLearningcourses(int type, int page, boolean isRefresh) {
        if (!isRefresh) {
            if (type == selectType && !selectLoadFailed) {
                return;
            }
        }
        // Cleared before each request, so only the outcome of this request can set it again.
        selectLoadFailed = false;
        // Skipped on the very first load, while selectType is still -1.
        if (selectType != -1) {
            setSubscriptionsClear();
        }
        String[] statuses = null;
        // Un-highlights the previous tab; -1 matches no case. On a refresh the same tab is
        // un-highlighted here and then highlighted again below.
        switch (selectType) {
            case 0:
                all.getPaint().setFakeBoldText(false);
                all.setTextColor(getResources().getColor(R.color.color_8a));
                break;
            case 1:
                haveLearned.getPaint().setFakeBoldText(false);
                haveLearned.setTextColor(getResources().getColor(R.color.color_8a));
                break;
            case 2:
                learning.getPaint().setFakeBoldText(false);
                learning.setTextColor(getResources().getColor(R.color.color_8a));
                break;
        }
        // Highlights the new tab and picks its status filter; a type outside 0 to 2 leaves
        // statuses null and no tab highlighted.
        switch (type) {
            case 0:
                statuses = new String[]{"IN_STUDY", "STUDY_OVER"};
                all.getPaint().setFakeBoldText(true);
                all.setTextColor(getResources().getColor(R.color.color_3));
                break;
            case 1:
                statuses = new String[]{"STUDY_OVER"};
                haveLearned.getPaint().setFakeBoldText(true);
                haveLearned.setTextColor(getResources().getColor(R.color.color_3));
                break;
            case 2:
                statuses = new String[]{"IN_STUDY"};
                learning.getPaint().setFakeBoldText(true);
                learning.setTextColor(getResources().getColor(R.color.color_3));
                break;
        }
        // Updated before the request, so load-more and refresh use this type even while the first
        // page is still loading.
        selectType = type;
        api(TrainApiUtils.getInstance().learningcourses(page, statuses), new RvCallBack<List<CoursesSearchBean>>() {
            @Override
            public void onSuccess(List<CoursesSearchBean> coursesSearchBeans) {
                super.onSuccess(coursesSearchBeans);
                rvLearningPath.onSuccess(coursesSearchBeans);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public boolean onLoadView(int code) {
                // Only tab switches and the initial load set the flag, and only for a non-content
                // state. For example, if a tap on "have learned" fails, the flag turns true, and a
                // second tap on that tab passes the guard and retries.
                if (!isRefresh && code != TYPE_CONTENT) {
                    selectLoadFailed = true;
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                return false;
            }
        });
    }
}
