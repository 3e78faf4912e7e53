/*
 * Shows the detail screen of one finished order: the rows for each supplier and line, price
 * totals, recipient, and the buttons for ordering again and for invoices. A goTo builder puts the
 * order id and other extras in an intent, initIntentData reads them back, and initView binds the
 * views and sends one of two presenter requests. Results come back through one of two view
 * callbacks: setOrderDetail gets a list of beans, each naming its own supplier, and
 * setOrderDetails gets one bean whose rows all go under the supplier name passed in. Both
 * callbacks move goods ahead of gifts and rebuild the shared sourceList as supplier header rows,
 * each followed by its lines; the inner DetailListAdapter reads that list directly. Overseas users
 * also see logistics fees, prices in other currencies and a bottom dialog that opens customs
 * documents in a preview screen.
 */
package com.sytania.ygf.shop.ui.order.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.sytania.ygf.shop.bean.ResultBean;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.DocPreivewActivity;
import com.sytania.ygf.shop.ui.newui.adapter.CouponNewAdapter;
import com.sytania.ygf.shop.ui.order.contract.ConpleteDetailActivityContract;
import com.sytania.ygf.shop.ui.order.model.ConpleteDetailActivityModel;
import com.sytania.ygf.shop.ui.order.presenter.ConpleteDetailActivityPresenter;
import com.sytania.ygf.shop.ui.order_goods.activity.ShoppingCartActivity;
import com.sytania.ygf.shop.ui.receipt.activity.ReceiptSuccessActivity;
import com.sytania.ygf.shop.util.DoubleUtils;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The model and presenter type parameters give the inherited mPresenter and mModel fields used
 * below; mContext is also inherited, since this class does not declare it.
 */
public class CompleteDetailActivity extends BaseActivityV2<ConpleteDetailActivityModel, ConpleteDetailActivityPresenter> implements ConpleteDetailActivityContract.ConpleteDetailActivityView {

    /**
     * These keys are used both by the goTo builders and by initIntentData, while the code and
     * supplierName extras use inline literal keys, so renaming any extra key means editing both
     * sides.
     */
    private static final String KEY_ORDER_ID = "order_id";
    private static final String KEY_QR_CODE = "qr_code";
    private static final String KEY_PAID_AT = "paid_at";
    private ToolbarUtil toolbarUtil;
    /**
     * The order code from the intent; only setOrderDetail shows it in the header, and
     * setOrderDetails uses the bean's own code.
     */
    private String mCode;
    /**
     * It defaults to 0 when the extra is missing; it goes as a string into the detail and
     * order-again requests and also into the image loader argument of each line row.
     */
    private int mOrderId;

    @BindView(R.id.common_content)
    CommonLayout commonContent;
    @BindView(R.id.order_recyclerView)
    XRecyclerView orderRecyclerView;
    @BindView(R.id.tv_order_detail_id)
    TextView tvOrderDetailId;
    @BindView(R.id.tv_conplete_recucePrice)
    TextView tvOrderDetailRecucePrice;
    @BindView(R.id.tv_order_detail_people)
    TextView tvOrderDetailPeople;
    @BindView(R.id.tv_order_detail_phone)
    TextView tvOrderDetailPhone;
    @BindView(R.id.tv_order_detail_address)
    TextView tvOrderDetailAddress;
    @BindView(R.id.tv_order_detail_note)
    TextView tvOrderDetailRemarks;
    @BindView(R.id.tv_order_detail_price)
    TextView tvOrderDetailPrice;
    @BindView(R.id.tv_order_detail_coupon)
    TextView tvOrderDetailCoupon;
    @BindView(R.id.tv_order_detail_return_coupon)
    TextView tvOrderDetailReturnCoupon;
    @BindView(R.id.tv_order_detail_total)
    TextView tvOrderDetailTotal;
    @BindView(R.id.tv_order_detail_time)
    TextView tvOrderDetailTime;
    @BindView(R.id.tv_conplete_realPrice)
    TextView tvConpleteRealPrice;
    @BindView(R.id.btn_clone)
    Button btnOrderDetailClone;
    @BindView(R.id.btn_apply_receipt)
    Button btnOrderDetailApplyReceipt;
    @BindView(R.id.btn_clone_top)
    Button btnOrderDetailCloneTop;
    /**
     * The adapter does not keep its own copy; its getData and getItemCount overrides read
     * sourceList, so it must be refreshed every time sourceList is rebuilt.
     */
    private DetailListAdapter detailListAdapter;
    /**
     * Width of the default display in pixels, taken in initView; supplier header rows size their
     * name view to this minus 70.
     */
    private int width1;
    /**
     * Set only by setOrderDetails, so it stays null on the list path; the adapter's overseas
     * pricing depends on it, and the customs document dialog reads its three URLs.
     */
    private OpenOrderDetailBean orderDetail;
    /**
     * Flattened rows: for each supplier, a header DetailsBean that carries only a name, then that
     * supplier's lines in sorted order. Each detail callback clears it and fills it again, so
     * repeated callbacks never duplicate rows.
     */
    private List<OpenOrderDetailBean.DetailsBean> sourceList = new ArrayList<>();
    /**
     * Created with no data in initView; only resellers whose order has used campaigns ever fill
     * it.
     */
    private CouponNewAdapter mCouponAdapter;
    @BindView(R.id.rv_discountcenter_coupon)
    RecyclerView rvDiscountcenterCoupon;
    @BindView(R.id.tv_order_detail_logisticFee)
    TextView tv_order_detail_logisticFee;
    @BindView(R.id.tv_order_detail_logisticRmbFee)
    TextView tv_order_detail_logisticRmbFee;
    @BindView(R.id.tv_order_detail_rmbprice)
    TextView tv_order_detail_rmbprice;
    @BindView(R.id.tv_order_detail_rmbtotal)
    TextView tv_order_detail_rmbtotal;
    @BindView(R.id.tv_warehouse_entry_code)
    TextView tv_warehouse_entry_code;
    @BindView(R.id.tv_maitou)
    TextView tv_maitou;
    @BindView(R.id.tv_delivery_time)
    TextView tv_delivery_time;
    @BindView(R.id.tv_customs_declaration_document)
    TextView tv_customs_declaration_document;

    /**
     * Static, so every instance shares one flag and it survives this screen being finished; the
     * next onStart of any instance hides the apply-invoice button and sets the flag back to false,
     * so it takes effect once.
     */
    public static boolean isReceiptApply = false;
    /**
     * Set in the overseas branch of setOrderDetails; the adapter compares it with "CNY" to decide
     * whether to hide the converted price.
     */
    private String currencyCode;
    private String supplierName;
    /**
     * Raw payment time from the intent; the invoice button can appear only when it is longer than
     * 6 characters and isInvoiceExpire returns true for it.
     */
    private String paidAt;

