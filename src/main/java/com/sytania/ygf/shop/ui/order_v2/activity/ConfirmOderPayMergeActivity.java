/*
 * Loads the orders named by the ids passed in, shows them with their goods and amounts, and pays
 * them together. onResume calls getOrderDetail, which fetches the orders, keeps them in the shared
 * orders field, fills the outer adapter and shows the summed paid amount as a whole part plus a
 * two-digit fraction. The confirm button checks the cached orders, then goPay3 asks the server to
 * confirm the same ids and checks the returned orders again. It then splits zero-amount orders
 * from positive-amount ones, settles the zero ones with postConfirmZeroPay and opens
 * OrderPayV3Activity for the rest. Each order row holds a nested list of its goods, and a stock
 * error from confirmation can flag goods so their rows show an extra price view.
 */
package com.sytania.ygf.shop.ui.order_v2.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.DeliveryRuleBean;
import com.sytania.ygf.shop.bean.GoodsBean;
import com.sytania.ygf.shop.bean.OrderListBean;
import com.sytania.ygf.shop.bean.PayResultBean;
import com.sytania.ygf.shop.ui.mine.activity.WebViewActivity;
import com.sytania.ygf.shop.ui.order.activity.OrderListActivity;
import com.sytania.ygf.shop.util.StringFilterUtil;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.sytania.ygf.shop.view.dialog.FeeRulesDialog;
import com.sytania.ygf.shop.view.dialog.OneAlertDialog;
import com.sytania.ygf.shop.view.dialog.OrderCarNoDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen for paying several orders at once; the order ids come from the launching intent and
 * everything else is loaded from the server.
 */
public class ConfirmOderPayMergeActivity extends BaseActivityV2 {

    /**
     * Intent extra keys: goTo writes GOODS_ID, SUPPLIER_TYPE and SUPPLIER_WAREHOUSE_TYPE and
     * initIntentData reads them back under the same names, so changing a key on one side means
     * changing it on the other.
     */
    private static String GOODS_ID = "goods_ids";
    private static String SUPPLIER_TYPE = "supplier_type";
    private static String SUPPLIER_WAREHOUSE_TYPE = "supplier_warehouse_type";
    private static String CONFIRMED_AT = "confirmed_at";
    private static String PAID_AT = "paid_at";
    private static String COUPON_ID = "coupons_ids";
    private static String ORDER_ID = "order_id";

    /**
     * Sent as the "ids" parameter both when loading order details and when confirming payment.
     * initIntentData replaces the empty default with the intent's list, which is null if the extra
     * was never put.
     */
    private ArrayList<Integer> goodsIds = new ArrayList<>();
    private String supplierType;
    private String supplierWarehouseType;
    private double amount;


