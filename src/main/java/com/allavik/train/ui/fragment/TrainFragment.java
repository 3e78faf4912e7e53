/*
 * Runs a training home screen with four parts: a title bar set up from the fragment arguments,
 * four category shortcuts filled from a categories request, four study-status tabs that drive a
 * paged course search, and entry points to learning records, registration and QR scanning. Loading
 * starts in initData, which polls once a second until the SDK context exists and then requests
 * login success, categories and the first page of the "all" tab. getCoursesSearch owns the tab
 * state: selectType is the highlighted tab, and selectLoadFailed lets a failed tab be tapped
 * again. Pull-to-refresh and load-more both go back through getCoursesSearch. A scan result that
 * reaches onActivityResult is sent to the QR endpoint, and either outcome opens the sign-in
 * screen.
 */
package com.allavik.train.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.sytania.basesdk.net.ErrorResult;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.BaseFragment;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerViewNoRefresh;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allavik.TrainSDK;
import com.allavik.train.R;
import com.allavik.train.R2;
import com.allavik.train.net.TrainApiUtils;
import com.allavik.train.ui.activity.LearningRecordActivity;
import com.allavik.train.ui.activity.LessonCategoryActivity;
import com.allavik.train.ui.activity.ScanActivity;
import com.allavik.train.ui.activity.ScanCodeToSignInActivity;
import com.allavik.train.ui.activity.TrainingRegistrationActivity;
import com.allavik.train.ui.adapter.TrainAdapter;
import com.allavik.train.ui.bean.CategoryBean;
import com.allavik.train.ui.bean.CoursesSearchBean;
import com.allavik.train.ui.bean.LoginSuccessBean;
import com.allavik.train.ui.bean.QrScanBean;
import com.allavik.train.view.AppBarStateChangeListener;

import java.util.List;

/**
 * 培训主页
 */
public class TrainFragment extends BaseFragment {

