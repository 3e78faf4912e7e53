/*
 * Shows a paged list of growth value change records, with the total growth value above the list.
 * initView wires the pull-to-refresh and load-more listeners, then requests page 1. getData sends
 * the current pn and pz to MainAppApi. Its callback either replaces or appends rows in beans and
 * the adapter, then settles the spinners and the no-more state of the XRecyclerView. pn is state
 * shared by the listeners and the callback: it must still hold the page being fetched when the
 * reply arrives, because the callback reads it to choose between replacing and appending. The
 * inner adapter turns each record into a signed, coloured amount, an optional order line, a date
 * and an event label.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine_v2.bean.GrowthValueChangeBean;
import com.sytania.ygf.shop.ui.mine_v2.contract.GrowthValueChangeActivityContract;
import com.sytania.ygf.shop.ui.mine_v2.model.GrowthValueChangeActivityModel;
import com.sytania.ygf.shop.ui.mine_v2.presenter.GrowthValueChangePresenter;
import com.sytania.ygf.shop.util.TimeUtil;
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

/**
 * 成长值变更记录
 */
public class GrowthValueChangeActivity extends BaseActivityV2<GrowthValueChangeActivityModel, GrowthValueChangePresenter> implements GrowthValueChangeActivityContract.GrowthValueChangeActivityView {
    private ToolbarUtil toolbarUtil;
    private XRecyclerView xRecyclerView;
    private TextView tv_growth_value_change ,tv_no_data,tv_growth_value_rule;
    private GrowthValueChangeAdapter growthValueChangeAdapter;
    /**
     * 1-based page number of the next request. It is reset to 1 on refresh, incremented before a
     * load-more and decremented again if that request fails.
     */
    private int pn =1;
    /**
     * Page size. A reply shorter than this is treated as the last page.
     */
    private int pz = 10;
    /**
     * Every record loaded since the last page-1 reply, kept in step with the adapter's rows. Its
     * size tells the empty-page branch whether anything is already shown.
     */
    private ArrayList<GrowthValueChangeBean.Records> beans=new ArrayList<>();

    /**
     * Starts this screen from any Context. Android requires FLAG_ACTIVITY_NEW_TASK when the
     * Context is not an Activity, so the flag is added only in that case.
     */
    public static void goTo(Context activity) {
        Intent intent = new Intent(activity, GrowthValueChangeActivity.class);
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackThemeV2("成长值变更记录", R.color.white_ffffff);
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
        toolbarUtil.setRightText("");
    }

