/*
 * Shows the order confirmation screen for the cart item ids held in the static goodsIds. It loads
 * one preview group per source and lets the user choose delivery or self-pickup, a note, a plate
 * number and coupons for each group, then creates the orders in one batch and routes to payment.
 * Loading runs getConfirmData → setListData → postCouponsCanUse → calculateCoupDiscount →
 * reloadBottomV, and every step reads or rewrites the shared datalist. The confirm button runs
 * goPay, then a fresh getConfirmData(true) check, then goPay2 (batch create), then goPay3
 * (confirmPay, zero-amount confirmation or OrderPayV3Activity). The coupon picker's result comes
 * back through onResume, keyed by pos and by static fields of OrderCouponDialogActivity.
 */
package com.sytania.ygf.shop.ui.order_v2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.CartPreviewCouponsBean;
import com.sytania.ygf.shop.bean.CouponCalculateListBean;
import com.sytania.ygf.shop.bean.DeliveryRuleBean;
import com.sytania.ygf.shop.bean.GoodsBean;
import com.sytania.ygf.shop.bean.OrderListBean;
import com.sytania.ygf.shop.bean.OrdersBatchcreateBean;
import com.sytania.ygf.shop.bean.PayResultBean;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.ui.mine.activity.WebViewActivity;
import com.sytania.ygf.shop.ui.mine_v2.bean.CouponsDTO;
import com.sytania.ygf.shop.ui.order.activity.OrderListActivity;
import com.sytania.ygf.shop.ui.order_goods.activity.OrderCouponDialogActivity;
import com.sytania.ygf.shop.util.StringFilterUtil;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.dialog.FeeRulesDialog;
import com.sytania.ygf.shop.view.dialog.OneAlertDialog;
import com.sytania.ygf.shop.view.dialog.OrderCarNoDialog;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单确认界面
 */
public class OrderConfirmV3Activity extends BaseActivityV2 {
    /**
     * Outer list with one row per source group; paging and pull-to-refresh are switched off in
     * initView because the whole list arrives in one response.
     */
    private XRecyclerView mOrderListRecyclerView;
    private OrderALLGoodsOfCategoryListAdapter mOrderALLGoodsOfCategoryListAdapter;

    /**
     * tvPrice and tvPrice2 show the integer part and the ".xx" cents part of the payable total,
     * while tvTotal and tvPayNum show the group count and payable group count; reloadBottomV
     * writes all four.
     */
    TextView tvPrice;
    TextView tvPrice2;
    TextView tvTotal;
    TextView tvPayNum;
    /**
     * Input ids for this screen, set by goTo before the activity starts and sent as "ids" by
     * getConfirmData and postCouponsCanUse; being static, a later goTo call replaces it for any
     * instance still open.
     */
    public static ArrayList<Integer> goodsIds = new ArrayList<>();
    /**
     * Groups currently on screen, one ShoppingCarCountBean per sourceId; null until the first
     * successful load, replaced as a whole by setListData, and handed to the adapter through
     * setListAll.
     */
    private List<ShoppingCarCountBean> datalist;
    private ToolbarUtil toolbarUtil;

    /**
     * Index of the group whose coupon picker is open; -1 means none. goCoupon sets it, and
     * onResume applies the picker result to that group and then resets it.
     */
    private int pos = -1;
    /**
     * Payable total last computed by reloadBottomV: discounted goods amount plus delivery fee,
     * summed over payable groups only.
     */
    private double amount = 0;

    /**
     * Number of payable groups from the last reloadBottomV; goPay puts it in the dialog text and
     * uses it to choose the confirm button label.
     */
    private int payNum = 0;

