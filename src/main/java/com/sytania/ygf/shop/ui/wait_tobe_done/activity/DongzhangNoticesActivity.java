/*
 * Shows a paged list of account-movement notices with pull-to-refresh and load-more, and opens a
 * detail screen when a row is tapped. initView sets up the XRecyclerView, the private adapter and
 * a loading listener, then asks for the first page. getShortcut posts pageNo and pageSize, and its
 * callback replaces the rows on page 1, appends them on later pages and switches the no-more and
 * load-more flags. The page counter pn and the beans list are shared between the listener and the
 * callback: onRefresh sets pn to 1, onLoadMore raises it, and a failed page lowers it again. The
 * adapter shows each row's amount with a sign and sends a tap either to an order detail or to a
 * payment-detail request.
 */
package com.sytania.ygf.shop.ui.wait_tobe_done.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.ApiPageResult;
import com.sytania.ygf.shop.ui.newui.bean.NoticesBean;
import com.sytania.ygf.shop.ui.order_v2.activity.OrderDetailV3;
import com.sytania.ygf.shop.util.WeixinUtil;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动账通知列表
 */
public class DongzhangNoticesActivity extends BaseActivityV2 {
    /**
     * Page number sent as pageNo. It starts at 1 and is set back to 1 only on refresh or on the
     * first load.
     */
    private int pn = 1;
    /**
     * Page size sent as pageSize. A page shorter than this is taken as the last one, so 12 rows
     * with pz 30 turns load-more off.
     */
    private int pz = 30;
    private XRecyclerView xRecyclerView;
    private EventNoticeAdapter eventNoticeAdapter;
    /**
     * Rows loaded so far across all pages. It is cleared when page 1 arrives and is used to tell
     * an empty first page from a list that has run out.
     */
    private ArrayList<NoticesBean.RowsDTO> beans = new ArrayList<>();

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because starting an
     * activity from such a context needs a new task.
     */
    public static void goTo(Context context) {
        Intent intent = new Intent(context, DongzhangNoticesActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil toolbar = new ToolbarUtil(this);
        toolbar.setLightBackThemeV2("动账通知", R.color.white_ffffff);
        toolbar.setLineBackgroundColor(R.color.white_00ffffff);
    }

    @Override
    protected void initView() {
        xRecyclerView = findViewById(R.id.xrecy_backlog_item);
        floatMainBtn = findViewById(R.id.main_float_btn);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        eventNoticeAdapter = new EventNoticeAdapter(this);
        xRecyclerView.setAdapter(eventNoticeAdapter);
        // Both gestures start enabled. The response handler turns load-more off later, once a
        // short page arrives.
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1 and clears the no-more footer, so load-more can
                // fire again after the list had run out.
                pn = 1;
                xRecyclerView.setNoMore(false);
                getShortcut();
            }

            @Override
            public void onLoadMore() {
                // pn is raised before the request is sent. The callbacks lower it again on
                // failure, so the same page is asked for again.
                pn++;
                getShortcut();
            }
        });
        // The first load does the same as a refresh, without waiting for a pull gesture.
        pn = 1;
        xRecyclerView.setNoMore(false);
        getShortcut();
    }

    /**
     * Requests page pn. The callback reads pn when the response arrives, not the value that was
     * sent, so a later onLoadMore changes what the callback sees.
     */
    private void getShortcut() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("pageNo", pn);
        requestMap.put("pageSize", pz);

        MainAppApi.postClientNotice(this, 3, requestMap, new ApiCallback<ApiResult<ApiPageResult<List<NoticesBean.RowsDTO>>>>(DongzhangNoticesActivity.this) {
            @Override
            protected void _onNext(ApiResult<ApiPageResult<List<NoticesBean.RowsDTO>>> result) {
                List<NoticesBean.RowsDTO> shortEntity = result.data.dataList;
                // A null list is handled as a failed page. The spinners are stopped, and for pages
                // after the first pn is lowered so the next load-more asks for that page again.
                if (shortEntity == null) {
                    if (xRecyclerView.isRefreshing()) {
                        xRecyclerView.refreshComplete();
                    }
                    if (pn > 1) {
                        pn--;
                        xRecyclerView.loadMoreComplete();
                    }
                    return;
                }
                // Page 1 replaces the list. beans is emptied and handed to the adapter before the
                // new rows are appended below.
                if (pn == 1) {
                    beans.clear();
                    eventNoticeAdapter.setListAll(beans);
                }
                // An empty page marks the end only if rows were loaded before, so an empty first
                // page shows no no-more footer.
                if (shortEntity.size() == 0) {
                    if (beans.size() != 0) {
                        xRecyclerView.setNoMore(true);
                    }
                    if (xRecyclerView.isRefreshing()) {
                        xRecyclerView.refreshComplete();
                    }
                    if (pn > 1) {
                        xRecyclerView.loadMoreComplete();
                    }
                } else {
                    beans.addAll(shortEntity);
                    eventNoticeAdapter.addItemsToLast(shortEntity);
                    // A short page ends paging, and a full page (30 of 30) keeps it on. A refresh
                    // clears only no-more, so this branch is the only place load-more is turned
                    // back on after a short page.
                    if (shortEntity.size() < pz) {
                        xRecyclerView.setNoMore(true);
                        xRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        xRecyclerView.setNoMore(false);
                        xRecyclerView.setLoadingMoreEnabled(true);
                        if (pn > 1) {
                            xRecyclerView.loadMoreComplete();
                        }
                    }
                    if (xRecyclerView.isRefreshing()) {
                        xRecyclerView.refreshComplete();
                    }
                }

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // The toast text comes from the application's lookup of the error code and
                // message. It is shown only when it is longer than one character.
                String extra = YGFShopMVPApplication.getToastContent(DongzhangNoticesActivity.this, e.code + "", e.message);
                if (extra != null && extra.length() > 1) {
                    ToastUtil.showLong(DongzhangNoticesActivity.this, extra);
                }
                if (xRecyclerView.isRefreshing()) {
                    xRecyclerView.refreshComplete();
                }
                // A failed load-more is rolled back. If page 3 fails, pn goes back to 2, so the
                // next load-more asks for page 3 again.
                if (pn > 1) {
                    pn--;
                    xRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_backlog_item;
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initPresenter() {

    }

    /**
     * 通知列表Adapter
     */
    private class EventNoticeAdapter extends BaseQuickAdapter<NoticesBean.RowsDTO> {
        /**
         * Rows use the item_dongzhang_notice layout. The activity's callback fills the adapter
         * through setListAll and addItemsToLast.
         */
        public EventNoticeAdapter(Context context) {
            super(context, R.layout.item_dongzhang_notice);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, int position, NoticesBean.RowsDTO item) {
            TextView tv_membership_type = helper.getView(R.id.tv_membership_type);
            TextView tv_membership_Date = helper.getView(R.id.tv_membership_Date);
            LinearLayout relativeLayout_detailactivity = helper.getView(R.id.relativeLayout_detailactivity);

            tv_membership_Date.setText(item.getAccountsDate());
            tv_membership_type.setText(item.getBusinessTxt());

            TextView tv_type = helper.getView(R.id.tv_type);
            tv_type.setText(item.getAccountReceivableTxt());

            TextView tv_amount = helper.getView(R.id.tv_amount);
            // Only the expenditure type gets a minus sign. Any other value, null included, is
            // shown as income, so money 12.50 appears as +￥12.50.
            String symbol = "";
            if ("ACCOUNT_RECEIVABLE_TYPE_EXPENDITURE".equals(item.accountReceivableType)) {
                symbol = "-";
            } else {
                symbol = "+";
            }
            tv_amount.setText(symbol + "￥" + item.money);

            // The check label and the arrow appear only for a positive sourceId, which is the
            // condition the click handler needs to open an order.
            if (item.sourceId > 0) {
                helper.getView(R.id.tv_check).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_arrow).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_check).setVisibility(View.GONE);
                helper.getView(R.id.iv_arrow).setVisibility(View.GONE);
            }

            relativeLayout_detailactivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An order-payment row opens the order detail only when sourceId is positive;
                    // without one, a tap does nothing. Every other business type requests the
                    // payment detail by bank transaction number and money code.
                    if ("BUSINESS_TYPE_ORDER_PAYMENT".equals(item.businessType)) {
                        if (item.sourceId > 0) {
                            OrderDetailV3.goTo(DongzhangNoticesActivity.this, item.sourceId);
                        }
                    } else {
                        WeixinUtil.reqGylPayDetail(DongzhangNoticesActivity.this, item.bankTransNo, item.moneyCode);
                    }
                }
            });
        }


    }

}
