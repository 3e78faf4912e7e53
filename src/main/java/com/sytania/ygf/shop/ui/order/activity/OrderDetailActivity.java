/*
 * Shows one order's details and drives its follow-up actions: cancelling, confirming receipt,
 * ordering again and opening customs documents. The order id comes from the launch intent, and
 * initView asks the presenter for the order. The presenter answers through setOrderDetail, which
 * splits line items into a goods list and a gift list, fills amounts one way for overseas users
 * and another for domestic users, and sets the single action button's label from the order status.
 * onViewClicked later picks its request only from that label, so every label written in
 * setOrderDetail, the countdown's onFinish and setOnReceiveAgent must match the strings it
 * compares. One CountDownTimer shows the auto-receipt countdown and is cancelled before it is
 * replaced and in onDestroy.
 */
package com.sytania.ygf.shop.ui.order.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.api.util.ParamsUtil;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.sytania.ygf.shop.bean.OrderDetailBean;
import com.sytania.ygf.shop.bean.ResultBean;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.DocPreivewActivity;
import com.sytania.ygf.shop.ui.order.contract.OrderDetailActivityContract;
import com.sytania.ygf.shop.ui.order.model.OrderDetailActivityModel;
import com.sytania.ygf.shop.ui.order.presenter.OrderDetailActivityPresenter;
import com.sytania.ygf.shop.ui.order_goods.activity.ShoppingCartActivity;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.dialog.OneAlertDialog;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view side of the order-detail contract: the presenter calls back setOrderDetail,
 * setOnReceive, setOnReceiveAgent and setAgainOrder once its requests finish.
 */