    /**
     * Passes a null QR code and no supplier name, so initView will use the list request
     * getOrderDetail.
     */
    public static void goTo(Context context, int orderId, String code) {
        goTo(context, orderId, null, code);
    }

    /**
     * No supplier name or payment time is passed here, so the list request is used and the invoice
     * button stays hidden.
     */
    public static void goTo(Context context, int orderId, String qrCode, String code) {
        Intent intent = new Intent(context, CompleteDetailActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_QR_CODE, qrCode);
        intent.putExtra("code", code);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The only builder that passes supplierName and paidAt: a non-empty supplier name selects the
     * single-bean request, and without paidAt the invoice button never appears.
     */
    public static void goTo(Context context, int orderId, String qrCode, String code, String supplierName, String paidAt) {
        Intent intent = new Intent(context, CompleteDetailActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_QR_CODE, qrCode);
        intent.putExtra("code", code);
        intent.putExtra("supplierName", supplierName);
        intent.putExtra(KEY_PAID_AT, paidAt);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * onStart also runs when the user comes back from another screen, which is when the shared
     * isReceiptApply flag is checked and used up.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (isReceiptApply) {
            isReceiptApply = false;
            btnOrderDetailApplyReceipt.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * supplierName and paidAt stay null when the screen is opened through the two shorter goTo
     * overloads.
     */
    @Override
    protected void initIntentData() {
        mCode = getIntent().getStringExtra("code");
        mOrderId = getIntent().getIntExtra(KEY_ORDER_ID, 0);
        supplierName = getIntent().getStringExtra("supplierName");
        paidAt = getIntent().getStringExtra(KEY_PAID_AT);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme(getString(R.string.order_detail));
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        // The views must be bound before the adapters and layout managers below are set on them.
        ButterKnife.bind(this);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderRecyclerView.setPullRefreshEnabled(false);
        orderRecyclerView.setLoadingMoreEnabled(true);
        // It starts with no data; setOrderDetails fills it only for resellers.
        mCouponAdapter = new CouponNewAdapter(null, false, 0);

        detailListAdapter = new DetailListAdapter(this);
        orderRecyclerView.setAdapter(detailListAdapter);

        orderRecyclerView.setPullRefreshEnabled(false);
        rvDiscountcenterCoupon.setLayoutManager(new LinearLayoutManager(this));
        rvDiscountcenterCoupon.setAdapter(mCouponAdapter);
        // Must be read before any row is bound, because supplier header rows use it for their
        // width.
        width1 = getWindowManager().getDefaultDisplay().getWidth();
        // A non-empty supplier name selects getOrderDetails, whose single-bean result
        // setOrderDetails labels with that name. An empty or missing name selects getOrderDetail,
        // whose list result takes the supplier from each bean.
        if (supplierName != null && supplierName.length() != 0) {
            mPresenter.getOrderDetails(Const.header(), String.valueOf(mOrderId));
        } else {
            mPresenter.getOrderDetail(Const.header(), String.valueOf(mOrderId));
        }
        // Assigns the floatMainBtn field inherited from the base activity.
        floatMainBtn = findViewById(R.id.main_float_btn);
    }

    /**
     * The result bean is not inspected: a toast confirms the items were added to the cart and the
     * cart screen opens.
     */
    @Override
    public void setAgainOrder(ResultBean bean) {
        ToastUtil.showShort(mContext, "商品已加入购物车！");
        ShoppingCartActivity.goTo(this);
    }

    /**
     * The request always sends mOrderId, not the orderId parameter. Overseas users send it at
     * once; others must first confirm in a SureAlertDialog, whose onSure listener sends the same
     * request.
     */
    private void addShop(int orderId) {
        if (UserManager.getInstance().getIsOversea().equals("true")) {
            mPresenter.getAgainOrder(Const.header(), String.valueOf(mOrderId));
        } else {
            SureAlertDialog check = new SureAlertDialog(this, "是否确认再来一单？\n\n普通商品将加入购物车，若含有配比商品需要手动加购？", "确定", "取消");
            check.setmOnSureListener(new SureAlertDialog.onSureListener() {
                @Override
                public void onSure() {
                    mPresenter.getAgainOrder(Const.header(), String.valueOf(mOrderId));
                }
            });
            check.show(this, null);
        }
    }


    /**
     * List path: each bean holds one supplier's lines. The steps are to sort lines inside each
     * bean, move beans that hold only gifts to the end, merge beans by supplier under header rows,
     * then sum the money across all beans.
     */
    @Override
    public void setOrderDetail(List<OpenOrderDetailBean> orderDetailBean) {
        if (orderDetailBean == null) {
            return;
        }
        sourceList.clear();
        // A LinkedHashMap keeps suppliers in insertion order, so header rows follow the bean order
        // set by the goods-before-gifts pass below.
        Map<String, List<OpenOrderDetailBean.DetailsBean>> map = new LinkedHashMap<>();
        for (OpenOrderDetailBean openOrderDetailBean : orderDetailBean) {
            List<OpenOrderDetailBean.DetailsBean> gifts = new ArrayList<>();
            List<OpenOrderDetailBean.DetailsBean> sortedDetails = new ArrayList<>();
            boolean needSort = false;
            List<OpenOrderDetailBean.DetailsBean> details = openOrderDetailBean.getDetails();

            // Lines of any type other than GOODS or GIFT are dropped. GOODS lines get index 1, and
            // so does each GIFT after the first one; the first GIFT keeps its index. Example:
            // [GIFT, GOODS, GIFT] becomes [GOODS(1), GIFT(unchanged), GIFT(1)]. The adapter shows
            // the gift tag for any index other than 1.
            for (int i = 0; i < details.size(); i++) {
                if (details.get(i).getType().equals("GIFT")) {
                    if (needSort) details.get(i).setIndex(1);
                    needSort = true;
                    gifts.add(details.get(i));
                } else if (details.get(i).getType().equals("GOODS")) {
                    details.get(i).setIndex(1);

                    sortedDetails.add(details.get(i));
                }
            }
            // Gifts are appended after all goods, so within a bean every GOODS line comes before
            // any gift.
            if (gifts.size() > 0) {
                sortedDetails.addAll(gifts);
            }
            // Replacing the bean's lines means the later loops and the order-again click handler
            // see the sorted list without the dropped lines.
            openOrderDetailBean.setDetails(sortedDetails);
        }

        List<OpenOrderDetailBean> goods = new ArrayList<>();
        List<OpenOrderDetailBean> gifts = new ArrayList<>();

        // Since goods now come first, a bean whose first line is a GIFT has no GOODS lines at all.
        // Such beans move behind the others while keeping their order, e.g. [A(gifts only),
        // B(goods)] becomes [B, A].
        for (OpenOrderDetailBean openOrderDetailBean : orderDetailBean) {
            if (!openOrderDetailBean.getDetails().isEmpty() && openOrderDetailBean.getDetails().get(0).getType().equals("GIFT")) {
                gifts.add(openOrderDetailBean);
            } else {
                goods.add(openOrderDetailBean);
            }
        }

        goods.addAll(gifts);
        // The list passed in is changed in place, so the caller's list also ends up in this new
        // order.
        orderDetailBean.clear();
        orderDetailBean.addAll(goods);

        for (OpenOrderDetailBean bean : orderDetailBean) {
            // Newlines in the supplier name become spaces, so the name shows on one line and beans
            // whose names differ only by line breaks merge under one header.
            String supplierName1 = bean.getSupplier().replace("\n", " ");
            if (map.containsKey(supplierName1)) {
                List<OpenOrderDetailBean.DetailsBean> list = map.get(supplierName1);
                list.addAll(bean.getDetails());
                map.put(supplierName1, list);
            } else {
                List<OpenOrderDetailBean.DetailsBean> list = new ArrayList<>();
                list.addAll(bean.getDetails());
                map.put(supplierName1, list);
            }
        }
        if (map.keySet() != null) {
            for (String key : map.keySet()) {
                // A header row is a fresh DetailsBean with only its name set; the adapter spots
                // headers by exactly this shape, so a real line with a name but no image, type,
                // id, price or quantity would also be drawn as a header.
                OpenOrderDetailBean.DetailsBean bean = new OpenOrderDetailBean.DetailsBean();
                bean.setName(key);
                List<OpenOrderDetailBean.DetailsBean> list = map.get(key);
                sourceList.add(bean);
                sourceList.addAll(list);
            }
        }

        // This path shows the code from the intent, not from the beans.
        tvOrderDetailId.setText(getString(R.string.order_num, mCode));
        if (sourceList != null) {
            detailListAdapter.setListAll(sourceList);
        }


        // Float sums over all beans, e.g. amounts 100 and 50.5, discounts 10 and 0, received 120
        // give amount 150.5, discount 10, total 140.5 and a difference of 20.5.
        float amount = 0f;
        float discountAmount = 0f;
        float totalReceivedPrice = 0f;
        for (int i = 0; i < orderDetailBean.size(); i++) {
            amount = amount + orderDetailBean.get(i).getAmount();
            discountAmount = discountAmount + orderDetailBean.get(i).getDiscountAmount();
            totalReceivedPrice = totalReceivedPrice + orderDetailBean.get(i).getReceivedAmount();
        }


        // Time, recipient, phone, address and note come from the first bean only; with an empty
        // list the price rows keep their layout text.
        if (orderDetailBean.size() > 0) {
            OpenOrderDetailBean orderDetailBean2 = orderDetailBean.get(0);
            tvOrderDetailTime.setText(TimeUtil.getDate(orderDetailBean2.getDate()));

            tvOrderDetailPrice.setText(getString(R.string.order_price_show, DoubleUtils.big(amount)));
            if (discountAmount > 0) {
                tvOrderDetailCoupon.setText("-" + getString(R.string.order_price_show, DoubleUtils.big(discountAmount)));
                findViewById(R.id.fl_order_detail_coupon).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.fl_order_detail_coupon).setVisibility(View.GONE);
            }

            // The total is clamped at 0, but the difference shown below is not, e.g. total 0 and
            // received 5 shows -5.
            double total = amount - discountAmount;
            if (total < 0) {
                total = 0;
            }
            tvOrderDetailTotal.setText(getString(R.string.order_price_show, DoubleUtils.big(total)));
            tvConpleteRealPrice.setText(getString(R.string.order_price_show, DoubleUtils.big(totalReceivedPrice)));
            tvOrderDetailRecucePrice.setText(getString(R.string.order_price_show, DoubleUtils.big(total - totalReceivedPrice)));
            // Receiver and receiving address fall back to the bean's name and address when null.
            tvOrderDetailPeople.setText(orderDetailBean2.getReceiver() != null ? orderDetailBean2.getReceiver() : orderDetailBean2.getName());
            tvOrderDetailPhone.setText(orderDetailBean2.getReceivingPhone());
            tvOrderDetailAddress.setText(orderDetailBean2.getReceivingAddress() != null ? orderDetailBean2.getReceivingAddress() : orderDetailBean2.getAddress());
            //换行符替换
            String note = orderDetailBean2.getNote().replace("换行符", "\n").replace("<br/>", "\n");
            // The note was built just above by turning a literal marker word and <br/> tags into
            // real newlines.
            tvOrderDetailRemarks.setText(note);
        }

        // Franchised users do not see the received-amount and difference rows.
        if (UserManager.getInstance().getUserLevel().equals(Const.FRANCHISED)) {
            findViewById(R.id.v_order_detail_recieve).setVisibility(View.GONE);
            findViewById(R.id.fl_order_detail_diff).setVisibility(View.GONE);
            findViewById(R.id.fl_order_detail_recieve).setVisibility(View.GONE);
        }
        // The ids collected here only test whether any lines exist; the request made by addShop
        // sends mOrderId. The listener reads the beans as they were reordered above.
        btnOrderDetailClone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Integer> listsId = new ArrayList<>();
                for (int i = 0; i < orderDetailBean.size(); i++) {
                    for (int j = 0; j < orderDetailBean.get(i).getDetails().size(); j++) {
                        listsId.add(orderDetailBean.get(i).getDetails().get(j).getId());
                    }
                }
                if (listsId.size() == 0) {
                    ToastUtil.showShort(CompleteDetailActivity.this, "没有商品");
                } else {
                    addShop(mOrderId);
                }
            }
        });
        // On the list path the apply-invoice button is always hidden.
        btnOrderDetailApplyReceipt.setVisibility(View.GONE);
    }

    /**
     * Single-bean path. It returns without touching any view when the bean or its lines are null,
     * which leaves orderDetail and sourceList as they were.
     */
    @Override
    public void setOrderDetails(OpenOrderDetailBean orderDetailBean) {
        if (orderDetailBean == null || orderDetailBean.getDetails() == null) {
            return;
        }
        // Stored before the rows are handed to the adapter, so line binding can use overseas
        // pricing and the dialog can reach the document URLs.
        orderDetail = orderDetailBean;
        orderDetailBean.initCombineData();
        // Reward amounts from all campaigns are summed; the 0.0001 threshold keeps float noise
        // from showing a zero reward row.
        if (orderDetailBean.getRewardCampaigns() != null && orderDetailBean.getRewardCampaigns().size() > 0) {
            float rewardAmount = 0f;
            for (OpenOrderDetailBean.RewardCampaignBean beans : orderDetailBean.getRewardCampaigns()) {
                rewardAmount += beans.getRewardAmount();
            }
            if (rewardAmount > 0.0001) {
                findViewById(R.id.fl_order_detail_return_coupon).setVisibility(View.VISIBLE);
                tvOrderDetailReturnCoupon.setText(getString(R.string.common_amount, rewardAmount));
            }
        }
        sourceList.clear();
        // Only one key is ever added here, so the list has exactly one supplier header followed by
        // all lines.
        Map<String, List<OpenOrderDetailBean.DetailsBean>> map = new HashMap<>();
        // Not null on this path, because initView sends the single-bean request only when
        // supplierName is non-empty.
        String supplier = supplierName;
        List<OpenOrderDetailBean.DetailsBean> gifts = new ArrayList<>();
        List<OpenOrderDetailBean.DetailsBean> sortedDetails = new ArrayList<>();
        boolean needSort = false;
        List<OpenOrderDetailBean.DetailsBean> details = orderDetailBean.getDetails();

        // Same sorting as the list path: GOODS lines get index 1, each gift after the first also
        // gets 1, other types are dropped, and gifts follow goods.
        for (int i = 0; i < details.size(); i++) {
            if (details.get(i).getType().equals("GIFT")) {
                if (needSort) details.get(i).setIndex(1);
                needSort = true;
                gifts.add(details.get(i));
            } else if (details.get(i).getType().equals("GOODS")) {
                details.get(i).setIndex(1);

                sortedDetails.add(details.get(i));
            }
        }
        if (gifts.size() > 0) {
            sortedDetails.addAll(gifts);
        }
        String supplierName1 = supplier.replace("\n", " ");
        if (map.containsKey(supplierName1)) {
            List<OpenOrderDetailBean.DetailsBean> list = map.get(supplierName1);
            list.addAll(sortedDetails);
            map.put(supplierName1, list);
        } else {
            List<OpenOrderDetailBean.DetailsBean> list = new ArrayList<>();
            list.addAll(sortedDetails);
            map.put(supplierName1, list);
        }

        if (map.keySet() != null) {
            for (String key : map.keySet()) {
                OpenOrderDetailBean.DetailsBean bean = new OpenOrderDetailBean.DetailsBean();
                bean.setName(key);
                List<OpenOrderDetailBean.DetailsBean> list = map.get(key);
                sourceList.add(bean);
                sourceList.addAll(list);
            }
        }

        // The header shows the bean's own code rather than the one from the intent.
        tvOrderDetailId.setText(getString(R.string.order_num, orderDetailBean.getCode()));
        if (sourceList != null) {
            detailListAdapter.setListAll(sourceList);
        }


        float amount = 0f;
        float discountAmount = 0f;
        float totalReceivedPrice = 0f;
        amount = amount + orderDetailBean.getAmount();
        discountAmount = discountAmount + orderDetailBean.getDiscountAmount();
        // The received total is cast to float, so it matches the other float sums used below.
        totalReceivedPrice = (float) (totalReceivedPrice + orderDetailBean.getTotalReceivedPrice());

        // Overseas users see the logistics, warehouse-code and delivery-time rows, and their
        // prices show in the order's currency with an approximate RMB value beside it.
        if (UserManager.getInstance().getIsOversea().equals("true")) {
            findViewById(R.id.fl_order_detail_logisticFee).setVisibility(View.VISIBLE);
            findViewById(R.id.fl_warehouse_entry_code).setVisibility(View.VISIBLE);
            findViewById(R.id.fl_delivery_time).setVisibility(View.VISIBLE);
            // The two customs rows are shown only for paid, complete or in-delivery orders whose
            // global status is OVERSEA; for those statuses with another global status their
            // visibility is not changed here.
            if (orderDetailBean.getStatus().equals("ORDER_PAID") ||
                    orderDetailBean.getStatus().equals("COMPLETE") ||
                    orderDetailBean.getStatus().equals("ORDER_DELIVERY")) {
                if (orderDetailBean.getOrderGlobalStatus().equals("OVERSEA")) {
                    findViewById(R.id.fl_maitou).setVisibility(View.VISIBLE);
                    findViewById(R.id.fl_customs_declaration_document).setVisibility(View.VISIBLE);
                }
            } else {
                findViewById(R.id.fl_maitou).setVisibility(View.GONE);
                findViewById(R.id.fl_customs_declaration_document).setVisibility(View.GONE);
            }
            // The approximate RMB amount is wrapped in parentheses after a prefix word.
            tv_order_detail_logisticRmbFee.setText("(约" + getString(R.string.common_amount, orderDetailBean.getLogisticRmbFee()) + ")");
            tv_order_detail_logisticFee.setText(orderDetailBean.getMoneyCodeStr() + orderDetailBean.getOverseaLogisFee());
            tv_warehouse_entry_code.setText(orderDetailBean.getWarehouseHeader());
            tv_maitou.setText(orderDetailBean.getPackageHeader());
            // The delivery-time text depends only on the notify-send flag: one wording for normal
            // shipping and one for shipping after agreement.
            if (!orderDetailBean.isNotifySend()) {
                tv_delivery_time.setText("正常发货(按照商品生产周期正常发货)");
            } else {
                tv_delivery_time.setText("协商发货(集团将联系您确认发货时间)");
            }
            // The parentheses make the two amounts add up as numbers before the sum is joined to
            // the currency string, e.g. 100.0 and 20.0 show as the currency string followed by
            // 120.0.
            tvOrderDetailTotal.setText(orderDetailBean.getMoneyCodeStr() + (orderDetailBean.getOverseaAmount() + orderDetailBean.getOverseaLogisFee()));
            tv_order_detail_rmbtotal.setText("(约" + getString(R.string.common_amount, (orderDetailBean.getOriginalAmount() + orderDetailBean.getLogisticRmbFee())) + ")");
            tvOrderDetailPrice.setText(orderDetailBean.getMoneyCodeStr() + orderDetailBean.getOverseaAmount());
            tv_order_detail_rmbprice.setText("(约" + getString(R.string.common_amount, orderDetailBean.getOriginalAmount()) + ")");
            // The underline makes the document text look like a link; a tap opens the document
            // dialog.
            tv_customs_declaration_document.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_customs_declaration_document.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPdfAcDialog();
                }
            });
            currencyCode = orderDetailBean.getCurrencyCode();
            // For CNY orders the approximate-RMB views are hidden but keep their space, and price,
            // fee and total show as RMB amounts, with the total taken from the paid amount.
            if (orderDetailBean.getCurrencyCode().equals("CNY")) {
                tv_order_detail_rmbprice.setVisibility(View.INVISIBLE);
                tv_order_detail_rmbtotal.setVisibility(View.INVISIBLE);
                tv_order_detail_logisticRmbFee.setVisibility(View.INVISIBLE);
                tvOrderDetailPrice.setText(getString(R.string.common_amount, orderDetailBean.getAmount()));
                tv_order_detail_logisticFee.setText(getString(R.string.common_amount, orderDetailBean.getLogisticRmbFee()));
                tvOrderDetailTotal.setText(getString(R.string.common_amount, orderDetailBean.getPaidAmount()));
            }
        } else {
            // Other users hide every overseas row and see RMB totals computed like the list path:
            // total clamped at 0 and an unclamped difference.
            findViewById(R.id.fl_order_detail_logisticFee).setVisibility(View.GONE);
            findViewById(R.id.fl_warehouse_entry_code).setVisibility(View.GONE);
            findViewById(R.id.fl_delivery_time).setVisibility(View.GONE);
            findViewById(R.id.fl_maitou).setVisibility(View.GONE);
            findViewById(R.id.fl_customs_declaration_document).setVisibility(View.GONE);
            tvOrderDetailPrice.setText(getString(R.string.order_price_show, DoubleUtils.big(amount)));

            double total = amount - discountAmount;
            if (total < 0) {
                total = 0;
            }
            tvOrderDetailTotal.setText(getString(R.string.order_price_show, DoubleUtils.big(total)));
            tvConpleteRealPrice.setText(getString(R.string.order_price_show, DoubleUtils.big(totalReceivedPrice)));
            tvOrderDetailRecucePrice.setText(getString(R.string.order_price_show, DoubleUtils.big(total - totalReceivedPrice)));
            // One campaign is read directly and several are summed; both give the same value as
            // the sum worked out near the top of this method.
            if (orderDetailBean.getRewardCampaigns() != null && orderDetailBean.getRewardCampaigns().size() > 0) {
                float rewardAmount = 0f;
                if (orderDetailBean.getRewardCampaigns().size() > 1) {
                    for (OpenOrderDetailBean.RewardCampaignBean beans : orderDetailBean.getRewardCampaigns()) {
                        rewardAmount += beans.getRewardAmount();
                    }
                } else {
                    rewardAmount = orderDetailBean.getRewardCampaigns().get(0).getRewardAmount();
                }
                if (rewardAmount > 0.0001) {
                    findViewById(R.id.fl_order_detail_return_coupon).setVisibility(View.VISIBLE);
                    tvOrderDetailReturnCoupon.setText(getString(R.string.common_amount, rewardAmount));
                }
            }
        }
        // A positive discount shows with a minus sign. A discount below -0.0001 shows as a plus
        // with its absolute value, e.g. -3 shows as + 3. Anything between hides the row.
        if (discountAmount > 0) {
            tvOrderDetailCoupon.setText("-" + getString(R.string.order_price_show, DoubleUtils.big(discountAmount)));
            findViewById(R.id.fl_order_detail_coupon).setVisibility(View.VISIBLE);
        } else if (discountAmount < -0.0001) {
            tvOrderDetailCoupon.setText("+" + getString(R.string.order_price_show, DoubleUtils.big(-discountAmount)));
            findViewById(R.id.fl_order_detail_coupon).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.fl_order_detail_coupon).setVisibility(View.GONE);
        }
        tvOrderDetailTime.setText("下单时间：" + TimeUtil.getDate(orderDetailBean.getDate()));
        tvOrderDetailPeople.setText(orderDetailBean.getReceiver());
        tvOrderDetailPhone.setText(orderDetailBean.getReceivingPhone());
        tvOrderDetailAddress.setText(orderDetailBean.getReceivingAddress());
        //换行符替换
        String note = orderDetailBean.getNote().replace("换行符", "\n").replace("<br/>", "\n");
        tvOrderDetailRemarks.setText(note);

        // Unlike the list path, resellers also lose the received-amount and difference rows here.
        if (UserManager.getInstance().getUserLevel().equals(Const.FRANCHISED) || UserManager.getInstance().getUserLevel().equals(Const.RESELLER)) {
            findViewById(R.id.v_order_detail_recieve).setVisibility(View.GONE);
            findViewById(R.id.fl_order_detail_diff).setVisibility(View.GONE);
            findViewById(R.id.fl_order_detail_recieve).setVisibility(View.GONE);
        }
        btnOrderDetailClone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Integer> listsId = new ArrayList<>();
                for (int i = 0; i < orderDetailBean.getDetails().size(); i++) {
                    listsId.add(orderDetailBean.getDetails().get(i).getId());

                }
                if (listsId.size() == 0) {
                    ToastUtil.showShort(CompleteDetailActivity.this, "没有商品");
                } else {
                    addShop(mOrderId);
                }
            }
        });
        // Hidden by default. It is shown only when the tax status text is non-empty, paidAt is
        // longer than 6 characters, more than 0.009 was received and isInvoiceExpire returns true.
        // Even then only SUCCESS and FAILURE keep it visible, each with its own label.
        btnOrderDetailApplyReceipt.setVisibility(View.GONE);
        if (orderDetailBean.getTaxStatusTxt().length() > 0 && paidAt != null && paidAt.length() > 6 && totalReceivedPrice > 0.009 && isInvoiceExpire(paidAt)) {
            btnOrderDetailApplyReceipt.setVisibility(View.VISIBLE);
            if (orderDetailBean.getTaxInvoiceStatus().equals("SUCCESS")) {
                btnOrderDetailApplyReceipt.setText("发票重发");
            } else if (orderDetailBean.getTaxInvoiceStatus().equals("FAILURE")) {
                btnOrderDetailApplyReceipt.setText("开票失败");
            } else {
                btnOrderDetailApplyReceipt.setVisibility(View.GONE);
            }
            // Held so the failure dialog inside the listener gets this activity as its context.
            CompleteDetailActivity context = this;
            btnOrderDetailApplyReceipt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // WAITING_APPLY does nothing; SUCCESS opens the invoice success screen for
                    // mOrderId; FAILURE shows a dialog asking the user to contact customer
                    // service.
                    if (orderDetailBean.getTaxInvoiceStatus().equals("WAITING_APPLY")) {

                    } else if (orderDetailBean.getTaxInvoiceStatus().equals("SUCCESS")) {
                        ReceiptSuccessActivity.goTo(mContext, mOrderId);
                    } else if (orderDetailBean.getTaxInvoiceStatus().equals("FAILURE")) {
                        new OneAlertDialog(context, "请联系客服完成开票", "确定").show(context);
                    }
                }
            });
        }

        // For resellers the bottom button bar is hidden. A COMPLETE order gets the top order-again
        // button, and an AWAITING_PAYMENT order gets a top message, which depends on the abnormal
        // flag, about the order or the balance.
        if (UserManager.getInstance().getUserLevel() != null && UserManager.getInstance().getUserLevel().equals(Const.RESELLER)) {
            findViewById(R.id.rl_bottom).setVisibility(View.GONE);
            if (orderDetailBean.getStatus().equals("COMPLETE")) {
                findViewById(R.id.rl_btn_top).setVisibility(View.VISIBLE);
                btnOrderDetailCloneTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Integer> listsId = new ArrayList<>();
                        for (int i = 0; i < orderDetailBean.getDetails().size(); i++) {
                            listsId.add(orderDetailBean.getDetails().get(i).getId());
                        }
                        if (listsId.size() == 0) {
                            ToastUtil.showShort(CompleteDetailActivity.this, "没有商品");
                        } else {
                            addShop(mOrderId);
                        }

                    }
                });
            } else if (orderDetailBean.getStatus().equals("AWAITING_PAYMENT")) {
                TextView tx_top = findViewById(R.id.tx_top);
                tx_top.setVisibility(View.VISIBLE);
                if (orderDetailBean.isResellerOrderAbnormal()) {
                    tx_top.setText("订单异常，请联系客服");
                } else {
                    tx_top.setText("余额不足，请充值");
                }
            }
            // Only resellers see the used-campaign list, and only when the order has at least one
            // campaign.
            if (orderDetailBean.getUsedCampaigns() != null && orderDetailBean.getUsedCampaigns().size() > 0) {
                findViewById(R.id.ll_coupon).setVisibility(View.VISIBLE);
                mCouponAdapter.setNewData(orderDetailBean.getUsedCampaigns());
            }
        }

    }

    /**
     * Created on the first call to showPdfAcDialog and then reused; its rows are filled from
     * orderDetail only at that first call.
     */
    Dialog PdfAcDialog;

    /**
     * Builds a bottom sheet with a row for each of the confirmation, export invoice and packing
     * list documents; a row is shown only when its URL is non-empty.
     */
    private void showPdfAcDialog() {
        if (PdfAcDialog == null) {
            PdfAcDialog = new Dialog(this, R.style.CommonDialog);

            View inflate = getLayoutInflater().inflate(R.layout.dialog_customs_declaration_document, null);

            PdfAcDialog.setContentView(inflate);
            PdfAcDialog.setCanceledOnTouchOutside(true);
            PdfAcDialog.setCancelable(true);
            // The dialog window's current attributes are copied first, then changed so the sheet
            // sits at the bottom at full width with its height set by the content.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(PdfAcDialog.getWindow().getAttributes());
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            PdfAcDialog.getWindow().setAttributes(params);
            PdfAcDialog.show();

            // Each row label gets pdf when the URL ends in pdf or PDF and xlsx for anything else,
            // e.g. a URL ending ".xls" is labelled xlsx.
            if (StringUtils.isEmpty(orderDetail.confirmPdfUrl)) {
                inflate.findViewById(R.id.rl_confirmPdf).setVisibility(View.GONE);
            } else {
                inflate.findViewById(R.id.rl_confirmPdf).setVisibility(View.VISIBLE);
                ((TextView) inflate.findViewById(R.id.name1)).setText("成交确认书." + (orderDetail.confirmPdfUrl.endsWith("pdf") || orderDetail.confirmPdfUrl.endsWith("PDF") ? "pdf" : "xlsx"));
            }

            if (StringUtils.isEmpty(orderDetail.invociePdfUrl)) {
                inflate.findViewById(R.id.rl_invociePdf).setVisibility(View.GONE);
            } else {
                inflate.findViewById(R.id.rl_invociePdf).setVisibility(View.VISIBLE);
                ((TextView) inflate.findViewById(R.id.name2)).setText("出口发票." + (orderDetail.invociePdfUrl.endsWith("pdf") || orderDetail.invociePdfUrl.endsWith("PDF") ? "pdf" : "xlsx"));

            }

            if (StringUtils.isEmpty(orderDetail.packageListPdfUrl)) {
                inflate.findViewById(R.id.rl_packageListPdf).setVisibility(View.GONE);
            } else {
                inflate.findViewById(R.id.rl_packageListPdf).setVisibility(View.VISIBLE);
                ((TextView) inflate.findViewById(R.id.name3)).setText("出口装箱单." + (orderDetail.packageListPdfUrl.endsWith("pdf") || orderDetail.packageListPdfUrl.endsWith("PDF") ? "pdf" : "xlsx"));
            }

            // The empty placeholder shows only when all three URLs are empty.
            if (StringUtils.isEmpty(orderDetail.packageListPdfUrl) && StringUtils.isEmpty(orderDetail.invociePdfUrl) && StringUtils.isEmpty(orderDetail.confirmPdfUrl)) {
                inflate.findViewById(R.id.empty).setVisibility(View.VISIBLE);
            } else {
                inflate.findViewById(R.id.empty).setVisibility(View.GONE);
            }

            // Each button closes the dialog before opening its document; the indexes 0, 1 and 2
            // match the cases in gotoPdfWeb.
            inflate.findViewById(R.id.btn_confirmPdf).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PdfAcDialog != null) {
                        PdfAcDialog.cancel();
                    }
                    gotoPdfWeb(0);
                }
            });
            inflate.findViewById(R.id.btn_invociePdf).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PdfAcDialog != null) {
                        PdfAcDialog.cancel();
                    }
                    gotoPdfWeb(1);
                }
            });
            inflate.findViewById(R.id.btn_packageListPdf).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PdfAcDialog != null) {
                        PdfAcDialog.cancel();
                    }
                    gotoPdfWeb(2);
                }
            });
        }
        PdfAcDialog.show();
    }

    /**
     * Opens the document preview screen for the given URL.
     */
    public void gotoPdfAc(String url) {
        DocPreivewActivity.goTo(this, url, null, 2);
    }

    /**
     * Maps a row index to its document URL; an unknown index leaves the empty string, and an empty
     * or null URL makes the call do nothing.
     */
    public void gotoPdfWeb(int id) {
        String url = "";
        switch (id) {
            case 0:
                url = orderDetail.confirmPdfUrl;
                break;
            case 1:
                url = orderDetail.invociePdfUrl;
                break;
            case 2:
                url = orderDetail.packageListPdfUrl;
                break;
        }
        if (url != null && url.length() > 0) {
            gotoPdfAc(url);
        }
    }

    /**
     * Inner, not static, so bindings can read the activity's sourceList, width1, orderDetail,
     * currencyCode and mOrderId.
     */
    class DetailListAdapter extends BaseQuickAdapter<OpenOrderDetailBean.DetailsBean> {

        public DetailListAdapter(Context context) {
            super(context, R.layout.item_conplete_detail);
        }

        public DetailListAdapter(List<OpenOrderDetailBean.DetailsBean> list, Context context) {
            super(list, context);
        }

        /**
         * Rows are recycled, so each branch sets the visibility and layout of the shared views it
         * uses; otherwise a holder last used for a header would show leftover state as a goods
         * line.
         */
        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, int position, OpenOrderDetailBean.DetailsBean data) {
            if (data != null) {
                ImageView iv_img = helper.getView(R.id.iv_conplete);
                TextView tv_name = helper.getView(R.id.tv_conplete_name);
                TextView tv_price = helper.getView(R.id.tv_ordereceive_price);
                TextView tv_price2 = helper.getView(R.id.tv_item_price2);
                TextView tv_count = helper.getView(R.id.tv_conplete_count);
                TextView tv_oldCount = helper.getView(R.id.tv_conplete_oldCount);
                TextView goods_combine = helper.getView(R.id.tv_goods_combine);
                TextView tv_combine_name = helper.getView(R.id.tv_combine_name);
                // Tracking is hidden first and shown again below only for lines that have tracking
                // detail.
                helper.getView(R.id.rl_tracking_no).setVisibility(View.GONE);
                // A header row has a name but no image URL, type, id, price or quantity, and its
                // received quantity is null or "0", which matches the blank beans the detail
                // callbacks build.
                if (!StringUtils.isEmpty(data.getName()) && StringUtils.isEmpty(data.getImageUrl()) && StringUtils.isEmpty(data.getType()) && data.getId() == 0 && data.getPrice() == 0 && data.getQuantity() == 0 && (data.getReceivedQuantity() == null || data.getReceivedQuantity().equals("0"))) {
                    //供应商
                    tv_name.setText(data.getName());
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_name.getLayoutParams();
                    helper.getView(R.id.tv_item_gift).setVisibility(View.GONE);
                    helper.getView(R.id.rl_iv_conplete).setVisibility(View.GONE);
                    // Pixel width from the display, e.g. 1080 gives 1010; the margins are cleared
                    // because a reused line row may have set a start margin.
                    layoutParams.width = width1 - 70;
                    layoutParams.setMarginStart(0);
                    layoutParams.setMarginEnd(0);
                    tv_name.setLayoutParams(layoutParams);
                    tv_name.setVisibility(View.VISIBLE);
                    iv_img.setVisibility(View.GONE);
                    tv_price.setVisibility(View.GONE);
                    tv_count.setVisibility(View.GONE);
                    tv_oldCount.setVisibility(View.GONE);
                } else {
                    //商品
                    if (data.getIndex() != 1) {
                        // The tag shows for any index other than 1; the sorting in the detail
                        // callbacks sets 1 on goods lines and on every gift after the first in
                        // each group.
                        helper.getView(R.id.tv_item_gift).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_item_gift).setVisibility(View.GONE);
                    }
                    helper.getView(R.id.rl_iv_conplete).setVisibility(View.VISIBLE);
                    tv_name.setText(data.getName());
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_name.getLayoutParams();
                    // Fixed pixel values, not dp, so the name width stays the same across screen
                    // densities.
                    layoutParams.setMarginStart(20);
                    layoutParams.width = 350;
                    tv_name.setLayoutParams(layoutParams);
                    tv_name.setVisibility(View.VISIBLE);
                    iv_img.setVisibility(View.VISIBLE);
                    tv_price.setVisibility(View.VISIBLE);
                    tv_count.setVisibility(View.VISIBLE);
                    tv_oldCount.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().load(iv_img, data.getImageUrl(), mContext, 100, Const.BASE_URL_DEBUG + "/order/" + mOrderId + "/items");
                    tv_name.setText(data.getName());
                    // Overseas pricing needs orderDetail, which only the single-bean path sets, so
                    // list-path rows always show the plain RMB price.
                    if (UserManager.getInstance().getIsOversea().equals("true") && orderDetail != null) {
                        tv_price.setText(orderDetail.getMoneyCodeStr() + data.getOverseaPrice(orderDetail.getCurrencyCode(), orderDetail.getPayCurrencyCode(), orderDetail.getCurrency()));
                        tv_price2.setVisibility(View.VISIBLE);
                        if (currencyCode.equals("CNY")) {
                            tv_price2.setVisibility(View.INVISIBLE);
                            tv_price.setText(getString(R.string.common_amount, data.getRmbPrice()));
                        }
                        // Set even for CNY orders, where the view was just made invisible.
                        tv_price2.setText(getString(R.string.common_amount, data.getRmbPrice()));

                        // Language labels and then package labels are joined with ';' and the
                        // final separator is cut off, e.g. [EN, FR] and [Box] give "EN;FR;Box".
                        // The outer check ensures at least one label, so the substring never gets
                        // a negative end.
                        if (data.getLanguageLabels().size() > 0 || data.getPackageLabels().size() > 0) {
                            String labels = "";
                            for (int i = 0; i < data.getLanguageLabels().size(); i++) {
                                labels = labels + data.getLanguageLabels().get(i).getName() + ";";
                            }
                            for (int i = 0; i < data.getPackageLabels().size(); i++) {
                                labels = labels + data.getPackageLabels().get(i).getName() + ";";
                            }
                            tv_oldCount.setText(labels.substring(0, labels.length() - 1));
                        }

                    } else {
                        tv_price.setText(getString(R.string.common_amount, data.getPrice()));
                    }

                    // A positive fid marks a line that belongs to a combined item, and the parent
                    // SKU name is shown with it.
                    if (data.getFid() > 0) {
                        tv_combine_name.setVisibility(View.VISIBLE);
                        goods_combine.setVisibility(View.VISIBLE);
                        tv_combine_name.setText(data.parentSkuName);
                    } else {
                        tv_combine_name.setVisibility(View.GONE);
                        goods_combine.setVisibility(View.GONE);
                    }
                    // Any missing tracking number, phone or fee shows a placeholder word instead.
                    if (data.getTrackingDetail() != null) {
                        helper.getView(R.id.rl_tracking_no).setVisibility(View.VISIBLE);
                        ((TextView) helper.getView(R.id.tv_tracking_no)).setText((data.getTrackingNo() != null && data.getTrackingNo().length() > 0) ? data.getTrackingNo() : "无");
                        ((TextView) helper.getView(R.id.tv_tracking_mobile)).setText((data.getTrackingDetail().getTrackingMobile() != null && data.getTrackingDetail().getTrackingMobile().length() > 0) ? data.getTrackingDetail().getTrackingMobile() : "无");
                        ((TextView) helper.getView(R.id.tv_tracking_price)).setText((data.getTrackingDetail().getTrackingFee() != null && data.getTrackingDetail().getTrackingFee().length() > 0) ? data.getTrackingDetail().getTrackingFee() : "无");
                        // A tap copies the tracking number to the clipboard, shows a success or
                        // failure toast, then opens a web page in the browser; nothing happens
                        // when there is no number.
                        helper.getView(R.id.fl_tracking_no).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.getTrackingNo() != null && data.getTrackingNo().length() > 0) {
                                    ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("Label", data.getTrackingNo());
                                    if (clipboard != null && clip != null) {
                                        ToastUtil.showLong(CompleteDetailActivity.this, "已复制物流编号");
                                        clipboard.setPrimaryClip(clip);
                                    } else {
                                        ToastUtil.showLong(CompleteDetailActivity.this, "物流编号复制失败");
                                    }
                                    openWebPage("http://www.baidu.com");
                                }
                            }
                        });
                        // Numbers of 5 characters or fewer are ignored here; callPhone also
                        // ignores lengths outside 8 to 11, so a 7-character number passes this
                        // check but still does not dial.
                        helper.getView(R.id.fl_tracking_phone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.getTrackingDetail().getTrackingMobile() != null && data.getTrackingDetail().getTrackingMobile().length() > 5) {
                                    callPhone(data.getTrackingDetail().getTrackingMobile());
                                }
                            }
                        });
                    }

                    // For corporate-owned users the received quantity string is parsed and divided
                    // by 100, e.g. "250" shows as x2.5. When it differs from the ordered quantity,
                    // the ordered quantity is shown with a strikethrough; otherwise that view is
                    // hidden but keeps its space.
                    if (UserManager.getInstance().getUserLevel().equals(Const.CORPORATE_OWNED)) {
                        if (data.getReceivedQuantity() != null) {
                            tv_count.setText("x" + getString(R.string.common_amount2, Double.parseDouble(data.getReceivedQuantity()) / 100));
                        } else {
                            tv_count.setText("x" + getString(R.string.common_amount2, data.getQuantity()));
                        }
                        if (data.getReceivedQuantity() != null && data.getQuantity() != Double.parseDouble(data.getReceivedQuantity()) / 100) {
                            tv_oldCount.setText("x" + getString(R.string.common_amount2, data.getQuantity()));
                            tv_oldCount.setPaintFlags(tv_oldCount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            tv_oldCount.setVisibility(View.INVISIBLE);
                        }
                    } else if (UserManager.getInstance().getUserLevel().equals(Const.FRANCHISED) || UserManager.getInstance().getUserLevel().equals(Const.RESELLER)) {
                        tv_count.setText("x" + getString(R.string.common_amount2, data.getQuantity()));
                        if (data.getQuantity() != data.getOriginalQuantity() && data.getOriginalQuantity() != 0) {
                            tv_oldCount.setText("x" + getString(R.string.common_amount2, data.getOriginalQuantity()));
                            tv_oldCount.setPaintFlags(tv_oldCount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            tv_oldCount.setVisibility(View.GONE);
                        }
                    }
                }

            } else {
                ToastUtil.showShort(CompleteDetailActivity.this, "data = null");
            }
        }

        /**
         * Reads the activity's sourceList instead of any list held by the base adapter, so the
         * index must stay below sourceList.size().
         */
        @Override
        public OpenOrderDetailBean.DetailsBean getData(int position) {
            return sourceList.get(position);
        }

        @Override
        public int getItemCount() {
            // An empty list gives zero rows.
            if (sourceList != null && sourceList.size() > 0) {
                return sourceList.size();
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {

            return super.getItemViewType(position);
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_conplete_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Clears the image loader before the base teardown.
     */
    @Override
    protected void onDestroy() {
        ImageLoader.getInstance().clear();
        super.onDestroy();
    }

    /**
     * TimeUtil.getDate formats paidAt, and fixed positions are read as year, month, day, hour,
     * minute and second. The method returns true while the current time is earlier than the
     * payment time plus the configured number of hours, e.g. paid at 10:00 with 24 hours gives
     * true until 10:00 the next day. Formatted strings shorter than 17 characters return false.
     */
    public boolean isInvoiceExpire(String paidAt) {
        String date = TimeUtil.getDate(paidAt);
        if (date.length() < 17) {
            return false;
        }
        int year = Integer.valueOf(date.substring(0, 4));
        int month = Integer.valueOf(date.substring(5, 7));
        int day = Integer.valueOf(date.substring(8, 10));

        int hour = Integer.valueOf(date.substring(11, 13));
        int min = Integer.valueOf(date.substring(14, 16));
        int sec = Integer.valueOf(date.substring(17, 19));

        Calendar mCalendar = Calendar.getInstance();

        // Calendar months start at 0, hence month - 1; the milliseconds field keeps its value from
        // getInstance.
        mCalendar.set(year, (month - 1), day, hour, min, sec);

        long msec = mCalendar.getTimeInMillis() - new Date().getTime(); //毫秒数
        long sec2 = msec / 1000;
        // The configured hours are turned into seconds and added to the signed seconds between the
        // payment time and now, which is negative once payment lies in the past.
        long remain = sec2 + UserManager.getInstance().getHoursAheadToApplyTaxInvoice() * 60 * 60;
        return remain > 0;

    }

    /**
     * Opens the URL with ACTION_VIEW. When no app can handle it the exception is only logged; a
     * SecurityException also shows a dialog with the URL.
     */
    public void openWebPage(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
            new OneAlertDialog(this, "没有打开网页的权限：\n" + url, "确定").show(this);
        }

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
     * Numbers outside 8 to 11 characters are ignored without notice, and a failed start shows a
     * no-permission toast.
     */
    private void callPhone(String phone) {
        if (phone != null) {
            if (phone.length() >= 8 && phone.length() <= 11) {
                Intent intent = new Intent(Intent.ACTION_DIAL);   //用户到拨号界面
                intent.setData(Uri.parse("tel:" + phone));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showLong(mContext, "没有权限");
                }
            }
        }
    }
}
