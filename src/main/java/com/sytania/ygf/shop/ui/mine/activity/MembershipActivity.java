/*
 * Shows the signed-in member's level and a paged history of ranking point records. initView sets
 * up the list with pull-to-refresh and load-more, asks the presenter for the member's data, which
 * arrives in setUserInfo, and loads the first page through getData. pageNum is shared by the
 * list's refresh and load-more callbacks and by getData's result handlers, and beans mirrors the
 * rows already given to the adapter. The toolbar's right-hand text runs webDataGet, which fetches
 * the rule content and opens it in WebViewActivity.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.ClientAppApi;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.bean.RankingPointsRecordsBean;
import com.sytania.ygf.shop.ui.mine.contract.MembershipActivityContract;
import com.sytania.ygf.shop.ui.mine.model.MembershipActivityModel;
import com.sytania.ygf.shop.ui.mine.presenter.MembershipActivityPresenter;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MembershipActivity extends BaseActivity<MembershipActivityModel, MembershipActivityPresenter> implements MembershipActivityContract.MembershipActivityView {
    private ToolbarUtil toolbarUtil;
    private CommonLayout mCommonLayout;
    private XRecyclerView xRecyclerView;
    private RankingpointsrecordsAdapter mRankingpointsrecordsAdapter;
    /**
     * One-based page index sent as "pn"; load-more raises it before the request, and a failed or
     * null page lowers it again.
     */
    private int pageNum = 1;
    /**
     * Sent as "pz" and also used as the threshold: a page shorter than this is taken as the last
     * one.
     */
    private int pageSize = 20;
    /**
     * Records already shown, kept in step with the adapter so getData can tell "no records at all"
     * from "no more pages".
     */
    ArrayList<RankingPointsRecordsBean> beans = new ArrayList<>();

    @Override
    protected void initIntentData() {

    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a Context that is
     * not an Activity, such as an application or service context, so the flag is added only in
     * that case.
     */
    public static void goTo(Context from) {
        Intent intent = new Intent(from, MembershipActivity.class);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        // Binds the presenter to this activity as its view and to the model, so the presenter's
        // results can reach setUserInfo.
        mPresenter.setVM(this, mModel);

    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("会员等级");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
        toolbarUtil.setRightText("等级规则");
        toolbarUtil.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule page is fetched on each tap, not cached.
                webDataGet();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_membership;
    }

    @Override
    protected void initView() {
        mCommonLayout = findViewById(R.id.common_content);
        mRankingpointsrecordsAdapter = new RankingpointsrecordsAdapter(this);
        xRecyclerView = findViewById(R.id.rv_membership_list);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(mRankingpointsrecordsAdapter);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        // Requests the member's level data; the result comes back asynchronously through
        // setUserInfo, separately from the record list loaded below.
        mPresenter.getUserInfo(Const.header());
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page one and clears the no-more flag, so load-more works
                // again after the list had reached its end.
                pageNum = 1;
                xRecyclerView.setNoMore(false);
                getData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; getData's null and error paths step it
                // back, so after a failed request for page 3 the next attempt asks for page 3
                // again.
                pageNum++;
                getData();
            }
        });
        // The first load repeats what onRefresh does, but without the pull-to-refresh indicator.
        pageNum = 1;
        xRecyclerView.setNoMore(false);
        getData();
    }



    @Override
    public void setUserInfo(MemberShipBean userDTO) {
        mCommonLayout.showContent();
        TextView tv_membership_levelName = findViewById(R.id.tv_membership_levelName);
        TextView tv_membership_existingPoint = findViewById(R.id.tv_membership_existingPoint);
        ProgressBar pb_membership_point = findViewById(R.id.pb_membership_point);
        ImageView iv_membership_level = findViewById(R.id.iv_membership_level);
        TextView tv_membership_totalPoints = findViewById(R.id.tv_membership_totalPoints);
        TextView tv_membership_worsePoint = findViewById(R.id.tv_membership_worsePoint);
        TextView tv_membership_levelbg = findViewById(R.id.tv_membership_levelbg);
        TextView tv_membership_growingbg = findViewById(R.id.tv_membership_growingbg);
        // The int is turned into a String because TextView.setText(int) would read the number as a
        // string resource id.
        tv_membership_existingPoint.setText(userDTO.getExistingPoints() + "");
        tv_membership_totalPoints.setText(userDTO.getTotalPoints() + "");
        // Total points are the bar's maximum and existing points its progress. ProgressBar clamps
        // progress into 0..max, so existing points above the total show as a full bar.
        pb_membership_point.setMax(userDTO.getTotalPoints());
        pb_membership_point.setProgress(userDTO.getExistingPoints());

        // Moves the existing-points label to the bar's fill position. With width 600, progress 30
        // and max 100 it shifts by 600 * 30 / 100 = 180 pixels, all in int arithmetic. A max of 0
        // forces progress to 0 and lands in the zero branch, so this division never divides by
        // zero.
        if (pb_membership_point.getMax() > pb_membership_point.getProgress() && pb_membership_point.getProgress() > 0) {
            tv_membership_existingPoint.setTranslationX(pb_membership_point.getWidth() * pb_membership_point.getProgress() / pb_membership_point.getMax());
        } else if (pb_membership_point.getProgress() == 0) {
            tv_membership_existingPoint.setTranslationX(0f);
        } else if (pb_membership_point.getMax() == pb_membership_point.getProgress()) {
            tv_membership_existingPoint.setTranslationX(pb_membership_point.getWidth());
        }
        userDTO.getNextLevel();
        // The level must not be null, since a switch on a String throws for null. A value outside
        // the four cases leaves the header views as the layout defined them.
        switch (userDTO.getLevel()) {
            case "NORMAL":
                tv_membership_levelName.setText(getString(R.string.NORMAL));
                // The gap to the next level is total minus existing points; for example, 1000 -
                // 650 puts 350 into the membership_level string along with the next level's name.
                tv_membership_worsePoint.setText(getString(R.string.membership_level, userDTO.getTotalPoints() - userDTO.getExistingPoints(), "白银会员"));
                tv_membership_existingPoint.setBackground(getDrawable(R.drawable.bg_membership_existingpoints_1));
                tv_membership_existingPoint.setTextColor(getResources().getColor(R.color.shape_normal));
                tv_membership_growingbg.setBackground(getDrawable(R.drawable.bg_membership_growingbg_1));
                pb_membership_point.setProgressDrawable(getDrawable(R.drawable.shape_progressbar_normal));
                tv_membership_levelbg.setBackgroundColor(getResources().getColor(R.color.shape_normal));
                break;
            case "SILVER":
                tv_membership_levelName.setText(getString(R.string.SILVER));
                tv_membership_worsePoint.setText(getString(R.string.membership_level, userDTO.getTotalPoints() - userDTO.getExistingPoints(), "黄金会员"));
                tv_membership_existingPoint.setBackground(getDrawable(R.drawable.bg_membership_existingpoints_2));
                tv_membership_existingPoint.setTextColor(getResources().getColor(R.color.shape_silver));
                tv_membership_growingbg.setBackground(getDrawable(R.drawable.bg_membership_growingbg_2));
                pb_membership_point.setProgressDrawable(getDrawable(R.drawable.shape_progressbar_silver));
                tv_membership_levelbg.setBackgroundColor(getResources().getColor(R.color.shape_silver));
                break;
            case "GOLD":
                tv_membership_levelName.setText(getString(R.string.GOLD));

                tv_membership_worsePoint.setText(getString(R.string.membership_level, userDTO.getTotalPoints() - userDTO.getExistingPoints(), "钻石会员"));
                tv_membership_existingPoint.setBackground(getDrawable(R.drawable.bg_membership_existingpoints_2));
                tv_membership_existingPoint.setBackground(getDrawable(R.drawable.bg_membership_existingpoints_3));
                tv_membership_existingPoint.setTextColor(getResources().getColor(R.color.shape_gold));

                tv_membership_growingbg.setBackground(getDrawable(R.drawable.bg_membership_growingbg_3));
                pb_membership_point.setProgressDrawable(getDrawable(R.drawable.shape_progressbar_gold));
                tv_membership_levelbg.setBackgroundColor(getResources().getColor(R.color.shape_gold));
                break;
            case "DIAMOND":
                tv_membership_levelName.setText(getString(R.string.DIAMOND));
                // The top level has no next level, so a fixed message replaces the points-needed
                // text and the level background view is hidden.
                tv_membership_worsePoint.setText(getString(R.string.membership_maxLevel));
                tv_membership_existingPoint.setBackground(getDrawable(R.drawable.bg_membership_existingpoints_4));

                tv_membership_existingPoint.setTextColor(getResources().getColor(R.color.shape_diamond));
                tv_membership_growingbg.setBackground(getDrawable(R.drawable.bg_membership_growingbg_4));
                pb_membership_point.setProgressDrawable(getDrawable(R.drawable.shape_progressbar_diamond));
                tv_membership_levelbg.setVisibility(View.GONE);
                break;
        }
        // Closes any loading dialog once the header has been filled in.
        LoadingDialog.cancelDialogForLoading();
    }

    public void webDataGet() {
        // The callback receives the rule content as a String and passes it to WebViewActivity as
        // the page content, titled the same as the toolbar text.
        ClientAppApi.webRequest(this, ClientAppApi.webEnumType.MembershipRule, new ApiCallback<String>(this) {
            @Override
            protected void _onNext(String result) {
                WebViewActivity.goTo(MembershipActivity.this, "等级规则", result, 3, -1, -1);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // Errors are shown as a long toast built from the error code and message.
                ToastUtil.showLong(MembershipActivity.this, YGFShopMVPApplication.getToastContent(MembershipActivity.this, e.code + "", e.message));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Loads page pageNum of point records, newest id first, and merges the result into the list,
     * updating the refresh, load-more and no-more states to match.
     */
    public void getData() {
        Map params = new HashMap();
        params.put("pz", pageSize + "");
        params.put("pn", pageNum + "");
        params.put("orderBy", Const.ID);
        params.put("orderDir", Const.DESC);
        MainAppApi.getPointsRecords(this, params, new ApiCallback<ApiResult<List<RankingPointsRecordsBean>>>(this) {
            @Override
            protected void _onNext(ApiResult<List<RankingPointsRecordsBean>> result) {
                // The dialog is closed on every outcome, including the null and empty-page paths
                // below.
                LoadingDialog.cancelDialogForLoading();

                // A null data field is handled like a failed page: the page number is rolled back
                // and the spinners stop, with no toast.
                List<RankingPointsRecordsBean> ret = result.data;
                if (ret == null) {
                    if (pageNum > 1) {
                        pageNum--;
                        xRecyclerView.loadMoreComplete();
                    }
                    if (xRecyclerView.isRefreshing())
                        xRecyclerView.refreshComplete();
                    return;
                }

                // On page one the old rows are dropped and the adapter is reset to the now-empty
                // list, so a refresh replaces the list instead of appending to it.
                if (pageNum == 1) { // 第一页,需要先清空以前的数据
                    beans.clear();
                    mRankingpointsrecordsAdapter.setListAll(beans);
                }

                // An empty page with nothing shown yet means there are no records, so the empty
                // view is shown. An empty page after earlier rows only marks the end of the list.
                if (ret.isEmpty()) {
                    if (beans.size() == 0) {
                        mCommonLayout.showEmpty();
                    } else {
                        // 全部加载完之后，显示没有数据了
                        xRecyclerView.setNoMore(true);
                    }
                    // 没有数据,加载更多的菊花就不应该转了
                    if (xRecyclerView.isRefreshing())
                        xRecyclerView.refreshComplete();
                    if (pageNum > 1)
                        xRecyclerView.loadMoreComplete();
                    return;
                }

                // 添加数据显示
                mCommonLayout.showContent();
                // Rows are added both to beans and to the adapter, because the empty-state check
                // above reads beans.
                beans.addAll(ret);
                mRankingpointsrecordsAdapter.addItemsToLast(ret);

                // With pageSize 20, a page of 20 keeps load-more on, while a page of 7 is treated
                // as the last and turns load-more off until the next refresh.
                if (ret.size() < pageSize) {
                    // 如果小于请求的数量，表示已经全部请求完毕，不再加载更多
                    xRecyclerView.setNoMore(true);
                    xRecyclerView.setLoadingMoreEnabled(false);
                } else {
                    xRecyclerView.setNoMore(false);
                    xRecyclerView.setLoadingMoreEnabled(true);
                    // 如果是加载更多，结束加载更多的状态
                    if (pageNum > 1)
                        xRecyclerView.loadMoreComplete();
                }
                // 刷新完毕
                if (xRecyclerView.isRefreshing())
                    xRecyclerView.refreshComplete();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // On failure the load-more page is rolled back and both indicators stop; rows
                // already shown stay in place.
                LoadingDialog.cancelDialogForLoading();
                if (pageNum > 1) {
                    pageNum--;
                    xRecyclerView.loadMoreComplete();
                }
                if (xRecyclerView.isRefreshing())
                    xRecyclerView.refreshComplete();
                ToastUtil.showLong(getApplicationContext(), YGFShopMVPApplication.getToastContent(getApplicationContext(), e.code + "", e.message));
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Binds each point record to one item_membership row showing its points, date, event label and
     * level label.
     */
    private class RankingpointsrecordsAdapter extends BaseQuickAdapter<RankingPointsRecordsBean> {
        public RankingpointsrecordsAdapter(Context context) {
            super(context, R.layout.item_membership);
        }

        /**
         * Event and level codes are mapped to fixed Chinese labels. The date shows only the text
         * before its first "T", or the whole string if there is none.
         */
        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, int position, RankingPointsRecordsBean item) {
            TextView tv_membership_event = helper.getView(R.id.tv_membership_event);
            TextView tv_membership_points = helper.getView(R.id.tv_membership_points);
            TextView tv_membership_level = helper.getView(R.id.tv_membership_level);
            TextView tv_membership_Date = helper.getView(R.id.tv_membership_Date);
            // Points are prefixed with "" so setText gets text and not a resource id.
            tv_membership_points.setText("" + item.getPoints());
            String[] s = item.getDate().split("T");
            tv_membership_Date.setText(s[0]);
            // Unmatched events clear the view's text, so no label from an earlier row bound to
            // this recycled holder remains.
            switch (item.getEvent()) {
                case "YEAR_OF_JOINED":
                    tv_membership_event.setText("加盟年限");
                    break;
                case "GIFT_OF_JOINED":
                    tv_membership_event.setText("加盟有礼");
                    break;
                case "ORDER_COLD":
                    tv_membership_event.setText("订单金额-常温");
                    break;
                case "GIFT_OF_BIRTHDAY":
                    tv_membership_event.setText("生日有礼");
                    break;
                case "DELAYED_RENEWAL":
                    tv_membership_event.setText("延迟续约");
                    break;
                case "ORDER_REFUND":
                    tv_membership_event.setText("订单退款");
                    break;
                case "MAKEUP_TRAINING":
                    tv_membership_event.setText("培训考核补考");
                    break;
                case "NEGATIVE_EFFECT":
                    tv_membership_event.setText("负面影响");
                    break;
                case "CLIENT_VIOLATION":
                    tv_membership_event.setText("店面违规");
                    break;
                case "INSPECTION_ASSESSMENT":
                    tv_membership_event.setText("巡察考核");
                    break;
                case "NEW_STORE":
                    tv_membership_event.setText("新开店");
                    break;
                case "RECOMMENDED_STORE":
                    tv_membership_event.setText("推新");
                    break;
                case "RANK_OTHER":
                    tv_membership_event.setText("其他");
                    break;
                case "UNTRAINED":
                    tv_membership_event.setText("未培训");
                    break;
                default:
                    tv_membership_event.setText("");
                    break;
            }
            switch (item.getLevel()) {
                case "NORMAL":
                    tv_membership_level.setText("普通会员");
                    break;
                // Both spellings map to the same silver label.
                case "SLIVER":
                case "SILVER":
                    tv_membership_level.setText("白银会员");
                    break;
                case "GOLD":
                    tv_membership_level.setText("黄金会员");
                    break;
                case "DIAMOND":
                    tv_membership_level.setText("钻石会员");
                    break;
            }

        }
    }


}
