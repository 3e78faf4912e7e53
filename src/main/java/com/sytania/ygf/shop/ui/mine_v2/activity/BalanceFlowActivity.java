/*
 * Lists the user's balance transactions page by page and lets the user narrow them with a filter
 * dialog. There is no presenter: getBalance builds the query from the page number pn and
 * filterBean and calls MainAppApi directly. Pull-to-refresh and filter confirmation set pn to 1,
 * and load-more increments it. The callback clears the list on page 1 and otherwise appends. A
 * page shorter than 30 rows ends paging, and an empty result shows the empty view only when
 * nothing has been loaded.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.ApiPageResult;
import com.sytania.ygf.shop.bean.BalanceFlowBean;
import com.sytania.ygf.shop.bean.BalanceFlowFilterBean;
import com.sytania.ygf.shop.ui.order_v2.activity.OrderDetailV3;
import com.sytania.ygf.shop.ui.resale_v2.acitivty.ResaleDetailActivity;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.dialog.BalanceFlowFilterDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BalanceFlowActivity extends BaseActivityV2 {

    private ToolbarUtil toolbarUtil;

    private FlowAdapter flowAdapter;
    private BalanceFlowFilterBean filterBean;
    private XRecyclerView mRecyclerView;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_balance_flow;
    }

    @Override
    protected void initIntentData() {

    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only when context is not an Activity, since Android requires it
     * for starts from such contexts.
     */
    public static void goTo(Context context) {
        Intent intent = new Intent(context, BalanceFlowActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("交易流水");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        flowAdapter = new FlowAdapter(this);
        mRecyclerView = findViewById(R.id.recy);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setPullRefreshEnabled(true);
        // Load-more starts off and is switched on only after a full page of 30 rows arrives in
        // _onNext.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setAdapter(flowAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing the no-more state lets load-more work again after an earlier page ended
                // the list.
                mRecyclerView.setNoMore(false);
                pn = 1;
                getBalance();
            }

            @Override
            public void onLoadMore() {
                // pn is advanced before the request; _onError steps it back so a retry asks for
                // the same page.
                pn++;
                getBalance();
            }
        });

        // getBalance calls methods on endAt, startAt, minAmount and maxAmount without null checks,
        // so filterBean has to hold values before the first request below.
        filterBean = new BalanceFlowFilterBean();
        filterBean.reset();
        findViewById(R.id.iv_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BalanceFlowFilterDialog balanceFlowFilterDialog = new BalanceFlowFilterDialog();
                balanceFlowFilterDialog.show(BalanceFlowActivity.this, filterBean);
                balanceFlowFilterDialog.confirmListener = new BalanceFlowFilterDialog.onConfirmListener() {
                    @Override
                    public void onConfirm(BalanceFlowFilterBean bean) {
                        // A null result from the dialog keeps the current filter and list
                        // unchanged; a new filter reloads from page 1.
                        if (bean != null) {
                            filterBean = bean;
                            pn = 1;
                            getBalance();
                        }
                    }
                };
            }
        });
        pn = 1;
        getBalance();
    }

    private class FlowAdapter extends BaseQuickAdapter<BalanceFlowBean> {


        public FlowAdapter(Context context) {
            super(context, R.layout.item_balance_flow);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, BalanceFlowBean item) {
            TextView time = viewHolder.getView(R.id.time);
            TextView tv_code = viewHolder.getView(R.id.code);
            TextView tv_type = viewHolder.getView(R.id.type);
            TextView tv_amount = viewHolder.getView(R.id.amount);

            // The label starts as the server-supplied type. A known orderType replaces it with a
            // fixed label and sets the prefix for the number line, while an unknown or null
            // orderType keeps item.type and an empty prefix.
            String type = item.type;
            String code = "";
            String money_icon = "";

            if (item.orderType != null) {
                switch (item.orderType) {
                    case "ORDER_PAY_TYPE":
                        type = "订单支付  >";
                        code = "订单编号：";
                        tv_amount.setTextColor(getResources().getColor(R.color.c_ff3d00));
                        break;
                    case "ORDER_REFUND_TYPE":
                        type = "售后退款  >";
                        code = "售后单号：";
                        tv_amount.setTextColor(getResources().getColor(R.color.main_green_4CAF65));
                        break;
                    case "ORDER_FEE_TYPE":
                        type = "售后手续费  >";
                        code = "售后单号：";
                        break;
                    case "ORDER_CANCEL_TYPE":
                        type = "取消订单退款  >";
                        code = "关联订单号：";
                        tv_amount.setTextColor(getResources().getColor(R.color.main_green_4CAF65));
                        break;
                }
            }

            // This runs after the switch, so the amount colour is always decided here. BALANCE_OUT
            // gives a minus sign and c_ff3d00; any other value, null included, gives a plus sign
            // and main_green_4CAF65.
            if ("BALANCE_OUT".equals(item.balanceType)) {
                money_icon = "-";
                tv_amount.setTextColor(getResources().getColor(R.color.c_ff3d00));
            } else {
                money_icon = "+";
                tv_amount.setTextColor(getResources().getColor(R.color.main_green_4CAF65));
            }

            tv_type.setText(type);
            tv_amount.setText(money_icon + "￥" + item.amount);
            tv_code.setText(code + item.remark);
            // A null createdAt is replaced on the item itself so the replace call below cannot
            // throw. Dashes then become dots, turning yyyy-MM-dd into yyyy.MM.dd.
            if (item.createdAt == null) {
                item.createdAt = "";
            }
            time.setText("交易时间：" + item.createdAt.replace("-", "."));
            viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Payment and cancellation rows open OrderDetailV3, refund and fee rows open
                    // ResaleDetailActivity with 0 as the second argument, and any other orderType
                    // does nothing on tap.
                    if ("ORDER_PAY_TYPE".equals(item.orderType) || "ORDER_CANCEL_TYPE".equals(item.orderType)) {
                        OrderDetailV3.goTo(BalanceFlowActivity.this,item.orderId);
                    } else if("ORDER_REFUND_TYPE".equals(item.orderType) || "ORDER_FEE_TYPE".equals(item.orderType)){
                        ResaleDetailActivity.goTo(BalanceFlowActivity.this,0,item.orderId);
                    }
                }
            });
        }
    }

    /**
     * 1-based page number shared by the loading listener, the filter confirmation and the API
     * callback.
     */
    int pn = 1;
    /**
     * All rows loaded so far; cleared on page 1 and used to tell an empty result from the end of
     * the list.
     */
    List<BalanceFlowBean> beans = new ArrayList<>();

    private void getBalance() {
        Map map = new HashMap();
        map.put("pageNo", pn);
        map.put("pageSize", 30);
        // The filter holds dates with dots, and the API gets dashes plus a fixed T16:00:00Z time.
        // startAt also passes through TimeUtil.getDateStrAfterDay with -1 before the same suffix
        // is added.
        map.put("endAt", filterBean.endAt.replace(".", "-") + "T16:00:00Z");
        map.put("startAt", TimeUtil.getDateStrAfterDay(filterBean.startAt.replace(".", "-"), -1) + "T16:00:00Z");
        // Blank amount bounds are left out of the query rather than sent as empty strings.
        if (filterBean.minAmount.length() > 0)
            map.put("minAmount", filterBean.minAmount);
        if (filterBean.maxAmount.length() > 0)
            map.put("maxAmount", filterBean.maxAmount);
        // typeIndex 0 sends no type filter, 1 sends BALANCE_OUT and 2 sends BALANCE_IN. Values 3
        // to 6 pick orderType from the array at typeIndex - 3, so 4 sends ORDER_REFUND_TYPE. A
        // value above 6 would throw on the array lookup.
        if (filterBean.typeIndex > 0) {
            if (filterBean.typeIndex > 2) {
                String[] type = new String[]{"ORDER_PAY_TYPE", "ORDER_REFUND_TYPE", "ORDER_FEE_TYPE", "ORDER_CANCEL_TYPE"};
                map.put("orderType", type[filterBean.typeIndex - 3]);
            } else {
                if (filterBean.typeIndex == 1) {
                    map.put("balanceType", "BALANCE_OUT");
                } else {
                    map.put("balanceType", "BALANCE_IN");
                }
            }
        }

        MainAppApi.getBalanceFlow(this, map, new ApiCallback<ApiResult<ApiPageResult<List<BalanceFlowBean>>>>(this) {
            @Override
            protected void _onError(BaseThrowableException exception) {
                // On failure the loading dialog and refresh spinner are stopped. For pages past
                // the first, pn is stepped back so the next load-more asks for the same page
                // again.
                LoadingDialog.cancelDialogForLoading();
                if (mRecyclerView.isRefreshing()) {
                    mRecyclerView.refreshComplete();
                }
                if (pn > 1) {
                    pn--;
                    mRecyclerView.loadMoreComplete();
                }
                ToastUtil.showLong(BalanceFlowActivity.this, YGFShopMVPApplication.getToastContent(BalanceFlowActivity.this, exception.code + "", exception.message));
            }

            @Override
            protected void _onNext(ApiResult<ApiPageResult<List<BalanceFlowBean>>> result) {
                LoadingDialog.cancelDialogForLoading();
                if (result == null) {
                    return;
                }
                List<BalanceFlowBean> list = result.data.dataList;
                // Page 1 empties both beans and the adapter before anything is appended, so a
                // refresh or new filter replaces the old rows rather than adding to them.
                if (pn == 1) {
                    beans.clear();
                    flowAdapter.setListAll(beans);
                }

                findViewById(R.id.tv_empty).setVisibility(View.GONE);

                // An empty page shows the empty view only when nothing is loaded at all. Otherwise
                // it means the list has ended, for example page 3 returning nothing after two full
                // pages of 30.
                if (list.size() == 0) {
                    if (beans.size() == 0) {
                        findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                    if (mRecyclerView.isRefreshing()) {
                        mRecyclerView.refreshComplete();
                    }
                    if (pn > 1) {
                        mRecyclerView.loadMoreComplete();
                    }
                    return;
                }
                beans.addAll(list);
                // beans and the adapter get the same rows, so beans.size() keeps matching what is
                // shown.
                flowAdapter.addItemsToLast(list);
                // A page of fewer than 30 rows is the last: with 42 rows in total, page 2 brings
                // 12 and paging stops. When the total is a multiple of 30, one more request
                // returns an empty page, which the branch above handles.
                if (list.size() < 30) {
                    //没有更多了
                    mRecyclerView.setNoMore(true);
                    mRecyclerView.setLoadingMoreEnabled(false);
                } else {
                    //有更多
                    mRecyclerView.setNoMore(false);
                    mRecyclerView.setLoadingMoreEnabled(true);
                    // Only load-more requests (pn above 1) need loadMoreComplete. Page 1 comes
                    // from the first load or a refresh, which refreshComplete below ends.
                    if (pn > 1) {
                        mRecyclerView.loadMoreComplete();
                    }
                }
                if (mRecyclerView.isRefreshing()) {
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

}