    /**
     * Entry point for callers; the id list and the two supplier strings travel as intent extras
     * and are read back in initIntentData.
     */
    public static void goTo(Context context,
                            ArrayList<Integer> goods_ids,
                            String supplierType,
                            String supplierWarehouseType) {
        Intent intent = new Intent(context, ConfirmOderPayMergeActivity.class);
        intent.putIntegerArrayListExtra(GOODS_ID, goods_ids);
        intent.putExtra(SUPPLIER_TYPE, supplierType);
        intent.putExtra(SUPPLIER_WAREHOUSE_TYPE, supplierWarehouseType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_confirm_order_pay_combine;
    }

    @Override
    protected void initIntentData() {
        // Runs before any server call, because getOrderDetail and the confirm button both send
        // goodsIds as the order ids.
        goodsIds = getIntent().getIntegerArrayListExtra(GOODS_ID);
        supplierType = getIntent().getStringExtra(SUPPLIER_TYPE);
        supplierWarehouseType = getIntent().getStringExtra(SUPPLIER_WAREHOUSE_TYPE);
    }

    @Override
    protected void initPresenter() {

    }

    private ToolbarUtil toolbarUtil;

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("合并付款");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    private CommonLayout mCommonLayout;
    private XRecyclerView mOrderListRecyclerView;
    private OrderALLGoodsOfCategoryListAdapter mOrderGoodsListAdapter;
    private TextView tvAmount1;
    private TextView tvAmount2;
    private Button mBtnConfirm;

    /**
     * The format pattern comes from a string resource rather than a literal in the code.
     */
    private DecimalFormat priceDF;

    @Override
    protected void initView() {
        priceDF = new DecimalFormat(getString(R.string.decimalformate));
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
        mCommonLayout = (CommonLayout) findViewById(R.id.common_content);
        mOrderGoodsListAdapter = new OrderALLGoodsOfCategoryListAdapter(this);
        mOrderListRecyclerView = (XRecyclerView) findViewById(R.id.discount_recyclerView);
        mOrderListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrderListRecyclerView.setAdapter(mOrderGoodsListAdapter);
        // The list is filled in one go by getOrderDetail, so paging and pull-to-refresh are
        // switched off.
        mOrderListRecyclerView.setLoadingMoreEnabled(false);
        mOrderListRecyclerView.setPullRefreshEnabled(false);

        tvAmount1 = (TextView) findViewById(R.id.confirm_order_total_amount);
        tvAmount2 = (TextView) findViewById(R.id.confirm_order_total_amount2);

        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // orders stays null until the first getOrderDetail call succeeds, so a tap before
                // then does nothing.
                if (orders == null) {
                    return;
                }
                // Every cached order must be WAITING_PAYMENT and payable. The first one that fails
                // shows the alert and stops the flow, while an empty list passes straight on to
                // getBalance.
                for (OrderListBean item : orders) {
                    if ("WAITING_PAYMENT".equals(item.getStatus()) && item.isCanPay()) {

                    } else {
                        showUnpayableAlert();
                        mBtnConfirm.setVisibility(View.VISIBLE);
                        return;
                    }
                }

                getBalance(goodsIds);

            }
        });
    }

    /**
     * A one-button alert saying some orders cannot be paid. Both its button and its dismissal call
     * onBackPressed, so the screen closes once the user acknowledges it.
     */
    private void showUnpayableAlert() {
        OneAlertDialog dialog = new OneAlertDialog(this,
                "存在不可支付订单\n请重新选择订单支付", "我知道了");
        dialog.setOnCancelListener(new OneAlertDialog.OnBtnClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }

            @Override
            public void onDismiss() {
                onBackPressed();
            }
        });
        dialog.show(ConfirmOderPayMergeActivity.this);
    }

    /**
     * Delegates to goPay3, which does the server-side confirmation and routing.
     */
    private void getBalance(ArrayList<Integer> ids) {
        goPay3(ids);
    }

    /**
     * Sends the ids and pay type to ordersPay and, on success, opens WebViewActivity with the
     * returned payUrl and payOrderNo. If the result carries no data, the screen stays as it is.
     */
    private void goPayQbV2(ArrayList<Integer> payIds, String payType) {

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ids", payIds);
        paramsMap.put("password", "");
        OrderAppApi.ordersPay(mContext, paramsMap, payType, new ApiCallback<ApiResult<PayResultBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<PayResultBean> orderStringApiResult) {
                LoadingDialog.cancelDialogForLoading();
                PayResultBean bean = orderStringApiResult.data;
                if (bean == null) {
                    return;
                }
                WebViewActivity.goTo(ConfirmOderPayMergeActivity.this,
                        getString(R.string.pay_webview_title), bean.payUrl, 1, bean.payOrderNo);

            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                // getToastContent turns the error code and message into display text. A toast
                // appears only when that text is non-null and longer than one character, so null,
                // empty or single-character results stay silent.
                String content = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
                if (content != null && content.length() > 1) {
                    ToastUtil.showLong(mContext, content);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Splits the cached orders by paid amount and chains two calls: zero-amount orders are
     * confirmed first, and only after that succeeds are the positive ones paid through goPayQbV2.
     * When there are no zero-amount orders, the original ids argument is paid directly.
     */
    private void goPayQb(ArrayList<Integer> ids, String payType) {
        ArrayList<Integer> ids1 = new ArrayList<>();
        ArrayList<Integer> ids2 = new ArrayList<>();
        for (OrderListBean item : orders) {
            // The 0.0001 threshold absorbs floating-point noise: an order at 0.00 goes to ids1 for
            // zero-pay, and one at 12.50 goes to ids2 for normal payment.
            if (item.paidAmount > 0.0001) {
                ids2.add(Integer.valueOf(item.getId()));
            } else {
                ids1.add(Integer.valueOf(item.getId()));
            }
        }

        if (ids1.size() > 0) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("ids", ids1);
            paramsMap.put("password", "");
            OrderAppApi.postConfirmZeroPay(ConfirmOderPayMergeActivity.this, paramsMap, new ApiCallback<ApiResult<Map>>(this) {
                @Override
                protected void _onNext(ApiResult<Map> mapApiResult) {
                    LoadingDialog.cancelDialogForLoading();
                    // Positive-amount orders are paid only from the success callback, so a failed
                    // zero-pay call ends the chain with just the error toast.
                    if (ids2.size() > 0) {
                        goPayQbV2(ids2, payType);
                    } else {
                        ToastUtil.showLong(mContext, "支付成功");
                        onBackPressed();
                    }
                }

                @Override
                protected void _onError(BaseThrowableException ex) {
                    LoadingDialog.cancelDialogForLoading();
                    String content = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
                    if (content != null && content.length() > 1) {
                        ToastUtil.showLong(mContext, content);
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            goPayQbV2(ids, payType);
        }

    }

    /**
     * Asks the server to confirm the ids and decides how to pay from the freshly returned orders
     * rather than from the cached orders field.
     */
    private void goPay3(ArrayList<Integer> ids1) {

        HashMap<String, Object> paramsMap1 = new HashMap<>();
        paramsMap1.put("ids", ids1);
        OrderAppApi.confirmPay(this, paramsMap1, new ApiCallback<ApiResult<List<OrderListBean>>>(mContext) {
            @Override
            protected void _onNext(ApiResult<List<OrderListBean>> orderStringApiResult) {
                LoadingDialog.cancelDialogForLoading();
                double localPayAmount2 = 0;
                ArrayList<Integer> ids = new ArrayList<>();
                ArrayList<Integer> ids1 = new ArrayList<>();
                ArrayList<Integer> ids2 = new ArrayList<>();

                // This local list shadows the orders field, which is left unchanged here.
                List<OrderListBean> orders = orderStringApiResult.data;
                String paySourceType2 = "";

                long paidStartDate = 0;
                long paidEndDate = 0;

                // The server's view is checked again: any returned order that is not
                // WAITING_PAYMENT or not payable shows the alert and aborts before any payment
                // starts.
                for (OrderListBean item : orderStringApiResult.data) {
                    if ("WAITING_PAYMENT".equals(item.getStatus()) && item.isCanPay()) {

                    } else {
                        showUnpayableAlert();
                        mBtnConfirm.setVisibility(View.VISIBLE);
                        return;
                    }


                }

                // After the check above, every order here is payable, so ids collects all of them.
                // The start and end dates each keep the smallest value seen, with 0 meaning unset;
                // for example, payLong values 1000 and 800 leave paidStartDate at 800.
                for (OrderListBean item : orders) {
                    if (item.isCanPay()) {
                        ids.add(Integer.valueOf(item.getId()));

                        if (paidStartDate == 0 || paidStartDate > item.payLong()) {
                            paidStartDate = item.payLong();
                        }
                        if (paidEndDate == 0 || paidEndDate > item.payInLong()) {
                            paidEndDate = item.payInLong();
                        }
                        localPayAmount2 += item.getPaidAmount();
                        // Overwritten on each pass, so the pay source type of the last order
                        // decides the route below.
                        paySourceType2 = item.getPaySourceType();
                        // Same split rule as in goPayQb: amounts above 0.0001 need real payment
                        // and the rest can be confirmed as zero-pay.
                        if (item.getPaidAmount() > 0.0001) {
                            ids2.add(Integer.valueOf(item.getId()));
                        } else {
                            ids1.add(Integer.valueOf(item.getId()));
                        }
                    }

                }

                // If nothing is payable, the screen simply closes.
                if (ids.size() > 0) {
                    // Bill and offline pay source types skip zero-pay confirmation and hand every
                    // id and the full sum to OrderPayV3Activity.
                    if ("BILL_PAY_SOURCE_TYPE".equals(paySourceType2)
                            || "OFFLINE_PAY_SOURCE_TYPE".equals(paySourceType2)) {
                        OrderPayV3Activity.goTo(ConfirmOderPayMergeActivity.this,
                                ids, localPayAmount2, paidStartDate, paidEndDate, paySourceType2);
                    } else {
                        // For other source types, zero-amount orders are confirmed first, and the
                        // next step depends on whether any positive-amount orders remain.
                        if (ids1.size() > 0) {
                            HashMap<String, Object> paramsMap = new HashMap<>();
                            paramsMap.put("ids", ids1);
                            paramsMap.put("password", "");
                            // The copies are needed because the accumulators are reassigned in the
                            // loop, and an anonymous class may only capture effectively final
                            // locals.
                            final double payAmount = localPayAmount2;
                            final long startDate = paidStartDate;
                            final long endDate = paidEndDate;
                            final String payType = paySourceType2;
                            OrderAppApi.postConfirmZeroPay(ConfirmOderPayMergeActivity.this, paramsMap, new ApiCallback<ApiResult<Map>>(ConfirmOderPayMergeActivity.this) {
                                @Override
                                protected void _onNext(ApiResult<Map> mapApiResult) {
                                    LoadingDialog.cancelDialogForLoading();

                                    // Only the positive-amount ids go on to OrderPayV3Activity,
                                    // with the amount and dates accumulated over all orders in the
                                    // loop.
                                    if (ids2.size() > 0) {
                                        OrderPayV3Activity.goTo(ConfirmOderPayMergeActivity.this,
                                                ids2, payAmount, startDate, endDate, payType);
                                    } else {
                                        ToastUtil.showLong(mContext, "支付成功");
                                        // When every order was zero-amount, the success toast
                                        // shows and the order list opens with argument 0.
                                        OrderListActivity.goTo(ConfirmOderPayMergeActivity.this, 0);
                                    }

                                }

                                @Override
                                protected void _onError(BaseThrowableException ex) {
                                    LoadingDialog.cancelDialogForLoading();
                                    String content = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
                                    if (content != null && content.length() > 1) {
                                        ToastUtil.showLong(mContext, content);
                                    }
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                        } else {
                            // With no zero-amount orders, all ids and the full sum go straight to
                            // the payment screen.
                            OrderPayV3Activity.goTo(ConfirmOderPayMergeActivity.this,
                                    ids, localPayAmount2, paidStartDate, paidEndDate, paySourceType2);
                        }

                    }
                } else {
                    onBackPressed();
                }
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                String content = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
                if (content != null && content.length() > 1) {
                    ToastUtil.showLong(mContext, content);
                }
                // For this one error code the message body is parsed as a GoodsBean. A parse
                // failure leaves the default bean in place, and fromJson can return null, which is
                // why the null check follows.
                if (ex.code == 40691005) {
                    String message = ex.message;
                    GoodsBean goodsLSBean = new GoodsBean();
                    try {
                        goodsLSBean = new Gson().fromJson(message, goodsLSBean.getClass());
                    } catch (Exception e) {
                    }
                    if (goodsLSBean != null) {
                        // Only a positive id with stock below quantity flags goods. Every goods
                        // entry in the shown orders whose skuId equals that id gets isLs set,
                        // which makes its row show the extra price view after the refresh.
                        if (goodsLSBean.id > 0 && goodsLSBean.getStock() < goodsLSBean.getQuantity()) {
                            List<OrderListBean> list = mOrderGoodsListAdapter.getList();
                            for (OrderListBean orderListBean : list) {
                                for (GoodsBean goodsBean : orderListBean.details) {
                                    if (goodsBean.skuId == goodsLSBean.id) {
                                        goodsBean.isLs = true;
                                    }
                                }
                            }
                        }
                    }
                    try {
                        mOrderGoodsListAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                } else {
                    // Any other error reloads the order details, so the list and totals reflect
                    // the server's current state.
                    getOrderDetail();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Runs for the hardware back key and also for the alert, the empty-confirmation path and
        // zero-pay completion, which call this method directly.
        ImageLoader.getInstance().clear();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a payment or web screen refreshes order
        // statuses and the total.
        getOrderDetail();
    }

    //订单列表
    public List<OrderListBean> orders;

    /**
     * Fetches the orders for goodsIds and becomes the source of the orders field used by the
     * confirm button, goPayQb and showFeeRule2.
     */
    public void getOrderDetail() {

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ids", goodsIds);

        OrderAppApi.getOrderDetails(mContext, paramsMap, new ApiCallback<ApiResult<List<OrderListBean>>>(mContext) {
            @Override
            protected void _onNext(ApiResult<List<OrderListBean>> listApiResult) {
                LoadingDialog.cancelDialogForLoading();
                orders = listApiResult.data;
                mOrderGoodsListAdapter.setListAll(listApiResult.data);

                // Reset before summing so repeated loads from onResume don't add up across calls.
                paidAmount = 0;
                for (OrderListBean item : listApiResult.data) {
                    paidAmount += item.getPaidAmount();
                }

                // Rounds to whole cents with a small epsilon. For example, 12.3 * 100 is
                // 1229.999..., which becomes 1230 and displays as "12" and ".30"; a remainder of 5
                // is padded to ".05".
                long paidCents = (long) (paidAmount * 100d + 0.00001);
                tvAmount1.setText(paidCents / 100 + "");
                tvAmount2.setText(".".concat(paidCents % 100 > 9 ? "" + (paidCents % 100) : "0" + (paidCents % 100)));
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                String content = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
                if (content != null && content.length() > 1) {
                    ToastUtil.showLong(mContext, content);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The total paid amount over all loaded orders, rebuilt by each getOrderDetail success.
     */
    private double paidAmount;

    private void showFeeRule(int index) {

    }

    private ArrayList<DeliveryRuleBean> deliveryRules = new ArrayList<>();

    /**
     * Looks up the first delivery rule whose supplierId matches the order at index and shows it in
     * a dialog. With no match, a toast says no fee rule was found.
     */
    private void showFeeRule2(int index) {
        OrderListBean orderListBean = orders.get(index);
        DeliveryRuleBean rule = null;

        for (DeliveryRuleBean deliveryRule : deliveryRules) {
            if (deliveryRule.supplierId == orderListBean.getSupplierId()) {
                rule = deliveryRule;
                break;
            }
        }

        if (rule != null) {
            new FeeRulesDialog().show(this, rule);
        } else {
            ToastUtil.showLong(this, "没查到服务费规则");
        }
    }

    /**
     * Opens the car-number dialog with the row's current car info and order id. A confirmed string
     * is written back onto that row's bean and the whole list is redrawn.
     */
    private void showCarNoDia(final int index) {
        String carInfo = ((OrderListBean) mOrderGoodsListAdapter.getList().get(index)).carInfo;
        OrderCarNoDialog orderCarNoDialog = new OrderCarNoDialog();
        orderCarNoDialog.show(this, carInfo, 1, ((OrderListBean) mOrderGoodsListAdapter.getList().get(index)).getId());
        orderCarNoDialog.confirmListener = new OrderCarNoDialog.onConfirmListener() {
            @Override
            public void onConfirm(String str) {
                ((OrderListBean) mOrderGoodsListAdapter.getList().get(index)).carInfo = str;
                try {
                    mOrderGoodsListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        };
    }

    private static String paidAt;

    /**
     * One row per order: a payability header, delivery or pickup details, price breakdown and a
     * nested goods list.
     */
    private class OrderALLGoodsOfCategoryListAdapter extends BaseQuickAdapter<OrderListBean> {

        OrderALLGoodsOfCategoryListAdapter(Context context) {
            super(context, R.layout.item_order_confirm_v3_order_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, final OrderListBean item) {
            // Rows are never recycled, so each bound holder keeps the nested adapter and click
            // listeners created for its own order.
            viewHolder.setIsRecyclable(false);
            ((TextView) viewHolder.getView(R.id.memo_text)).setText(item.getNote());
            TextView titleView = (TextView) viewHolder.getView(R.id.tv_confirm_order_goods_category_title);
            titleView.setText(item.getSupplierName().replace("\n", " "));
            titleView.setMaxLines(1);
            RelativeLayout top = (RelativeLayout) viewHolder.getView(R.id.top);
            top.setVisibility(View.VISIBLE);
            // The header is green for payable orders and grey otherwise, matching the isCanPay
            // rule the confirm flow enforces.
            if (item.isCanPay()) {
                top.setBackgroundColor(getResources().getColor(R.color.main_green_4CAF65));
            } else {
                top.setBackgroundColor(getResources().getColor(R.color.grey_c6c6c6));
            }
            ((TextView) viewHolder.getView(R.id.pay_date_top)).setText(
                    TimeUtil.getDate3(item.paidStartDate, "MM月dd日HH:mm")
                            + " ~ " + TimeUtil.getDate3(item.paidEndDate, "MM月dd日HH:mm") + " 可支付"
            );

            TextView cb_identity_card = (TextView) viewHolder.getView(R.id.cb_identity_card);
            TextView cb_identity_card2 = (TextView) viewHolder.getView(R.id.cb_identity_card2);
            cb_identity_card2.setVisibility(View.GONE);
            // selfPickup picks the delivery label here and decides below whether the
            // pickup-address block or the shipping-address card is shown.
            cb_identity_card.setText(item.selfPickup ? "门店自提" : "物流配送");

            TextView tv_d_time = (TextView) viewHolder.getView(R.id.tv_d_time);
            if (item.selfPickup) {
                TextView tvAddress = (TextView) viewHolder.getView(R.id.tv_ziti_address);
                tv_d_time.setText("最早自提日期：" + TimeUtil.getDate3(item.preDeliveryDate, "MM月dd日"));
                viewHolder.getView(R.id.rl_ziti_address).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.card_fahuo_address).setVisibility(View.GONE);
                // A green suffix meaning "copy" is appended to the address and coloured from the
                // address length to the end. For an address of 10 characters, the span covers 10
                // to 13.
                SpannableString sp = new SpannableString(item.getAddress() + " 复制");
                sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_green_4CAF65)),
                        item.getAddress().length(),
                        sp.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvAddress.setText(sp);
                tvAddress.setOnClickListener(new View.OnClickListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onClick(View view2) {
                        // Copies item.address, not the getAddress text shown, and does nothing
                        // when it is null or empty.
                        if (item.address != null
                                && item.address.length() > 0) {
                            ClipboardManager clipboard = (ClipboardManager) getApplicationContext()
                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText(
                                    "Label", item.address);
                            if (clipboard != null && clip != null) {
                                ToastUtil.showLong(ConfirmOderPayMergeActivity.this, "已复制自提地址");
                                clipboard.setPrimaryClip(clip);
                            } else {
                                ToastUtil.showLong(ConfirmOderPayMergeActivity.this, "自提地址复制失败");
                            }
                        }
                    }
                });
                TextView carNo = (TextView) viewHolder.getView(R.id.tv_carNo);
                carNo.setHint(" ");
                // Falls back to two spaces so the row keeps its height when no car info is set.
                carNo.setText(item.carInfo != null && item.carInfo.length() > 0 ? item.carInfo : "  ");

                viewHolder.getView(R.id.tv_carNo_xing).setVisibility(View.GONE);
                viewHolder.getView(R.id.tv_carNo_change).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.ll_carNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCarNoDia(position);
                    }
                });
            } else {
                tv_d_time.setText("最早发货日期：" + TimeUtil.getDate3(item.preDeliveryDate, "MM月dd日"));
                viewHolder.getView(R.id.rl_ziti_address).setVisibility(View.GONE);
                viewHolder.getView(R.id.card_fahuo_address).setVisibility(View.VISIBLE);

                TextView user_address = (TextView) viewHolder.getView(R.id.user_address);
                TextView user_name = (TextView) viewHolder.getView(R.id.user_name);
                TextView user_phone = (TextView) viewHolder.getView(R.id.user_phone);
                user_name.setText(item.getContact());
                user_phone.setText(StringFilterUtil.mobileStr(item.getPhone()));
                user_address.setText(item.getAddress());
            }
            // totalAmount is held in cents and converted here (12345 becomes 123.45), while the
            // fee and paid amount are already in currency units.
            double totalMoney = (item.totalAmount / 100.00d);
            double serviceFee = item.getFee();
            double totalAmount = item.getPaidAmount();

            TextView tv_money = (TextView) viewHolder.getView(R.id.tv_money);
            TextView tv_money_xiaoshu = (TextView) viewHolder.getView(R.id.tv_money_xiaoshu);

            // Same whole-cents split as the page total. A one-digit remainder such as 7 is padded
            // to ".07".
            long totalMoneyCents = (long) (totalMoney * 100d + 0.000001);
            tv_money.setText(totalMoneyCents / 100 + "");
            String totalMoneyFraction = totalMoneyCents % 100 + "";
            tv_money_xiaoshu.setText("." + (totalMoneyFraction.length() < 2 ? "0" + totalMoneyFraction : totalMoneyFraction));

            TextView tv_service_money = (TextView) viewHolder.getView(R.id.tv_service_money);
            TextView tv_service_money_xiaoshu = (TextView) viewHolder.getView(R.id.tv_service_money_xiaoshu);
            long serviceFeeCents = (long) (serviceFee * 100d + 0.00001);
            tv_service_money.setText(serviceFeeCents / 100 + "");
            String serviceFeeFraction = serviceFeeCents % 100 + "";
            tv_service_money_xiaoshu.setText("." + (serviceFeeFraction.length() < 2 ? "0" + serviceFeeFraction : serviceFeeFraction));

            TextView tv_total_money = (TextView) viewHolder.getView(R.id.tv_total_money);
            TextView tv_total_money_xiaoshu = (TextView) viewHolder.getView(R.id.tv_total_money_xiaoshu);
            long totalAmountCents = (long) (totalAmount * 100d + 0.00001);
            tv_total_money.setText(totalAmountCents / 100 + "");
            String totalAmountFraction = totalAmountCents % 100 + "";
            tv_total_money_xiaoshu.setText("." + (totalAmountFraction.length() < 2 ? "0" + totalAmountFraction : totalAmountFraction));

            TextView tv_ex_service_money = (TextView) viewHolder.getView(R.id.tv_ex_service_money);
            TextView tv_ex_service_money_xiaoshu = (TextView) viewHolder.getView(R.id.tv_ex_service_money_xiaoshu);
            TextView tv_service_money_name = (TextView) viewHolder.getView(R.id.tv_service_money_name);
            // The extra fee row appears only above 0.0001, and the main fee label changes from the
            // plain name to "regular service fee" when it does.
            if (item.getOtherFee() > 0.0001) {
                viewHolder.getView(R.id.rl_ex_service_fee).setVisibility(View.VISIBLE);
                long otherFeeCents = (long) (item.getOtherFee() * 100d + 0.00001);
                tv_ex_service_money.setText(otherFeeCents / 100 + "");
                String otherFeeFraction = otherFeeCents % 100 + "";
                tv_ex_service_money_xiaoshu.setText("." + (otherFeeFraction.length() < 2 ? "0" + otherFeeFraction : otherFeeFraction));
                tv_service_money_name.setText("常规服务费");
            } else {
                viewHolder.getView(R.id.rl_ex_service_fee).setVisibility(View.GONE);
                tv_service_money_name.setText("服务费");
            }

            TextView tv_money_discount = (TextView) viewHolder.getView(R.id.tv_money_discount);
            TextView tv_money_discount2 = (TextView) viewHolder.getView(R.id.tv_money_discount2);
            // Discount = goods total - paid amount + service fee + other fee. For example, 100 -
            // 95 + 3 + 0 shows as 8.00.
            long discountCents = (long) (((totalMoney - totalAmount + serviceFee + item.getOtherFee())) * 100d + 0.00001);
            tv_money_discount.setText(discountCents / 100 + "");
            String discountFraction = discountCents % 100 + "";
            tv_money_discount2.setText("." + (discountFraction.length() < 2 ? "0" + discountFraction : discountFraction));

            // A fresh nested adapter is built on each bind and filled with this order's goods.
            OrderGoodsListAdapter orderGoodsListAdapter = new OrderGoodsListAdapter(ConfirmOderPayMergeActivity.this);
            orderGoodsListAdapter.setListAll(item.details);
            XRecyclerView recyclerView = (XRecyclerView) viewHolder.getView(R.id.item_recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(ConfirmOderPayMergeActivity.this));
            recyclerView.setAdapter(orderGoodsListAdapter);
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setPullRefreshEnabled(false);

            viewHolder.getView(R.id.rl_service_fee)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showFeeRule(position);
                        }
                    });
            // The fee-rule icon is hidden for every row.
            viewHolder.getView(R.id.iv_fee_rule).setVisibility(View.GONE);
        }
    }

    /**
     * One row per goods entry inside an order, showing the image, name, price, quantity and the
     * flag set by goPay3.
     */
    private class OrderGoodsListAdapter extends BaseQuickAdapter<GoodsBean> {
        OrderGoodsListAdapter(Context context) {
            super(context, R.layout.item_order_item_v3);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int i, final GoodsBean item) {
            viewHolder.setIsRecyclable(false);

            DecimalFormat df = new DecimalFormat("0.00");
            TextView tvPriceLs = (TextView) viewHolder.getView(R.id.tv_item_goods_price2);

            ImageView ivGift = (ImageView) viewHolder.getView(R.id.iv_gift);
            ivGift.setVisibility(item.isGift() ? View.VISIBLE : View.GONE);
            viewHolder.getView(R.id.tv_goods_combine).setVisibility(View.GONE);
            viewHolder.getView(R.id.rl_big).setVisibility(View.VISIBLE);

            ImageView iv = (ImageView) viewHolder.getView(R.id.goods_img);
            ImageLoader.getInstance().load(iv, item.getImageUrl(), ConfirmOderPayMergeActivity.this, 90, Const.BASE_URL_DEBUG + "/v2/cart/settle");
            ((TextView) viewHolder.getView(R.id.tv_item_goods_name)).setText(item.skuName);

            TextView tvPrice = (TextView) viewHolder.getView(R.id.tv_item_goods_price);
            TextView tvPriceUnit = (TextView) viewHolder.getView(R.id.tv_item_goods_price_unit);
            tvPriceUnit.setVisibility(View.VISIBLE);
            TextView old_price = (TextView) viewHolder.getView(R.id.tv_item_goods_old_price);
            old_price.setVisibility(View.GONE);
            // Gifts show ¥0. Otherwise the original price is shown struck through only when the
            // current price is lower by more than 0.00001.
            if (item.isGift()) {
                tvPrice.setText("¥0");
            } else {
                double price = item.getPrice();
                if (item.getPrice() + 0.00001 < item.getOriginalPrice()) {
                    old_price.setVisibility(View.VISIBLE);
                    old_price.setText(
                            "原价" + "¥" + df.format(item.getOriginalPrice()) + "/" + item.getUnit()
                    );
                    old_price
                            .setPaintFlags(old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // Whole prices drop the decimals: 12.0 shows as "¥12", while 12.5 gives 1250 % 100
                // = 50 and shows as "¥12.50".
                if ((int) (price * 100) % 100 == 0) {
                    tvPrice.setText("¥" + (int) price);
                } else {
                    tvPrice.setText("¥" + df.format(price));
                }
            }
            tvPriceUnit.setText(getString(R.string.shopping_car_item_goods_unit, item.getUnit()));
            TextView count = (TextView) viewHolder.getView(R.id.tv_item_goods_count);
            // The same rule applies to quantity: 3.0 shows as "x3", while 2.5 is formatted as
            // "2.50" through the common_count string.
            if ((int) (item.getQuantity() * 100) % 100 == 0) {
                count.setText("x" + (int) item.getQuantity());
            } else {
                count.setText(getString(R.string.common_count,
                        df.format(item.getQuantity())));
            }

            // isLs is set only by the stock-error handling in goPay3, and it stays set on the bean
            // until the list is reloaded.
            if (item.isLs) {
                tvPriceLs.setVisibility(View.VISIBLE);
            } else {
                tvPriceLs.setVisibility(View.GONE);
            }
        }
    }
}