public class OrderDetailActivity extends BaseActivityV2<OrderDetailActivityModel, OrderDetailActivityPresenter>
        implements OrderDetailActivityContract.OrderDetailActivityView {
    /**
     * Intent extra keys shared by goTo, which writes them, and initIntentData, which reads the
     * order id back.
     */
    private static final String KEY_ORDER_ID = "order_id";
    private static final String KEY_QR_CODE = "qr_code";

    @BindView(R.id.tv_order_detail_id)
    TextView tvOrderDetailId;
    @BindView(R.id.tv_order_detail_time)
    TextView tvOrderDetailTime;
    @BindView(R.id.tv_order_detail_people)
    TextView tvOrderDetailPeople;
    @BindView(R.id.tv_order_detail_phone)
    TextView tvOrderDetailPhone;
    @BindView(R.id.tv_order_detail_address)
    TextView tvOrderDetailAddress;

    @BindView(R.id.order_recyclerView)
    XRecyclerView orderRecyclerView;

    /**
     * Holds the content layout that wraps the gift list; it is looked up by id in initView rather
     * than bound by ButterKnife.
     */
    private CommonLayout mCommonLayout;
    @BindView(R.id.common_content)
    CommonLayout commonContent;

    @BindView(R.id.btn_receive_cancel)
    Button btnOrderDetailCancel;
    @BindView(R.id.tv_order_detail_total)
    TextView tvOrderDetailTotal;
    @BindView(R.id.tv_order_detail_coupon)
    TextView tvOrderDetailCoupon;
    @BindView(R.id.tv_order_detail_price)
    TextView tvOrderDetailPrice;

    @BindView(R.id.tv_order_detail_logis_no)
    TextView tvOrderDetailLogisNo;

    @BindView(R.id.tv_order_detail_note)
    TextView tvOrderDetailNote;
    @BindView(R.id.tv_order_detail_rmbtotal)
    TextView tv_order_detail_rmbtotal;
    @BindView(R.id.tv_order_detail_logisticFee)
    TextView tv_order_detail_logisticFee;
    @BindView(R.id.tv_order_detail_rmbprice)
    TextView tv_order_detail_rmbprice;
    @BindView(R.id.tv_maitou)
    TextView tv_maitou;
    @BindView(R.id.tv_warehouse_entry_code)
    TextView tv_warehouse_entry_code;
    @BindView(R.id.tv_order_detail_return_coupon)
    TextView tvOrderDetailReturnCoupon;
    private ToolbarUtil toolbarUtil;

    @BindView(R.id.tv_customs_declaration_document)
    TextView tv_customs_declaration_document;

    @BindView(R.id.tv_delivery_time)
    TextView tv_delivery_time;

    @BindView(R.id.tv_order_detail_logisticRmbFee)
    TextView tv_order_detail_logisticRmbFee;

    /**
     * Order id read from the intent; it defaults to 0 when the extra is absent, and onViewClicked
     * sends no request while it is 0.
     */
    private int mOrderId;

    /**
     * Set only in the overseas branch of setOrderDetail; DetailListAdapter reads currencyCode only
     * when the user is overseas, so the two stay in step.
     */
    private String status;
    private String currencyCode;
    private OrderGiftsListAdapter mOrderGiftsListAdapter;
    private DetailListAdapter detailListAdapter;

    /**
     * Opens the detail page without a QR code by delegating to the three-argument form.
     */
    public static void goTo(Context context, int orderId) {
        goTo(context, orderId, null);
    }

    public static void goTo(Context context, int orderId, String qrCode) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_QR_CODE, qrCode);
        // Starting an activity from a context that is not an Activity, such as a service or the
        // application, requires FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        this.mPresenter.setVM(this, this.mModel);

    }

    /**
     * Last order received from the presenter; it stays null until the first setOrderDetail, which
     * is why the click handlers test it before use.
     */
    private OpenOrderDetailBean orderDetail;

    @Override
    protected void initIntentData() {
        // A missing extra yields 0, which getOrderDetail still sends as the string "0".
        mOrderId = getIntent().getIntExtra(KEY_ORDER_ID, 0);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("订单详情");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        // Binds the @BindView fields before any of them is used below.
        ButterKnife.bind(this);
        this.floatMainBtn = this.findViewById(R.id.main_float_btn);
        // The goods list shows everything at once, so pull-to-refresh and load-more are switched
        // off.
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderRecyclerView.setPullRefreshEnabled(false);
        orderRecyclerView.setLoadingMoreEnabled(false);
        detailListAdapter = new DetailListAdapter(this);
        orderRecyclerView.setAdapter(detailListAdapter);
        orderRecyclerView.setPullRefreshEnabled(false);

        mCommonLayout = this.findViewById(R.id.common_contentGfit);
        this.mOrderGiftsListAdapter = new OrderGiftsListAdapter(this);
        // From here on the orderRecyclerView field refers to the gift list; the goods list keeps
        // the adapter it was given above.
        orderRecyclerView = this.findViewById(R.id.gfit_recyclerView);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderRecyclerView.setAdapter(this.mOrderGiftsListAdapter);

        orderRecyclerView.setLoadingMoreEnabled(false);
        orderRecyclerView.setPullRefreshEnabled(false);
        //关闭修改
        this.findViewById(R.id.ll_order_detail_txt).setVisibility(View.GONE);

        // Starts the request here, after both adapters exist, because the response fills them.
        getOrderDetail();

        //复制物流编号
        tvOrderDetailLogisNo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (orderDetail != null && orderDetail.getTrackingNo() != null && orderDetail.getTrackingNo().length() > 0) {
                    ClipboardManager clipboardManager = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", orderDetail.getTrackingNo());
                    if (clipboardManager != null && clipData != null) {
                        ToastUtil.showLong(OrderDetailActivity.this, "已复制物流编号");
                        clipboardManager.setPrimaryClip(clipData);
                    } else {
                        ToastUtil.showLong(OrderDetailActivity.this, "复制失败");
                    }
                }
                // Returning false leaves the long press unconsumed, so other handlers on the view
                // still receive it.
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        //清理图片加载缓存
        ImageLoader.getInstance().clear();
        super.onBackPressed();
        OrderListActivity.goTo(OrderDetailActivity.this, 0);
    }

    /**
     * Index into dateList of the receipt date picked in the bottom sheet; -1 means nothing is
     * chosen yet and blocks the confirm request.
     */
    private int dateIndex = -1;//物流日期选中下标
    /**
     * Bottom sheet for choosing a receipt date; showDateAlert builds it once and reuses it.
     */
    BottomSheetDialog dialog;

    // 物流信息专属UI
    private TelListAdapter telListAdapter;
    //获取订单信息
    public void getOrderDetail() {
        // Sends the shared request header and the order id as a string; the result comes back
        // through setOrderDetail.
        mPresenter.getOrderDetail(Const.header(), String.valueOf(mOrderId));
    }

    /**
     * Single countdown for auto-receipt; getTime, setOnReceiveAgent and onDestroy cancel it so two
     * timers never write the same TextView.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void setOrderDetail(OpenOrderDetailBean orderDetail) {
        // A null result leaves whatever is already on screen untouched.
        if (orderDetail == null) {
            return;
        }
        this.orderDetail = orderDetail;
        // Called before any field is read; what it prepares is decided in OpenOrderDetailBean.
        this.orderDetail.initCombineData();
        // 返券
        if (orderDetail.getRewardCampaigns() != null
                && orderDetail.getRewardCampaigns().size() > 0
        ) {
            // Adds up the reward amounts of every reward campaign; e.g. 5.0 and 3.5 give 8.5, and
            // the return-coupon row appears only when the sum is above 0.0001, so a zero total
            // keeps it hidden.
            float rewardAmount = 0;//有可能有多个使用优惠券
            for (OpenOrderDetailBean.RewardCampaignBean rewardAmountItem : orderDetail.getRewardCampaigns()) {
                rewardAmount += rewardAmountItem.getRewardAmount();
            }
            if (rewardAmount > 0.0001) {
                findViewById(R.id.fl_order_detail_return_coupon).setVisibility(View.VISIBLE);
                tvOrderDetailReturnCoupon.setText(getString(R.string.common_amount, rewardAmount));
            }
        }


        TextView tv_item_gift_title = findViewById(R.id.discount_giftTitle);


        // Line items are split by type: "GIFT" items go to the gift adapter and also reveal the
        // gift title, "GOODS" items go to the goods adapter, and any other type is left out of
        // both lists.
        List<OpenOrderDetailBean.DetailsBean> datagifit = new ArrayList<>();
        List<OpenOrderDetailBean.DetailsBean> datagoods = new ArrayList<>();
        if (orderDetail.getDetails() != null) {
            for (int i = 0; i < orderDetail.getDetails().size(); i++) {
                if (orderDetail.getDetails().get(i).getType().equals("GIFT")) {
                    tv_item_gift_title.setVisibility(View.VISIBLE);
                    datagifit.add(orderDetail.getDetails().get(i));
                } else if (orderDetail.getDetails().get(i).getType().equals("GOODS")) {
                    datagoods.add(orderDetail.getDetails().get(i));
                } else if (i >= orderDetail.getDetails().size()) {
                    tv_item_gift_title.setVisibility(View.GONE);
                }
            }
        }
        // Resets the button to its grey default and hides the notice area on every call, because
        // setOnReceive reloads the order and the status branches below only change what differs
        // from this default.
        btnOrderDetailCancel.setBackgroundResource(R.drawable.bg_button_translate);
        tvOrderDetailTime.setTextColor(Color.GRAY);
        btnOrderDetailCancel.setTextColor(getResources().getColor(R.color.grey_666666));
        btnOrderDetailCancel.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_order_detail_txt).setVisibility(View.GONE);
        detailListAdapter.setListAll(datagoods);
        tvOrderDetailId.setText("订单编号：" + orderDetail.getCode());
        tvOrderDetailTime.setText("下单时间：" + TimeUtil.getDate(orderDetail.getDate()));
        // The coupon row appears only for a non-zero discount, shown with a leading minus sign.
        if (orderDetail.getDiscountAmount() != 0) {
            tvOrderDetailCoupon.setText("-"+getString(R.string.common_amount, orderDetail.getDiscountAmount()));
            findViewById(R.id.fl_order_detail_coupon).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.fl_order_detail_coupon).setVisibility(View.GONE);
        }
        tvOrderDetailPeople.setText(orderDetail.getReceiver());
        tvOrderDetailPhone.setText(orderDetail.getReceivingPhone());
        String mAddress = orderDetail.getReceivingAddress();
        tvOrderDetailAddress.setText(mAddress);
        String note = orderDetail.getNote();
        // Turns both the literal line-break marker and <br/> tags into real newlines, since
        // TextView does not render HTML here.
        note = note.replace("换行符", "\n");
        note = note.replace("<br/>", "\n");
        tvOrderDetailNote.setText(note);
        // The user's overseas flag is stored as the string "true"; any other value takes the
        // domestic layout in the else branch.
        String userDepot = UserManager.getInstance().getIsOversea();
        if (userDepot.equals("true")) {//海外仓打开物流费
            findViewById(R.id.fl_order_detail_logisticFee).setVisibility(View.VISIBLE);
            findViewById(R.id.fl_warehouse_entry_code).setVisibility(View.VISIBLE);
            findViewById(R.id.fl_delivery_time).setVisibility(View.VISIBLE);
            // Shipping mark and customs documents appear only for paid, delivering or completed
            // orders whose global status is OVERSEA; for other statuses they are hidden.
            if (orderDetail.getStatus().equals("ORDER_PAID") || orderDetail.getStatus().equals("COMPLETE") || orderDetail.getStatus().equals("ORDER_DELIVERY")) {
                if (orderDetail.getOrderGlobalStatus().equals("OVERSEA")) {
                    findViewById(R.id.fl_maitou).setVisibility(View.VISIBLE);
                    findViewById(R.id.fl_customs_declaration_document).setVisibility(View.VISIBLE);
                }
            }else{
                findViewById(R.id.fl_maitou).setVisibility(View.GONE);
                findViewById(R.id.fl_customs_declaration_document).setVisibility(View.GONE);
            }
            // Overseas amounts are shown in the order's currency, with the RMB equivalent in
            // brackets after "约" (about).
            tv_order_detail_logisticRmbFee.setText("(约" + getString(R.string.common_amount, orderDetail.getLogisticRmbFee()) + ")");
            tv_order_detail_logisticFee.setText(orderDetail.getMoneyCodeStr() + orderDetail.getOverseaLogisFee());
            tv_warehouse_entry_code.setText(orderDetail.getWarehouseHeader());
            tv_maitou.setText(orderDetail.getPackageHeader());
            if(!orderDetail.isNotifySend()){
                tv_delivery_time.setText("正常发货(按照商品生产周期正常发货)");//正常发货false
            }else{
                tv_delivery_time.setText("协商发货(集团将联系您确认发货时间)");//协商发货 true
            }
            // The parentheses add the two amounts as numbers before they are joined to the
            // currency prefix; e.g. a prefix "$" with 100.0 and 20.0 gives "$120.0", whereas
            // without them the result would read "$100.020.0".
            tvOrderDetailTotal.setText(orderDetail.getMoneyCodeStr() + (orderDetail.getOverseaAmount() + orderDetail.getOverseaLogisFee()));
            tv_order_detail_rmbtotal.setText("(约" + getString(R.string.common_amount, (orderDetail.getOriginalAmount() + orderDetail.getLogisticRmbFee())) + ")");
            tvOrderDetailPrice.setText(orderDetail.getMoneyCodeStr() + orderDetail.getOverseaAmount());
            tv_order_detail_rmbprice.setText("(约" + getString(R.string.common_amount, orderDetail.getOriginalAmount()) + ")");

            // Underlines the customs-document label so it reads as a link; tapping it opens the
            // document sheet.
            tv_customs_declaration_document.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_customs_declaration_document.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPdfAcDialog();
                }
            });
            this.currencyCode = orderDetail.getCurrencyCode();
            this.status = orderDetail.getStatus();
            // For RMB orders the bracketed approximations would repeat the main figure, so they
            // are made invisible (still taking up space) and the main fields show RMB amounts
            // directly.
            if (orderDetail.getCurrencyCode().equals("CNY")) {
                tv_order_detail_rmbprice.setVisibility(View.INVISIBLE);
                tv_order_detail_rmbtotal.setVisibility(View.INVISIBLE);
                tv_order_detail_logisticRmbFee.setVisibility(View.INVISIBLE);
                tvOrderDetailPrice.setText(getString(R.string.common_amount, orderDetail.getAmount()));
                tv_order_detail_logisticFee.setText(getString(R.string.common_amount, orderDetail.getLogisticRmbFee()));//国际物流运费
                tvOrderDetailTotal.setText(getString(R.string.common_amount, orderDetail.getPaidAmount()));
            }
        } else {
            //关闭国内运费
            findViewById(R.id.fl_order_detail_logisticFee).setVisibility(View.GONE);
            findViewById(R.id.fl_warehouse_entry_code).setVisibility(View.GONE);
            findViewById(R.id.fl_delivery_time).setVisibility(View.GONE);
            findViewById(R.id.fl_maitou).setVisibility(View.GONE);
            findViewById(R.id.fl_customs_declaration_document).setVisibility(View.GONE);
            tvOrderDetailPrice.setText(getString(R.string.common_amount, orderDetail.getAmount()));
            // A negative paid amount, for example after discounts exceed the price, is shown as
            // ¥0.00 instead.
            if (orderDetail.getPaidAmount() < 0) {
                tvOrderDetailTotal.setText("¥0.00");
            } else {
                tvOrderDetailTotal.setText(getString(R.string.common_amount, orderDetail.getPaidAmount()));
            }
        }
        int year;
        int month;
        int day;
        int hour;
        int minute;
        int second;
        // Only orders awaiting receipt get a countdown; its base time is the predicted receive
        // time when that string is longer than 8 characters, otherwise the update time.
        if (orderDetail.getStatus().equals("ORDER_DELIVERY")) {
            String date = "";
            // predictReceivedAt可能为null，处理异常
            if (orderDetail.getPredictReceivedAt() != null && (orderDetail.getPredictReceivedAt()).length() > 8) {
                date = TimeUtil.getDate(orderDetail.getPredictReceivedAt());
            } else if (orderDetail.getUpdatedAt() != null) {//修改时间updateAt不能为null
                date = TimeUtil.getDate(orderDetail.getUpdatedAt());//总要有一个时间才行......startcountdown传空字符有bug会闪退
            }
            // The substrings expect a timestamp of at least 19 characters with year at 0–3, month
            // 5–6, day 8–9, hour 11–12, minute 14–15 and second 17–18; a shorter value would throw
            // StringIndexOutOfBoundsException.
            if (date != null && !date.equals("")) {
                tvOrderDetailTime.setTextColor(Color.RED);
                year = Integer.valueOf(date.substring(0, 4));
                month = Integer.valueOf(date.substring(5, 7));
                day = Integer.valueOf(date.substring(8, 10));
                hour = Integer.valueOf(date.substring(11, 13));
                minute = Integer.valueOf(date.substring(14, 16));
                second = Integer.valueOf(date.substring(17, 19));
                getTime(year, month, day, hour, minute, second);//自动收货时间countdown
            }
        }
        // Picks the button label from the status: cancelled, completed and payment-overdue orders
        // offer re-order, split failure offers cancelling, paid orders hide the button, and orders
        // awaiting receipt get a highlighted confirm-receipt button. These labels are exactly what
        // onViewClicked compares.
        if (orderDetail.getStatus().equals(getString(R.string.order_cancel)) || orderDetail.getStatus().equals(getString(R.string.order_complete))) {//已取消或已完成
            tvOrderDetailTime.setTextColor(Color.GRAY);
            btnOrderDetailCancel.setText("再来一单");
        } else if (orderDetail.getStatus().equals("PAYMENT_OVERDUE") || orderDetail.getStatus().equals(getString(R.string.order_payment))) {
            //PAYMENT_OVERDUE
            tvOrderDetailTime.setText("支付超时，订单已取消");
            tvOrderDetailTime.setTextColor(Color.GRAY);
            btnOrderDetailCancel.setText("再来一单");
        } else if (orderDetail.getStatus().equals("SPLIT_FAILURE")) {//SPLIT_FAILURE
            findViewById(R.id.ll_order_detail_txt).setVisibility(View.VISIBLE);
            btnOrderDetailCancel.setText("取消订单");
        } else if (orderDetail.getStatus().equals("ORDER_PAID")) {//已支付
            btnOrderDetailCancel.setVisibility(View.GONE);
        } else if (orderDetail.getStatus().equals("ORDER_DELIVERY")) {//待收货
            btnOrderDetailCancel.setText("确认收货");
            btnOrderDetailCancel.setBackground(getResources().getDrawable(R.drawable.btn_common_100_radius_button));
            btnOrderDetailCancel.setTextColor(getResources().getColor(R.color.white_ffffff));
        }

        // Repeats the reward-coupon sum, but only when used campaigns are also present; a single
        // reward entry is read directly and several are added up.
        if (orderDetail.getUsedCampaigns() != null && orderDetail.getRewardCampaigns() != null && orderDetail.getRewardCampaigns().size() > 0) {//打开赠送券内容
            float rewardAmount = 0;//有可能有多个使用优惠券
            if (orderDetail.getRewardCampaigns().size() > 1) {
                for (OpenOrderDetailBean.RewardCampaignBean rewardAmountItem : orderDetail.getRewardCampaigns()) {
                    rewardAmount += rewardAmountItem.getRewardAmount();
                }
            } else {
                rewardAmount = orderDetail.getRewardCampaigns().get(0).getRewardAmount();
            }
            if (rewardAmount > 0.0001) {
                findViewById(R.id.fl_order_detail_return_coupon).setVisibility(View.VISIBLE);
                tvOrderDetailReturnCoupon.setText(getString(R.string.common_amount, rewardAmount));
            }
        }
        // The gift list is filled last, after the goods list and the amounts.
        mOrderGiftsListAdapter.setListAll(datagifit);

        // 物流信息
        if (orderDetail.hasLogisInfo()) setLogisUI();


    }

    // 预览单据
    public void gotoPdfAc(String url) {
        // Opens the document preview with the given URL and mode 2; the meaning of the mode is
        // defined in DocPreivewActivity.
        DocPreivewActivity.goTo(this, url, null, 2);
    }

    //从详情跳转
    public void gotoPdfWeb(int type) {

        // Type 0 is the deal confirmation, 1 the export invoice and 2 the packing list; an empty
        // or null URL does nothing.
        if (type == 0) {//成交确认书 confirmPdfUrl
            String url = orderDetail.confirmPdfUrl;
            if (url != null && url.length() > 0) {
                gotoPdfAc(url);
            }
        } else if (type == 1) {//出口发票 invociePdfUrl
            String url = orderDetail.invociePdfUrl;
            if (url != null && url.length() > 0) {
                gotoPdfAc(url);
            }
        } else if (type == 2) {//packageListPdfUrl 装箱单
            String url = orderDetail.packageListPdfUrl;
            if (url != null && url.length() > 0) {
                gotoPdfAc(url);
            }
        }
    }

    /* 海关单据底部弹出*/
    Dialog PdfAcDialog;

    private void showPdfAcDialog() {
        // The sheet's rows and file names are worked out only when it is first built, so later
        // calls show them as they were for the order at that time.
        if (PdfAcDialog == null) {
            PdfAcDialog = new Dialog(this, R.style.CommonDialog);
            View layout = getLayoutInflater().inflate(R.layout.dialog_customs_declaration_document, null);
            PdfAcDialog.setContentView(layout);
            PdfAcDialog.setCanceledOnTouchOutside(true);
            PdfAcDialog.setCancelable(true);

            // Copies the window's current attributes, then pins the dialog to the bottom at full
            // width so it behaves like a bottom sheet.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(PdfAcDialog.getWindow().getAttributes());
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            PdfAcDialog.getWindow().setAttributes(layoutParams);
            PdfAcDialog.show();


            if (StringUtils.isEmpty(orderDetail.confirmPdfUrl)) {
                layout.findViewById(R.id.rl_confirmPdf).setVisibility(View.GONE);
            } else {
                layout.findViewById(R.id.rl_confirmPdf).setVisibility(View.VISIBLE);
                TextView name3 = layout.findViewById(R.id.name1);
                // The shown extension is "pdf" when the URL ends in pdf or PDF and "xlsx" for
                // anything else; e.g. a URL ending ".PDF" is labelled "成交确认书.pdf".
                String suffix = "xlsx";
                if (orderDetail.confirmPdfUrl.endsWith("pdf") || orderDetail.confirmPdfUrl.endsWith("PDF")) {
                    suffix = "pdf";
                }
                name3.setText("成交确认书." + suffix);
            }


            if (StringUtils.isEmpty(orderDetail.invociePdfUrl)) {
                layout.findViewById(R.id.rl_invociePdf).setVisibility(View.GONE);
            } else {
                layout.findViewById(R.id.rl_invociePdf).setVisibility(View.VISIBLE);
                TextView name2 = layout.findViewById(R.id.name2);
                String suffix = "xlsx";
                if (orderDetail.invociePdfUrl.endsWith("pdf") || orderDetail.invociePdfUrl.endsWith("PDF")) {
                    suffix = "pdf";
                }
                name2.setText("出口发票." + suffix);
            }


            if (StringUtils.isEmpty(orderDetail.packageListPdfUrl)) {
                layout.findViewById(R.id.rl_packageListPdf).setVisibility(View.GONE);
            } else {
                layout.findViewById(R.id.rl_packageListPdf).setVisibility(View.VISIBLE);
                TextView name1 = layout.findViewById(R.id.name3);
                String suffix = "xlsx";
                if (orderDetail.packageListPdfUrl.endsWith("pdf") || orderDetail.packageListPdfUrl.endsWith("PDF")) {
                    suffix = "pdf";
                }
                name1.setText("出口装箱单." + suffix);
            }
            // The empty-state view appears only when all three document URLs are empty.
            if (StringUtils.isEmpty(orderDetail.packageListPdfUrl) && StringUtils.isEmpty(orderDetail.invociePdfUrl) && StringUtils.isEmpty(orderDetail.confirmPdfUrl)) {
                layout.findViewById(R.id.empty).setVisibility(View.VISIBLE);
            } else {
                layout.findViewById(R.id.empty).setVisibility(View.GONE);
            }

            // Each document button closes the sheet first, then opens its document through
            // gotoPdfWeb with that document's type number.
            layout.findViewById(R.id.btn_confirmPdf).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PdfAcDialog != null)
                        PdfAcDialog.cancel();
                    gotoPdfWeb(0);
                }
            });
            layout.findViewById(R.id.btn_invociePdf).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PdfAcDialog != null)
                        PdfAcDialog.cancel();
                    gotoPdfWeb(1);
                }
            });
            layout.findViewById(R.id.btn_packageListPdf).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PdfAcDialog != null)
                        PdfAcDialog.cancel();
                    gotoPdfWeb(2);
                }
            });
        }
        // Later taps reach only this line and show the cached sheet.
        PdfAcDialog.show();
    }

    /**
     * Computes how long remains until automatic receipt and runs a one-second countdown in
     * tvOrderDetailTime.
     */
    private void getTime(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so the month parsed from the timestamp is reduced by one.
        calendar.set(year, month - 1, day, hour, minute, second);//转化指定某一时间为毫秒
        long baseTime = calendar.getTimeInMillis();
        Date date = new Date();
        long now = date.getTime();

        // The due period is counted in hours: 168 hours (7 days) after a predicted receive time,
        // otherwise the overdue hours from the user settings counted from the update time.
        long dueTimedate = 168;
        if (orderDetail.getPredictReceivedAt() != null && (orderDetail.getPredictReceivedAt()).length() > 8) {
            dueTimedate = 168;
        } else {
            dueTimedate = UserManager.getInstance().getConfirmOrderOverdueTime();
        }

        long dueNowMillis = 1000 * 60 * 60;// 一小时的毫秒数
        // Remaining time = (base time − now) + hours × 3,600,000 ms; e.g. a base time two hours
        // ago with 168 hours leaves 166 hours, about 597,600,000 ms.
        long dueTimeMillis = (baseTime - now) + dueNowMillis * dueTimedate;
        // When the deadline has already passed no timer starts and the label keeps the order time.
        if (dueTimeMillis <= 0) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        //避免重复性操作
        countDownTimer = new CountDownTimer(dueTimeMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into days, hours, minutes and seconds and
                // drops zero parts; e.g. 90,061,000 ms gives 90,061 s, 1,501 min, 25 h and 1 day,
                // which reduce to "1天1小时1分1秒", while exactly 3,600,000 ms shows only "1小时".
                long ss = millisUntilFinished / 1000;
                long mi = ss / 60;
                long hh = mi / 60;
                long dd = hh / 24;
                StringBuilder timestr = new StringBuilder();
                timestr.append("自动收货时间：");
                hh = hh % 24;
                mi = mi % 60;
                ss = ss % 60;
                if (dd >= 1) {
                    timestr.append(dd + "天");
                }
                if (hh >= 1) {
                    timestr.append(hh + "小时");
                }
                if (mi >= 1) {
                    timestr.append(mi + "分");
                }
                if (ss >= 1) {
                    timestr.append(ss + "秒");
                }

                tvOrderDetailTime.setText(timestr.toString());
            }

            @Override
            public void onFinish() {

                // When the countdown ends the page switches to the re-order look locally, without
                // asking the server again.
                btnOrderDetailCancel.setText("再来一单");
                tvOrderDetailTime.setTextColor(Color.GRAY);
                tvOrderDetailTime.setText("下单时间：" + TimeUtil.getDate(orderDetail.getDate()));
                btnOrderDetailCancel.setBackgroundResource(R.drawable.bg_button_translate);
                btnOrderDetailCancel.setTextColor(getResources().getColor(R.color.grey_666666));
            }
        }.start();
    }

    @Override
    public void setOnReceive(ResultBean result) {
        // Called after a cancel request succeeds; reloading the order lets setOrderDetail rebuild
        // the labels for the new status.
        mPresenter.getOrderDetail(Const.header(), String.valueOf(mOrderId));
        tvOrderDetailTime.setTextColor(Color.GRAY);
        ToastUtil.showShort(mContext, "已取消");
    }

    @Override
    public void setOnReceiveAgent(ResultBean result) {
        // Called after receipt is confirmed; the countdown stops and the button becomes re-order,
        // matching what onFinish shows.
        ToastUtil.showShort(mContext, "收货成功");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        btnOrderDetailCancel.setText("再来一单");
        tvOrderDetailTime.setTextColor(Color.GRAY);
        tvOrderDetailTime.setText("下单时间：" + TimeUtil.getDate(orderDetail.getDate()));
        btnOrderDetailCancel.setBackgroundResource(R.drawable.bg_button_translate);
        btnOrderDetailCancel.setTextColor(getResources().getColor(R.color.grey_666666));
    }

    @Override
    public void setAgainOrder(ResultBean result) {
        ToastUtil.showShort(mContext, "商品已加入购物车！");
        // Once the previous order's items are added again, the cart page is opened.
        ShoppingCartActivity.goTo(this);
    }

    //    再来一单 取消订单  确认收货
    @OnClick({R.id.btn_receive_cancel})
    public void onViewClicked() {
        // The action is chosen from the button's current label, which setOrderDetail and the
        // handlers above set.
        if (btnOrderDetailCancel.getText().equals("再来一单")) {
            if (mOrderId != 0) {
                // Overseas users re-order at once; domestic users first confirm a dialog warning
                // that ratio-bound items must be added by hand.
                if (UserManager.getInstance().getIsOversea().equals("true")) {
                    mPresenter.getAgainOrder(Const.header(), String.valueOf(mOrderId));
                } else {
                    //普通商品将加入购物车，若含有配比商品需要手动加购
                    SureAlertDialog sureAlertDialog = new SureAlertDialog(OrderDetailActivity.this, "是否确认再来一单？\n\n普通商品将加入购物车，若含有配比商品需要手动加购？", "确定", "取消");
                    sureAlertDialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                        @Override
                        public void onSure() {//再来一单
                            mPresenter.getAgainOrder(Const.header(), String.valueOf(mOrderId));
                        }
                    });
                    sureAlertDialog.show(this, null);

                }
            }
        } else if (btnOrderDetailCancel.getText().equals("取消订单")) {//取消订单
            if (orderDetail == null) return;
            if (mOrderId != 0) {
                SureAlertDialog sureAlertDialog = new SureAlertDialog(OrderDetailActivity.this, "是否确认取消该订单？", "确定", "取消");
                sureAlertDialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                    @Override
                    public void onSure() {
                        Map<String, Object> params = new HashMap<>();
                        // Sends isduetime as the opposite of the order's cancelable flag, so a
                        // non-cancelable order is reported as past its due time.
                        params.put("isduetime", !orderDetail.getCancelable());
                        mPresenter.getReceive(Const.header(), String.valueOf(mOrderId), ParamsUtil.getInstance().getBody(params));
                    }
                });
                sureAlertDialog.show(OrderDetailActivity.this, null);
            }
        } else if (btnOrderDetailCancel.getText().equals("确认收货")) {//ORDER_DELIVERY
            if (orderDetail == null) {
                return;
            } else {
                if (mOrderId != 0) {

                    // When the order allows choosing a receipt date, the date sheet sends the
                    // request; otherwise a plain confirmation sends it with an empty body.
                    if (orderDetail.isPreReceAtEnable()) {
                        //选择收货日期
                        showDateAlert();

                    } else {
                        SureAlertDialog sureAlertDialog = new SureAlertDialog(OrderDetailActivity.this, "是否确认收货？", "确定", "取消");
                        sureAlertDialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                            @Override
                            public void onSure() {
                                HashMap<String, Object> bodyParam = new HashMap<>();
                                mPresenter.getReceiveAgent(Const.header(), String.valueOf(mOrderId), bodyParam);
                            }
                        });
                        sureAlertDialog.show(this, null);
                    }

                }
            }
        } else if (orderDetail.getStatus().equals(getString(R.string.order_payment))) {
            // 待支付订单暂不处理
        }

    }


    @Override
    public void setCompleteOrder(OrderDetailBean result, String orderState) {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields again after the base class has finished onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks do not update views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Binds goods rows only; rows of any other type are left as inflated, which does not happen
     * because setOrderDetail gives this adapter GOODS items only.
     */
    class DetailListAdapter extends BaseQuickAdapter<OpenOrderDetailBean.DetailsBean> {

        public DetailListAdapter(Context context) {
            super(context, R.layout.item_order_gifts_goods_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, final OpenOrderDetailBean.DetailsBean data) {
            // 商品项
            if (data.getType().equals("GOODS")) {
                ImageView gift_img = viewHolder.getView(R.id.gift_img);
                ImageLoader.getInstance().load(gift_img, data.getImageUrl(), mContext, 90,
                        Const.BASE_URL_DEBUG + "/order/" + mOrderId + "/items");
                ((TextView) viewHolder.getView(R.id.tv_item_gift_name)).setText(data.getName());
                TextView tv_item_gift_price = viewHolder.getView(R.id.tv_item_gift_price);
                TextView tv_item_gift_count = viewHolder.getView(R.id.tv_item_gift_count);
                TextView tv_item_gift_price2 = viewHolder.getView(R.id.tv_item_gift_price2);
                TextView tv_item_gift_count2 = viewHolder.getView(R.id.tv_item_gift_count2);
                RelativeLayout ll_unit_and_count2 = viewHolder.getView(R.id.ll_unit_and_count2);
                TextView tv_goods_combine = viewHolder.getView(R.id.tv_goods_combine);
                TextView tv_combine_name = viewHolder.getView(R.id.tv_combine_name);
                // A positive fid marks an item that belongs to a combination; it shows the parent
                // SKU's name and the combination tag.
                if(data.getFid() > 0){
                    tv_combine_name.setVisibility(View.VISIBLE);
                    tv_goods_combine.setVisibility(View.VISIBLE);
                    tv_combine_name.setText(data.parentSkuName);
                }else {
                    tv_combine_name.setVisibility(View.INVISIBLE);
                    tv_goods_combine.setVisibility(View.GONE);
                }

                // Overseas rows show the price in the order currency on the second line and the
                // item's language and package labels on the first line.
                if (UserManager.getInstance().getIsOversea().equals("true")) {
                    ll_unit_and_count2.setVisibility(View.VISIBLE);
                    tv_item_gift_count2.setText(orderDetail.getMoneyCodeStr() + data.getOverseaPrice(orderDetail.getCurrencyCode(), orderDetail.getPayCurrencyCode(), orderDetail.getCurrency()));
                    // For RMB orders the second line is overwritten with the RMB price and the
                    // separate RMB line is made invisible.
                    if (currencyCode.equals("CNY")) {
                        tv_item_gift_price2.setVisibility(View.INVISIBLE);
                        tv_item_gift_count2.setText(getString(R.string.common_amount, data.getRmbPrice()));
                    }
                    tv_item_gift_price2.setText(getString(R.string.common_amount, data.getRmbPrice()));
                    // Joins all language labels, then all package labels, with ';' and drops the
                    // last one; e.g. labels A and B build "A;B;" and show "A;B".
                    if (data.getLanguageLabels().size() > 0 || data.getPackageLabels().size() > 0) {
                        String langString = "";
                        for (int i = 0; i < data.getLanguageLabels().size(); i++) {
                            langString += data.getLanguageLabels().get(i).getName() + ";";
                        }
                        for (int i = 0; i < data.getPackageLabels().size(); i++) {
                            langString += data.getPackageLabels().get(i).getName() + ";";
                        }
                        tv_item_gift_price.setText(langString.substring(0, langString.length() - 1));
                    }
                } else {
                    // Domestic rows hide the second line and show the plain price.
                    ll_unit_and_count2.setVisibility(View.GONE);
                    tv_item_gift_price.setText(getString(R.string.common_amount, data.getPrice()));
                }
                // Quantity goes through the common_amount2 format string.
                tv_item_gift_count.setText("x" + getString(R.string.common_amount2, data.getQuantity()));

                //物流信息
                if (orderDetail.getStatus().equals("ORDER_DELIVERY") && data.getTrackingDetail() != null) {
                    viewHolder.getView(R.id.rl_tracking_no).setVisibility(View.VISIBLE);
                    ((TextView) viewHolder.getView(R.id.tv_tracking_no)).setText("" + (data.getTrackingNo() != null && data.getTrackingNo().length() > 0 ? data.getTrackingNo() : "无"));
                    ((TextView) viewHolder.getView(R.id.tv_tracking_mobile)).setText(data.getTrackingDetail().getTrackingMobile() != null && data.getTrackingDetail().getTrackingMobile().length() > 0 ? data.getTrackingDetail().getTrackingMobile() : "无");
                    ((TextView) viewHolder.getView(R.id.tv_tracking_price)).setText(data.getTrackingDetail().getTrackingFee() != null && data.getTrackingDetail().getTrackingFee().length() > 0 ? data.getTrackingDetail().getTrackingFee() : "无");
                    // Tapping the tracking number copies it and then opens a fixed web page in the
                    // browser, so the user can paste it there.
                    viewHolder.getView(R.id.fl_tracking_no).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (data.getTrackingNo() != null && data.getTrackingNo().length() > 0) {
                                ClipboardManager clipboardManager = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clipData = ClipData.newPlainText("Label", data.getTrackingNo());
                                if (clipboardManager != null && clipData != null) {
                                    ToastUtil.showLong(OrderDetailActivity.this, "已复制物流编号");
                                    clipboardManager.setPrimaryClip(clipData);
                                } else {
                                    ToastUtil.showLong(OrderDetailActivity.this, "物流编号复制失败");
                                }
                                //默认跳百度
                                openWebPage("http://www.baidu.com");
                            }
                        }
                    });
                    viewHolder.getView(R.id.fl_tracking_phone).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap is ignored for numbers of 5 characters or fewer; callPhone
                            // adds a stricter length check of its own.
                            if (data.getTrackingDetail().getTrackingMobile() != null && data.getTrackingDetail().getTrackingMobile().length() > 5) {
                                callPhone(data.getTrackingDetail().getTrackingMobile());
                            }
                        }
                    });
                } else {
                    viewHolder.getView(R.id.rl_tracking_no).setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Opens a URL in whatever app handles ACTION_VIEW; if none exists the error is only logged,
     * and a SecurityException shows a dialog with the URL.
     */
    public void openWebPage(String url) {//打开浏览器
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            String oem = Build.BRAND;
            // A null component lets Android pick a matching app from the intent's action and data.
            intent.setComponent(null);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
            new OneAlertDialog(this, "没有打开网页的权限：\n" + url, "确定").show(this);
        }
    }

    private void callPhone(String phone) {
        // Only numbers of 8 to 11 characters open the dialer; e.g. a 7-character number does
        // nothing and a 12-character one is also ignored.
        if (phone != null && phone.length() >= 8 && phone.length() <= 11) {
            // ACTION_DIAL only fills in the dialer and needs no call permission; a failed start
            // shows a toast instead of crashing.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);

            try {
                startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showLong(mContext, "没有权限");
            }

        }
    }

    /**
     * Binds gift rows; null items and non-GIFT items are skipped, matching how setOrderDetail
     * fills this list.
     */
    private class OrderGiftsListAdapter extends BaseQuickAdapter<OpenOrderDetailBean.DetailsBean> {

        OrderGiftsListAdapter(Context context) {
            super(context, R.layout.item_order_gifts_goods_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, final OpenOrderDetailBean.DetailsBean data) {
            if (data == null || !data.getType().equals("GIFT"))//Gift Ui
                return;
            ImageView gift_img = (ImageView) viewHolder.getView(R.id.gift_img);
            ImageLoader.getInstance().load(gift_img, data.getImageUrl(), mContext, 90,
                    Const.BASE_URL_DEBUG + "/order/" + mOrderId + "/items");
            ((TextView) viewHolder.getView(R.id.tv_item_gift_name)).setText(data.getName());
            ((TextView) viewHolder.getView(R.id.tv_item_gift_price)).setText(getString(R.string.common_amount, data.getPrice() / 100.0f));
            ((TextView) viewHolder.getView(R.id.tv_item_gift_count)).setText("x" + getString(R.string.common_amount2, data.getQuantity() * 1.0));

            //物流信息
            if (orderDetail.getStatus().equals("ORDER_DELIVERY") && data.getTrackingDetail() != null) {
                viewHolder.getView(R.id.rl_tracking_no).setVisibility(View.VISIBLE);
                ((TextView) viewHolder.getView(R.id.tv_tracking_no)).setText("" + (data.getTrackingNo() != null && data.getTrackingNo().length() > 0 ? data.getTrackingNo() : "无"));
                ((TextView) viewHolder.getView(R.id.tv_tracking_mobile)).setText(data.getTrackingDetail().getTrackingMobile() != null && data.getTrackingDetail().getTrackingMobile().length() > 0 ? data.getTrackingDetail().getTrackingMobile() : "无");
                ((TextView) viewHolder.getView(R.id.tv_tracking_price)).setText(data.getTrackingDetail().getTrackingFee() != null && data.getTrackingDetail().getTrackingFee().length() > 0 ? data.getTrackingDetail().getTrackingFee() : "无");
                viewHolder.getView(R.id.fl_tracking_no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.getTrackingNo() != null && data.getTrackingNo().length() > 0) {
                            ClipboardManager clipboardManager = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("Label", data.getTrackingNo());
                            if (clipboardManager != null && clipData != null) {
                                ToastUtil.showLong(OrderDetailActivity.this, "已复制物流编号");
                                clipboardManager.setPrimaryClip(clipData);
                            } else {
                                ToastUtil.showLong(OrderDetailActivity.this, "物流编号复制失败");
                            }
                            //默认跳百度
                            openWebPage("http://www.baidu.com");
                        }
                    }
                });
                viewHolder.getView(R.id.fl_tracking_phone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.getTrackingDetail().getTrackingMobile() != null && data.getTrackingDetail().getTrackingMobile().length() > 5) {
                            callPhone(data.getTrackingDetail().getTrackingMobile());
                        }
                    }
                });
            } else {
                viewHolder.getView(R.id.rl_tracking_no).setVisibility(View.GONE);
            }
        }
    }

    /***物流信息*/

    // 物流详情专属UI
    private void setLogisUI() {
        // Shows the logistics card and fills each part only when its data exists: supplier phone
        // list, predicted receive time and working hours.
        findViewById(R.id.card_logis).setVisibility(View.VISIBLE);
        XRecyclerView order_logis_tel_list = findViewById(R.id.order_logis_tel_list);
        // The phone list and its adapter are set up only when at least one supplier mobile exists;
        // otherwise the list keeps its layout visibility.
        if (orderDetail.getSupplierMobiles() != null && orderDetail.getSupplierMobiles().size() > 0) {
            order_logis_tel_list.setVisibility(View.VISIBLE);
            telListAdapter = new TelListAdapter(this);
            order_logis_tel_list.setLayoutManager(new LinearLayoutManager(this));
            order_logis_tel_list.setAdapter(telListAdapter);
            order_logis_tel_list.setLoadingMoreEnabled(false);
            order_logis_tel_list.setPullRefreshEnabled(false);
            telListAdapter.setListAll(orderDetail.getSupplierMobiles());
        }
        // The predicted time is shown only when date choosing is enabled for the order; otherwise
        // its whole row is hidden.
        if (orderDetail.isPreReceAtEnable()) {
            ((TextView) findViewById(R.id.tv_pre_time)).setText(TimeUtil.getChangeDate2(orderDetail.getPredictReceivedAt()));
        } else {
            findViewById(R.id.ll_pre_time).setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(orderDetail.getWorkingTime())) {
            ((TextView) findViewById(R.id.tv_work_time)).setText(orderDetail.getWorkingTime());
        } else {
            findViewById(R.id.ll_work_time).setVisibility(View.GONE);
        }
    }

    /**
     * Lists supplier phone numbers; tapping a row starts callPhone with that number.
     */
    private class TelListAdapter extends BaseQuickAdapter<String> {
        TelListAdapter(Context context) {
            super(context, R.layout.item_logis_tel_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, final String data) {
            // Rows are not recycled, so each row keeps its own click listener and label
            // visibility.
            viewHolder.setIsRecyclable(false);
            if (data != null) {
                TextView name = (TextView) viewHolder.getView(R.id.name);
                // Only the first row shows the caption; later rows keep its space with INVISIBLE
                // so the numbers line up.
                if (position == 0) {
                    name.setVisibility(View.VISIBLE);
                } else {
                    name.setVisibility(View.INVISIBLE);
                }
                ((TextView) viewHolder.getView(R.id.tel)).setText(data);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data != null) {
                            callPhone(data);
                        }
                    }
                });
            }
        }
    }


    // 收货日期选择列表
    private class DateListAdapter extends BaseQuickAdapter<String> {
        DateListAdapter(Context context) {
            super(context, R.layout.item_confirm_delivery_date_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, final String data) {
            viewHolder.setIsRecyclable(false);
            if (data != null) {
                ((TextView) viewHolder.getView(R.id.name)).setText(data);
                ((CheckBox) viewHolder.getView(R.id.sel_check)).setChecked(position == dateIndex);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the tapped row and redraws the whole list, so the earlier choice
                        // is unticked and only one date stays checked.
                        dateIndex = position;
                        dateListAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Built together with the date sheet in showDateAlert.
     */
    private DateListAdapter dateListAdapter;
    /**
     * Dates offered for receipt, loaded from the order the first time the sheet opens; a null or
     * empty list makes confirm send no date.
     */
    private ArrayList<String> dateList;//可选收货日期列表

    private void showDateAlert() {
        // The sheet and its adapter are built once; later calls only reload the dates if needed
        // and show the sheet again.
        if (dialog == null) {
            dialog = new BottomSheetDialog(this);
            View view = getLayoutInflater().inflate(R.layout.dialog_confirm_delivery_date_sel, null);
            dateListAdapter = new DateListAdapter(this);
            XRecyclerView date_list = view.findViewById(R.id.date_list);
            date_list.setLayoutManager(new LinearLayoutManager(this));
            date_list.setAdapter(dateListAdapter);
            date_list.setLoadingMoreEnabled(false);
            date_list.setPullRefreshEnabled(false);
            dialog.setContentView(view);
            view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    Map<String, Object> params = new HashMap<>();
                    // If the list is still empty when confirming, it is loaded from the order
                    // again before the selection is checked.
                    if (dateList == null || dateList.size() == 0) {//时间
                        dateList = orderDetail.rDateList();
                        dateListAdapter.setListAll(dateList);
                    }
                    if (dateList != null && dateList.size() > 0) {
                        // With dates available, confirming without a choice shows a toast and
                        // sends nothing; the sheet is already closed, so the user must tap the
                        // button again.
                        if (dateIndex == -1) {
                            ToastUtil.showLong(mContext, "没有选择日期");
                            return;
                        }
                        // receivedAt joins the chosen date with the current UTC time in ISO form;
                        // e.g. a chosen date D at 08:15:00 UTC becomes "DT08:15:00Z".
                        String dateTime = TimeUtil.getDateUTC(new Date(), "HH:mm:ss");//当前UTC时间
                        params.put("receivedAt", dateList.get(dateIndex) + "T" + dateTime + "Z");
                        mPresenter.getReceiveAgent(Const.header(), String.valueOf(mOrderId), params);
                    } else {
                        // When the order offers no dates, receipt is confirmed with an empty body.
                        mPresenter.getReceiveAgent(Const.header(), String.valueOf(mOrderId), params);
                    }
                }
            });
        }

        // Loads the dates only once, on the first opening; an empty list stays empty here and is
        // retried on confirm.
        if (dateList == null) {
            dateList = orderDetail.rDateList();
            dateListAdapter.setListAll(dateList);
        }

        dialog.show();
    }
}
