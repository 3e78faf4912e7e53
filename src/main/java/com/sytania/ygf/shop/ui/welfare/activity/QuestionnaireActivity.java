/*
 * Shows a paged list of questionnaires for the activity id passed in the Intent, loading pz rows
 * at a time through MainAppApi.getQuestionnaires. pn is the page to request: onResume and
 * pull-to-refresh reset it to 1, load-more advances it, and a failed or list-less load-more steps
 * it back. The inner adapter binds each row and writes hasMileStones, which onResume reads to
 * fetch the latest milestone and show the achievement dialog once. Rows with status UNDO link to
 * their questionnaire in a web view; other rows show the reward as issued.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine.activity.WebViewActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.AchievenmentDialog;
import com.sytania.ygf.shop.ui.mine_v2.bean.DialogAchievementBean;
import com.sytania.ygf.shop.ui.welfare.bean.QuestionNairesBean;
import com.sytania.ygf.shop.ui.welfare.contract.QuestionnaireContract;
import com.sytania.ygf.shop.ui.welfare.model.QuestionnaireModel;
import com.sytania.ygf.shop.ui.welfare.presenter.QuestionnairePresenter;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionnaireActivity extends BaseActivityV2<QuestionnaireModel, QuestionnairePresenter>
        implements QuestionnaireContract.QuestionnaireView, View.OnClickListener {
    private XRecyclerView recyQuestionnaire;
    private QuestionnaireListAdapter questionnaireListAdapter;
    /**
     * Read from the Intent, so every instance keeps the activity id it was opened with, also when
     * recreated after process death.
     */
    private int id = 0;
    /**
     * Page number of the next request, starting at 1.
     */
    private int pn = 1;
    /**
     * Page size; a reply with fewer rows than this ends paging.
     */
    private int pz = 10;
    /**
     * Rows currently listed; used to tell whether anything is shown when an empty page arrives.
     */
    private ArrayList<QuestionNairesBean.QuestionnairesDTO> beans = new ArrayList<QuestionNairesBean.QuestionnairesDTO>();
    private AchievenmentDialog achievenmentDialog;
    /**
     * Written by the adapter while binding rows and consumed in onResume, which clears it after
     * requesting the milestone dialog.
     */
    private boolean hasMileStones = false;

    /**
     * Contexts that are not activities need FLAG_ACTIVITY_NEW_TASK to start an activity. id
     * travels in the Intent, so the new screen's first request uses it.
     */
    public static void goTo(Context context, int activityId) {
        Intent intent = new Intent(context, QuestionnaireActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("id", activityId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_questionnaire;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {
        // A missing extra gives 0, which is still sent as the id.
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil util = new ToolbarUtil(this);
        util.setLightBackThemeV2("问卷调查", R.color.white_ffffff);
        util.setLineBackgroundColor(R.color.white_00ffffff);
        util.setRightText("");
    }

    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        achievenmentDialog = new AchievenmentDialog(this);
        recyQuestionnaire = findViewById(R.id.recy_questionnaire);
        questionnaireListAdapter = new QuestionnaireListAdapter(this);
        recyQuestionnaire.setLayoutManager(new LinearLayoutManager(this));
        recyQuestionnaire.setAdapter(questionnaireListAdapter);
        recyQuestionnaire.setPullRefreshEnabled(true);//是否允许下拉刷新
        recyQuestionnaire.setLoadingMoreEnabled(true);//是否允许上拉加载更多
        //刷新监听
        recyQuestionnaire.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and clears the no-more footer; the page 1 reply then
                // empties beans and the adapter before adding rows.
                pn = 1;
                recyQuestionnaire.setNoMore(false);
                getQuestionnaires();
            }

            @Override
            public void onLoadMore() {
                // pn is advanced before the request; the callbacks step it back if this page
                // fails.
                ++pn;
                getQuestionnaires();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after creation, so the first page is loaded here, and it
        // reloads from page 1 on each return, for example after the web view closes.
        pn = 1;
        recyQuestionnaire.setNoMore(false);
        getQuestionnaires();
        //是否有达成里程碑的模块展示
        if (hasMileStones) {
            //调用达成里程碑dialog
            MainAppApi.getLastobtainmilestone(this, new ApiCallback<DialogAchievementBean>(this) {
                @Override
                protected void _onNext(DialogAchievementBean t) {
                    LoadingDialog.cancelDialogForLoading();
                    // The dialog shows only when the reply carries a milestone list, with its size
                    // passed as the count.
                    if (null != t.getMilestones()) {
                        achievenmentDialog.show(QuestionnaireActivity.this, t,
                                t.getMilestones().size());
                    }
                }

                @Override
                protected void _onError(BaseThrowableException t) {
                    LoadingDialog.cancelDialogForLoading();
                    YGFShopMVPApplication.getToastContent(mContext, t.code + "", t.message);
                }

                @Override
                public void onComplete() {

                }
            });
            // The flag is cleared as soon as the request is sent, not when it answers, so each
            // time the flag is set leads to at most one request; the value read above came from
            // rows bound before this reload.
            hasMileStones = false;
        }
    }

     /**
      * Sends pn and pz with the activity id, merges the reply into the list and stops whichever
      * refresh or load-more indicator is running.
      */
     private void getQuestionnaires() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pn", pn);
        paramsMap.put("pz", pz);
        MainAppApi.getQuestionnaires(mContext, paramsMap, id, new ApiCallback<QuestionNairesBean>(mContext) {
            @Override
            protected void _onNext(QuestionNairesBean t) {
                LoadingDialog.cancelDialogForLoading();
                List<QuestionNairesBean.QuestionnairesDTO> list = t.getQuestionnaires();
                // A reply without a list is handled like a failure: indicators stop and a
                // load-more page is stepped back, e.g. pn 3 returns to 2 so the next load-more
                // asks for 3 again.
                if (null == list) {
                    if (recyQuestionnaire.isRefreshing()) {
                        recyQuestionnaire.refreshComplete();
                    }
                    if (pn > 1) {
                        pn--;
                        recyQuestionnaire.loadMoreComplete();
                    }
                    return;
                }
                // Page 1 replaces the whole list, so earlier rows are dropped before the new ones
                // are added.
                if (pn == 1) {
                    beans.clear();
                    questionnaireListAdapter.setListAll(beans);
                }
                // An empty page shows the no-more footer only when rows are already listed, so an
                // empty first page leaves a blank list without the footer.
                if (list.size() == 0) {
                    if (beans.size() != 0) {
                        recyQuestionnaire.setNoMore(true);
                    }
                    if (recyQuestionnaire.isRefreshing()) {
                        recyQuestionnaire.refreshComplete();
                    }
                    if (pn > 1) {
                        recyQuestionnaire.loadMoreComplete();
                    }
                } else {
                    beans.addAll(list);
                    questionnaireListAdapter.addItemsToLast(list);
                    // A short page ends paging: with pz 10, a reply of 7 rows sets no-more and
                    // disables load-more, while 10 rows keep it enabled; after a short page,
                    // load-more is enabled again only when a full page arrives.
                    if (list.size() < pz) {
                        recyQuestionnaire.setNoMore(true);
                        recyQuestionnaire.setLoadingMoreEnabled(false);
                    } else {
                        recyQuestionnaire.setNoMore(false);
                        recyQuestionnaire.setLoadingMoreEnabled(true);
                        if (pn > 1) {
                            recyQuestionnaire.loadMoreComplete();
                        }
                    }
                    if (recyQuestionnaire.isRefreshing()) {
                        recyQuestionnaire.refreshComplete();
                    }
                }
            }

            @Override
            protected void _onError(BaseThrowableException t) {
                LoadingDialog.cancelDialogForLoading();
                String err = YGFShopMVPApplication.getToastContent(mContext, t.code + "", t.message);
                // For this error code the user is told the activity has ended, is sent to the
                // activity center and this screen closes; other errors show the application's
                // message only when it is longer than one character.
                if (t.code == 40600035) {
                    ToastUtil.showLong(mContext, "活动已结束,无法领取福利");
                    ActivityCenterActivity.goTo(QuestionnaireActivity.this);
                    finish();
                } else {
                    if (err != null && err.length() > 1) {
                        ToastUtil.showLong(mContext, err);
                    }
                }
                if (recyQuestionnaire.isRefreshing()) {
                    recyQuestionnaire.refreshComplete();
                }
                // Stepping pn back lets the next load-more retry the page that failed.
                if (pn > 1) {
                    pn--;
                    recyQuestionnaire.loadMoreComplete();
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Left empty; the list is filled by the direct API call in getQuestionnaires.
     */
    @Override
    public void setQuestionnaire(QuestionNairesBean questionNairesBean) {
    }

    /**
     * Binds one questionnaire row: the bean, growth and coupon labels show only when the row has
     * them, and the fill-in link is active only for status UNDO.
     */
    private class QuestionnaireListAdapter extends BaseQuickAdapter<QuestionNairesBean.QuestionnairesDTO> {
        QuestionnaireListAdapter(Context mContext) {
            super(mContext, R.layout.item_questionnaire);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, final int position,
                                      QuestionNairesBean.QuestionnairesDTO data) {
            TextView tvName = helper.getView(R.id.tv_item_questionnaire_name);
            ImageView ivGift = helper.getView(R.id.iv_achievement_award);
            TextView tvToFill = helper.getView(R.id.tv_go_fill_in);
            TextView tvYhq = helper.getView(R.id.tv_questionnaire_yhq);
            TextView tvfbs = helper.getView(R.id.tv_questionnaire_foobean_count);
            TextView tvCze = helper.getView(R.id.tv_questionnaire_czz);
            LinearLayout llFoobean = helper.getView(R.id.ll_fubena_questionnaire);

            // Any status other than UNDO greys the row and removes the click listener, which a
            // recycled view may still hold from an UNDO row.
            if (!(data.getStatus().equals("UNDO"))) {
                tvToFill.setText("奖励已发放");
                tvToFill.setOnClickListener(null);
                tvToFill.setTextColor(getResources().getColor(R.color.grey_bdbdbd));
                tvName.setTextColor(getResources().getColor(R.color.grey_bdbdbd));
            } else {
                tvToFill.setText("去填写>");
                // Opens WebViewActivity with the questionnaire name and the address from
                // queUrlStr.
                tvToFill.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到问卷调查
                        WebViewActivity.goTo(QuestionnaireActivity.this, data.getQuestionnaireName(), data.queUrlStr());
                    }
                });
                tvToFill.setTextColor(getResources().getColor(R.color.green_3D9738));
                tvName.setTextColor(getResources().getColor(R.color.black_333333));
            }
            tvName.setText(data.getQuestionnaireName());
            // Zero hides the bean group; otherwise it shows the count, e.g. " +5" for 5.
            if (data.getLuckyBean() == 0) {
                llFoobean.setVisibility(View.GONE);
            } else {
                tvfbs.setText(" +" + data.getLuckyBean());
                llFoobean.setVisibility(View.VISIBLE);
            }
            // Zero growth hides the label; otherwise it reads the growth text followed by the
            // number.
            if (data.getGrowth() == 0) {
                tvCze.setVisibility(View.GONE);
            } else {
                tvCze.setVisibility(View.VISIBLE);
                tvCze.setText("成长值＋" + data.getGrowth());
            }
            if (data.getHasCoupons()) {
                tvYhq.setVisibility(View.VISIBLE);
            } else {
                tvYhq.setVisibility(View.GONE);
            }
            // Each bind overwrites hasMileStones, so the value onResume sees comes from the last
            // row bound, not from whether any row has milestones.
            if (data.getHasMileStones()) {
                ivGift.setVisibility(View.VISIBLE);
                hasMileStones = true;
            } else {
                ivGift.setVisibility(View.GONE);
                hasMileStones = false;
            }
        }
    }

}
