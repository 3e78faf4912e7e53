/*
 * Shows the user's "my" page. A fixed header with a transparent title bar offers change-password
 * on the right and a link to the points details. Below it, the total score and a four-figure
 * learning record summary are loaded from the server for the SDK's current user id. A logout
 * button asks for confirmation. In client mode, logout only sets the "logout" router path and
 * closes the activity. Otherwise it calls the logout API first and then does the same on success
 * or failure.
 */
package com.allavik.train.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sytania.basesdk.interfaces.DialogCallBack;
import com.sytania.basesdk.net.ErrorResult;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.BaseFragment;
import com.sytania.basesdk.view.TitleBar;
import com.sytania.basesdk.view.dialog.TextDialog;
import com.allavik.TrainSDK;
import com.allavik.train.R;
import com.allavik.train.R2;
import com.allavik.train.net.TrainApiUtils;
import com.allavik.train.ui.activity.ChangePwdActivity;
import com.allavik.train.ui.activity.LearningPointsDetailsActivity;
import com.allavik.train.ui.activity.LearningRecordDetailActivity;
import com.allavik.train.ui.bean.LearningrecordBean;
import com.allavik.train.view.LearningRecordItem.LearningRecordItemBean;
import com.allavik.train.view.LearningRecordItem.LearningRecordItemView;

/**
 * '我的'首页
 */
public class NewTrainMineFragment extends BaseFragment {

    @BindView(R2.id.scores)
    TextView scores;
    @BindView(R2.id.learning_record_itemview)
    LearningRecordItemView recordItemview;
    @BindView(R2.id.logout)
    TextView tvLogout;

    @Override
    protected View setNotHideView() {
        // The header is inflated with no parent, separately from the main layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.not_hide_learning_record, null);
        TitleBar titleBar = view.findViewById(R.id.title_bar);
        // Color 0 is fully transparent.
        titleBar.setTitleBarBackgroundColor(0);
        titleBar.setTitleText("我的");
        // The back image is hidden because this is a home page, not a pushed screen.
        titleBar.getmLeftImage().setVisibility(View.GONE);
        titleBar.setRightText("修改密码");
        titleBar.setRightTextOnClickListener(v -> ChangePwdActivity.actionStart(getContext()));
        view.findViewById(R.id.points_details)
                .setOnClickListener(v -> LearningPointsDetailsActivity.actionStart(getContext()));
        return view;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_train_mine;
    }

    @Override
    protected void initConfig(Bundle bundle) {
    }

    @Override
    protected void initListener() {
        tvLogout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Data loads once per initData call; the score and record views keep their layout defaults
        // until the request succeeds.
        learningrecord();
    }

    @Override
    protected void delayOnclick(View v) {
        if (v.getId() == R.id.logout) {
            new TextDialog(getContext()).showDialog("提示", "是否退出登录", "确定", "取消", new DialogCallBack() {
                @Override
                public boolean doselectOk() {
                    logout();
                    // Logout is started before the dialog's own default handling runs, and that
                    // default handling decides the return value.
                    return super.doselectOk();
                }
            });
        }
    }

    private void learningrecord() {
        api(TrainApiUtils.getInstance().learningrecord(TrainSDK.getInstance().getUserId()), new RvCallBack<LearningrecordBean>() {
            @Override
            public void onSuccess(LearningrecordBean learningrecordBean) {
                super.onSuccess(learningrecordBean);
                // The +"" turns the numeric total into text for the TextView.
                scores.setText(learningrecordBean.getPointTotal()+"");
                LearningRecordItemBean itemBean = new LearningRecordItemBean();
                itemBean.setThemeTitle("我的学习记录");
                itemBean.setTitle1(learningrecordBean.getStudyOver()+"");
                // Each subtitle is two strings: a caption and the compulsory-course count in
                // brackets, such as "(3门必修课)".
                itemBean.setSubtitle1(new String[]{"已学习课程","("+learningrecordBean.getStudyOverCompulsory()+"门必修课)"});
                itemBean.setTitle2(learningrecordBean.getInStudy()+"");
                itemBean.setSubtitle2(new String[]{"学习中课程","("+learningrecordBean.getInStudyCompulsory()+"门必修课)"});
                itemBean.setTitle3(learningrecordBean.getLearningPass()+"");
                itemBean.setSubtitle3(new String[]{"通过课程","("+learningrecordBean.getLearningPassCompulsory()+"门必修课)"});
                itemBean.setTitle4(learningrecordBean.getCertificateNum()+"");
                itemBean.setSubtitle4(new String[]{"获得证书"});
                itemBean.setItemButtonText("查看我的档案详情");
                // The item's button opens the detailed learning record screen.
                recordItemview.setLearningRecordItemViewData(itemBean, () -> {
                    LearningRecordDetailActivity.actionStart(getContext());
                });
            }

            @Override
            public boolean onLoadView(int code) {
                return false;
            }
        });
    }

    public void logout() {
        // In client mode there is no logout request; the router path alone signals the logout to
        // whoever reads it.
        if (TrainSDK.getInstance().isClient()) {
            TrainSDK.getInstance().setRouterPath("logout");
            getActivity().finish();
        } else {
            api(TrainApiUtils.getInstance().logout(), new RvCallBack<Object>() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    TrainSDK.getInstance().setRouterPath("logout");
                    getActivity().finish();
                }

                @Override
                public boolean onFailure(Throwable e, ErrorResult errorResult) {
                    // A failed request still clears the router path and closes the page, so the
                    // user can always leave.
                    TrainSDK.getInstance().setRouterPath("logout");
                    getActivity().finish();
                    return false;
                }

                @Override
                public boolean onLoadView(int code) {
                    return false;
                }
            });
        }
    }
}
