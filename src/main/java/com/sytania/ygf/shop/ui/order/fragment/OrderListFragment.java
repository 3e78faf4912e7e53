/*
 * Shows one tab of the order list, loading orders from OrderAppApi 30 per page into an
 * XRecyclerView. It lets the user pick waiting-payment orders for single or merged payment, and
 * cancel, reorder or request after-sales. getData is the one loader: pull-to-refresh, load-more,
 * the payable-time filter toggle, onVisible and onResume each set or advance pageNo and call it,
 * with isRequesting blocking overlapping calls. The inner adapter binds each row, keeps selList in
 * step with taps and starts per-row CountDownTimers. Those timers are tracked in countDownTimers
 * so a first-page reload or onDestroy can cancel them. Cancel and reorder both ask for
 * confirmation in a dialog before calling the API.
 */
package com.sytania.ygf.shop.ui.order.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.ApiPageResult;
import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.sytania.ygf.shop.bean.OrderListBean;
import com.sytania.ygf.shop.bean.ResultBean;
import com.sytania.ygf.shop.ui.main.activity.MainActivity;
import com.sytania.ygf.shop.ui.order.contract.OrderListFragmentContract;
import com.sytania.ygf.shop.ui.order.model.OrderListFragmentModel;
import com.sytania.ygf.shop.ui.order.presenter.OrderListFragmentPresenter;
import com.sytania.ygf.shop.ui.order_v2.activity.ConfirmOderPayMergeActivity;
import com.sytania.ygf.shop.ui.order_v2.activity.OrderDetailV3;
import com.sytania.ygf.shop.ui.receipt.activity.ReceiptActivity;
import com.sytania.ygf.shop.ui.receipt.activity.ReceiptSuccessActivity;
import com.sytania.ygf.shop.ui.resale_v2.acitivty.ResaleSelGoodsAcitivty;
import com.sytania.ygf.shop.util.LoginUtils;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.dialog.OneAlertDialog;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListFragment extends BaseFragment<OrderListFragmentModel, OrderListFragmentPresenter> implements OrderListFragmentContract.OrderListFragmentView, View.OnClickListener {
    private CommonLayout commonLayout;

    private XRecyclerView mXRecyclerView;
    /**
     * Tab index read from the arguments: 1 to 5 map to a status filter in getData, 0 sends no
     * status, and 0 or 1 also show the merged-payment bottom bar.
     */
    private int categoryId;
    private OrderListAdapter mOrderListListAdapter;
    /**
     * Only read by setOrderDetails; while it is null, the WAITING_APPLY branch there opens
     * nothing.
     */
    private String paidAt;
    /**
     * True only for categories 0 and 1; reloadBtmV and the bottom bar setup both check it, so the
     * other tabs never touch the bottom views.
     */
    private boolean isShowBotm = false;
    /**
     * Orders ticked for payment, matched against rows by id rather than by reference. getData
     * replaces it with fresh beans on a first-page load, and the submit handler prunes entries
     * that are no longer payable.
     */
    private ArrayList<OrderListBean> selList = new ArrayList<>();
    private int supplierId = -1;
    private String orgName = "";
    /**
     * Every running row countdown, so cancelTimers can stop them all. Each entry is also stored as
     * the tag of its row's time view, so rebinding that row cancels and removes just its own
     * timer.
     */
    private final List<CountDownTimer> countDownTimers = new ArrayList<>();
    private final static String ID = "id";
    /**
     * One-based page to request next. onLoadMore increments it, refresh resets it to 1, and a
     * failed request for a later page steps it back so the same page is asked for again.
     */
    int pageNo = 1;

    /**
     * Stores the category under the "id" key; initArgumentsData reads it back, so the fragment
     * must be created here or given the same argument.
     */
    public static OrderListFragment newInstance(int categoryId) {
        Bundle args = new Bundle();
        args.putInt(ID, categoryId);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order_list;
    }


    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initArgumentsData() {
        // Assumes arguments were set by newInstance; the category decides the status filter and
        // whether the bottom bar is shown.
        categoryId = getArguments().getInt(ID);
    }

    @Override
    protected void initView() {
        // Wires the list with pull-to-refresh and load-more, then builds the bottom bar only for
        // the tabs that show it.
        commonLayout = layout.findViewById(R.id.common_layout);
        mXRecyclerView = layout.findViewById(R.id.order_list);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mXRecyclerView.setLoadingMoreEnabled(true);
        mOrderListListAdapter = new OrderListAdapter(getActivity());
        mXRecyclerView.setAdapter(mOrderListListAdapter);
        mXRecyclerView.setPullRefreshEnabled(true);
        // Both gestures clear isRequesting before calling getData, so a user gesture is never
        // swallowed by the in-flight guard.
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRequesting = false;
                // setNoMore(false) re-arms load-more that an earlier short page switched off.
                pageNo = 1;
                mXRecyclerView.setNoMore(false);
                getData();
            }

            @Override
            public void onLoadMore() {
                isRequesting = false;
                pageNo ++;
                getData();
            }
        });

        isShowBotm = false;
        // Category 0 is the unfiltered list and 1 is waiting payment, the only tabs where orders
        // can be selected for payment.
        if (categoryId == 0 || categoryId == 1) {
            isShowBotm = true;
        }

        if (isShowBotm) {
            layout.findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.sel_pay).setVisibility(View.VISIBLE);
            // Toggles the "payable now" filter. getData sends isInPaymentTime only while
            // isChoosePay is true, and the list restarts at page 1 so the old pages are not mixed
            // with filtered ones.
            layout.findViewById(R.id.ll_sel_is_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isChoosePay = !isChoosePay;
                    ImageView imgV = layout.findViewById(R.id.pay_sel);
                    if (isChoosePay) {
                        imgV.setBackgroundResource(R.drawable.receipt_sel);
                    } else {
                        imgV.setBackgroundResource(R.drawable.receipt_unsel);
                    }
                    pageNo = 1;
                    mXRecyclerView.setNoMore(false);
                    getData();
                }
            });

            // Checks the selection against each bean's current flags before leaving the screen for
            // payment.
            layout.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty selection only shows a notice dialog and goes nowhere.
                    if (selList.size() == 0) {
                        OneAlertDialog dialog1 = new OneAlertDialog(getActivity(), "您尚未勾选任何订单！", "知道了");
                        dialog1.show(getActivity());
                        dialog1.btnOne.setTextColor(getResources().getColor(R.color.main_green));
                    } else {
                        layout.findViewById(R.id.submit).setVisibility(View.INVISIBLE);
                        ArrayList<Integer> arr = new ArrayList<>();
                        boolean canRemove = false;

                        // Walks backwards so removing by index never shifts an entry not yet
                        // visited. For example, with three entries where index 1 is no longer
                        // payable, removing it leaves index 0 still to be checked. Only
                        // WAITING_PAYMENT orders that can pay and are not mid-payment put their id
                        // in arr.
                        for (int i = selList.size() - 1; i >= 0; i--) {
                            OrderListBean orderBean = selList.get(i);
                            if ("WAITING_PAYMENT".equals(orderBean.getStatus())) {
                                if (orderBean.isCanPay() && !orderBean.isInPayment) {
                                    arr.add(orderBean.getId());
                                } else {
                                    selList.remove(i);
                                    canRemove = true;
                                }
                            } else {
                                selList.remove(i);
                                canRemove = true;
                            }
                        }

                        // Refreshes the counter and the row icons only when something was dropped.
                        if (canRemove) {
                            reloadBtmV();
                            try {
                                mOrderListListAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                //ignore
                            }
                        }

                        layout.findViewById(R.id.submit).setVisibility(View.VISIBLE);
                        // Any drop blocks navigation and tells the user that payable states
                        // changed, so they review the trimmed selection before submitting again.
                        if (selList.size() == 0 || canRemove) {
                            OneAlertDialog dialog1 = new OneAlertDialog(getActivity(), "订单可支付状态有更新", "知道了");
                            dialog1.show(getActivity());
                            dialog1.btnOne.setTextColor(getResources().getColor(R.color.main_green));
                        } else {
                            // One order opens its detail screen. Several go to the merged payment
                            // screen with all ids, using the supplier and warehouse type of the
                            // first entry; the row tap handler already limits a selection to one
                            // pay source type.
                            if (selList.size() == 1) {
                                OrderListBean orderBean = selList.get(0);
                                OrderDetailV3.goTo(getActivity(), orderBean.getId());
                            } else {
                                ConfirmOderPayMergeActivity.goTo(getActivity(), arr, selList.get(0).getSupplierType(), selList.get(0).getSupplierWarehouseType());
                            }
                        }
                    }
                }
            });
        } else {
            layout.findViewById(R.id.rl_bottom).setVisibility(View.GONE);
        }
    }


    /**
     * Shows the submit button as active while at least one order is selected, and writes the
     * selection count into the num view.
     */
    private void reloadBtmV() {
        if (isShowBotm) {
            Button b = layout.findViewById(R.id.submit);
            if (selList.size() > 0) {
                b.setBackgroundResource(R.drawable.bg_receipt_submit);
                b.setTextColor(getActivity().getResources().getColor(R.color.white));
            } else {
                b.setBackgroundResource(R.drawable.bg_merge_pay_unsel);
                b.setTextColor(getActivity().getResources().getColor(R.color.black_333333));
            }

            TextView oTv = layout.findViewById(R.id.num);
            oTv.setText("" + selList.size());
        }
    }

    @Override
    protected void initData() {
        // refresh() triggers onRefresh, which resets the paging state and calls getData.
        mXRecyclerView.refresh();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (pageNo == 1) {
            pageNo  = 1;
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume; row and button taps set it when they open a detail screen.
        isNavigated = false;
        if (pageNo == 1) {
            pageNo = 1;
            getData();
        }
    }

    @Override
    public void onClick(final View v) {

    }

    /**
     * Whether the payable-time filter is active; it is toggled by the bottom bar row and read by
     * getData.
     */
    private boolean isChoosePay = false;
    boolean isNavigated = false;
    /**
     * Set at the start of getData and cleared by every callback path, so overlapping lifecycle
     * triggers send only one request at a time.
     */
    boolean isRequesting = false;
    /**
     * Builds the query from categoryId, pageNo and the filter, then merges the page into the
     * adapter. A first page replaces the list and prunes the selection; later pages are appended.
     */
    private void getData() {
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        String status = "";

        // Categories outside 1 to 5, such as 0, leave status empty, so no status parameter is sent
        // and every order is listed.
        switch (categoryId) {
            case 1:
                status = "WAITING_PAYMENT";
                break;
            case 2:
                status = "WAITING_DELIVERY";
                break;
            case 3:
                status = "WAITING_RECEIVE";
                break;
            case 4:
                status = "COMPLETED";
                break;
            case 5:
                status = "CANCELLED";
        }
        Map<String, Object> pms = new HashMap<>();
        if (status.length() > 0) {
            pms.put("status", status);
        }

        // The page size must stay equal to the 30 used below to detect the last page.
        pms.put("pageSize", "30");
        pms.put("pageNo", "" + pageNo);

        if (isChoosePay) {
            pms.put("isInPaymentTime", true);
        }


        OrderAppApi.getOrderList(getActivity(), pms,
                new ApiCallback<ApiResult<ApiPageResult<List<OrderListBean>>>>(getActivity()) {
                    @Override
                    protected void _onNext(ApiResult<ApiPageResult<List<OrderListBean>>> result) {
                        // Loading dialog and guard are cleared before the null check, so a null
                        // result still leaves the fragment able to request again.
                        isRequesting = false;
                        LoadingDialog.cancelDialogForLoading();
                        if (result == null) {
                            return;
                        }
                        List<OrderListBean> listBeans = result.data.dataList;
                        if (pageNo == 1) {
                            // A new first page stops all row timers before clearing the rows,
                            // since those timers still point at the old items.
                            cancelTimers();
                            mOrderListListAdapter.setListAll(new ArrayList<>());
                        }
                        // An empty page ends paging only if rows already exist, and closes
                        // whichever refresh or load-more animation is running.
                        if (listBeans.size() == 0) {
                            if (mOrderListListAdapter.getList().size() != 0) {
                                mXRecyclerView.setNoMore(true);
                            }
                            if (mXRecyclerView.isRefreshing()){
                                mXRecyclerView.refreshComplete();
                            }
                            if (pageNo > 1) {
                                mXRecyclerView.loadMoreComplete();  //加载下一页
                            }
                            return;
                        }

                        // Keeps only selected orders that appear again on page 1, and swaps in
                        // their fresh beans. For example, with ids 5 and 9 selected and only 9
                        // returned, selList becomes the new bean for 9. Selections that only
                        // appear on later pages are dropped.
                        if (pageNo == 1 && selList.size() > 0) {
                            ArrayList<OrderListBean> arrx = new ArrayList<>();
                            for (OrderListBean bean : listBeans) {
                                for (OrderListBean bean1 : selList) {
                                    if (bean1.getId() == bean.getId()) {
                                        arrx.add(bean);
                                        break;
                                    }
                                }
                            }
                            selList = arrx;
                            reloadBtmV();
                        }

                        mOrderListListAdapter.addItemsToLast(listBeans);
                        // A page shorter than the page size is the last one. For example, 30 rows
                        // keep load-more on, while 12 rows mark no more and disable it.
                        if (listBeans.size() < 30) {
                            mXRecyclerView.setNoMore(true);
                            mXRecyclerView.setLoadingMoreEnabled(false);
                        } else {
                            mXRecyclerView.setNoMore(false);
                            mXRecyclerView.setLoadingMoreEnabled(true);
                            if (pageNo > 1) {
                                mXRecyclerView.loadMoreComplete();  //加载下一页
                            }
                        }
                        if (mXRecyclerView.isRefreshing()){
                            mXRecyclerView.refreshComplete();
                        }
                    }

                    @Override
                    protected void _onError(BaseThrowableException e) {
                        // On failure a later page rolls pageNo back. For example, failing on page
                        // 3 sets it to 2, so the next load-more asks for 3 again.
                        isRequesting = false;
                        LoadingDialog.cancelDialogForLoading();
                        if (mXRecyclerView.isRefreshing()) {
                            mXRecyclerView.refreshComplete();
                        }
                        if (pageNo > 1) {
                            mXRecyclerView.loadMoreComplete();
                            pageNo--;
                        }
                        ToastUtil.showLong(getActivity(), YGFShopMVPApplication.getToastContent(getActivity(), e.code + "", e.message));
                    }

                    @Override
                    public void onComplete() {
                        isRequesting = false;
                    }
                });


    }

    @Override
    public void setAgainOrder(ResultBean response) {
        Log.d("orderlist", "onRefresh: -1");
    }

    @Override
    public void setCloneOrder(ResultBean response) {
        ToastUtil.showShort(getContext(), "商品已加入购物车！");
    }

    /**
     * Row binder for OrderListBean. It resets each row's visibility and timer state before
     * applying status-specific payment, countdown, selection and button logic.
     */
    class OrderListAdapter extends BaseQuickAdapter<OrderListBean> {
        /**
         * Shared by all rows and reassigned on every bind; setStyle writes to whichever row is
         * currently being bound.
         */
        private Button btnOrder;
        private Button btnAgainOrder;

        public OrderListAdapter(Context context) {
            super(context, R.layout.item_orderlist);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, int position, OrderListBean item) {
            // The holder is never recycled, so closures in its listeners and timers stay tied to
            // this row's item and position.
            holder.setIsRecyclable(false);


            TextView tvOrderId = (TextView) holder.getView(R.id.tv_orderlist_id);
            TextView tvOrderTime = (TextView) holder.getView(R.id.tv_orderlist_time);
            TextView tvOrderNum = (TextView) holder.getView(R.id.tv_orderlist_num);
            TextView tvOrderAmount = (TextView) holder.getView(R.id.tv_orderlist_price_amount);
            TextView tvOrder2Amount = (TextView) holder.getView(R.id.tv_orderlist_price_amount2);
            TextView tvOrderStatus = (TextView) holder.getView(R.id.tv_orderlist_status);

            ImageView ivPay = (ImageView) holder.getView(R.id.iv_shop);
            // Hidden by default; only the WAITING_PAYMENT branch shows the selection icon again.
            ivPay.setVisibility(View.GONE);

            ivPay.setBackgroundResource(R.drawable.icon_order_shop);
            btnOrder = (Button) holder.getView(R.id.btn_orderlist);
            btnAgainOrder = (Button) holder.getView(R.id.btn_again_order);
            btnAgainOrder.setVisibility(View.GONE);

            // The secondary button requests after-sales for COMPLETED orders and cancels in every
            // other state. Whether it is visible is decided by the status switch at the end of the
            // bind.
            btnAgainOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getStatus().equals("COMPLETED")) {
                        ResaleSelGoodsAcitivty.goTo(mContext, item.getId(), item);
                    } else {
                        cancelOrder(position);
                    }
                }
            });

            // The row opens order details and sets isNavigated only for orders that are waiting
            // for payment or delivery.
            holder.getView(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderDetailV3.goTo(getActivity(), item.getId());
                    if ("WAITING_PAYMENT".equals(item.getStatus())
                            || "WAITING_DELIVERY".equals(item.getStatus())) {
                        isNavigated = true;
                    }

                }
            });

            btnOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String status = item.getStatus();
                    int paramInt = -1;
                    // paramInt becomes 0 only when the status matches the case hash and also
                    // equals WAITING_PAYMENT. Any other status falls to the default branch, which
                    // offers to reorder the same items.
                    switch (status.hashCode()) {
                        case -141424172:
                            if (status.equals("WAITING_PAYMENT")) {
                                paramInt = 0;
                            }
                            break;
                    }
                    switch (paramInt) {
                        default:
                            addShop(item.getId());
                            break;
                        case 0:
                            isNavigated = true;
                            OrderDetailV3.goTo(getActivity(), item.getId());
                            break;

                    }
                }
            });

            // Views are reset to hidden before the status checks, so a row never keeps state from
            // an earlier bind.
            RelativeLayout topRl = (RelativeLayout)holder.getView(R.id.top);
            topRl.setVisibility(View.GONE);

            TextView payTime = (TextView)holder.getView(R.id.pay_date_top);
            TextView payLongTv = (TextView)holder.getView(R.id.tv_orderlist_time_pay);
            payTime.setVisibility(View.GONE);
            payLongTv.setVisibility(View.GONE);
            // Stops the countdown a previous bind attached to this view, so two timers never write
            // to the same row.
            Object oldTimer = payLongTv.getTag();
            if (oldTimer instanceof CountDownTimer) {
                ((CountDownTimer) oldTimer).cancel();
                countDownTimers.remove(oldTimer);
                payLongTv.setTag(null);
            }

            if (item.getStatus().equals("WAITING_PAYMENT")) {
                topRl.setVisibility(View.VISIBLE);

                if (item.isCanPay()) {
                    topRl.setBackgroundColor(getResources().getColor(R.color.main_green_4CAF65));
                } else {
                    topRl.setBackgroundColor(getResources().getColor(R.color.grey_c6c6c6));
                }
                payTime.setVisibility(View.VISIBLE);

                // With a pay rule the header shows the start and end of the payable window;
                // without one it shows a message saying the order cannot be paid now.
                if (item.isHasPayRule()) {
                    String payWindowText = TimeUtil.getDate3(item.paidStartDate, "MM月dd日HH:mm");

                    payWindowText = payWindowText + " ~ " + TimeUtil.getDate3(item.paidEndDate, "MM月dd日HH:mm") + " 可支付";
                    payTime.setText(payWindowText);
                } else {
                    payTime.setText("该订单当前无法支付，请联系品牌方确认");
                }

                // A countdown runs only for orders mid-payment that are still payable.
                if (item.isInPayment && item.isCanPay()) {
                    String paidTime = item.paidTime;
                    // Defaults to a 30-minute stock lock unless LoginUtils.lockInventoryTime holds
                    // a positive value.
                    long lockMinutes = 30;
                    if (LoginUtils.lockInventoryTime > 0) {
                        lockMinutes = LoginUtils.lockInventoryTime;
                    }
                    // Reads fixed character offsets, so paidTime must have the 19-character
                    // year-month-day hour:minute:second layout with digits at those offsets; a
                    // shorter string throws.
                    int year = Integer.valueOf(paidTime.substring(0, 4));
                    int month = Integer.valueOf(paidTime.substring(5, 7));
                    int day = Integer.valueOf(paidTime.substring(8, 10));
                    int HH = Integer.valueOf(paidTime.substring(11, 13));
                    int MM = Integer.valueOf(paidTime.substring(14, 16));
                    int ss = Integer.valueOf(paidTime.substring(17, 19));

                    Calendar betweenTime = Calendar.getInstance();
                    // Calendar months are zero-based, hence month - 1. set leaves the milliseconds
                    // of the current time in place, so the end can differ by up to a second.
                    betweenTime.set(year, month - 1, day, HH, MM, ss);
                    // For example, a lock of 30 minutes adds 30 × 60 × 1000 = 1,800,000 ms to the
                    // payment start.
                    long endTime = betweenTime.getTimeInMillis() + lockMinutes * 60 * 1000;

                    long now = new Date().getTime();
                    long between = endTime - now;
                    if (item.payLong() > 0) {
                        String paidEndTime = item.paidEndDate;

                        year = Integer.valueOf(paidEndTime.substring(0, 4));
                        month = Integer.valueOf(paidEndTime.substring(5, 7));
                        day = Integer.valueOf(paidEndTime.substring(8, 10));
                        HH = Integer.valueOf(paidEndTime.substring(11, 13));
                        MM = Integer.valueOf(paidEndTime.substring(14, 16));
                        ss = Integer.valueOf(paidEndTime.substring(17, 19));

                        betweenTime.set(year, month - 1, day, HH, MM, ss);

                        long endTime2 = betweenTime.getTimeInMillis();

                        long between2 = endTime2 - now;
                        // Keeps whichever deadline comes first.
                        if (between2 < between) {
                            between = between2;
                        }
                    }

                    // A deadline already past skips the timer and clears isInPayment, so the row
                    // becomes selectable again below.
                    if (between <= 0) {
                        item.isInPayment = false;
                        tvOrderStatus.setText("待支付");
                        ivPay.setBackgroundResource(R.drawable.receipt_unsel);
                    } else {
                        payLongTv.setVisibility(View.VISIBLE);

                        // The countdown runs to the earlier of two deadlines: the stock lock
                        // (paidTime plus lockMinutes) and paidEndDate when payLong() is positive.
                        // For example, paidTime 10:00:00 with lockMinutes 30 gives 10:30:00, and a
                        // paidEndDate of 10:20:00 cuts it to 10:20:00.
                        CountDownTimer countDownTimer = new CountDownTimer(between, 1000) {
                            @Override
                            public void onTick(long l) {
                                // Splits the remaining milliseconds into hours, minutes and
                                // seconds. For example, 3,725,000 ms gives 3725 s, 62 min and 1 h,
                                // then 2 min and 5 s, shown as 01:02:05.
                                long second = (l / 1000);
                                long minute = (second / 60);
                                long HH = (minute / 60);
                                minute = minute % 60;
                                second = second % 60;
                                String t1 = "剩余支付时间 " + (HH > 9 ? "" : "0") + HH
                                        + ":" + (minute > 9 ? "" : "0") + minute
                                        + ":" + (second > 9 ? "" : "0") + second + "";

                                try {
                                    payLongTv.setText(t1);
                                } catch (Exception e) {
                                    // ign
                                }

                                try {
                                    // Checks the row still exists and is still waiting for
                                    // payment, because a cancel can change the list while the
                                    // timer runs. If the order stops being payable, the countdown
                                    // is hidden early.
                                    if (position < getItemCount() && "WAITING_PAYMENT".equals(getList().get(position).getStatus())) {
                                        if (!item.isCanPay()) {
                                            tvOrderStatus.setText("待支付");
                                            payLongTv.setVisibility(View.GONE);
                                            item.isInPayment = false;
                                            ivPay.setBackgroundResource(R.drawable.receipt_sel_disable);
                                        }

                                    }
                                } catch (Exception e) {
                                    // ign
                                }
                            }

                            @Override
                            public void onFinish() {
                                try {
                                    if (position < getItemCount() && "WAITING_PAYMENT".equals(getList().get(position).getStatus())) {
                                        tvOrderStatus.setText("待支付");
                                        payLongTv.setVisibility(View.GONE);
                                        item.isInPayment = false;
                                        if (item.isCanPay()) {
                                            ivPay.setBackgroundResource(R.drawable.receipt_unsel);
                                        } else {
                                            ivPay.setBackgroundResource(R.drawable.receipt_sel_disable);
                                        }
                                    }
                                } catch (Exception e) {
                                    // ign
                                }
                            }
                        };
                        // The tag lets the next bind of this view cancel this timer, and the list
                        // lets cancelTimers stop it on reload or destroy.
                        payLongTv.setTag(countDownTimer);
                        countDownTimers.add(countDownTimer);
                        countDownTimer.start();
                    }
                }
                ivPay.setVisibility(View.VISIBLE);
                // Only payable orders not mid-payment can be selected. The icon shows selected
                // when the order's id is in selList and disabled otherwise.
                if (!item.isInPayment && item.isCanPay()) {
                    boolean isSel = false;
                    for (int i = 0; i < selList.size(); i++) {
                        OrderListBean b = selList.get(i);
                        if (item.getId() == b.getId()) {
                            isSel = true;
                            break;
                        }
                    }
                    if (isSel) {
                        ivPay.setBackgroundResource(R.drawable.receipt_sel);
                    } else {
                        ivPay.setBackgroundResource(R.drawable.receipt_unsel);
                    }
                } else {
                    ivPay.setBackgroundResource(R.drawable.receipt_sel_disable);
                }
            }

            final ImageView _ivPay = ivPay;
            // Tapping toggles selection for eligible waiting-payment rows: a second tap removes
            // the order, and adding one checks that its pay source type matches the first selected
            // order.
            holder.getView(R.id.rl_vw).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"WAITING_PAYMENT".equals(item.getStatus())) {
                        return;
                    }
                    if (item.isInPayment || !item.isCanPay()) {
                        return;
                    }

                    boolean isSel = false;
                    for (int i = 0; i < selList.size(); i++) {
                        OrderListBean b = selList.get(i);
                        if (item.getId() == b.getId()) {
                            isSel = true;
                            selList.remove(i);
                            _ivPay.setBackgroundResource(R.drawable.receipt_unsel);
                            break;
                        }
                    }

                    if (!isSel) {
                        if (selList.size() > 0) {
                            // Every selected order shares the first one's pay source type, since
                            // merged payment needs a single payment method.
                            if (!selList.get(0).getPaySourceType().equals(item.getPaySourceType())) {
                                ToastUtil.showShort(getActivity(), "订单的支付方式不同，不能合并支付");
                                return;
                            }
                        }
                        selList.add(item);
                        _ivPay.setBackgroundResource(R.drawable.receipt_sel);
                    }

                    reloadBtmV();
                }
            });

            tvOrderId.setMaxLines(1);
            // Newlines in the supplier name become spaces so it fits the single line.
            tvOrderId.setText(item.getSupplierName().replace("\n", " "));
            tvOrderTime.setText("下单时间：" + item.orderedAt);
            tvOrderNum.setText(getString(R.string.order_total, item.itemCount));
            // A negative pay amount shows 0.00. Otherwise the whole part and cents come from the
            // paid amount. For example, 12.5 gives "12" and (long)(1250.00001) % 100 = 50, shown
            // as ".50", while 3.07 shows ".07". The tiny addend stops a product just under a whole
            // number from truncating down a cent.
            if (item.getPayAmount() < 0) {
                tvOrderAmount.setText("0");
                tvOrder2Amount.setText(".00");
            } else {
                tvOrderAmount.setText("" + (long)item.getPaidAmount());
                long cent = ((long)(item.getPaidAmount() * 100 + 0.00001)) % 100;
                if (cent > 9) {
                    tvOrder2Amount.setText("." + cent);
                } else {
                    tvOrder2Amount.setText(".0" + cent);
                }
            }

            tvOrderStatus.setVisibility(View.VISIBLE);
            // 订单状态
            tvOrderStatus.setText(item.getStatusString());
            //图片
            final ImageView iv1 = (ImageView) holder.getView(R.id.iv_imgs1);
            ImageView iv2 = (ImageView) holder.getView(R.id.iv_imgs2);
            ImageView iv3 = (ImageView) holder.getView(R.id.iv_imgs3);
            ImageView iv4 = (ImageView) holder.getView(R.id.iv_imgs4);
            List<ImageView> ivs = new ArrayList<>();
            ivs.add(iv1);
            ivs.add(iv2);
            ivs.add(iv3);
            ivs.add(iv4);

            List<String> urls = new ArrayList<>();
            // Collects at most four image URLs, one per thumbnail view; the loop stops once a
            // fourth is added.
            for (int i = 0; i < item.details.size(); i++) {
                urls.add(item.details.get(i).getImageUrl());
                if (urls.size() > 3) {
                    break;
                }
            }

            for (int i = 0; i < urls.size(); i++) {
                ImageLoader.getInstance().load(ivs.get(i), urls.get(i), mContext, 80, Const.BASE_URL_DEBUG + "/v1/orders");
            }

            // Starts from the neutral status color; the switch below recolors the states that need
            // it.
            tvOrderStatus.setTextColor(getActivity().getResources().getColor(R.color.color_95));
            String orderStatus = item.getStatus();
            int j = -1;
            // Maps status to a case index: 0 waiting payment, 1 waiting delivery, 2 waiting
            // receive, 3 completed, and -1 for anything else, which keeps the default styling.
            switch (orderStatus) {
                case "WAITING_DELIVERY":
                    j = 1;
                    break;
                case "WAITING_RECEIVE":
                    j = 2;
                    break;
                case "WAITING_PAYMENT":
                    j = 0;
                    break;
                case "COMPLETED":
                    j = 3;
                    break;
            }

            switch (j) {
                default:
                    break;
                case 0:
                    tvOrderStatus.setTextColor(getActivity().getResources().getColor(R.color.green_3EAE6D));
                    // The pay button style reflects isCanPay, but its click opens details either
                    // way.
                    if (item.isCanPay()) {
                        setStyle("支付订单", R.color.white_ffffff, R.drawable.btn_common_100_radius_button);
                    } else {
                        setStyle("支付订单", R.color.white_ffffff, R.drawable.bg_button_read_bfbfbf);
                    }

                    btnAgainOrder.setVisibility(View.VISIBLE);
                    btnAgainOrder.setText("取消订单");
                    break;
                case 1:
                case 2:
                    tvOrderStatus.setTextColor(getActivity().getResources().getColor(R.color.c_ffa500));
                    // Cancel is offered for waiting-delivery orders only when they can pay and are
                    // not yet sent; waiting-receive orders get no secondary button.
                    if ("WAITING_DELIVERY".equals(item.getStatus()) && item.isCanPay() && !item.isSend) {
                        btnAgainOrder.setVisibility(View.VISIBLE);
                        btnAgainOrder.setText("取消订单");
                    }
                    break;
                case 3:
                    btnAgainOrder.setVisibility(View.VISIBLE);
                    btnAgainOrder.setText("申请售后");
                    break;
            }
        }

        /**
         * Styles btnOrder, which points at the row bound last, so it must be called during that
         * row's bind.
         */
        private void setStyle(String content, int contentColor, int backger) {
            btnOrder.setText(content);
            btnOrder.setTextColor(getActivity().getResources().getColor(contentColor));
            btnOrder.setBackgroundResource(backger);
        }
    }

    @Override
    public void onDestroy() {
        // Releases image loads and countdown timers before the fragment goes away.
        ImageLoader.getInstance().clear();
        cancelTimers();
        super.onDestroy();
    }

    /**
     * Cancels and forgets every tracked countdown; safe to call on an empty list.
     */
    private void cancelTimers() {
        for (CountDownTimer timer : countDownTimers) {
            timer.cancel();
        }
        countDownTimers.clear();
    }

    /**
     * 取消订单
     */
    private void cancelOrder(int pos) {
        cancelOrder2(pos, "是否确认取消该订单？");
    }

    /**
     * pos is looked up in the adapter list when the user confirms, so the row at that index gets
     * cancelled.
     */
    private void cancelOrder2(final int pos, String info) {
        SureAlertDialog cancelDialog = new SureAlertDialog(getActivity(), info, "确定", "取消");
        cancelDialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
            @Override
            public void onSure() {
                doCancel();
            }

            private void doCancel() {
                OrderAppApi.cancelOrder(getActivity(), mOrderListListAdapter.getList().get(pos).getId() + "", new ApiCallback<ApiResult>(getActivity()) {
                    @Override
                    protected void _onNext(ApiResult result) {
                        LoadingDialog.cancelDialogForLoading();
                        // Marks the row cancelled locally instead of reloading, then redraws so
                        // the buttons and countdown for that row update.
                        mOrderListListAdapter.getList().get(pos).setStatus("CANCELLED");
                        try {
                            mOrderListListAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            //ig
                        }
                        // Drops the cancelled order from the selection and refreshes the bottom
                        // bar. The loop breaks right after removing, so the list is not iterated
                        // again after it changes.
                        if (selList.size() > 0) {
                            int orderId = mOrderListListAdapter.getList().get(pos).getId();
                            for (OrderListBean bean : selList) {
                                if (bean.getId() == orderId) {
                                    selList.remove(bean);
                                    reloadBtmV();
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(BaseThrowableException e) {
                        LoadingDialog.cancelDialogForLoading();
                        // This error code gets a fixed dialog saying the order is past its cutoff.
                        // Other errors show a toast only when the mapped message is longer than
                        // one character.
                        if ("40690001".equals(e.code)) {
                            showCancelNo("订单已超过截单时间，无法取消");
                        } else {
                            String msg = YGFShopMVPApplication.getToastContent(getActivity(), e.code + "", e.message);
                            if (msg != null && msg.length() > 1) {
                                ToastUtil.showLong(getActivity(), msg);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
        cancelDialog.show(getActivity(), null);
    }

    /**
     * 再来一单
     */
    private void addShop(int id) {
        // After confirmation the order is cloned into the cart, then an event is posted so the
        // cart screen refreshes and MainActivity is opened.
        SureAlertDialog aliPayDialog = new SureAlertDialog(getActivity(), "是否确认再来一单？？", "确定", "取消");
        aliPayDialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
            @Override
            public void onSure() {
                OrderAppApi.cloneOrder(getActivity(), id + "", new ApiCallback<ApiResult>(getActivity()) {
                    @Override
                    protected void _onNext(ApiResult result) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtil.showLong(getActivity(), "商品已加入购物车");
                        mRxManager.post("EVENT_TYPE_TO_SHOPPING_CAR_FRAGMENT", null);
                        MainActivity.goTo(getActivity());
                    }

                    @Override
                    protected void _onError(BaseThrowableException e) {
                        LoadingDialog.cancelDialogForLoading();
                        String msg = YGFShopMVPApplication.getToastContent(getActivity(), e.code + "", e.message);
                        if (msg != null && msg.length() > 1) {
                            ToastUtil.showLong(getActivity(), msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
        aliPayDialog.show(getActivity(), null);
    }

    @Override
    public void setOrderDetails(OpenOrderDetailBean orderDetailBean) {
        // Routes by invoice status. Not yet applied opens the invoice form when paidAt is set, the
        // amount after discount is positive and isInvoiceExpire allows it. Success opens the
        // result screen, failure asks the user to contact support, and anything else reports that
        // the status changed.
        if (orderDetailBean.getTaxInvoiceStatus().equals("WAITING_APPLY")) {//未开票
            if (paidAt != null) {
                if ((orderDetailBean.getAmount() - orderDetailBean.getDiscountAmount()) > 0) {//支付金额大于0
                    if (isInvoiceExpire(paidAt)) {
                        ReceiptActivity.goTo(getActivity(), orderDetailBean.getId(), false, orderDetailBean.getAmount() - orderDetailBean.getDiscountAmount(), orderDetailBean.getClientName(), orderDetailBean.getSignedAddress());
                    }
                }
            }
        } else if (orderDetailBean.getTaxInvoiceStatus().equals("SUCCESS")) {
            ReceiptSuccessActivity.goTo(getActivity(), orderDetailBean.getId());
        } else if (orderDetailBean.getTaxInvoiceStatus().equals("FAILURE")) {
            new OneAlertDialog(getActivity(), "请联系客服完成开票", "确定").show(getActivity());
        } else {
            ToastUtil.showShort(getActivity(), "订单状态已改变");
        }
    }

    /**
     * Returns true while the current time is still before paidAt plus the configured hours. For
     * example, with 72 hours and a payment 10 hours ago, -36,000 s + 259,200 s is positive, so the
     * result is true.
     */
    public boolean isInvoiceExpire(String paidAt) {

        String paidDate = TimeUtil.getDate(paidAt);
        // A formatted date shorter than 19 characters cannot be parsed at the fixed offsets, so it
        // returns false.
        if (paidDate.length() < 19) {
            return false;
        }

        int year = Integer.valueOf(paidDate.substring(0, 4));
        int month = Integer.valueOf(paidDate.substring(5, 7));
        int day = Integer.valueOf(paidDate.substring(8, 10));
        int HH = Integer.valueOf(paidDate.substring(11, 13));
        int MM = Integer.valueOf(paidDate.substring(14, 16));
        int ss = Integer.valueOf(paidDate.substring(17, 19));

        Calendar betweenTime = Calendar.getInstance();
        betweenTime.set(year, month - 1, day, HH, MM, ss);
        long endTime = betweenTime.getTimeInMillis();


        long now = new Date().getTime();
        long between = (endTime - now) / 1000;

        // between is in seconds, so the hours setting is multiplied by 3600 before comparing.
        if ((between + UserManager.getInstance().getHoursAheadToApplyTaxInvoice() * 60 * 60) > 0) {
            return true;
        }

        return false;
    }

    /**
     * Shows a one-button notice whose close callbacks do nothing.
     */
    private void showCancelNo(String msg) {
        OneAlertDialog dialog = new OneAlertDialog(getActivity(), msg, "知道了");
        dialog.setOnCancelListener(new OneAlertDialog.OnBtnClickListener() {
            @Override
            public void onClick() {

            }

            @Override
            public void onDismiss() {

            }
        });
        dialog.show(getActivity());
    }
}
