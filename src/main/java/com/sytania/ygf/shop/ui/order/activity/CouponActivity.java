/*
 * Lets the user pick coupons for either a cart checkout or an existing order, and shows the
 * resulting discount. Goods ids, preselected coupon ids and optional order details arrive in the
 * Intent. selecteCouponIds is the working selection: each item click edits it and sends it back as
 * a fresh coupon-list request tagged sel or cancel. setCouponList drops unavailable coupons, sets
 * the adapter's selection mode, then asks for a price check (confirm-order when orderId is null,
 * pay-order otherwise). The price callbacks update the summary line, and leaving the page hands
 * the selection back to ConfirmOrderPayActivity when an order id exists.
 */
package com.sytania.ygf.shop.ui.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.api.util.ParamsUtil;
import com.sytania.ygf.shop.bean.CashCouponBean;
import com.sytania.ygf.shop.bean.ConfirmOrderBean;
import com.sytania.ygf.shop.bean.ConfirmOrderPayBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.ui.newui.adapter.CouponNewAdapter;
import com.sytania.ygf.shop.ui.order.contract.CouponActivityContract;
import com.sytania.ygf.shop.ui.order.model.CouponActivityModel;
import com.sytania.ygf.shop.ui.order.presenter.CouponActivityPresenter;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponActivity extends BaseActivity<CouponActivityModel, CouponActivityPresenter>
        implements CouponActivityContract.CouponActivityContractView {

    // cartItem id集合
    private static String GOODS_ID = "goods_ids";
    /**
     * Intent extra keys shared by the goTo overloads and initIntentData.
     */
    private static String COUPON_ID = "coupons_ids";
    private static String ORDER_ID = "order_id";
    private static String SUPPLIER_ID = "supplier_id";
    private static String CONFIRMED_AT = "confirmed_at";
    private static String PAID_AT = "paid_at";
    private static String SUPPLIER_TYPE = "supplier_type";
    private static String SUPPLIER_WAREHOUSE_TYPE = "supplier_warehouse_type";
    private ToolbarUtil toolbarUtil;
    private ArrayList<Integer> goodsIds;
    private CouponNewAdapter mCouponAdapter;
    private RecyclerView rvMain;
    /**
     * orderId and paidAt are static, so every instance reads whatever the latest initIntentData
     * stored. A null orderId selects the cart flow everywhere in this class.
     */
    private static String orderId;
    private int supplierId = 0;
    private String confirmedAt;
    private static String paidAt;
    private String category = "";
    private ArrayList<Integer> selecteCouponIds;
    private boolean isInitCouponList = false;
    /**
     * Amount minus discount, set by setConfirmOrder in the same units as the bean (setSubTxt
     * divides them by 100). It is sent as amount only when supplierId is positive.
     */
    public static double amounts;
    /**
     * 2 after a click selects a coupon and 1 after a click deselects one. getCouponList turns it
     * into the tag parameter and setCouponList resets it to 0.
     */
    private int type = 0;// 1取消  2选中
    private String supplierType;
    private String supplierWarehouseType;

    private List<CouponListBean> beans = new ArrayList<>();
    private double discountSum;
    private static ArrayList<Integer> couponIds2 = new ArrayList<>();


    /**
     * Cart flow: no order id is passed, so initIntentData leaves orderId null and the
     * confirm-order request is used.
     */
    public static void goTo(Context context, ArrayList<Integer> goodIds, ArrayList<Integer> couponIds) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putIntegerArrayListExtra(GOODS_ID, goodIds);
        intent.putIntegerArrayListExtra(COUPON_ID, couponIds);
        couponIds2 = couponIds;
        context.startActivity(intent);
    }

    public static void goTo(Context context, ArrayList<Integer> goodIds, ArrayList<Integer> couponIds, String orderId) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putIntegerArrayListExtra(GOODS_ID, goodIds);
        intent.putIntegerArrayListExtra(COUPON_ID, couponIds);
        intent.putExtra(ORDER_ID, orderId);
        couponIds2 = couponIds;
        context.startActivity(intent);
    }

    /**
     * Only this overload passes a supplierId. A positive value makes both coupon-list requests add
     * supplierId and amounts.
     */
    public static void goTo(Context context, ArrayList<Integer> goodIds, ArrayList<Integer> couponIds, String orderId, int supplierId, String confirmedAt, String paidAt, String supplierType, String supplierWarehouseType) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putIntegerArrayListExtra(GOODS_ID, goodIds);
        intent.putIntegerArrayListExtra(COUPON_ID, couponIds);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(SUPPLIER_ID, supplierId);
        intent.putExtra(CONFIRMED_AT, confirmedAt);
        intent.putExtra(PAID_AT, paidAt);
        intent.putExtra(SUPPLIER_TYPE, supplierType);
        intent.putExtra(SUPPLIER_WAREHOUSE_TYPE, supplierWarehouseType);
        couponIds2 = couponIds;
        context.startActivity(intent);
    }


    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {
        goodsIds = getIntent().getIntegerArrayListExtra(GOODS_ID);
        orderId = getIntent().getStringExtra(ORDER_ID);
        supplierId = getIntent().getIntExtra(SUPPLIER_ID, 0);
        confirmedAt = getIntent().getStringExtra(CONFIRMED_AT);
        selecteCouponIds = getIntent().getIntegerArrayListExtra(COUPON_ID);
        paidAt = getIntent().getStringExtra(PAID_AT);
        supplierType = getIntent().getStringExtra(SUPPLIER_TYPE);
        supplierWarehouseType = getIntent().getStringExtra(SUPPLIER_WAREHOUSE_TYPE);

    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("使用优惠券");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    public void onBackPressed() {

        // An empty but non-null selection needs confirmation first. The page finishes only when
        // the user confirms, so cancelling keeps it open.
        if (selecteCouponIds != null && selecteCouponIds.size() == 0) {
            SureAlertDialog dialog = new SureAlertDialog((Activity) mContext, "现在没有任何优惠券被选中，您确定这样选择优惠券？", "确定", "取消");
            dialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                @Override
                public void onSure() {
                    // Reopens the pay screen with the current selection only for an existing
                    // order; the cart flow just closes.
                    if (orderId != null) {
                        ConfirmOrderPayActivity.goTo(CouponActivity.this, goodsIds, selecteCouponIds, orderId, confirmedAt, paidAt, supplierType, supplierWarehouseType);
                    }

                    finish();
                }
            });
            dialog.show((Activity) mContext, null);
        } else {
            if (orderId != null) {
                ConfirmOrderPayActivity.goTo(this, goodsIds, selecteCouponIds, orderId, confirmedAt, paidAt, supplierType, supplierWarehouseType);
            }

            super.onBackPressed();
        }


    }


    @Override
    protected void initView() {
        // Created without data; items arrive later through setNewData from the coupon-list or
        // pay-order callbacks.
        mCouponAdapter = new CouponNewAdapter(null, 0, selecteCouponIds);
        mCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // A click toggles the coupon: an unselected id is appended with type 2, a selected
                // id is removed with type 1. Then the whole list is reloaded so the server
                // recomputes which coupons apply.
                CouponListBean bean = (CouponListBean) adapter.getData().get(position);
                if (!bean.isSelected()) {
                    type = 2;
                    selecteCouponIds.add(bean.getId());
                } else {
                    type = 1;
                    for (int i = 0; i < selecteCouponIds.size(); i++) {
                        if (bean.getId() == selecteCouponIds.get(i)){
                            selecteCouponIds.remove(i);
                        }
                    }
                }
                LoadingDialog.showDialogForLoading(CouponActivity.this, getString(R.string.call_back_loading), false);
                getCouponList();
            }
        });
        rvMain = findViewById(R.id.rv_coupon_main);
        rvMain.setLayoutManager(new LinearLayoutManager(this));
        rvMain.setAdapter(mCouponAdapter);
        // The initial request goes out before the loading dialog appears; setCouponList cancels
        // that dialog when the reply arrives.
        getInitCouponList();

        LoadingDialog.showDialogForLoading(this, getString(R.string.call_back_loading), false);
    }

    /**
     * Initial load: same fields as getCouponList, but with no tag because nothing has been clicked
     * yet.
     */
    private void getInitCouponList() {
        isInitCouponList = true;
        Map<String, Object> param = new HashMap<>();
        param.put("selectedCouponsIds", selecteCouponIds);
        param.put("cartItemsIds", goodsIds);
        // supplierId defaults to 0, so supplierId and amount are sent only when the full goTo
        // overload supplied a positive id.
        if (supplierId > 0) {
            param.put("supplierId", supplierId);
            param.put("amount", amounts);
        }
        mPresenter.getCouponList(Const.header(), param, orderId);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_coupon;
    }

    private void getCouponList() {
        isInitCouponList = false;
        Map<String, Object> param = new HashMap<>();
        param.put("selectedCouponsIds", selecteCouponIds);
        param.put("cartItemsIds", goodsIds);
        if (supplierId > 0) {
            param.put("supplierId", supplierId);
            param.put("amount", amounts);
        }
        // The tag reports the last click: type 2 sends sel, type 1 sends cancel, and 0 sends no
        // tag.
        if (type > 0) {
            param.put("tag", type == 2 ? "sel" : "cancel");
        }
        mPresenter.getCouponList(Const.header(), param, orderId);
    }

    /**
     * Cart price check: the selection and the goods ids are sent as an integer-list body, and the
     * reply lands in setConfirmOrder.
     */
    private void getConfirmOrder() {
        Map<String, List<Integer>> param = new HashMap<>();
        param.put("couponIds", selecteCouponIds);
        param.put("itemsIds", goodsIds);
        mPresenter.getConfirmOrder(Const.header(), ParamsUtil.getInstance().getBodyIntegerList(param));
    }

    /**
     * Order price check against orderId with the current selection; the reply lands in
     * setPayOrder.
     */
    private void getPayOrder() {
        Map<String, Object> param = new HashMap<>();
        param.put("couponIds", selecteCouponIds);
        mPresenter.getPayOrder(Const.header(), param, orderId);
    }

    @Override
    public void setCouponList(List<CouponListBean> data) {
        // Reset on every reply. category ends as the category of the first selected coupon, or
        // stays empty when none is selected.
        category = "";
        type = 0;
        // The i-- keeps the index on the element that slid into the removed slot. For [A
        // unavailable, B], i=0 removes A, i drops to -1, the loop raises it to 0, and B is checked
        // next.
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isAvailable()) {
                data.remove(i);
                i--;
            }
        }

        // The first selected coupon decides the mode and stops the loop: 1 if it is exclusive, 2
        // if not. With no selected coupon every pass sets 0, and an empty list sets nothing.
        for (CouponListBean bean : data) {
            if (bean.isSelected()) {
                category = bean.getCategory();
            }

            if (bean.isSelected() && bean.isExclusive()) {
                mCouponAdapter.setCouponSelect(1);
                break;
            } else if (bean.isSelected() && !bean.isExclusive()) {
                mCouponAdapter.setCouponSelect(2);
                break;
            } else {
                mCouponAdapter.setCouponSelect(0);
            }
        }
        // The cart flow shows the list at once. The order flow keeps it in beans until setPayOrder
        // has given the adapter the paid amount.
        if (orderId == null) {
            getConfirmOrder();
            mCouponAdapter.setNewData(data);

        } else {
            getPayOrder();
            beans = data;

        }

        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public void setConfirmOrder(ConfirmOrderBean bean) {
        // For example, amount 10000 and discount 1500 leave amounts at 8500, which the next
        // request carrying supplierId sends.
        amounts = bean.getAmount() - bean.getDiscountAmount();
        setSubTxt(selecteCouponIds != null ? selecteCouponIds.size() : 0, bean.getDiscountAmount());


    }

    @Override
    public void setPayOrder(ConfirmOrderPayBean bean) {
        // A null reply empties the selection and reloads the list. type is already 0 here, so the
        // reload carries no tag.
        if (bean == null) {
            ToastUtil.showLong(mContext, "赠品库存不足，已重置优惠券");
            selecteCouponIds = new ArrayList<>();
            getCouponList();
        } else {
            // When the server kept fewer coupons than were selected, the local selection is
            // replaced by the server's list.
            if (selecteCouponIds.size() > bean.getCoupons().size()) {
                ToastUtil.showLong(mContext, "存在因为未满足条件而取消的优惠券");
                selecteCouponIds = new ArrayList<>();
                selecteCouponIds.addAll(bean.getCoupons());
            }
            int selectSize = 0;
            if (selecteCouponIds != null) {
                selectSize = selecteCouponIds.size();
            }


            mCouponAdapter.setPaidAmount(bean.getPaidAmount(), bean.getCoupons());
            boolean isSend = true;
            // The first unavailable gift ends the scan, so the toast appears at most once per
            // reply.
            for (ConfirmOrderPayBean.GiftsBean gift : bean.getGifts()) {
                if (!gift.isAvailable()) {
                    isSend = false;

                    break;
                }
            }
            if (!isSend) {
                ToastUtil.showShort(this, "存在因为赠品配送区域不同而不能使用的优惠券");
            }
            setSubTxt(selectSize, bean.getDiscountAmount());
            // Shows the list that setCouponList held back for the order flow.
            if (orderId != null) {
                mCouponAdapter.setNewData(beans);
            }
        }

    }

    private void setSubTxt(int seletSize, double discount) {
        // The discount is divided by 100 and rounded half-up to two places, so 1234 becomes 12.34
        // and is shown as 12.34 in red.
        BigDecimal discountYuan = new BigDecimal(discount / 100);
        DecimalFormat df = new DecimalFormat("0.00");
        discountSum = discountYuan.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        TextView sumTv = findViewById(R.id.tv_coupon_sum);
        // With a selection the line shows the count and the red amount; with none it shows a red
        // warning instead.
        if (seletSize > 0) {
            sumTv.setText(Html.fromHtml("使用优惠券" + seletSize + "张，共抵扣<font color='#FF0000'>￥"
                    + df.format(discountSum) + "</font>"));

        } else {
            sumTv.setText(Html.fromHtml("当前未选中优惠券，<font color='#FF0000'>注意优惠券的选中状态</font>"));
        }
    }

    @Override
    public void setFuBeedCouponList(List<CouponListBean> data) {

    }

    @Override
    public void setcashCoupon(CashCouponBean data) {

    }

}