    /**
     * Fields marked BindView are assigned by TrainFragment_ViewBinding from the inflated layout
     * and set back to null on unbind, so code may use them only while the views are bound.
     */
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R2.id.rv_train)
    BaseRecyclerViewNoRefresh rvTrain;//列表

    /**
     * Each of the four shortcut containers gets a CategoryBean tag from setIconsData, and
     * startLessonCategoryActivity reads that tag back when the shortcut is clicked.
     */
    @BindView(R2.id.online_class)
    LinearLayout onlineClass;
    @BindView(R2.id.online_class_name)
    TextView onlineClassName;
    @BindView(R2.id.operations_expert)
    LinearLayout operationsExpert;
    @BindView(R2.id.operations_expert_name)
    TextView operationsExpertName;
    @BindView(R2.id.social_questions)
    LinearLayout socialQuestions;
    @BindView(R2.id.social_questions_name)
    TextView socialQuestionsName;
    @BindView(R2.id.knowledge_community)
    LinearLayout knowledgeCommunity;
    @BindView(R2.id.knowledge_community_name)
    TextView knowledgeCommunityName;

    /**
     * The four tab labels map to types 0 to 3 in onClick. getCoursesSearch bolds the chosen label
     * and greys out the one chosen before it.
     */
    @BindView(R2.id.all)
    TextView all;
    @BindView(R2.id.have_learned)
    TextView haveLearned;
    @BindView(R2.id.learning)
    TextView learning;
    @BindView(R2.id.not_learning)
    TextView notlearning;

    private TrainAdapter trainAdapter;
    private Handler handler;
    /**
     * -1 means no tab load has started yet. It is replaced by the requested type before the
     * response arrives, so it names the tab that was asked for, whether or not that load
     * succeeded.
     */
    private int selectType = -1;
    // True while the last tab-switch load for selectType failed, so the same tab can be tapped again.
    private boolean selectLoadFailed;
    @BindView(R2.id.learning_record)
    LinearLayout learningRecord;//学习记录

    @BindView(R2.id.training_registration)
    LinearLayout trainingRegistration;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_train;
    }

    @Override
    protected boolean addTitleBar() {
        return true;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        // Without arguments, or without a "title" entry, the title falls back to the train_name
        // string. The back arrow shows only when is_show_left_back is true.
        String title;
        Bundle arguments = getArguments();
        if (ObjectUtils.isNotEmpty(arguments)) {
            boolean isShow = arguments.getBoolean("is_show_left_back", false);
            if (isShow) {
                getmTitleBar().setLeftImgDefaultBack(getActivity());
            } else {
                getmTitleBar().setHideLeftImage();
            }
            title = arguments.getString("title", getResources().getString(R.string.train_name));
        } else {
            getmTitleBar().setHideLeftImage();
            title = getResources().getString(R.string.train_name);
        }
        getmTitleBar().setTitleText(title);

        // Only these two SDK modes get the custom title colours, and the status bar is also taken
        // out of light mode for them.
        if (TrainSDK.getInstance().isInfoWalkTrain() || TrainSDK.getInstance().isYgfTrain()) {
            getmTitleBar().setTitleBarBackgroundColor(getContext().getResources().getColor(R.color.train_title_background_color));
            getmTitleBar().setTitleTextColor(getContext().getResources().getColor(R.color.train_title_color));
            BarUtils.setStatusBarLightMode(getActivity(), false);
        }

        initRefresh();

        // The adapter starts with no rows. Pages arrive later through rvTrain.onSuccess in
        // getCoursesSearch.
        trainAdapter = new TrainAdapter(null);
        rvTrain.setLayoutManager(new LinearNoBugLayoutManager(getContext()));
        // Load-more passes isLoadView true so that the unchanged filter is not skipped by the
        // early return in getCoursesSearch.
        rvTrain.setOnLoadMore(page -> {
            // Before the first load (selectType -1) there is no page to follow.
            if (selectType != -1) getCoursesSearch(selectType, page, true);
        });
        rvTrain.setAdapter(trainAdapter);
        trainAdapter.sourceApi = "/courses/search";
        // Also called from setUserVisibleHint. The null check inside guards calls made before the
        // views are bound.
        setShowTrainingRegistraion();
    }

    @Override
    protected void initListener() {
        // The fragment is the listener for every clickable view here. Shortcut ids are handled in
        // delayOnclick, and tab, record and registration ids in onClick.
        onlineClass.setOnClickListener(this);
        operationsExpert.setOnClickListener(this);
        socialQuestions.setOnClickListener(this);
        knowledgeCommunity.setOnClickListener(this);

        all.setOnClickListener(this);
        haveLearned.setOnClickListener(this);
        learning.setOnClickListener(this);
        notlearning.setOnClickListener(this);

        learningRecord.setOnClickListener(this);
        trainingRegistration.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 等待 SDK 上下文就绪后再加载数据，未就绪时每秒重试
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (TrainSDK.getInstance().getContext() != null) {
                    // Clears any queued retry before loading, so the three requests below start
                    // only once.
                    handler.removeCallbacksAndMessages(null);
                    getLoginSuccess();
                    getCategories();
                    // selectType is still -1 here, so the skip check in getCoursesSearch cannot
                    // block this first load.
                    getCoursesSearch(0, rvTrain.getFirstPage(), false);
                } else {
                    handler.sendMessageDelayed(new Message(), 1000);
                }
            }
        };
        // The first check runs without delay. Only later checks wait the one second.
        handler.sendMessage(new Message());
    }

    @Override
    protected void delayOnclick(View v) {
        int viewId = v.getId();
        // Only the four category shortcuts are handled here. Each opens the lesson list for the
        // category stored in its tag.
        if (viewId == R.id.online_class || viewId == R.id.operations_expert || viewId == R.id.social_questions || viewId == R.id.knowledge_community) {
            startLessonCategoryActivity(v);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        // With isLoadView false, tapping the tab already shown does nothing unless that tab's last
        // load failed.
        if (viewId == R.id.all) {
            getCoursesSearch(0, rvTrain.getFirstPage(), false);
        } else if (viewId == R.id.have_learned) {
            getCoursesSearch(1, rvTrain.getFirstPage(), false);
        } else if (viewId == R.id.learning) {
            getCoursesSearch(2, rvTrain.getFirstPage(), false);
        } else if (viewId == R.id.not_learning) {
            getCoursesSearch(3, rvTrain.getFirstPage(), false);
        } else if (viewId == R.id.learning_record) {
            LearningRecordActivity.actionStart(getContext());
        } else if (viewId == R.id.training_registration) {
            TrainingRegistrationActivity.actionStart(getContext());
        }
    }

    /**
     * 调用登录成功接口，错误码 1003 时重试
     */
    public void getLoginSuccess() {
        api(TrainApiUtils.getInstance().loginSuccess(), false, new RvCallBack<LoginSuccessBean>() {
            @Override
            public void onSuccess(LoginSuccessBean loginSuccessBean) {
                super.onSuccess(loginSuccessBean);
            }

            @Override
            public boolean onFailure(Throwable e, ErrorResult errorResult) {
                // Each failure with code 1003 sends the request again at once, and the failure is
                // still passed to the base callback.
                if (errorResult.getCode() == 1003) {
                    getLoginSuccess();
                }
                return super.onFailure(e, errorResult);
            }

            @Override
            public boolean onLoadView(int type) {
                return false;
            }
        });
    }

    /**
     * 获取分类，填充顶部图标
     */
    private void getCategories() {
        // The returned list is handed straight to setIconsData to label and tag the shortcuts.
        api(TrainApiUtils.getInstance().categories("0"), new RvCallBack<List<CategoryBean>>() {
            @Override
            public void onSuccess(List<CategoryBean> result) {
                super.onSuccess(result);
                setIconsData(result);
            }

            @Override
            public boolean onLoadView(int type) {
                return false;
            }
        });
    }

    /**
     * Only the first four categories are used, in list order: index 0 goes to online class, 1 to
     * operations expert, 2 to social questions and 3 to knowledge community. Further entries are
     * ignored. With a list of two, the last two shortcuts keep no tag, so tapping them shows the
     * toast and requests the categories again.
     */
    private void setIconsData(List<CategoryBean> result) {
        for (int i = 0; i < result.size(); i++) {
            if (i == 0) {
                onlineClassName.setText(result.get(i).getName());
                onlineClass.setTag(result.get(i));
            } else if (i == 1) {
                operationsExpertName.setText(result.get(i).getName());
                operationsExpert.setTag(result.get(i));
            } else if (i == 2) {
                socialQuestionsName.setText(result.get(i).getName());
                socialQuestions.setTag(result.get(i));
            } else if (i == 3) {
                knowledgeCommunityName.setText(result.get(i).getName());
                knowledgeCommunity.setTag(result.get(i));
            }
        }
    }

    private void startLessonCategoryActivity(View v) {
        // The tag is null until setIconsData has run for this index, which sends a tap into the
        // else branch.
        CategoryBean categoryBean = (CategoryBean) v.getTag();
        if (ObjectUtils.isNotEmpty(categoryBean)) {
            // The numeric id is turned into a string with + "" before it is passed on.
            LessonCategoryActivity.actionStart(getContext(), categoryBean.getId() + "", categoryBean.getName());
        } else {
            ToastUtils.showShort("获取分类失败");
            getCategories();
        }
    }

    /**
     * 获取课程列表
     *
     * @param type        学习状态筛选：0 全部，1 已学完，2 学习中，3 未学习
     * @param currentPage 页码
     * @param isLoadView  为 true 时即使筛选未变也重新请求
     */
    private void getCoursesSearch(int type, int currentPage, boolean isLoadView) {
        // Skips the request when the filter is unchanged, unless the caller forces it, as
        // pull-to-refresh does, or the last load of that filter failed.
        if (!isLoadView && type == selectType && !selectLoadFailed) {
            return;
        }
        // Cleared before each new request. Only the failure callback of a non-forced load sets it
        // again.
        selectLoadFailed = false;
        // Skipped on the very first load, while selectType is still -1.
        if (selectType != -1) {
            setSubscriptionsClear();
        }
        String[] studyStatuses = null;
        // Uses the old selectType to restore the grey style of the previous tab. It must run
        // before selectType is overwritten below.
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
            case 3:
                notlearning.getPaint().setFakeBoldText(false);
                notlearning.setTextColor(getResources().getColor(R.color.color_8a));
                break;
        }
        // For example, type 2 sends studyStatuses {"IN_STUDY"} and makes the learning label bold
        // in color_3. A type outside 0 to 3 leaves studyStatuses null and highlights no tab.
        switch (type) {
            case 0:
                studyStatuses = new String[]{"NOT_LEARNING", "IN_STUDY", "STUDY_OVER"};
                all.getPaint().setFakeBoldText(true);
                all.setTextColor(getResources().getColor(R.color.color_3));
                break;
            case 1:
                studyStatuses = new String[]{"STUDY_OVER"};
                haveLearned.getPaint().setFakeBoldText(true);
                haveLearned.setTextColor(getResources().getColor(R.color.color_3));
                break;
            case 2:
                studyStatuses = new String[]{"IN_STUDY"};
                learning.getPaint().setFakeBoldText(true);
                learning.setTextColor(getResources().getColor(R.color.color_3));

                break;
            case 3:
                studyStatuses = new String[]{"NOT_LEARNING"};
                notlearning.getPaint().setFakeBoldText(true);
                notlearning.setTextColor(getResources().getColor(R.color.color_3));
                break;
        }
        // Set before the response arrives, so a failed load still leaves this tab selected. The
        // selectLoadFailed flag is what lets the same tab be requested again.
        selectType = type;
        // Only studyStatuses and currentPage change between calls. The other arguments are fixed,
        // including the "ON_LINE" filter and "createdAt".
        api(TrainApiUtils.getInstance().coursesSearch(null,
                null,
                "true",
                new String[]{"ON_LINE"},
                null,
                studyStatuses,
                "createdAt",
                currentPage), new RvCallBack<List<CoursesSearchBean>>() {
            @Override
            public void onSuccess(List<CoursesSearchBean> result) {
                super.onSuccess(result);
                rvTrain.onSuccess(result);
                // Tab taps and load-more also end up here, so the refresh is finished only if a
                // pull-to-refresh is actually running.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public boolean onFailure(Throwable e, ErrorResult errorResult) {
                // Forced loads from refresh and load-more do not mark a failure. For example, if a
                // tap on "learning" fails, the flag becomes true and a second tap on "learning"
                // gets past the early return.
                if (!isLoadView) {
                    selectLoadFailed = true;
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                return super.onFailure(e, errorResult);
            }

            @Override
            public boolean onLoadView(int type) {
                return false;
            }
        });
    }


    /**
     * Pull-to-refresh is enabled only while the app bar is fully expanded. Both the collapsed
     * state and every in-between state disable it.
     */
    private void initRefresh() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                                                     @Override
                                                     public void onStateChanged(AppBarLayout appBarLayout, State state) {
                                                         if (state == State.EXPANDED) {
                                                             refreshLayout.setEnabled(true);
                                                         } else if (state == State.COLLAPSED) {
                                                             refreshLayout.setEnabled(false);
                                                         } else {
                                                             refreshLayout.setEnabled(false);
                                                         }
                                                     }
                                                 }
        );
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Reloads the current tab from the first page with force on. If this fires before the
            // first load, it passes -1, which highlights no tab and sends null study statuses.
            getCoursesSearch(selectType, rvTrain.getFirstPage(), true);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending one-second retry so polling stops after destruction. The null check
        // covers the case where initData never ran.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Branches on resultCode, not requestCode, so any returning activity that uses these codes
        // is handled here.
        switch (resultCode) {
            case ScanActivity.RESULT_SCAN:
                if (result != null) {
                    // qrscan runs only for a result flagged is_scan that also carries non-empty
                    // data.
                    boolean isScan = result.getBooleanExtra("is_scan", false);
                    if (isScan) {
                        String data = result.getStringExtra("data");
                        if (ObjectUtils.isNotEmpty(data)) {
                            qrscan(data);
                        }
                    }
                }
                break;
            // The sign-in screen asked for another scan, so the scanner is opened again.
            case ScanCodeToSignInActivity.RESULT_SCAN_AGAIN:
                ScanActivity.actionStart((AppCompatActivity) getActivity(), false);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the views are bound. setShowTrainingRegistraion checks
        // trainingRegistration for null to cover that case.
        if (isVisibleToUser) {
            setShowTrainingRegistraion();
        }
    }

    private void setShowTrainingRegistraion() {
        if (trainingRegistration != null) {
            // In these two SDK modes the registration entry is shown and the right title-bar icon
            // opens the scanner. In all other modes the entry is hidden.
            if (TrainSDK.getInstance().isInsepction() || TrainSDK.getInstance().isInfowalk()) {
                trainingRegistration.setVisibility(View.VISIBLE);
                //设置标题栏右上角扫描二维码
                getmTitleBar().setRightImgRes(R.mipmap.ic_scan);
                getmTitleBar().setRightImgListener(v -> {
                    ScanActivity.actionStart((AppCompatActivity) getActivity(), false);
                });
            } else {
                trainingRegistration.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both outcomes open ScanCodeToSignInActivity with an ErrorResult. This call casts
     * getContext() to AppCompatActivity, so the host must be one.
     */
    private void qrscan(String content) {
        api(TrainApiUtils.getInstance().qrscan(content), new RvCallBack<QrScanBean>() {
            @Override
            public void onSuccess(QrScanBean result) {
                super.onSuccess(result);
                // On success an ErrorResult with code 0 is built. For id 12 and title Safety, its
                // message is "{id=12&title=Safety}", including the surrounding double quotes.
                ErrorResult errorResult = new ErrorResult(0, "\"{id=" + result.getId() + "&title=" + result.getTitle() + "}\"");
                ScanCodeToSignInActivity.actionStart((AppCompatActivity) getContext(), errorResult);
            }

            @Override
            public boolean onFailure(Throwable e, ErrorResult errorResult) {
                // On failure the server's ErrorResult is passed on unchanged.
                ScanCodeToSignInActivity.actionStart((AppCompatActivity) getContext(), errorResult);
                return false;
            }

            @Override
            public boolean onLoadView(int type) {
                return false;
            }
        });
    }
}
