/*
 * Shows the user's lottery win records in a paged pull-to-refresh list and sends a tap on a row to
 * an order, address-confirmation or coupon screen. onResume and pull-to-refresh set the page
 * number pn to 1 before calling getData, while load-more raises it first. getData captures the
 * requested page as reqPn, so its callback can tell a first page, which replaces all rows, from a
 * later one, which is appended. When a later page fails, endFailedPage steps pn back. The inner
 * adapter binds each record's sku image, name and date, and an action label chosen by the record
 * type.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine.contract.MineBeedActivityContract;
import com.sytania.ygf.shop.ui.mine.model.MineBeedActivityModel;
import com.sytania.ygf.shop.ui.mine.presenter.MineBeedActivityPresenter;
import com.sytania.ygf.shop.ui.mine_v2.activity.DiscountCouponActivity;
import com.sytania.ygf.shop.ui.order_status.activity.OrderStatusActivity;
import com.sytania.ygf.shop.ui.welfare.bean.LotteryrecordsSearchBean;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LuckyDrawRecordActivity extends BaseActivityV2<MineBeedActivityModel, MineBeedActivityPresenter> implements MineBeedActivityContract.MineBeedActivityView, View.OnClickListener {


    /**
     * Holds the displayed rows: setListAll empties it when page 1 arrives and addItemsToLast
     * appends each page's records.
     */
    private MineBeedDataAdapter mineBeedDataAdapter;

    private TextView tv_norecord;
    private XRecyclerView mResultRecyclerView;

    /**
     * pn is the 1-based page requested next; pz is both the page size sent and the end-of-list
     * threshold, so a page shorter than pz turns load-more off.
     */
    private int pn = 1, pz = 10;
    /**
     * Mirrors the adapter's rows; its size decides whether an empty page means "no records at all"
     * or just "no more".
     */
    private ArrayList<LotteryrecordsSearchBean.RecordsDTO> beans = new ArrayList<LotteryrecordsSearchBean.RecordsDTO>();

    /**
     * A context that is not an Activity has no task to start into, so NEW_TASK is added for that
     * case only.
     */
    public static void goTo(Context context) {
        final Intent i = new Intent(context, LuckyDrawRecordActivity.class);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil bar = new ToolbarUtil(this);
        bar.setLightBackThemeV2("中奖记录", R.color.white_ffffff);
        bar.setLineBackgroundColor(R.color.white_ffffff);
        bar.setRightText("");
    }

    @Override
    protected void initView() {
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
        mResultRecyclerView = (XRecyclerView) findViewById(R.id.order_list);
        tv_norecord = (TextView) findViewById(R.id.tv_norecord);
        mResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mineBeedDataAdapter = new MineBeedDataAdapter(this);
        mResultRecyclerView.setAdapter(mineBeedDataAdapter);
        // Both gestures start enabled; the response handler turns load-more off after a short page
        // and back on after a full one.
        mResultRecyclerView.setPullRefreshEnabled(true);
        mResultRecyclerView.setLoadingMoreEnabled(true);
        mResultRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // With pn at 1 the callback clears the old rows before adding the new first page,
                // and setNoMore(false) lets a list that had reached its end page again.
                pn = 1;
                mResultRecyclerView.setNoMore(false);
                getData(false);
            }

            @Override
            public void onLoadMore() {
                // pn is raised before the request. The callback reads the page it asked for to
                // decide between clearing rows and finishing a load-more.
                pn++;
                getData(false);
            }
        });
        mResultRecyclerView.setNoMore(false);
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, replacing whatever pages were loaded
        // before.
        pn = 1;
        getData(false);
    }

    /**
     * isAllClients is sent as given; every caller in this class passes false.
     */
    public void getData(boolean isAllClients) {

        Map<String, Object> map = new HashMap<>();
        map.put("isAllClients", isAllClients);
        map.put("pz", pz);
        map.put("pn", pn);
        // pn can change before the response arrives (another load-more or a refresh), so the
        // callback works from this snapshot of the page it asked for.
        final int reqPn = pn;

        MainAppApi.getLotteryRules(this, map, new ApiCallback<LotteryrecordsSearchBean>(this) {
            @Override
            protected void _onNext(LotteryrecordsSearchBean bean) {
                LoadingDialog.cancelDialogForLoading();

                List<LotteryrecordsSearchBean.RecordsDTO> lotteryRecordstmpList;
                lotteryRecordstmpList = bean.getRecords();
                // A null record list leaves the rows as they are, undoes a load-more's page and
                // ends the indicators.
                if (lotteryRecordstmpList == null) {
                    endFailedPage(reqPn);
                    return;
                }
                // Rows are cleared only when page 1 actually arrives, so the old list stays
                // visible while the request is in flight.
                if (reqPn == 1) {
                    beans.clear();
                    mineBeedDataAdapter.setListAll(beans);
                }
                // An empty page with nothing shown swaps the list for the no-record text; with
                // rows already shown it only marks the end of the list.
                if (lotteryRecordstmpList.size() == 0) {
                    if (beans.size() == 0) {
                        mResultRecyclerView.setVisibility(View.GONE);
                        tv_norecord.setVisibility(View.VISIBLE);
                    } else
                        mResultRecyclerView.setNoMore(true);

                    if (mResultRecyclerView.isRefreshing()) {
                        mResultRecyclerView.refreshComplete();
                    }
                    // Only pages after the first come from a load-more, so only those end the
                    // load-more indicator.
                    if (reqPn > 1) {
                        mResultRecyclerView.loadMoreComplete();
                    }
                    return;
                }

                mResultRecyclerView.setVisibility(View.VISIBLE);
                tv_norecord.setVisibility(View.GONE);
                beans.addAll(lotteryRecordstmpList);
                mineBeedDataAdapter.addItemsToLast(lotteryRecordstmpList);
                // Example with pz 10: 10 records leave load-more on, since another page may
                // follow; 4 records mark the end and turn load-more off.
                if (lotteryRecordstmpList.size() < pz) {
                    mResultRecyclerView.setNoMore(true);
                    mResultRecyclerView.setLoadingMoreEnabled(false);
                } else {
                    mResultRecyclerView.setNoMore(false);
                    mResultRecyclerView.setLoadingMoreEnabled(true);
                    if (reqPn > 1)
                        mResultRecyclerView.loadMoreComplete();
                }
                if (mResultRecyclerView.isRefreshing()) {
                    mResultRecyclerView.refreshComplete();
                }


            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                endFailedPage(reqPn);
                // The text is looked up from the error code and message, and shown only when
                // longer than one character.
                String toastContent = YGFShopMVPApplication.getToastContent(LuckyDrawRecordActivity.this, e.code + "", e.message);
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(LuckyDrawRecordActivity.this, toastContent);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Undoes the page of a failed load-more, unless a newer one has started, and ends the
     * indicators.
     */
    private void endFailedPage(int reqPn) {
        // Example: page 3 is requested and fails while pn is still 3, so pn goes back to 2 and the
        // next load-more asks for page 3 again; if a refresh has already set pn to 1, pn != reqPn
        // and it is left alone.
        if (reqPn > 1) {
            if (pn == reqPn) {
                pn--;
            }
            mResultRecyclerView.loadMoreComplete();
        }
        if (mResultRecyclerView.isRefreshing()) {
            mResultRecyclerView.refreshComplete();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_lucky_draw_record;
    }

    @Override
    public void onClick(View view) {


    }

    private class MineBeedDataAdapter extends com.wangxing.code.adapter.BaseQuickAdapter<LotteryrecordsSearchBean.RecordsDTO> {

        public MineBeedDataAdapter(Context context) {
            super(context, R.layout.item_foobean_detail_conversion);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, int position, LotteryrecordsSearchBean.RecordsDTO item) {

            TextView tv_membership_event = (TextView) holder.getView(R.id.tv_membership_event);
            TextView tv_fubean_count = (TextView) holder.getView(R.id.tv_fubean_count);
            TextView tv_bean = (TextView) holder.getView(R.id.tv_bean);
            TextView tv_membership_Date = (TextView) holder.getView(R.id.tv_membership_Date);
            TextView tv_particulars = (TextView) holder.getView(R.id.tv_particulars);
            ImageView iv_conversion = (ImageView) holder.getView(R.id.iv_conversion);

            // The count and bean fields of the shared row layout are hidden but keep their space,
            // so the other views stay in place.
            tv_fubean_count.setVisibility(View.INVISIBLE);
            tv_bean.setVisibility(View.INVISIBLE);
            tv_particulars.setTextColor(getResources().getColor(R.color.green_3D9738));

            // Nothing is loaded when the sku has no image.
            if (item.getSku().getImage() != null)
                ImageLoader.getInstance().load(iv_conversion, item.getSku().getImage());

            // A physical prize with an orderId above 0 already has an order, so its label leads to
            // the order; without one, it leads to confirming the delivery address. Every other
            // type gets a details label.
            if (item.getType().equals("PHYSICAL_SKU_LOTTERY_RECORD_TYPE")) {
                if (item.getOrderId() > 0)
                    tv_particulars.setText("查看订单>");
                else
                    tv_particulars.setText("确认收货信息>");
            } else {
                tv_particulars.setText("查看详情>");
            }
            tv_membership_Date.setText("" + TimeUtil.getNew2Data(item.getRecordDate()));
            tv_membership_event.setText(item.getSku().getName());

            // The tap follows the same split as the label: a physical prize with an order opens
            // that order's status, one without opens ModificationAddressActivity in mode 2 with
            // this record, a coupon opens the coupon list, and any other type does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (item.getType()) {
                        case "PHYSICAL_SKU_LOTTERY_RECORD_TYPE":
                            if (item.getOrderId() > 0)
                                OrderStatusActivity.goTo(LuckyDrawRecordActivity.this, item.getOrderId(), 1);
                            else
                                ModificationAddressActivity.goTo(LuckyDrawRecordActivity.this, 2, item);
                            break;
                        case "COUPON_LOTTERY_RECORD_TYPE":
                            DiscountCouponActivity.goTo(LuckyDrawRecordActivity.this);
                            break;
                    }
                }
            });
        }
    }
}