    @Override
    protected void initView() {
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
        xRecyclerView=findViewById(R.id.rv_membership_list);
        tv_growth_value_change=findViewById(R.id.tv_growth_value_change);
        tv_no_data=findViewById(R.id.tv_no_data);

        tv_growth_value_rule=findViewById(R.id.tv_growth_value_rule);
        tv_growth_value_rule.setOnClickListener(view-> GrowthValueRuleActivity.goTo(this));

        growthValueChangeAdapter=new GrowthValueChangeAdapter(this);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(growthValueChangeAdapter);

        // Refresh and load-more both start enabled. The reply handler turns both off when a page
        // is empty or null, and turns load-more off when a page is short.
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override public void onRefresh() {
                pn = 1;
                xRecyclerView.setNoMore(false);
                getData();
            }

            @Override
            public void onLoadMore() {
                // The page number moves forward before the request, so getData fetches the next
                // page. If that fails, _onError steps it back: a failing page 3 leaves pn at 2,
                // and the next load-more asks for page 3 again.
                pn++;
                getData();
            }
        });
        // The first load follows the same steps as a refresh: page 1 with the no-more footer
        // cleared.
        pn=1;
        xRecyclerView.setNoMore(false);

        getData();
    }

    /**
     * Requests page pn of size pz. The callback reads pn again to decide between replacing and
     * appending, so pn must not change between the request and its reply.
     */
    public void getData(){
        Map<String, Object> map = new HashMap<>();
        map.put("pz", pz);
        map.put("pn", pn);

        MainAppApi.getSearchgrowthvaluechangerecords(this, map, new ApiCallback<GrowthValueChangeBean>(this) {
            @Override
            protected void _onNext(GrowthValueChangeBean object) {
                LoadingDialog.cancelDialogForLoading();
                // The total comes with every page, so load-more replies also rewrite the header
                // figure.
                List<GrowthValueChangeBean.Records> records = object.getRecords();
                int sumGrowthValue = object.getSumGrowthValue();
                tv_growth_value_change.setText(sumGrowthValue+"");
                tv_no_data.setVisibility(View.GONE);
                // A null record list stops both spinners, turns off both refresh and load-more and
                // shows the empty hint. The total above is still updated first.
                if (records==null){
                    if (xRecyclerView.isRefreshing()) {
                        xRecyclerView.refreshComplete();
                    }
                    if (pn > 1) {
                        xRecyclerView.loadMoreComplete();
                    }
                    xRecyclerView.setPullRefreshEnabled(false);
                    xRecyclerView.setLoadingMoreEnabled(false);
                    tv_no_data.setVisibility(View.VISIBLE);
                    return;
                }
                // A page-1 reply empties beans and hands the empty list to the adapter, so a
                // refresh replaces the rows instead of appending to them.
                if (pn == 1) {
                    beans.clear();
                    growthValueChangeAdapter.setListAll(beans);
                }
                if (records.size() == 0) {
                    // When rows are already shown, an empty page marks the list as finished. The
                    // no-data hint below is made visible in both cases.
                    if (beans.size() != 0) {
                        xRecyclerView.setNoMore(true);
                    }
                    if (xRecyclerView.isRefreshing()) {
                        xRecyclerView.refreshComplete();
                    }
                    if (pn > 1) {
                        xRecyclerView.loadMoreComplete();
                    }
                    xRecyclerView.setPullRefreshEnabled(false);
                    xRecyclerView.setLoadingMoreEnabled(false);
                    tv_no_data.setVisibility(View.VISIBLE);
                    return;
                }
                // beans and the adapter receive the same records, so their sizes stay equal.
                beans.addAll(records);
                growthValueChangeAdapter.addItemsToLast(records);
                // Example with pz 10: a page of 7 records is the last one, so the no-more footer
                // is set and load-more is turned off. A full page of 10 keeps load-more on for
                // page pn+1.
                if (records.size() < pz) {
                    xRecyclerView.setNoMore(true);
                    xRecyclerView.setLoadingMoreEnabled(false);
                } else {
                    xRecyclerView.setNoMore(false);
                    xRecyclerView.setLoadingMoreEnabled(true);
                    // Only a load-more request (pn above 1) has a footer spinner to stop.
                    if (pn > 1) {
                        xRecyclerView.loadMoreComplete();
                    }
                }
                // Stops the pull-to-refresh spinner after a page-1 reply that had rows.
                if (xRecyclerView.isRefreshing()) {
                    xRecyclerView.refreshComplete();
                }

            }
            @Override
            protected void _onError(BaseThrowableException e) {
                // A failure undoes the load-more step and stops whichever spinner is running. Rows
                // already shown stay in place.
                LoadingDialog.cancelDialogForLoading();
                if (pn > 1) {
                    pn--;
                    xRecyclerView.loadMoreComplete();
                }
                if (xRecyclerView.isRefreshing()) {
                    xRecyclerView.refreshComplete();
                }
                // The toast text is built by YGFShopMVPApplication.getToastContent from the error
                // code and message.
                ToastUtil.showLong(getApplicationContext(), YGFShopMVPApplication.getToastContent(getApplicationContext(), e.code + "", e.message));
            }
            @Override
            public void onComplete() {
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_growth_value_change;
    }

    @Override
    protected void initIntentData() {

    }

    /**
     * Binds GrowthValueChangeBean.Records into item_growth_value_change rows. getData fills it
     * through setListAll and addItemsToLast.
     */
    private class GrowthValueChangeAdapter extends BaseQuickAdapter<GrowthValueChangeBean.Records> {

        public GrowthValueChangeAdapter(Context _context) {
            super(_context, R.layout.item_growth_value_change);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, int position, GrowthValueChangeBean.Records item) {
            TextView tv_membership_event = helper.getView(R.id.tv_membership_event);
            TextView tv_growth_value_num = helper.getView(R.id.tv_growth_value_num);
            TextView tv_membership_Date = helper.getView(R.id.tv_membership_Date);
            TextView tv_membership_id = helper.getView(R.id.tv_membership_id);

            // The minus sign and red colour are used when base is -1, or when base and changeValue
            // have opposite signs. Every other case gets a plus sign and green. The minus sign is
            // put in front of the absolute changeValue, the plus sign in front of changeValue as it is.
            if (item.getBase() == -1||item.getBase()*item.getChangeValue()<0) {
                tv_growth_value_num.setText("-" + Math.abs(item.getChangeValue()));
                tv_growth_value_num.setTextColor(getResources().getColor(R.color.red));
            } else {
                tv_growth_value_num.setText("+" + item.getChangeValue());
                tv_growth_value_num.setTextColor(getResources().getColor(R.color.green_3D9738));
            }
            // A record without an order code has its order line emptied and hidden, so a recycled
            // row does not keep another record's code.
            if (item.getOrderCode() == null) {
                tv_membership_id.setText("");
                tv_membership_id.setVisibility(View.GONE);
            } else {
                tv_membership_id.setText("订单编号:" + item.getOrderCode());
                tv_membership_id.setVisibility(View.VISIBLE);
            }
            tv_membership_Date.setText("变更时间:" + TimeUtil.getNewData(item.getChangeAt()));

            // Maps the record type to a fixed event label. A type that matches no case leaves the
            // label as it was. The manual type shows getCategoryName, which appears as the text
            // null when that name is null.
            switch (item.getType()) {
                case "UNKNOWN_GROWTH_VALUE_CHANGE_RECORD":
                    tv_membership_event.setText("其他奖惩");
                    break;
                case "OPENING_GROWTH_VALUE_CHANGE_RECORD":
                    tv_membership_event.setText("开店奖励");
                    break;
                case "JOINING_GROWTH_VALUE_CHANGE_RECORD":
                    tv_membership_event.setText("加盟年限奖励");
                    break;
                case "ADVANCE_CORE_GROWTH_VALUE_CHANGE_RECORD":
                    tv_membership_event.setText("订货-主料");
                    break;
                case "ADVANCE_ACCESSORIES_GROWTH_VALUE_CHANGE_RECORD":
                    tv_membership_event.setText("订货-辅料");
                    break;
                case "ADVANCE_FROZEN_GROWTH_VALUE_CHANGE_RECORD":
                    tv_membership_event.setText("订货-常温冻品");
                    break;
                case "ADVANCE_DEVICE_GROWTH_VALUE_CHANGE_RECORD":
                    tv_membership_event.setText("订货-设备"); break;
                case "RETURN_CORE_GROWTH_VALUE_CHANGE_RECORD":
                    tv_membership_event.setText("退货-主料");
                    break;
                case "RETURN_ACCESSORIES_GROWTH_VALUE_CHANGE_RECORD":
                    tv_membership_event.setText("退货-辅料");
                    break;
                case "RETURN_FROZEN_GROWTH_VALUE_CHANGE_RECORD":
                    tv_membership_event.setText("退货-常温冻品");
                    break;
                case "RETURN_DEVICE_GROWTH_VALUE_CHANGE_RECORD":
                    tv_membership_event.setText("退货-设备"); break;
                case "ACTIVITY_GROWTH_VALUE_CHANGE_RECORD":
                    tv_membership_event.setText("活动获取");break;
                case "MATERIAL_DEVIATION_GROWTH_VALUE_CHANGE_RECORD":
                    tv_membership_event.setText("周期内主辅料占比奖惩");break;
                case "ADAPTABILITY_GROWTH_VALUE_CHANGE_RECORD":
                    tv_membership_event.setText("门店配合奖惩"); break;
                case "MANUAL_GROWTH_VALUE_CHANGE_RECORD":
                    tv_membership_event.setText(item.getCategoryName()+""); break;
            }
        }
    }

}
