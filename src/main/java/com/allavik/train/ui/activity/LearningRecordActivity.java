/*
 * Shows the user's learning record summary and, in TrainSDK inspection or Infowalk mode, a card
 * summarising offline training registrations. setNotHideView supplies its own header with a
 * transparent title bar and a link to the points details screen, and addTitleBar returns false.
 * initData requests the learning record for TrainSDK's user id and, in the same two modes, the
 * activity stats. Each response fills a LearningRecordItemBean with four counts and labels and
 * hands it to its card, with a button action that opens the matching detail screen.
 */
package com.allavik.train.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.TitleBar;
import com.allavik.TrainSDK;
import com.allavik.train.R;
import com.allavik.train.R2;
import com.allavik.train.net.TrainApiUtils;
import com.allavik.train.ui.bean.LearningrecordBean;
import com.allavik.train.ui.bean.MineStatBean;
import com.allavik.train.view.LearningRecordItem.LearningRecordItemBean;
import com.allavik.train.view.LearningRecordItem.LearningRecordItemView;

public class LearningRecordActivity extends BaseActivity {


    @BindView(R2.id.learning_record_itemview)
    LearningRecordItemView recordItemview;
    @BindView(R2.id.scores)
    TextView scores;

    @BindView(R2.id.doings_itemview)
    LearningRecordItemView doingsItemview;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LearningRecordActivity.class);
        context.startActivity(intent);
    }


    /**
     * Inflated with no parent. Title bar background color 0 is fully transparent. The view's
     * points_details child opens LearningPointsDetailsActivity.
     */
    @Override
    protected View setNotHideView() {
        View view = LayoutInflater.from(this).inflate(R.layout.not_hide_learning_record, null);
        TitleBar mTitleBar = view.findViewById(R.id.title_bar);
        mTitleBar.setTitleBarBackgroundColor(0);
        mTitleBar.setTitleText("我的学习记录");
        mTitleBar.setLeftImgDefaultBack(this);
        View points = view.findViewById(R.id.points_details);

        points.setOnClickListener(v -> {
            LearningPointsDetailsActivity.actionStart(LearningRecordActivity.this);
        });
        return view;
    }


    @Override
    protected boolean addTitleBar() {
        return false;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_learning_record;
    }


    @Override
    protected void initConfig(Bundle savedInstanceState) {
        // Same condition as in initData, so showing the second card and requesting its stats go
        // together.
        if (TrainSDK.getInstance().isInsepction() || TrainSDK.getInstance().isInfowalk()) {
            doingsItemview.setVisibility(View.VISIBLE);
        } else {
            doingsItemview.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initData() {
        learningrecord();
        if (TrainSDK.getInstance().isInsepction() || TrainSDK.getInstance().isInfowalk()) {
            mineStat();
        }
    }

    /**
     * Fills the score text and four columns: completed, in-progress and passed courses, then
     * certificates. The first three subtitles add the compulsory count in brackets, so
     * studyOverCompulsory 3 gives "(3门必修课)". The card button opens LearningRecordDetailActivity.
     */
    private void learningrecord() {
        api(TrainApiUtils.getInstance().learningrecord(TrainSDK.getInstance().getUserId()), new RvCallBack<LearningrecordBean>() {

            @Override
            public void onSuccess(LearningrecordBean bean) {
                super.onSuccess(bean);
                scores.setText(bean.getPointTotal() + "");
                LearningRecordItemBean itemBean = new LearningRecordItemBean();
                itemBean.setThemeTitle("我的学习记录");
                itemBean.setTitle1(bean.getStudyOver() + "");
                itemBean.setSubtitle1(new String[]{"已学习课程", "(" + bean.getStudyOverCompulsory() + "门必修课)"});
                itemBean.setTitle2(bean.getInStudy() + "");
                itemBean.setSubtitle2(new String[]{"学习中课程", "(" + bean.getInStudyCompulsory() + "门必修课)"});
                itemBean.setTitle3(bean.getLearningPass() + "");
                itemBean.setSubtitle3(new String[]{"通过课程", "(" + bean.getLearningPassCompulsory() + "门必修课)"});
                itemBean.setTitle4(bean.getCertificateNum() + "");
                itemBean.setSubtitle4(new String[]{"获得证书"});
                itemBean.setItemButtonText("查看我的档案详情");
                recordItemview.setLearningRecordItemViewData(itemBean, () -> LearningRecordDetailActivity.actionStart(LearningRecordActivity.this));
            }

            @Override
            public boolean onLoadView(int type) {
                return false;
            }
        });
    }

    /**
     * Maps register, total, signIn and noShow to the four columns in that order, each with a
     * one-line label. The card button opens TrainingRegistrationActivity with "1".
     */
    private void mineStat() {
        api(TrainApiUtils.getInstance().mineStat(), new RvCallBack<MineStatBean>() {


            @Override
            public void onSuccess(MineStatBean bean) {
                super.onSuccess(bean);
                LearningRecordItemBean itemBean = new LearningRecordItemBean();
                itemBean.setThemeTitle("线下培训报名");
                itemBean.setTitle1(bean.getRegister() + "");
                itemBean.setSubtitle1(new String[]{"待签到活动"});
                itemBean.setTitle2(bean.getTotal() + "");
                itemBean.setSubtitle2(new String[]{"已报名活动"});
                itemBean.setTitle3(bean.getSignIn() + "");
                itemBean.setSubtitle3(new String[]{"已参与活动"});
                itemBean.setTitle4(bean.getNoShow() + "");
                itemBean.setSubtitle4(new String[]{"未参与活动"});
                itemBean.setItemButtonText("查看我的线下培训报名");
                doingsItemview.setLearningRecordItemViewData(itemBean, () -> {
                    TrainingRegistrationActivity.actionStart(LearningRecordActivity.this, "1");
                });
            }

            @Override
            public boolean onLoadView(int type) {
                return false;
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void delayOnclick(View view) {

    }
}