    /**
     * Passes the ids through the static goodsIds field instead of intent extras.
     * FLAG_ACTIVITY_NEW_TASK is added only for non-Activity contexts, because Android requires a
     * new task when starting an activity from such a context.
     */
    public static void goTo(Context context, ArrayList<Integer> list) {
        Intent intent = new Intent(context, OrderConfirmV3Activity.class);
        goodsIds = list;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_confirm_order_v3;
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        // Sets the light back-arrow toolbar with the page title (confirm order) and a white
        // divider line.
        toolbarUtil.setLightBackTheme("确认订单");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Binds the bottom total views and the outer group list, then starts the first load with
     * beforeSubmit false; orders are only created later, from the confirm button via goPay.
     */
    @Override
    protected void initView() {

        tvPrice = findViewById(R.id.confirm_order_total_amount);
        tvPrice2 = findViewById(R.id.confirm_order_total_amount2);
        tvTotal = findViewById(R.id.total_num);
        tvPayNum = findViewById(R.id.pay_num);

        mOrderALLGoodsOfCategoryListAdapter = new OrderALLGoodsOfCategoryListAdapter(this);
        mOrderListRecyclerView = findViewById(R.id.discount_recyclerView);
        mOrderListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrderListRecyclerView.setAdapter(mOrderALLGoodsOfCategoryListAdapter);
        mOrderListRecyclerView.setLoadingMoreEnabled(false);
        mOrderListRecyclerView.setPullRefreshEnabled(false);

        getConfirmData();

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goPay();
            }
        });

    }

    /**
     * Precondition is a loaded datalist; before the first load completes the button does nothing.
     * Groups set to self-pickup must have a plate number before the dialog appears; otherwise a
     * toast asks for it and nothing is sent.
     */
    private void goPay() {
        if (datalist == null) {
            return;
        }
        // Recomputes payNum first so the count in the dialog matches the current pickup and coupon
        // choices.
        reloadBottomV();
        for (ShoppingCarCountBean cur : mOrderALLGoodsOfCategoryListAdapter.getList()) {
            if (cur.selfPickup) {
                if (cur.carInfo == null || cur.carInfo.length() < 1) {
                    ToastUtil.showLong(this, "自提订单请填写自提车牌号");
                    return;
                }
            }
        }
        // Message reads: N orders will be created, M of them payable, and goods and coupons can't
        // be changed afterwards; N is datalist.size() and M is payNum.
        String date = "将生成 " + datalist.size() + " 张订单，其中 " + payNum + " 张可支付。生成订单后，将无法修改商品信息及优惠券，是否确认生成订单？";
        // The sure button reads "去支付" when at least one group is payable, otherwise "确认生成"; either
        // way onSure runs the same re-check, getConfirmData(true), rather than creating orders
        // directly.
        SureAlertDialog dialog = new SureAlertDialog(this, date, payNum > 0 ? "去支付" : "确认生成", "取消");
        dialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
            @Override
            public void onSure() {
                getConfirmData(true);
            }
        });
        dialog.setmOnCancelListener(new SureAlertDialog.onCancelListener() {
            @Override
            public void onCancel() {

            }
        });
        // The button color and title spans are applied after show, and tvTitle's plain text is
        // replaced with a styled copy of the same message.
        dialog.show(this, null);

        dialog.btnSure.setTextColor(getResources().getColor(R.color.main_green_4CAF65));
        SpannableString spannableString = new SpannableString(date);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.main_green_4CAF65));
        // Start offset 4 is the length of the prefix "将生成 " (three characters and a space), so the
        // span covers just the group count. Example with 3 groups: "将生成 3" has length 5, so span
        // [4,5) colors "3".
        spannableString.setSpan(span, 4, ("将生成 " + datalist.size()).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span = new ForegroundColorSpan(getResources().getColor(R.color.main_green_4CAF65));
        // Second span colors just payNum. Example with 3 groups and payNum 2: the prefix up to "其中
        // " has length 13, so span [13,14) colors "2".
        spannableString.setSpan(span, ("将生成 " + datalist.size() + " 张订单，其中 ").length(), ("将生成 " + datalist.size() + " 张订单，其中 " + payNum).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        dialog.tvTitle.setText(spannableString);
    }

    /**
     * Builds one request map per adapter row and posts them together as {"groups": [...]}. On
     * success it keeps only the created orders that can be paid and sends their ids to goPay3;
     * with none, it opens the order list.
     */
    private void goPay2() {
        List grouplist = new ArrayList<>();
        for (ShoppingCarCountBean shoppingCarCountBean : mOrderALLGoodsOfCategoryListAdapter.getList()) {
            List items = new ArrayList();
            for (GoodsBean good : shoppingCarCountBean.skus) {
                // Only skus with a positive cartId become itemIds; entries with cartId 0 or below
                // are left out of the request.
                if (good.cartId > 0) {
                    items.add(good.cartId);
                }
            }
            List couponIds = new ArrayList();
            for (CouponsDTO couponsDTO : shoppingCarCountBean.couponsSel) {
                couponIds.add(couponsDTO.id);
            }

            Map<String, Object> parmas2 = new HashMap<>();
            parmas2.put("itemIds", items);
            parmas2.put("couponIds", couponIds);
            // pickUpAddress carries the source address for self-pickup groups and the receiving
            // address for delivery groups, so the server gets one address field either way.
            parmas2.put("pickUpAddress", shoppingCarCountBean.selfPickup ? shoppingCarCountBean.getSourceAddress() : shoppingCarCountBean.getAddress());
            parmas2.put("selfPickup", shoppingCarCountBean.selfPickup);
            parmas2.put("remark", shoppingCarCountBean.getNote());
            parmas2.put("supplierId", shoppingCarCountBean.sourceId);
            // A null carInfo is sent as an empty string so the key is always present in each group
            // map.
            parmas2.put("carInfo", shoppingCarCountBean.carInfo != null ? shoppingCarCountBean.carInfo : "");
            grouplist.add(parmas2);
        }
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("groups", grouplist);
        OrderAppApi.batchCreateOrder(this, parmas, new ApiCallback<ApiResult<OrdersBatchcreateBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<OrdersBatchcreateBean> ordersBatchcreateBeanApiResult) {
                LoadingDialog.cancelDialogForLoading();
                // When the server reports isCreated false the page stays as it is with a toast,
                // and no payment step starts.
                if (!ordersBatchcreateBeanApiResult.data.isCreated) {
                    ToastUtil.showLong(mContext, "生成订单失败，请稍后再试或者联系相关人员");
                    return;
                }
                List<OrderListBean> lis = ordersBatchcreateBeanApiResult.data.data;
                ArrayList<Integer> ids = new ArrayList<>();
                for (OrderListBean orderBean : lis) {
                    if (orderBean.isCanPay()) {
                        ids.add(orderBean.getId());
                    }
                }
                if (ids.size() > 0) {
                    goPay3(ids);
                } else {
                    OrderListActivity.goTo(OrderConfirmV3Activity.this, 0);
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // getToastContent turns the error code and message into display text; the toast is
                // shown only when that text is non-null and longer than one character, so empty or
                // one-character results show nothing.
                String error = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (error != null && error.length() > 1) {
                    ToastUtil.showLong(mContext, error);
                }
                // On failure the page reloads with beforeSubmit false, so the user sees fresh data without
                // another submission.
                getConfirmData();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Pays the given orders in one call with an empty password and the given pay source type. On
     * success it opens the returned payUrl in WebViewActivity together with payOrderNo; a null
     * result body ends silently.
     */
    private void goPayQbV2(ArrayList<Integer> orderIdsToPay, String type) {
        Map<String, Object> para = new HashMap<>();
        para.put("ids", orderIdsToPay);
        para.put("password", "");
        OrderAppApi.ordersPay(mContext, para, type, new ApiCallback<ApiResult<PayResultBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<PayResultBean> payResultBeanApiResult) {
                LoadingDialog.cancelDialogForLoading();
                PayResultBean resultBean = payResultBeanApiResult.data;
                if (resultBean == null) {
                    return;
                }
                WebViewActivity.goTo(OrderConfirmV3Activity.this, OrderConfirmV3Activity.this.getString(R.string.pay_webview_title), resultBean.payUrl, 1, resultBean.payOrderNo);

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String error = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (error != null && error.length() > 1) {
                    ToastUtil.showLong(mContext, error);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Confirms zero-amount orders first, then hands the remaining orders to goPayQbV2. When only
     * zero-amount orders exist it reports success and opens the order list; with no zero-amount
     * orders it goes straight to goPayQbV2.
     */
    private void goPayQb(ArrayList<Integer> orderIdsToPay, ArrayList<Integer> zeroAmountOrderIds, String type) {
        if (zeroAmountOrderIds.size() > 0) {
            Map<String, Object> para = new HashMap<>();
            para.put("ids", zeroAmountOrderIds);
            para.put("password", "");
            OrderAppApi.postConfirmZeroPay(this, para, new ApiCallback<ApiResult<Map>>(this) {
                @Override
                protected void _onNext(ApiResult<Map> mapApiResult) {
                    LoadingDialog.cancelDialogForLoading();
                    // orderIdsToPay and type are read inside the anonymous callback, which Java
                    // allows because these parameters are never reassigned.
                    if (orderIdsToPay.size() > 0) {
                        goPayQbV2(orderIdsToPay, type);
                    } else {
                        ToastUtil.showLong(mContext, "支付成功");
                        OrderListActivity.goTo(OrderConfirmV3Activity.this, 0);
                    }
                }

                @Override
                protected void _onError(BaseThrowableException e) {
                    LoadingDialog.cancelDialogForLoading();
                    String error = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                    if (error != null && error.length() > 1) {
                        ToastUtil.showLong(mContext, error);
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            goPayQbV2(orderIdsToPay, type);
        }
    }

    /**
     * Asks the server to confirm payment for the new order ids, then reduces the response to the
     * orders that can be paid and are in WAITING_PAYMENT. For those it collects ids, the earliest
     * payLong and payInLong, the summed paid amount and a pay source type, and routes to the
     * payment page, the zero-amount confirmation or the order list.
     */
    private void goPay3(ArrayList<Integer> idss) {
        Map param = new HashMap<>();
        param.put("ids", idss);
        OrderAppApi.confirmPay(this, param, new ApiCallback<ApiResult<List<OrderListBean>>>(mContext) {
            @Override
            protected void _onNext(ApiResult<List<OrderListBean>> listApiResult) {
                LoadingDialog.cancelDialogForLoading();
                List<OrderListBean> data = listApiResult.data;
                ArrayList<Integer> ids = new ArrayList<>();
                double amount = 0;
                long d1 = 0;
                long d2 = 0;
                ArrayList<Integer> orderIdsToPay = new ArrayList<>();
                ArrayList<Integer> zeroAmountOrderIds = new ArrayList<>();
                String type = "";
                // Orders that fail either test (not payable, or any status other than
                // WAITING_PAYMENT) add nothing to ids, the amount or the time bounds.
                for (OrderListBean orderBean : data) {
                    if (orderBean.isCanPay() && "WAITING_PAYMENT".equals(orderBean.getStatus())) {
                        ids.add(orderBean.getId());
                        // d1 keeps the smallest payLong, with 0 meaning unset. Example: values 500
                        // then 300 give d1 = 500, then 300. An order whose own value is 0 is
                        // treated the same as unset and is replaced by the next order's value.
                        if (d1 == 0 || d1 > orderBean.payLong()) {
                            d1 = orderBean.payLong();
                        }
                        if (d2 == 0 || d2 > orderBean.payInLong()) {
                            d2 = orderBean.payInLong();
                        }
                        amount += orderBean.getPaidAmount();
                        // type is overwritten by each qualifying order, so the last one in
                        // response order decides the routing below.
                        type = orderBean.getPaySourceType();
                        // Orders costing more than 0.0001 go to orderIdsToPay and are paid through the
                        // payment page. The rest go to zeroAmountOrderIds and are confirmed as zero-amount
                        // payments.
                        if (orderBean.getPaidAmount() > 0.0001) {
                            orderIdsToPay.add(orderBean.getId());
                        } else {
                            zeroAmountOrderIds.add(orderBean.getId());
                        }
                    }
                }
                if (ids.size() > 0) {
                    // Bill and offline pay source types, or a batch with no zero-amount orders, go
                    // straight to OrderPayV3Activity with every qualifying id, zero-amount ones
                    // included. Otherwise the zero-amount orders are confirmed first and only
                    // orderIdsToPay go to the pay page.
                    if ("BILL_PAY_SOURCE_TYPE".equals(type) || "OFFLINE_PAY_SOURCE_TYPE".equals(type) || zeroAmountOrderIds.size() <= 0) {
                        OrderPayV3Activity.goTo(OrderConfirmV3Activity.this, ids, amount, d1, d2, type);
                    } else {
                        Map<String, Object> para = new HashMap<>();
                        para.put("ids", zeroAmountOrderIds);
                        para.put("password", "");
                        // amount, d1, d2 and type are reassigned in the loop, so they are not
                        // effectively final; these copies let the anonymous callback below capture
                        // them.
                        double finalAmount = amount;
                        long finalD = d1;
                        long finalD1 = d2;
                        String finalType = type;
                        OrderAppApi.postConfirmZeroPay(OrderConfirmV3Activity.this, para, new ApiCallback<ApiResult<Map>>(OrderConfirmV3Activity.this) {
                            @Override
                            protected void _onNext(ApiResult<Map> mapApiResult) {
                                LoadingDialog.cancelDialogForLoading();

                                if (orderIdsToPay.size() > 0) {
                                    // finalAmount is the sum over all qualifying orders, so it
                                    // also includes the zero-amount orders' amounts, each at most
                                    // 0.0001.
                                    OrderPayV3Activity.goTo(OrderConfirmV3Activity.this, orderIdsToPay, finalAmount, finalD, finalD1, finalType);
                                } else {
                                    ToastUtil.showLong(mContext, "支付成功");
                                    OrderListActivity.goTo(OrderConfirmV3Activity.this, 0);
                                }
                            }

                            @Override
                            protected void _onError(BaseThrowableException e) {
                                LoadingDialog.cancelDialogForLoading();
                                String error = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                                if (error != null && error.length() > 1) {
                                    ToastUtil.showLong(mContext, error);
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                } else {
                    // No order in the response is both payable and waiting for payment, so the
                    // user is taken to the order list instead of a pay page.
                    OrderListActivity.goTo(OrderConfirmV3Activity.this, 0);
                }
                // finish runs synchronously in every branch above, before any asynchronous
                // zero-amount confirmation response arrives.
                OrderConfirmV3Activity.this.finish();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String error = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (error != null && error.length() > 1) {
                    ToastUtil.showLong(mContext, error);
                }
                // When confirmPay fails, orders already exist from goPay2, so the screen closes
                // and opens the order list instead of staying on a confirm page for orders that
                // were already created.
                OrderConfirmV3Activity.this.finish();
                OrderListActivity.goTo(OrderConfirmV3Activity.this, 0);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * pos and OrderCouponDialogActivity.selectionConfirmed together mean the coupon dialog came back with a
     * confirmed choice for the group at pos. The chosen coupons and discounts come back through
     * static fields of OrderCouponDialogActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pos >= 0 && OrderCouponDialogActivity.selectionConfirmed) {
            datalist.get(pos).couponsSel = OrderCouponDialogActivity.coupons;
            datalist.get(pos).discount2 = OrderCouponDialogActivity.discount;
            datalist.get(pos).discounts = OrderCouponDialogActivity.discounts;
            // Each sku first goes back to its sale price, then takes the picker's reduced price
            // for the matching sku id. Example: sku id 7 sold at 10 with a discount entry for
            // skuId 7 at 8 gets reducePrice 8; a sku with no entry keeps 10.
            for (GoodsBean curgood : datalist.get(pos).skus) {
                curgood.reducePrice = curgood.getSalePrice();
                for (CouponCalculateListBean.SkuCouponDiscountBean couponDiscountBean : datalist.get(pos).discounts) {
                    if (curgood.getId() == couponDiscountBean.skuId) {
                        curgood.reducePrice = couponDiscountBean.getReducePrice();
                        break;
                    }
                }
            }
            // Recounts free coupons and merges gifts across all groups, because a selection here
            // can take a coupon away from the other groups; it also refreshes the bottom total.
            calculateCoupDiscount();
            mOrderALLGoodsOfCategoryListAdapter.setListAll(datalist);
        }
        // pos and the flag are cleared on every resume, so coming back from any other screen can't
        // apply a stale picker result a second time.
        pos = -1;
        OrderCouponDialogActivity.selectionConfirmed = false;
    }

    /**
     * Refresh-only overload: reloads and redraws without comparing or creating orders.
     */
    private void getConfirmData() {
        getConfirmData(false);
    }

    /**
     * Loads the groups for goodsIds, one per sourceId. With beforeSubmit false it only refreshes the page.
     * With beforeSubmit true it is the check before submitting: the fresh data is compared with the data on
     * screen, and orders are created only if nothing relevant changed. In every path except
     * hasChanged3, setListData runs afterwards, so the screen always ends up on the fresh data.
     */
    private void getConfirmData(boolean beforeSubmit) {
        Map para = new HashMap();
        // Sends the same goodsIds that goTo stored, so a refresh always previews the same cart
        // items.
        para.put("ids", goodsIds);
        OrderAppApi.getConfirmOrder(mContext, para, new ApiCallback<ApiResult<List<ShoppingCarCountBean>>>(mContext) {
            @Override
            protected void _onNext(ApiResult<List<ShoppingCarCountBean>> listApiResult) {
                LoadingDialog.cancelDialogForLoading();


                List<ShoppingCarCountBean> resdata = listApiResult.data;
                boolean hasAdjustAccessories = false;
                boolean hasUpsell = false;
                // Scans the fresh groups before any comparison. isAdjustAccessories on any group
                // sets hasAdjustAccessories. A sku with upsellFreightQuantity below 0.001 and
                // upsellQuantity above 0.001 marks its group isQiangzhiFee (for example 0 and 2
                // mark it, 1 and 2 don't). Any positive upsellQuantity sets hasUpsell.
                if (resdata != null && resdata.size() > 0) {
                    for (ShoppingCarCountBean group : resdata) {
                        if (group.isAdjustAccessories) {
                            hasAdjustAccessories = true;
                        }
                        for (GoodsBean sku : group.skus) {
                            if (sku.getUpsellFreightQuantity() < 0.001 && sku.getUpsellQuantity() > 0.001) {
                                // isQiangzhiFee is only ever set to true here; showFeeRule2 later
                                // copies it into the delivery rule shown for the group.
                                group.isQiangzhiFee = true;
                            }
                            if (sku.getUpsellQuantity() > 0) {
                                hasUpsell = true;
                            }
                        }
                    }
                }

                // The tv_qiangzhi banner follows hasUpsell, and the tv_peibi banner below follows
                // hasAdjustAccessories, both recomputed from every response.
                if (hasUpsell) {
                    findViewById(R.id.tv_qiangzhi).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.tv_qiangzhi).setVisibility(View.GONE);
                }

                if (hasAdjustAccessories) {
                    findViewById(R.id.tv_peibi).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.tv_peibi).setVisibility(View.GONE);
                }

                boolean hasChanged2 = false;
                boolean hasChanged3 = false;
                // Comparison runs only for a pre-submit check with groups already on screen. A
                // different group count counts as a change right away; groups are matched by
                // sourceId, and a fresh group with no match is skipped.
                if (beforeSubmit && OrderConfirmV3Activity.this.datalist != null && OrderConfirmV3Activity.this.datalist.size() > 0) {
                    List<ShoppingCarCountBean> newData = listApiResult.data;
                    if (newData.size() == OrderConfirmV3Activity.this.datalist.size()) {
                        for (ShoppingCarCountBean shoppingCarCountBean : newData) {
                            ShoppingCarCountBean old = null;
                            for (ShoppingCarCountBean shoppingCarCountBean1 : OrderConfirmV3Activity.this.datalist) {
                                if (shoppingCarCountBean.sourceId == shoppingCarCountBean1.sourceId) {
                                    old = shoppingCarCountBean1;
                                    break;
                                }
                            }
                            if (old == null) {
                                continue;
                            }
                            // A different number of skus in a matched group means the cart
                            // changed, which stops the comparison.
                            if (shoppingCarCountBean.skus.size() != old.skus.size()) {
                                hasChanged2 = true;
                                break;
                            }
                            // Delivery fees are compared only when the fresh group is not
                            // self-pickup, using the server's selfPickup value before setListData
                            // copies the user's choice over it; differences above 0.001 count as a
                            // change.
                            if (!shoppingCarCountBean.selfPickup && Math.abs(shoppingCarCountBean.getFee() - old.getFee()) > 0.001) {
                                hasChanged2 = true;
                                break;
                            }
                            // A sku with no rules passes. Otherwise today's day of month must fall
                            // inside at least one rule's startAtNum..endAtNum, both ends
                            // inclusive. Example: on day 15 a rule 10–20 passes; rules 1–5 and
                            // 25–31 alone set hasChanged3.
                            for (GoodsBean goodsBean : shoppingCarCountBean.skus) {
                                boolean isR2 = goodsBean.rules == null || goodsBean.rules.size() <= 0;
                                if (!isR2) {
                                    int curD = Integer.parseInt(TimeUtil.getDateStrFromDate(new Date(), "dd"));
                                    for (GoodsBean.RulesBean rulesBean : goodsBean.rules) {
                                        if (rulesBean.startAtNum <= curD && rulesBean.endAtNum >= curD) {
                                            isR2 = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isR2) {
                                    hasChanged3 = true;
                                    // This break leaves only this group's sku loop; later groups
                                    // are still compared, and hasChanged3 stays true.
                                    break;
                                }
                                for (GoodsBean good : old.skus) {
                                    if (goodsBean.id == good.id) {
                                        // For the same sku id, a quantity or sale price differing
                                        // by more than 0.001 counts as a change; a sku whose id is
                                        // missing from the old group adds nothing here.
                                        if (Math.abs(goodsBean.getQuantity() - good.getQuantity()) > 0.001 || Math.abs(goodsBean.getSalePrice() - good.getSalePrice()) > 0.001) {
                                            hasChanged2 = true;
                                        }
                                        break;
                                    }
                                }
                                if (hasChanged2) {
                                    break;
                                }
                            }
                            if (hasChanged2) {
                                break;
                            }
                        }
                    } else {
                        hasChanged2 = true;
                    }
                }
                // hasChanged3 can only become true inside the beforeSubmit block, so reaching this
                // branch always shows the toast. The screen then closes through the superclass
                // onBackPressed and returns before setListData.
                if (hasChanged3) {
                    if (beforeSubmit) {
                        ToastUtil.showLong(mContext, "商品发生变化，请先返回上个页面核对");
                    }
                    OrderConfirmV3Activity.super.onBackPressed();
                    return;
                } else if (beforeSubmit) {
                    if (hasChanged2) {
                        // Clears coupons, selections, gifts, free-coupon counts, discounts and
                        // reduced prices on the old groups, because setListData copies these by
                        // sourceId into the fresh data; the reloaded page therefore starts with no
                        // coupons and the user must pick them again.
                        for (ShoppingCarCountBean shoppingCarCountBean : OrderConfirmV3Activity.this.datalist) {
                            shoppingCarCountBean.coupons = new ArrayList<>();
                            shoppingCarCountBean.couponsSel = new ArrayList<>();
                            shoppingCarCountBean.gifts = new ArrayList<>();
                            shoppingCarCountBean.canCouNum = 0;
                            shoppingCarCountBean.discount2 = 0;
                            for (GoodsBean goodsBean : shoppingCarCountBean.skus) {
                                goodsBean.reducePrice = goodsBean.getSalePrice();
                            }
                        }
                        OneAlertDialog dialog = new OneAlertDialog(OrderConfirmV3Activity.this, "商品发生变化，请核对后重新提交", "好的");
                        dialog.setOnCancelListener(new OneAlertDialog.OnBtnClickListener() {
                            @Override
                            public void onClick() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                        dialog.show(OrderConfirmV3Activity.this);
                    } else {
                        // Nothing relevant changed, so orders are created. setListData still runs
                        // right after this, while the create request is still in flight.
                        goPay2();
                    }
                }
                // The delivery rule cache is emptied so the next showFeeRule fetches rules for the
                // current sources.
                deliveryRules = new ArrayList<>();
                setListData(listApiResult.data);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String error = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (error != null && error.length() > 1) {
                    ToastUtil.showLong(mContext, error);
                }
                // Any load failure leaves the page through onBackPressed after the toast, so the
                // screen is never left without data.
                OrderConfirmV3Activity.this.onBackPressed();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Prepares fresh groups for display: each sku starts at its sale price. A group matching an
     * old one by sourceId then takes back the user's pickup choice, note, plate number, coupon
     * state and per-sku reduced prices, and the group's goods amount is recomputed.
     */
    private void setListData(List<ShoppingCarCountBean> datalist) {
        if (datalist == null) {
            return;
        }
        for (ShoppingCarCountBean shoppingCarCountBean : datalist) {
            double total = 0;
            for (GoodsBean good : shoppingCarCountBean.skus) {
                good.reducePrice = good.getSalePrice();
            }
            // this.datalist is still the old list here; the parameter of the same name shadows it,
            // so the field must be read explicitly.
            if (this.datalist != null) {
                for (ShoppingCarCountBean shoppingCarCountBean1 : this.datalist) {
                    if (shoppingCarCountBean1.sourceId == shoppingCarCountBean.sourceId) {
                        // 已选自提、备注、车牌号、优惠券

                        shoppingCarCountBean.selfPickup = shoppingCarCountBean1.selfPickup;
                        shoppingCarCountBean.note = shoppingCarCountBean1.note;
                        shoppingCarCountBean.carInfo = shoppingCarCountBean1.carInfo;
                        shoppingCarCountBean.coupons = shoppingCarCountBean1.coupons;
                        shoppingCarCountBean.couponsSel = shoppingCarCountBean1.couponsSel;
                        shoppingCarCountBean.gifts = shoppingCarCountBean1.gifts;
                        shoppingCarCountBean.canCouNum = shoppingCarCountBean1.canCouNum;
                        shoppingCarCountBean.discount2 = shoppingCarCountBean1.discount2;
                        // 已选优惠之后的sku折扣
                        for (GoodsBean goodsBean : shoppingCarCountBean.skus) {
                            for (GoodsBean bean : shoppingCarCountBean1.skus) {
                                if (bean.getId() == goodsBean.getId()) {
                                    goodsBean.reducePrice = bean.reducePrice;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            for (GoodsBean skus : shoppingCarCountBean.skus) {
                // Each line is rounded to cents before summing. Example: sale price 2.5 times
                // quantity 1.333 is 3.3325; plus 0.00001 it is 3.33251, ×100 rounds to 333, giving
                // 3.33. The small epsilon tips exact half-cent products that are slightly below .5
                // in binary upward.
                total += Math.round((skus.getSalePrice() * skus.getQuantity() + 0.00001) * 100) * 0.01;
            }
            shoppingCarCountBean.amount = total;
        }

        // Replaced only after the loop, because the loop reads the old groups through
        // this.datalist.
        this.datalist = datalist;
        // 请求可用优惠券
        postCouponsCanUse();
        // Draws the bottom totals at once with the carried-over discounts; postCouponsCanUse is
        // asynchronous and recomputes them again when its response arrives.
        reloadBottomV();
    }

    /**
     * Requires a non-null datalist. Only groups with isCanPay add to the total and to payNum, but
     * tvTotal counts all groups. Each payable group adds max(amount − discount2, 0), plus its fee
     * unless it is self-pickup.
     */
    private void reloadBottomV() {
        amount = 0;
        int n = 0;
        for (ShoppingCarCountBean shoppingCarCountBean : datalist) {
            if (shoppingCarCountBean.isCanPay()) {
                n++;
                double groupAmount = shoppingCarCountBean.amount - shoppingCarCountBean.discount2;
                if (groupAmount < 0) {
                    groupAmount = 0;
                }
                amount += groupAmount;
                if (!shoppingCarCountBean.selfPickup) {
                    amount += shoppingCarCountBean.getFee();
                }
            }
        }
        payNum = n;
        tvTotal.setText("" + datalist.size());
        tvPayNum.setText(n + "");
        // Converts to whole cents with truncation after a small epsilon. Example: 3.05×100 is
        // 304.99999999999994 in doubles; the epsilon lifts it above 305 so it shows "3" and ".05"
        // rather than ".04".
        long tempAmount = (long) (amount * 100 + 0.00001);
        if (tempAmount < 0) {
            tempAmount = 0;
        }
        tvPrice.setText(tempAmount / 100 + "");
        // The cents part is zero-padded to two digits: 1205 cents gives "12" and "5", shown as
        // ".05".
        String tempAmount2 = tempAmount % 100 + "";
        if (tempAmount2.length() < 2) {
            tempAmount2 = "0" + tempAmount2;
        }
        tvPrice2.setText("." + tempAmount2);
    }

    /**
     * Loads usable coupons for the cart items, normalizes their gift skus into displayable goods,
     * and then rebuilds each group's coupon list and selection from the response before recounting
     * and redrawing.
     */
    public void postCouponsCanUse() {
        Map para = new HashMap();
        para.put("ids", goodsIds);
        MainAppApi.postCouponsCanChose(mContext, para, new ApiCallback<ApiResult<List<CartPreviewCouponsBean>>>(mContext) {
            @Override
            protected void _onNext(ApiResult<List<CartPreviewCouponsBean>> result) {
                LoadingDialog.cancelDialogForLoading();
                if (result == null) {
                    mOrderALLGoodsOfCategoryListAdapter.setListAll(datalist);
                    return;
                }
                List<CartPreviewCouponsBean> cars = result.data;
                for (CartPreviewCouponsBean cartCoupons : cars) {
                    for (CouponsDTO coupon : cartCoupons.coupons) {
                        // Gift skus are turned into zero-price display items: the name and sale
                        // price come from skuName and price. quantityO and isLs2 keep the original
                        // quantity and the unavailable flag, so calculateCoupDiscount can restore
                        // them after merging duplicates.
                        for (GoodsBean gift : coupon.gifts) {
                            gift.isGift = true;
                            gift.name = gift.skuName;
                            gift.salePrice = gift.price;
                            gift.quantityO = gift.quantity;
                            // A gift is marked unavailable (isLs) when its coupon reports
                            // giftSkuValid false.
                            gift.isLs = !coupon.giftSkuValid;
                            gift.isLs2 = gift.isLs;
                        }
                    }
                }
                for (ShoppingCarCountBean shoppingCarCountBean : datalist) {
                    ArrayList<CouponsDTO> curCoupones = new ArrayList<>();
                    ArrayList<CouponsDTO> cursel = new ArrayList<>();
                    ArrayList<CouponsDTO> hasSello = new ArrayList<>();
                    if (shoppingCarCountBean.couponsSel != null) {
                        hasSello = shoppingCarCountBean.couponsSel;
                    }
                    for (CartPreviewCouponsBean cartPreviewCouponsBean : cars) {
                        // Only the first response entry whose supplierId equals the group's
                        // sourceId is used; a group with no matching entry ends with empty coupon
                        // and selection lists.
                        if (cartPreviewCouponsBean.supplierId == shoppingCarCountBean.sourceId) {
                            for (CouponsDTO couponsDTO : cartPreviewCouponsBean.coupons) {
                                // Coupons must pass both amountValid and requireValid. A previous
                                // selection survives only if its id is still in this filtered
                                // list, and the kept entry is the fresh coupon object rather than
                                // the old one.
                                if (couponsDTO.amountValid && couponsDTO.requireValid) {
                                    boolean wasSelected = false;
                                    for (CouponsDTO couponsDTO1 : hasSello) {
                                        if (couponsDTO1.id == couponsDTO.id) {
                                            wasSelected = true;
                                            break;
                                        }
                                    }
                                    if (wasSelected) {
                                        cursel.add(couponsDTO);
                                    }
                                    curCoupones.add(couponsDTO);
                                }
                            }
                            break;
                        }
                    }
                    shoppingCarCountBean.coupons = curCoupones;
                    shoppingCarCountBean.couponsSel = cursel;
                }
                calculateCoupDiscount();
                mOrderALLGoodsOfCategoryListAdapter.setListAll(datalist);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String error = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (error != null && error.length() > 1) {
                    ToastUtil.showLong(mContext, error);
                }
                // On failure the list is still drawn with whatever coupon state the groups already
                // carry.
                mOrderALLGoodsOfCategoryListAdapter.setListAll(datalist);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * For each group it counts coupons not selected by any other group (canCouNum) and merges the
     * gifts of its selected coupons by skuId. Each group's coupons and couponsSel must be
     * non-null. It ends by refreshing the bottom total.
     */
    private void calculateCoupDiscount() {
        for (int i = 0; i < datalist.size(); i++) {
            ShoppingCarCountBean shoppingCarCountBean = datalist.get(i);
            ArrayList<GoodsBean> zz = new ArrayList<>();
            int curNum = 0;
            for (CouponsDTO couponsDTO : shoppingCarCountBean.coupons) {
                boolean hasTwo = false;
                // A coupon id already in another group's couponsSel is not counted. Example:
                // groups A and B both list coupon 5 and B selected it, so A's count leaves it out.
                for (int j = 0; j < datalist.size(); j++) {
                    if (hasTwo) {
                        break;
                    }
                    if (i == j) {
                        continue;
                    }
                    for (CouponsDTO couponsDTO1 : datalist.get(j).couponsSel) {
                        if (couponsDTO.id == couponsDTO1.id) {
                            hasTwo = true;
                            break;
                        }
                    }
                }
                if (hasTwo) {
                    continue;
                }
                curNum++;
            }
            for (CouponsDTO couponsDTO : shoppingCarCountBean.couponsSel) {
                if (couponsDTO.gifts != null && couponsDTO.gifts.size() > 0) {
                    zz.addAll(couponsDTO.gifts);
                }
            }
            ArrayList<GoodsBean> zz2 = new ArrayList<>();
            // The first bean for a skuId is reset from quantityO and isLs2, which undoes a merge
            // done to the same bean in an earlier pass. Each later bean with that skuId adds its
            // quantity to it and passes on isLs. Example: two selected coupons each giving sku 9
            // ×1 yield one entry with quantity "2".
            for (GoodsBean bean : zz) {
                boolean hasTwo = false;
                for (GoodsBean bean1 : zz2) {
                    if (bean.skuId == bean1.skuId) {
                        hasTwo = true;
                        bean1.quantity = "" + (bean1.getQuantity() + bean.getQuantity());
                        if (bean.isLs) {
                            bean1.isLs = true;
                        }
                        break;
                    }
                }
                if (!hasTwo) {
                    bean.isLs = bean.isLs2;
                    bean.quantity = bean.quantityO;
                    zz2.add(bean);
                }
            }
            shoppingCarCountBean.gifts = zz2;
            shoppingCarCountBean.canCouNum = curNum;
        }
        reloadBottomV();
    }

    /**
     * Prepares the picker for group pos. Coupons selected by any other group are left out, and
     * those already selected in this group get isSel true. The picker also receives the source id,
     * positive cart item ids, and the group's current discount and per-sku discounts.
     */
    private void goCoupon(int pos) {
        ArrayList<CouponsDTO> availableCoupons = new ArrayList<>();
        for (CouponsDTO couponsDTO : datalist.get(pos).coupons) {
            // isSel is reset for every coupon first, including ones skipped below, so no mark from
            // an earlier picker session survives.
            couponsDTO.isSel = false;
            boolean hasTwo = false;
            for (int j = 0; j < datalist.size(); j++) {
                if (j == pos) {
                    continue;
                }
                if (hasTwo) {
                    break;
                }
                for (CouponsDTO couponsDTO1 : datalist.get(j).couponsSel) {
                    if (couponsDTO1.id == couponsDTO.id) {
                        hasTwo = true;
                        break;
                    }
                }
            }
            if (hasTwo) {
                continue;
            }
            availableCoupons.add(couponsDTO);
            // hasTwo is still false here for coupons that reached this point, so it is reused to
            // record whether this group already selected the coupon.
            for (CouponsDTO couponsDTO1 : datalist.get(pos).couponsSel) {
                if (couponsDTO1.id == couponsDTO.id) {
                    hasTwo = true;
                    break;
                }
            }
            if (hasTwo) {
                couponsDTO.isSel = true;
            }
        }
        // Records which group the dialog is for, so onResume knows where to apply the result. selectionConfirmed
        // is cleared so only a confirm in the dialog can set it again.
        this.pos = pos;
        ArrayList<Integer> cartItemIds = new ArrayList<>();
        for (GoodsBean good : datalist.get(this.pos).skus) {
            if (good.cartId > 0) {
                cartItemIds.add(good.cartId);
            }
        }
        OrderCouponDialogActivity.selectionConfirmed = false;
        OrderCouponDialogActivity.goTo(this, availableCoupons, datalist.get(this.pos).sourceId, cartItemIds, datalist.get(this.pos).discount2, datalist.get(this.pos).discounts);
    }


    /**
     * Index of the group whose plate number or note dialog was opened last; each dialog's confirm
     * handler writes to this index.
     */
    int clickedIndex;

    /**
     * Opens the plate number dialog prefilled with the group's current value; the confirm listener
     * stores the new plate on the group at clickedIndex and redraws the list.
     */
    private void showCarNoDia(final int pos) {
        clickedIndex = pos;
        String carInfo = mOrderALLGoodsOfCategoryListAdapter.getList().get(pos).carInfo;
        OrderCarNoDialog addressDialog = new OrderCarNoDialog();
        addressDialog.show(this, carInfo, 0, 0);
        addressDialog.confirmListener = new OrderCarNoDialog.onConfirmListener() {
            @Override
            public void onConfirm(String carNo) {
                mOrderALLGoodsOfCategoryListAdapter.getList().get(clickedIndex).carInfo = carNo;
                try {
                    mOrderALLGoodsOfCategoryListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        };
    }

    /**
     * The note dialog and its text field are built on the first call and reused after that, so
     * their listeners are set only once and find the target group through clickedIndex.
     */
    Dialog remarkDialog;
    EditText mNote;

    /**
     * Shows the bottom note dialog for group index, prefilled with that group's note; confirming
     * stores the edited text on the group and redraws.
     */
    private void showRemarkDia(final int index) {
        clickedIndex = index;
        String text = mOrderALLGoodsOfCategoryListAdapter.getList().get(index).getNote();
        if (remarkDialog == null) {
            remarkDialog = new Dialog(this, R.style.CommonDialog);
            View viewDialog = getLayoutInflater().inflate(R.layout.dialog_confirm_order_remark, null);
            remarkDialog.setContentView(viewDialog);
            remarkDialog.setCanceledOnTouchOutside(true);
            remarkDialog.setCancelable(true);
            // Copies the dialog's window attributes, then pins it to the bottom at full width and
            // content height.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(this.remarkDialog.getWindow().getAttributes());
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            remarkDialog.getWindow().setAttributes(layoutParams);
            remarkDialog.show();

            viewDialog.findViewById(R.id.btn_address_cancel_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (remarkDialog != null) {
                        remarkDialog.cancel();
                    }
                }
            });
            viewDialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (remarkDialog != null) {
                        remarkDialog.cancel();
                    }
                    // Uses clickedIndex rather than a captured index, because this listener is set
                    // once but serves every group that opens the dialog later.
                    mOrderALLGoodsOfCategoryListAdapter.getList().get(clickedIndex).setNote(mNote.getText().toString());
                    mOrderALLGoodsOfCategoryListAdapter.notifyDataSetChanged();
                }
            });
            mNote = viewDialog.findViewById(R.id.memo_text);
            // 限制Emoji表情的输入
            mNote.setFilters(new InputFilter[]{new StringFilterUtil.EmojiInputFilter()});
            mNote.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Newlines are stripped and the text is passed through filterStr, then text
                    // over 45 characters is cut to the first 45. Each setText triggers this
                    // watcher again, which stops once the text has no newline and is within the
                    // limit.
                    String str = editable.toString();
                    if (str.contains("\n")) {
                        str = str.replace("\n", "");
                        mNote.setText(StringFilterUtil.filterStr(str));
                    }
                    if (str.length() > 45) {
                        String str2 = str.substring(0, 45);
                        mNote.setText(str2);
                    }
                }
            });
        }
        remarkDialog.show();
        // Filling the text after show runs the watcher, so a stored note is also held to the same
        // newline and length rules.
        mNote.setText(text);
    }

    /**
     * Cache of delivery rules for all current sources; an empty list means not loaded, and
     * getConfirmData empties it on each successful load.
     */
    private ArrayList<DeliveryRuleBean> deliveryRules = new ArrayList<>();

    /**
     * Fetches rules for every group's sourceId at once on first use, then shows the rule for group
     * pos. If the server returns null data, the cache stays empty and showFeeRule2 reports that no
     * rule was found.
     */
    private void showFeeRule(final int pos) {
        if (deliveryRules.size() > 0) {
            showFeeRule2(pos);
        } else {
            Map para = new HashMap();
            List supplierIds = new ArrayList();
            for (ShoppingCarCountBean shoppingCarCountBean : datalist) {
                supplierIds.add(shoppingCarCountBean.sourceId);
            }
            para.put("supplierIds", supplierIds);
            OrderAppApi.getDeliveryRules(mContext, para, new ApiCallback<ApiResult<List<DeliveryRuleBean>>>(mContext) {
                @Override
                protected void _onNext(ApiResult<List<DeliveryRuleBean>> listApiResult) {
                    LoadingDialog.cancelDialogForLoading();
                    if (listApiResult.data != null) {
                        deliveryRules = new ArrayList<>();
                        deliveryRules.addAll(listApiResult.data);
                    }
                    showFeeRule2(pos);
                }

                @Override
                protected void _onError(BaseThrowableException e) {
                    LoadingDialog.cancelDialogForLoading();
                    String error = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                    if (error != null && error.length() > 1) {
                        ToastUtil.showLong(mContext, error);
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Finds the rule whose supplierId matches the group's sourceId. Before opening the dialog it
     * copies the group's isQiangzhiFee onto the cached rule bean, so the dialog reflects the group
     * it was opened from.
     */
    private void showFeeRule2(int pos) {
        ShoppingCarCountBean shoppingCarCountBean = datalist.get(pos);
        DeliveryRuleBean ruleBean = null;
        for (DeliveryRuleBean deliveryRuleBean : deliveryRules) {
            if (deliveryRuleBean.supplierId == shoppingCarCountBean.sourceId) {
                ruleBean = deliveryRuleBean;
                break;
            }
        }
        if (ruleBean != null) {
            ruleBean.isQiangzhiFee = shoppingCarCountBean.isQiangzhiFee;
            FeeRulesDialog dialog = new FeeRulesDialog();
            dialog.show(this, ruleBean);
        } else {
            ToastUtil.showLong(this, "没查到服务费规则");
        }
    }

    /**
     * Binds one source group: header with pay window, delivery or pickup switch, address block,
     * amounts, coupon row, and nested lists for skus and gifts. Taps call back into the activity's
     * dialogs and recalculation methods.
     */
    private class OrderALLGoodsOfCategoryListAdapter extends BaseQuickAdapter<ShoppingCarCountBean> {

        OrderALLGoodsOfCategoryListAdapter(Context context) {
            super(context, R.layout.item_order_confirm_v3_order_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, final ShoppingCarCountBean data) {
            // This holder is kept out of recycling, and new nested adapters and click listeners
            // are created on every bind.
            viewHolder.setIsRecyclable(false);
            //备注
            TextView memo = viewHolder.getView(R.id.memo_text);
            memo.setText(data.getNote());
            memo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showRemarkDia(position);
                }
            });
            viewHolder.getView(R.id.ll_memo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showRemarkDia(position);
                }
            });

            TextView title = viewHolder.getView(R.id.tv_confirm_order_goods_category_title);
            title.setText(data.getSourceName().replace("\n", " "));
            title.setMaxLines(1);

            RelativeLayout top = viewHolder.getView(R.id.top);
            top.setVisibility(View.VISIBLE);

            // The header is green for payable groups and grey otherwise; the text shows the pay
            // window from paidStartDate to paidEndDate, or a message that the order can't be paid
            // now when there is no pay rule.
            if (data.isCanPay()) {
                top.setBackgroundColor(getResources().getColor(R.color.main_green_4CAF65));
            } else {
                top.setBackgroundColor(getResources().getColor(R.color.grey_c6c6c6));
            }

            TextView payDateTop = viewHolder.getView(R.id.pay_date_top);
            if (data.isHasPayRule()) {
                payDateTop.setText(TimeUtil.getDate3(data.paidStartDate, "MM月dd日HH:mm") + " ~ " + TimeUtil.getDate3(data.paidEndDate, "MM月dd日HH:mm") + " 可支付");
            } else {
                payDateTop.setText("该订单当前无法支付，请联系品牌方确认");
            }
            TextView cb_identity_card = viewHolder.getView(R.id.cb_identity_card);
            TextView cb_identity_card2 = viewHolder.getView(R.id.cb_identity_card2);
            ImageView iv_normal = viewHolder.getView(R.id.iv_normal);
            ImageView iv_negotiate = viewHolder.getView(R.id.iv_negotiate);
            // cb_identity_card is the delivery option and cb_identity_card2 the self-pickup option
            // (their click handlers set selfPickup false and true); the chosen one gets the green
            // style and its icon.
            if (data.selfPickup) {
                cb_identity_card.setTextColor(getResources().getColor(R.color.gray_4F4F4F));
                cb_identity_card2.setTextColor(getResources().getColor(R.color.main_green_4CAF65));
                cb_identity_card2.setBackgroundResource(R.drawable.bg_shop_count_app_style);
                cb_identity_card.setBackgroundResource(R.drawable.bg_shop_count_d9);

                iv_negotiate.setVisibility(View.VISIBLE);
                iv_normal.setVisibility(View.GONE);
            } else {
                cb_identity_card2.setTextColor(getResources().getColor(R.color.gray_4F4F4F));
                cb_identity_card.setTextColor(getResources().getColor(R.color.main_green_4CAF65));
                cb_identity_card.setBackgroundResource(R.drawable.bg_shop_count_app_style);
                cb_identity_card2.setBackgroundResource(R.drawable.bg_shop_count_d9);

                iv_normal.setVisibility(View.VISIBLE);
                iv_negotiate.setVisibility(View.GONE);
            }

            // SUPPLIER groups can't switch mode: both options lose their listeners and the pickup
            // option and icon are hidden.
            if ("SUPPLIER".equals(data.sourceType)) {
                cb_identity_card.setOnClickListener(null);
                cb_identity_card2.setOnClickListener(null);
                cb_identity_card2.setVisibility(View.GONE);
                iv_negotiate.setVisibility(View.GONE);
            } else {
                cb_identity_card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.selfPickup) {
                            data.selfPickup = false;
                            OrderALLGoodsOfCategoryListAdapter.this.notifyDataSetChanged();

                            // Switching mode changes whether the fee counts, so the bottom total
                            // is recomputed after the row redraws.
                            reloadBottomV();
                        }
                    }
                });
                cb_identity_card2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!data.selfPickup) {
                            getData(position).selfPickup = true;
                            OrderALLGoodsOfCategoryListAdapter.this.notifyDataSetChanged();
                            reloadBottomV();
                        }
                    }
                });
            }


            TextView tv_d_time = viewHolder.getView(R.id.tv_d_time);

            if (data.selfPickup) {
                TextView tv_ziti_address = viewHolder.getView(R.id.tv_ziti_address);

                tv_d_time.setText("最早自提日期：" + TimeUtil.getDate3(data.preDeliveryDate, "MM月dd日"));
                viewHolder.getView(R.id.rl_ziti_address).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.card_fahuo_address).setVisibility(View.GONE);
                String str = "复制";
                // Appends " 复制" and colors it from index sourceAddress.length(). Example: address
                // "ABC" gives "ABC 复制", and span [3,7) covers the space and the label. A tap
                // copies only the raw sourceAddress.
                SpannableString spb = new SpannableString(data.getSourceAddress() + " " + str);
                spb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_green_4CAF65)), data.sourceAddress.length(), spb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_ziti_address.setText(spb);
                tv_ziti_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.sourceAddress != null && data.sourceAddress.length() > 0) {
                            ClipboardManager cmb = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("Label", data.sourceAddress);
                            if (cmb != null && mClipData != null) {
                                ToastUtil.showLong(OrderConfirmV3Activity.this, "已复制自提地址");
                                cmb.setPrimaryClip(mClipData);
                            } else {
                                ToastUtil.showLong(OrderConfirmV3Activity.this, "自提地址复制失败");
                            }
                        }
                    }
                });


                TextView tv_carNo = viewHolder.getView(R.id.tv_carNo);
                // Self-pickup rows show the stored plate number, or an empty text when none is
                // set; tapping the plate row opens the plate dialog for this position.
                tv_carNo.setText(data.carInfo != null && data.carInfo.length() > 0 ? data.carInfo : "");
                // 车牌号
                viewHolder.getView(R.id.ll_carNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarNoDia(position);
                    }
                });
            } else {
                tv_d_time.setText("最早发货日期：" + TimeUtil.getDate3(data.preDeliveryDate, "MM月dd日"));
                viewHolder.getView(R.id.rl_ziti_address).setVisibility(View.GONE);
                viewHolder.getView(R.id.card_fahuo_address).setVisibility(View.VISIBLE);

                TextView user_address = viewHolder.getView(R.id.user_address);
                TextView user_name = viewHolder.getView(R.id.user_name);
                TextView user_phone = viewHolder.getView(R.id.user_phone);
                user_name.setText(data.getReceiveName());
                // Delivery rows show receiver name, phone passed through mobileStr, and the
                // receiving address.
                user_phone.setText(StringFilterUtil.mobileStr(data.getReceiveMobile()));
                user_address.setText(data.getAddress());
            }
            double amount = data.amount;
            // Freight counts as 0 for self-pickup, matching reloadBottomV, which adds the fee only
            // for delivery groups.
            double freight = data.selfPickup ? 0 : data.getFee();


            TextView tv_money = viewHolder.getView(R.id.tv_money);
            TextView tv_money_xiaoshu = viewHolder.getView(R.id.tv_money_xiaoshu);

            long tempAmount = (long) (amount * 100 + 0.00001);
            tv_money.setText(tempAmount / 100 + "");
            String tempAmount2 = tempAmount % 100 + "";
            if (tempAmount2.length() < 2) {
                tempAmount2 = "0" + tempAmount2;
            }
            tv_money_xiaoshu.setText("." + tempAmount2);

            TextView tv_service_money = viewHolder.getView(R.id.tv_service_money);
            TextView tv_service_money_xiaoshu = viewHolder.getView(R.id.tv_service_money_xiaoshu);

            long tempAmount3 = (long) (freight * 100 + 0.00001);
            tv_service_money.setText(tempAmount3 / 100 + "");
            String tempAmount4 = tempAmount3 % 100 + "";
            if (tempAmount4.length() < 2) {
                tempAmount4 = "0" + tempAmount4;
            }
            tv_service_money_xiaoshu.setText("." + tempAmount4);

            TextView tv_total_money = viewHolder.getView(R.id.tv_total_money);
            TextView tv_total_money_xiaoshu = viewHolder.getView(R.id.tv_total_money_xiaoshu);

            // Row total in cents is max(amount − discount2, 0) plus freight. Example: amount
            // 100.00, discount2 120.00 and fee 8.50 give 0 + 850 = 850 cents, shown as "8" and
            // ".50".
            long tempAmount5 = (long) ((amount - data.discount2) * 100 + 0.00001);
            if (tempAmount5 < 0) {
                tempAmount5 = 0;
            }
            tempAmount5 = tempAmount5 + tempAmount3;

            tv_total_money.setText(tempAmount5 / 100 + "");
            String tempAmount6 = tempAmount5 % 100 + "";
            if (tempAmount6.length() < 2) {
                tempAmount6 = "0" + tempAmount6;
            }
            tv_total_money_xiaoshu.setText("." + tempAmount6);

            TextView tv_money_discount = viewHolder.getView(R.id.tv_money_discount);
            TextView tv_money_discount2 = viewHolder.getView(R.id.tv_money_discount2);
            TextView tv_money_type_discount = viewHolder.getView(R.id.tv_money_type_discount);// 优惠券
            TextView tv_coupon_num = viewHolder.getView(R.id.tv_coupon_num);// 张券可用
            TextView tv_no_coupon = viewHolder.getView(R.id.tv_no_coupon);// 无优惠券可用
            viewHolder.getView(R.id.iv_coupon_arrow).setVisibility(View.VISIBLE);
            // With coupons selected the row shows the discount amount. Without them it shows how
            // many free coupons this group could use, or a "no coupons" text with the arrow hidden
            // when that count is 0.
            if (data.couponsSel != null && data.couponsSel.size() > 0) {
                // 有已选优惠券

                tv_money_discount.setVisibility(View.VISIBLE);
                tv_money_discount2.setVisibility(View.VISIBLE);
                tv_money_type_discount.setVisibility(View.VISIBLE);

                tv_coupon_num.setVisibility(View.GONE);
                tv_no_coupon.setVisibility(View.GONE);

                tempAmount = (long) (data.discount2 * 100 + 0.00001);

                tv_money_discount.setText((tempAmount / 100) + "");
                tempAmount2 = tempAmount % 100 + "";
                if (tempAmount2.length() < 2) {
                    tempAmount2 = "0" + tempAmount2;
                }
                tv_money_discount2.setText("." + tempAmount2);
            } else {
                // 未选择优惠券
                tv_money_discount.setVisibility(View.GONE);
                tv_money_discount2.setVisibility(View.GONE);
                tv_money_type_discount.setVisibility(View.GONE);

                if (data.canCouNum > 0) {
                    tv_coupon_num.setVisibility(View.VISIBLE);
                    tv_no_coupon.setVisibility(View.GONE);
                    tv_coupon_num.setText(data.canCouNum + "张券可用");
                } else {
                    viewHolder.getView(R.id.iv_coupon_arrow).setVisibility(View.GONE);
                    tv_coupon_num.setVisibility(View.GONE);
                    tv_no_coupon.setVisibility(View.VISIBLE);
                }
            }
            // The coupon row opens the picker only when this group has coupons not taken by other
            // groups.
            if (data.canCouNum > 0) {
                viewHolder.getView(R.id.rl_coupon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goCoupon(position);
                    }
                });
            }

            viewHolder.getView(R.id.rl_service_fee).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFeeRule(position);
                }
            });
            // Skus and merged gifts each get their own adapter and inner list on every bind, with
            // paging and pull-to-refresh disabled.
            OrderGoodsListAdapter orderGoodsListAdapter = new OrderGoodsListAdapter(OrderConfirmV3Activity.this);
            orderGoodsListAdapter.setListAll(data.skus);
            XRecyclerView mOrderListRecyclerView = viewHolder.getView(R.id.item_recyclerView);
            mOrderListRecyclerView.setLayoutManager(new LinearLayoutManager(OrderConfirmV3Activity.this));
            mOrderListRecyclerView.setAdapter(orderGoodsListAdapter);
            mOrderListRecyclerView.setLoadingMoreEnabled(false);
            mOrderListRecyclerView.setPullRefreshEnabled(false);

            OrderGoodsListAdapter orderGoodsListAdapter2 = new OrderGoodsListAdapter(OrderConfirmV3Activity.this);
            orderGoodsListAdapter2.setListAll(data.gifts);
            mOrderListRecyclerView = viewHolder.getView(R.id.gift_recyclerView);
            mOrderListRecyclerView.setLayoutManager(new LinearLayoutManager(OrderConfirmV3Activity.this));
            mOrderListRecyclerView.setAdapter(orderGoodsListAdapter2);
            mOrderListRecyclerView.setLoadingMoreEnabled(false);
            mOrderListRecyclerView.setPullRefreshEnabled(false);
        }
    }

    /**
     * Binds one sku or gift line: image, name, price with optional struck-through original, unit,
     * quantity, and the over-stock and unavailable markers.
     */
    private class OrderGoodsListAdapter extends BaseQuickAdapter<GoodsBean> {
        OrderGoodsListAdapter(Context context) {
            super(context, R.layout.item_order_item_v3);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, final GoodsBean data) {
            viewHolder.setIsRecyclable(false);
            DecimalFormat formatter = new DecimalFormat("0.00");

            TextView tv_item_goods_price2 = viewHolder.getView(R.id.tv_item_goods_price2);

            viewHolder.getView(R.id.tv_goods_combine).setVisibility(View.GONE);
            ImageView iv_gift = viewHolder.getView(R.id.iv_gift);
            iv_gift.setVisibility(data.isGift() ? View.VISIBLE : View.GONE);
            viewHolder.getView(R.id.rl_big).setVisibility(View.VISIBLE);

            ImageView goodsImage = viewHolder.getView(R.id.goods_img);
            ImageLoader.getInstance().load(goodsImage, data.getImageUrl(), mContext, 90, Const.BASE_URL_DEBUG + "/v2/cart/settle");

            TextView tv_item_goods_name = viewHolder.getView(R.id.tv_item_goods_name);
            tv_item_goods_name.setText(data.getName());

            TextView tv_item_goods_price = viewHolder.getView(R.id.tv_item_goods_price);
            TextView tv_item_goods_price_unit = viewHolder.getView(R.id.tv_item_goods_price_unit);
            tv_item_goods_price_unit.setVisibility(View.VISIBLE);

            TextView tv_item_goods_old_price = viewHolder.getView(R.id.tv_item_goods_old_price);
            tv_item_goods_old_price.setVisibility(View.GONE);
            // Gifts always show "¥0". For goods, a reducePrice at least 0.00001 below the sale
            // price becomes the shown price and the original price appears struck through with its
            // unit.
            if (data.isGift()) {
                tv_item_goods_price.setText("¥0");
            } else {
                double price = data.getSalePrice();
                if (data.reducePrice + 0.00001 < data.getSalePrice()) {
                    price = data.reducePrice;

                    tv_item_goods_old_price.setVisibility(View.VISIBLE);
                    tv_item_goods_old_price.setText("原价¥" + formatter.format(data.getSalePrice()) + "/" + data.getUnit());
                    tv_item_goods_old_price.setPaintFlags(tv_item_goods_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // Whole amounts drop the decimals: 12.0 gives 1200 % 100 = 0, so "¥12"; 12.5 gives
                // 50, so "¥12.50". Because of the (int) truncation, a value such as 0.29 (28.999…
                // after ×100) also counts as not whole and is formatted.
                if ((int) (100 * price) % 100 == 0) {
                    tv_item_goods_price.setText("¥" + (int) price);
                } else {
                    tv_item_goods_price.setText("¥" + formatter.format(price));
                }
            }
            tv_item_goods_price_unit.setText(getString(R.string.shopping_car_item_goods_unit, data.getUnit()));
            final TextView tv_item_goods_count = viewHolder.getView(R.id.tv_item_goods_count);

            // Quantity uses the same test, so a quantity of 3 shows "x3" and 1.5 uses the
            // common_count string with "1.50".
            if ((int) (100 * data.getQuantity()) % 100 == 0) {
                tv_item_goods_count.setText("x" + (int) (data.getQuantity()));
            } else {
                tv_item_goods_count.setText(getString(R.string.common_count, String.valueOf(formatter.format(data.getQuantity()))));
            }

            //已超过库存
            if (data.isGift()) {
                tv_item_goods_price2.setVisibility(View.GONE);
                // A gift from a coupon whose gift sku is invalid gets the unavailable overlay and
                // half opacity.
                if (data.isLs) {
                    viewHolder.getView(R.id.goods_img_uneff).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.ll_classification_one).setAlpha(0.5f);
                }
                // tv_item_goods_price2 appears when stock is below the line quantity; the tiny
                // epsilon means equal stock and quantity don't trigger it.
                if (data.getStock() + 0.000000000000001 < data.getQuantity()) {
                    tv_item_goods_price2.setVisibility(View.VISIBLE);
                } else {
                    tv_item_goods_price2.setVisibility(View.GONE);
                }
            } else {
                if (data.getStock() + 0.000000000000001 < data.getQuantity()) {
                    tv_item_goods_price2.setVisibility(View.VISIBLE);
                } else {
                    tv_item_goods_price2.setVisibility(View.GONE);
                }
            }
        }
    }
}
