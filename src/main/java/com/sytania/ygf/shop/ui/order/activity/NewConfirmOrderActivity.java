/*
 * Drives the order confirmation screen: it loads settlement data for a set of cart item ids, shows
 * it as per-supplier orders with nested goods and gift lists plus totals, and submits everything
 * as one batch order. The account's overseas flag from UserManager ("true" or not) splits most of
 * the logic. Overseas accounts use a stored address and must give a warehouse code and a
 * delivery-time choice, and amounts appear in a local currency with RMB estimates. Domestic
 * accounts pick from a fetched address list. The flow runs from getNewConfirmOrder into
 * setNewConfirmOrder, which replaces the shared orderBean and goodsIds. onClick leads to
 * getRemainderData (resellers only), then to confirmOrder and setOrderConpleteV2. The public
 * static fields are shared with any code outside this class that reads or sets them, and onStart
 * reloads with gift details when isNeedRefresh has been set.
 */
package com.sytania.ygf.shop.ui.order.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.AddressBean;
import com.sytania.ygf.shop.bean.ConfirmOrderBean;
import com.sytania.ygf.shop.bean.ConfirmOrderGiftBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.bean.NewConfirmOrderBean;
import com.sytania.ygf.shop.bean.OrderBean;
import com.sytania.ygf.shop.bean.RemainderBean;
import com.sytania.ygf.shop.ui.order.contract.ConfirmOrderActivityContract;
import com.sytania.ygf.shop.ui.order.model.ConfirmOrderActivityModel;
import com.sytania.ygf.shop.ui.order.presenter.ConfirmOrderActivityPresenter;
import com.sytania.ygf.shop.util.MoneyCodeUtil;
import com.sytania.ygf.shop.util.StringFilterUtil;
import com.sytania.ygf.shop.view.dialog.ConfimOrderResellerDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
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
 * The activity acts as the contract view for its presenter, as the click listener for the confirm
 * button and the address row, and as the listener for the delivery-time radio group. The data
 * itself is fetched and submitted here through OrderAppApi and MainAppApi callbacks rather than
 * through the presenter.
 */
public class NewConfirmOrderActivity extends BaseActivityV2<ConfirmOrderActivityModel,
        ConfirmOrderActivityPresenter>


        implements ConfirmOrderActivityContract.ConfirmOrderActivityView, View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    /**
     * These are the cart item ids sent as "itemsIds" on both the settlement request and the batch
     * create. They are first set from the intent, then replaced after each successful load by the
     * ids of the top-level cart items the server returned. Because the field is static, all
     * instances of this screen share it.
     */
    public static ArrayList<Integer> goodsIds = new ArrayList<>();
    /**
     * This holds the latest settlement response. It is null until the first successful load. The
     * refresh path reads its orders to resend chosen gifts and to carry notes over, and
     * confirmOrder builds its request from it.
     */
    public static NewConfirmOrderBean orderBean;
    /**
     * These are the intent extra keys used by the goTo methods and read back in initIntentData.
     */
    private static String BOOLEAN_EXTRA = "boolean";
    private static String GOODS_IDS_EXTRA = "goods_ids";
    /**
     * It is read from the intent in initIntentData. It is false when the activity was started
     * through the two-argument goTo.
     */
    public static boolean isCoupon;
    /**
     * onStart clears this flag before reloading, so setting it once causes exactly one reload with
     * isRefresh true.
     */
    public static boolean isNeedRefresh = false;//是否需要在onStart()中刷新确认订单页，默认是false
    private ToolbarUtil toolbarUtil;
    private XRecyclerView mOrderListRecyclerView;
    private OrderALLGoodsOfCategoryListAdapter mOrderALLGoodsOfCategoryListAdapter;
    private TextView mConfirmTotalAmount; //实付款
    /**
     * This is the position of the order whose note is being edited. It is kept in a field because
     * the remark dialog's confirm listener is created only once and must write to whichever order
     * opened the dialog most recently.
     */
    int remarkIndex;
    /**
     * The address picker bottom sheet is created on first use in setAddress and then reused.
     */
    BottomSheetDialog dialog;
    AddressListAdapter addressListAdapter;
    EditText mNote;
    private Button mBtnConfirm;
    private EditText warehouse_entry_code;
    private TextView tv_logisticFee;
    private TextView tv_logisticFee2;
    private TextView tv_logisticRmbFee;
    private TextView tv_logisticRmbFee2;
    private TextView tv_rmbamount;

    /**
     * The remark dialog is built lazily in showRemarkDia and reused for every order row.
     */
    Dialog remarkDialog;
    private ImageView tv_hint;

    private RadioGroup rg_delivery_time;//包含以下两个单选按钮
    private RadioButton cb_identity_card;
    private RadioButton cb_identity_card2;

    /**
     * Both rows are visible only for overseas accounts. Domestic accounts hide them in initView.
     */
    private RelativeLayout rl_delivery_time;
    private RelativeLayout rl_warehouse_entry_code;
    /**
     * These totals are summed over all orders in setNewConfirmOrder and reset to zero on every
     * load. amount and rmbamount are clamped so they never go below zero. amount is also the
     * figure compared against the reseller balance.
     */
    private float amount = 0;
    private float rmbamount = 0;
    private float logisticFee = 0;
    private float logisticRmbFee = 0;
    private float logisticFee2 = 0;
    private float logisticRmbFee2 = 0;
    /**
     * This holds the domestic address list. getAddress appends to it, and the address row treats
     * an empty list as "not loaded yet", so it fetches before it opens the picker.
     */
    private ArrayList<AddressBean> addressBeans = new ArrayList<>();
    private TextView user_name;
    private TextView user_phone;
    private TextView user_address;
    /**
     * A value of -1 means no domestic address has been chosen, and the confirm click returns
     * without doing anything while it stays -1. setAddressTxt replaces it with the chosen address
     * id.
     */
    private int addressId = -1;
    private NestedScrollView scrollView;
    private ImageView iv_address;
    /**
     * This is set by the delivery-time radio group: false for the first button and true for the
     * second. confirmOrder sends it as "isNotifySend" for overseas orders.
     */
    private boolean identityCardNegotiate = false;
    private LinearLayout ll2, ll3;
    /**
     * It is filled from a create-order error message in confirmOrder. While it is non-empty, a
     * refresh marks every order for gift reselection. setNewConfirmOrder clears it afterwards,
     * without the price-change toast.
     */
    private String supplierId;
    /**
     * It is true only when UserManager returns exactly "t", and a null value counts as false. When
     * true, the remark code row is shown.
     */
    boolean canAddRemarkAddress = false;
    private ImageView iv_normal, iv_negotiate;


    /**
     * This starts the screen with the item ids and the coupon flag as extras. Callers must pass a
     * non-empty id list, because the settlement request sends it unchanged.
     */
    public static void goTo(Context context, ArrayList<Integer> goodsIds, boolean isCoupon) {
        Intent intent = new Intent(context, NewConfirmOrderActivity.class);
        intent.putIntegerArrayListExtra(GOODS_IDS_EXTRA, goodsIds);
        intent.putExtra(BOOLEAN_EXTRA, isCoupon);
        context.startActivity(intent);
    }

    /**
     * This variant leaves the boolean extra unset, so isCoupon reads as false.
     */
    public static void goTo(Context context, ArrayList<Integer> goodsIds) {
        Intent intent = new Intent(context, NewConfirmOrderActivity.class);
        intent.putIntegerArrayListExtra(GOODS_IDS_EXTRA, goodsIds);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_new_confirm_order_detail;
    }

    @Override
    protected void initPresenter() {
        // It links the presenter to this view and to the model before the view setup runs.
        mPresenter.setVM(this, mModel);
    }

    /**
     * This overwrites the static goodsIds with the intent's list. If the extra is missing,
     * goodsIds becomes null and that null is sent as "itemsIds".
     */
    @Override
    protected void initIntentData() {
        goodsIds = getIntent().getIntegerArrayListExtra(GOODS_IDS_EXTRA);
        isCoupon = getIntent().getBooleanExtra(BOOLEAN_EXTRA, false);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("确认订单");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    /**
     * This finds all views and starts the first settlement load. It then configures the screen for
     * overseas or domestic mode, including which address source fills the header.
     */
    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        // The null check comes first, so an unset flag does not throw and simply keeps the remark
        // row hidden.
        canAddRemarkAddress = UserManager.getInstance().getCanAddRemarkAddress() != null &&
                UserManager.getInstance().getCanAddRemarkAddress().equals("t");
        // The list is created fresh on each view setup.
        finallMap = new ArrayList();
        tv_hint = findViewById(R.id.tv_hint);
        ll2 = findViewById(R.id.ll2);
        ll3 = findViewById(R.id.ll3);
        iv_normal = findViewById(R.id.iv_normal);
        iv_negotiate = findViewById(R.id.iv_negotiate);
        user_name = findViewById(R.id.user_name);
        user_phone = findViewById(R.id.user_phone);
        user_address = findViewById(R.id.user_address);

        iv_address = findViewById(R.id.iv_address);
        scrollView = findViewById(R.id.main_scrollview);
        // The outer list shows one row per supplier order. Pull-to-refresh and load-more are
        // turned off below because the whole list is replaced by setNewConfirmOrder.
        mOrderALLGoodsOfCategoryListAdapter = new NewConfirmOrderActivity.OrderALLGoodsOfCategoryListAdapter(NewConfirmOrderActivity.this);
        mOrderListRecyclerView = findViewById(R.id.discount_recyclerView);
        mOrderListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrderListRecyclerView.setAdapter(mOrderALLGoodsOfCategoryListAdapter);
        mOrderListRecyclerView.setLoadingMoreEnabled(false);
        mOrderListRecyclerView.setPullRefreshEnabled(false);
        mConfirmTotalAmount = findViewById(R.id.confirm_order_total_amount);
        tv_rmbamount = findViewById(R.id.tv_rmbamount);
        tv_logisticRmbFee = findViewById(R.id.tv_logisticRmbFee);
        tv_logisticFee = findViewById(R.id.tv_logisticFee);
        tv_logisticRmbFee2 = findViewById(R.id.tv_logisticRmbFee2);
        tv_logisticFee2 = findViewById(R.id.tv_logisticFee2);
        mBtnConfirm = findViewById(R.id.btn_confirm);

        rg_delivery_time = findViewById(R.id.rg_delivery_time);
        cb_identity_card = findViewById(R.id.cb_identity_card);
        cb_identity_card2 = findViewById(R.id.cb_identity_card2);
        rl_delivery_time = findViewById(R.id.rl_delivery_time);
        rl_warehouse_entry_code = findViewById(R.id.rl_warehouse_entry_code);
        mBtnConfirm.setOnClickListener(this);


        // The first load runs with isRefresh false, so no gift details are sent and a failure
        // closes the screen instead of keeping it.
        getNewConfirmOrder(false);

        if (canAddRemarkAddress)
            findViewById(R.id.rl_remark_code).setVisibility(View.VISIBLE);
        // The hint icon appears only for non-overseas accounts, which mirrors the branch below.
        if (!UserManager.getInstance().getIsOversea().equals("true"))
            tv_hint.setVisibility(View.VISIBLE);
        else tv_hint.setVisibility(View.GONE);

        rg_delivery_time.setOnCheckedChangeListener(this);
        // In overseas mode the address comes from the stored UserManager fields instead of a
        // picker. The confirm button is enabled at once because no address choice is needed. The
        // province, city, area and street parts are joined with no separator.
        if (UserManager.getInstance().getIsOversea().equals("true")) {
            rl_delivery_time.setVisibility(View.VISIBLE);
            rl_warehouse_entry_code.setVisibility(View.VISIBLE);
            user_name.setText(UserManager.getInstance().getAddessName());
            user_phone.setText(UserManager.getInstance().getAddressMobile());
            user_address.setText(UserManager.getInstance().getAddressProvince() +
                    UserManager.getInstance().getAddressCity() +
                    UserManager.getInstance().getAddressArea() +
                    UserManager.getInstance().getAddressAddress());
            findViewById(R.id.ll_user_address).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_choose_address).setVisibility(View.GONE);
            iv_address.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.VISIBLE);
            mBtnConfirm.setEnabled(true);
        } else {
            findViewById(R.id.rl_user_address).setOnClickListener(this);
            iv_address.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            rl_delivery_time.setVisibility(View.GONE);
            rl_warehouse_entry_code.setVisibility(View.GONE);
            user_name.setText(UserManager.getInstance().getUserName());
            user_phone.setText(UserManager.getInstance().getReceivingPhone());
            user_address.setText(UserManager.getInstance().getRecieveAddress());
            getAddress(true);
        }
        // This field is looked up last. It is read only when the confirm button is clicked, well
        // after view setup has finished.
        warehouse_entry_code = findViewById(R.id.warehouse_entry_code);

    }


    /**
     * It dismisses any loading dialog left from a screen that was opened on top of this one. If
     * isNeedRefresh was set meanwhile, it reloads with the current gift selections.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LoadingDialog.cancelDialogForLoading();
        if (isNeedRefresh) {
            isNeedRefresh = false;
            getNewConfirmOrder(true);
        }
    }

    /**
     * An order's chosen gifts as [skuId, quantity]. Gift quantity is sent multiplied by 100, so a
     * quantity of 3 goes out as 300. No chosen gifts give an empty list.
     */
    private static List<List<Integer>> bindGifts(NewConfirmOrderBean.OrdersBean ordersBean) {
        List<List<Integer>> bindGifts = new ArrayList<>();
        if (ordersBean.getSelectedGifts() != null) {
            for (ConfirmOrderGiftBean giftBean : ordersBean.getSelectedGifts()) {
                List<Integer> cartItem = new ArrayList<>();
                cartItem.add(giftBean.getSkuId());
                cartItem.add(giftBean.getQuantity() * 100);
                bindGifts.add(cartItem);
            }
        }
        return bindGifts;
    }

    /**
     * This builds and sends the settlement request. A refresh requires orderBean to be non-null,
     * because it walks the current orders. Each order whose selectedGifts is non-null adds one
     * entry to "giftDetails" holding its supplier id and gift pairs. An empty list still yields an
     * entry with empty bindGifts.
     */
    public void getNewConfirmOrder(boolean isRefresh) {
        Map map = new HashMap();
        map.put("itemsIds", goodsIds);
        if (isRefresh) {
            List<Map> giftDetails = new ArrayList<>();
            for (NewConfirmOrderBean.OrdersBean ordersBean : orderBean.getOrders()) {
                if (ordersBean.getSelectedGifts() != null) {
                    Map giftDetail = new HashMap();

                    giftDetail.put("bindGifts", bindGifts(ordersBean));
                    giftDetail.put("supplierId", ordersBean.getSupplier().getId());
                    giftDetails.add(giftDetail);
                }
            }
            map.put("giftDetails", giftDetails);
        }
        // The stored overseas address id is a string and is parsed to an int. A non-numeric value
        // throws NumberFormatException before the request is sent.
        if (UserManager.getInstance().getIsOversea().equals("true"))
            map.put("outseaAddressId", Integer.parseInt(UserManager.getInstance().getAddressId()));
        OrderAppApi.getConfirmOrder(mContext, map, new ApiCallback<ApiResult<NewConfirmOrderBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<NewConfirmOrderBean> result) {
                // The response is applied with the same isRefresh flag, so a refresh keeps local
                // notes and checks gift amounts.
                setNewConfirmOrder(result.data, isRefresh);
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // A toast appears only when the mapped message is longer than one character. Null
                // or one-character results show nothing.
                String toastContent = YGFShopMVPApplication.getToastContent(NewConfirmOrderActivity.this.mContext, "" + e.code, e.message);
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(NewConfirmOrderActivity.this.mContext, toastContent);
                }
                // A failed refresh calls setNewConfirmOrder with null, which only cancels loading
                // and returns, so the current data stays on screen. A failed first load finishes
                // the activity because there is nothing to show.
                if (isRefresh) {
                    setNewConfirmOrder(null, false);
                } else {
                    finish();
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * It clears the image loader's cached data before leaving. Any exception from the clear is
     * swallowed so that back navigation still goes ahead.
     */
    @Override
    public void onBackPressed() {
        try {
            ImageLoader.getInstance().clear();//清除 之前图片数据
        } catch (Exception e) {
        }
        super.onBackPressed();
    }


    /**
     * This is the contract entry point: a null bean leaves the screen through onBackPressed, and
     * anything else is applied as a first load.
     */
    @Override
    public void setNewConfirmOrder(NewConfirmOrderBean orderBean_) {
        if (orderBean_ == null) {
            onBackPressed();
        } else {
            setNewConfirmOrder(orderBean_, false);
        }
    }

    /**
     * It applies a settlement response. Local notes and flags are carried over on a refresh,
     * collected package items are flattened, the ids and totals are rebuilt, and the totals are
     * rendered. The gift chooser is reopened when gifts must be picked again.
     */
    public void setNewConfirmOrder(NewConfirmOrderBean orderBean_, boolean isRefresh) {
        LoadingDialog.cancelDialogForLoading();
        if (orderBean_ == null) return;

        // This is the index of an order that needs gifts picked again, with -1 meaning none. When
        // several orders qualify, the last index wins because the loop keeps overwriting it.
        int refeshIndex = -1;
        if (isRefresh) {
            // Old and new orders are matched by position. The refreshed list must be at least as
            // long as the current one, otherwise the get on orderBean_ throws.
            for (int i = 0; i < orderBean.getOrders().size(); i++) {
                NewConfirmOrderBean.OrdersBean oBean = orderBean.getOrders().get(i);
                NewConfirmOrderBean.OrdersBean nBean = orderBean_.getOrders().get(i);
                // The note and the com flag are copied from the current order so that a reload
                // keeps what the user entered on this screen.
                nBean.setNote(oBean.getNote());
                nBean.setCom(oBean.isCom());
                // The small epsilon stops float noise from counting as an overrun. For example, a
                // reward of 10.00 against a gift total of 10.0000001 passes. A reward of 8 against
                // a gift total of 10 clears the gifts, sets the gift amount to zero and marks the
                // order.
                if (nBean.getRewardAmount() + 0.000001 < nBean.getGiftAmount()) {
                    refeshIndex = i;
                    nBean.setGiftAmount(0);
                    nBean.setSelectedGifts(new ArrayList<>());
                    nBean.setCom(false);
                }
                // After a create error has named a supplier, every order is marked and loses its
                // com flag, so refeshIndex ends at the last order's index.
                if (supplierId != null && supplierId.length() > 0) {
                    refeshIndex = i;
                    nBean.setCom(false);
                }
            }
        }
        // The ids are collected before flattening, so package sub-items added below never enter
        // goodsIds. Only the server's top-level cart items are resent.
        ArrayList<Integer> newCartId = new ArrayList<>();
        for (NewConfirmOrderBean.OrdersBean ordersBean : orderBean_.getOrders()) {
            for (NewConfirmOrderBean.OrdersBean.CartItemsBean cartItemsBean : ordersBean.getCartItems()){
                newCartId.add(cartItemsBean.getId());
            }
        }
        // Each collected item is followed by its package children in the same list. For example,
        // [A (collect, children B and C), D] becomes [A, B, C, D]. The goods adapter tells the
        // children apart by isSon. This mutates orderBean_ in place.
        for (NewConfirmOrderBean.OrdersBean ordersBean : orderBean_.getOrders()) {
            List<NewConfirmOrderBean.OrdersBean.CartItemsBean> cartItemsBeans = new ArrayList<>();
            for (NewConfirmOrderBean.OrdersBean.CartItemsBean cartItemsBean : ordersBean.getCartItems()) {
                cartItemsBeans.add(cartItemsBean);
                if (cartItemsBean.isCollect()) {
                    cartItemsBeans.addAll(cartItemsBean.getCartItemsBeansForSkuPackage());
                }
            }
            ordersBean.setCartItems(cartItemsBeans);
        }
        // From here on, later requests and confirmOrder use the ids and orders of this response.
        goodsIds = newCartId;
        orderBean = orderBean_;

        // The totals are recomputed from zero so that repeated loads do not add up.
        amount = 0;
        rmbamount = 0;
        logisticFee = 0;
        logisticRmbFee = 0;
        logisticFee2 = 0;
        logisticRmbFee2 = 0;
        for (int i = 0; i < orderBean.getOrders().size(); i++) {
            amount += orderBean.getOrders().get(i).getAmount();
            rmbamount += orderBean.getOrders().get(i).getRmbAmount();
            logisticFee += orderBean.getOrders().get(i).getLogisticFee();
            logisticRmbFee += orderBean.getOrders().get(i).getLogisticRmbFee();
        }
        // A net negative sum, for example from discounts, is shown and compared as zero.
        if (amount < 0) {
            amount = 0;
        }
        if (rmbamount < 0) {
            rmbamount = 0;
        }
        // The "0.00" pattern always gives at least "0.00", so the string has at least five
        // characters and the span ranges are valid. For 1234.5 it reads "¥1234.50": the whole
        // string is tinted red, and the last three characters ".50" and the leading "¥" are shrunk
        // to 70%.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        SpannableString spannableString = new SpannableString("¥" + decimalFormat.format(amount));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#c92e2f")), 0, spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.7f), spannableString.length() - 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//金额小
        // For domestic accounts, resellers see the order's user name and everyone else sees the
        // client's name. The phone always comes from the client.
        if (!UserManager.getInstance().getIsOversea().equals("true")) {
            if (UserManager.getInstance().getUserLevel() != null && UserManager.getInstance().getUserLevel().equals(Const.RESELLER)) {
                user_name.setText(orderBean.getUser().getName());
            } else
                user_name.setText(orderBean.getClient().getName());

            user_phone.setText(orderBean.getClient().getReceivingPhone());
            mConfirmTotalAmount.setText(spannableString);
        } else {
            // For overseas accounts the currency symbol is saved first, because the lines below
            // read it back through getBankCurrency. Local amounts are rounded to whole units, so
            // an amount of 1234.6 plus logistics of 20.2 shows as 1255. RMB figures are shown as
            // approximations.
            UserManager.getInstance().saveBankCurrency(MoneyCodeUtil.getMoneyCodeStr(orderBean.getCurrencyCode()));
            tv_rmbamount.setText("(约" + getString(R.string.common_amount, rmbamount + logisticRmbFee) + ")");
            mConfirmTotalAmount.setText(UserManager.getInstance().getBankCurrency() + Math.round(amount + logisticFee));

            tv_logisticFee.setText(UserManager.getInstance().getBankCurrency() + Math.round(logisticFee));
            tv_logisticRmbFee.setText("(约" + getString(R.string.common_amount, logisticRmbFee) + ")");
            tv_logisticRmbFee2.setText("(约" + getString(R.string.common_amount, rmbamount) + ")");
            tv_logisticFee2.setText(UserManager.getInstance().getBankCurrency() + Math.round(amount));
        }
        // The adapter gets the flattened order list, and its full redraw rebuilds every nested
        // list.
        mOrderALLGoodsOfCategoryListAdapter.setListAll(orderBean.getOrders());

        mOrderALLGoodsOfCategoryListAdapter.notifyDataSetChanged();
        // The gift chooser is reopened for the marked order. The price-change toast is shown only
        // when the mark came from the gift check. The supplierId path instead clears supplierId,
        // so the next load does not mark orders again.
        if (refeshIndex >= 0) {
            if (supplierId != null && supplierId.length() > 0) {
                supplierId = null;
            } else {
                ToastUtil.showLong(mContext, "活动赠品价格发生改变，请重新选择");
            }
            gotoChooseGifts(refeshIndex);
        }
        // The view scrolls to the top only on a first load. A refresh keeps the user's position.
        if (!(isRefresh)) {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * The gift chooser is opened only for domestic accounts. For overseas accounts both the gift
     * button and the automatic reopen do nothing.
     */
    private void gotoChooseGifts(int position) {
        if (!UserManager.getInstance().getIsOversea().equals("true"))
            ConfirmOrderGiftsActivity.goTo(this, position);
    }


    /**
     * It handles the confirm button and the domestic address row.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // A domestic order needs a chosen address. Without one the click returns silently.
                if (!UserManager.getInstance().getIsOversea().equals("true")) {
                    if (addressId == -1) {
                        return;
                    }
                } else {
                    // The second check catches input made only of spaces. For example, "   "
                    // passes the first check but becomes empty once spaces are removed.
                    if (StringUtils.isEmpty(warehouse_entry_code.getText().toString()) ||
                            StringUtils.isEmpty(warehouse_entry_code.getText().toString().replace(" ", ""))) {
                        ToastUtil.showShort(this, "请输入进仓编码，没有时可填写无");
                        return;
                    }
                    // One of the two delivery-time buttons must be checked before submitting.
                    if (!cb_identity_card.isChecked() && !cb_identity_card2.isChecked()) {
                        ToastUtil.showShort(this, "请选择发货时间");
                        return;
                    }
                }
                // The loading dialog stays up through the balance check and the create call. Each
                // exit path of those calls cancels it.
                LoadingDialog.showDialogForLoading(this, "加载中", false);
                if (UserManager.getInstance().getUserLevel() != null && UserManager.getInstance().getUserLevel().equals(Const.RESELLER)) {
                    getRemainderData();
                } else confirmOrder();
                break;
            // The first tap fetches the list and then opens the picker. Later taps reuse the
            // loaded list.
            case R.id.rl_user_address:
                if (addressBeans.size() == 0) {
                    getAddress();
                } else {
                    setAddress();
                }

                break;

        }

    }


    /**
     * This shows loading and fetches in non-first mode, so the picker opens once the data arrives.
     */
    private void getAddress() {
        LoadingDialog.showDialogForLoading(this, "加载中", false);
        getAddress(false);
    }

    /**
     * Picking an address stores its id, which unblocks the confirm click, and replaces the header
     * texts with the chosen address.
     */
    private void setAddressTxt(AddressBean address) {
        findViewById(R.id.ll_user_address).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_choose_address).setVisibility(View.GONE);
        mBtnConfirm.setEnabled(true);
        addressId = address.getId();
        user_address.setText(address.getAddress());
        user_name.setText(address.getUserName());
        user_phone.setText(address.getReceivingPhone());
    }

    /**
     * It fetches the domestic addresses and appends them to addressBeans. In first mode an address
     * is auto-selected only when there is exactly one. With zero or several, the user must pick.
     * Otherwise the picker is opened, and it shows a toast when the list is empty.
     */
    private void getAddress(boolean isFirst) {
        OrderAppApi.getAddress(this, new ApiCallback<ApiResult<List<AddressBean>>>(this) {
            @Override
            protected void _onNext(ApiResult<List<AddressBean>> result) {
                LoadingDialog.cancelDialogForLoading();
                addressBeans.addAll(result.data);
                if (isFirst) {
                    if (addressBeans.size() == 1) {
                        setAddressTxt(addressBeans.get(0));
                    }
                } else {
                    setAddress();
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showLong(NewConfirmOrderActivity.this, YGFShopMVPApplication.getToastContent(NewConfirmOrderActivity.this, "" + e.code, e.message));
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * It opens the address picker. The sheet and its adapter are built only once, and each call
     * hands the adapter the current list before showing.
     */
    private void setAddress() {
        if (addressBeans.size() == 0) {
            ToastUtil.showLong(this, "没有可选地址");
            return;
        }


        if (dialog == null) {
            dialog = new BottomSheetDialog(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_address_list, null);

            addressListAdapter = new AddressListAdapter(this);
            XRecyclerView addressRecyclerView = dialogView.findViewById(R.id.address_recyclerView);
            addressRecyclerView.setLayoutManager(new LinearLayoutManager(NewConfirmOrderActivity.this));
            addressRecyclerView.setAdapter(addressListAdapter);
            addressRecyclerView.setLoadingMoreEnabled(false);
            addressRecyclerView.setPullRefreshEnabled(false);

            dialog.setContentView(dialogView);
            dialogView.findViewById(R.id.rl_address_cancel_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                }
            });
        }

        addressListAdapter.setListAll(addressBeans);
        dialog.show();
    }

    private List finallMap;

    /**
     * It opens the bottom-aligned, full-width note editor for the order at position. The dialog is
     * built on first use. Its listeners read remarkIndex and mNote when clicked, so they always
     * act on the latest order and field.
     */
    private void showRemarkDia(int position) {
        remarkIndex = position;
        String note = orderBean.getOrders().get(position).getNote();
        if (remarkDialog == null) {
            remarkDialog = new Dialog(this, R.style.CommonDialog);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_confirm_order_remark, null);
            remarkDialog.setContentView(dialogView);
            remarkDialog.setCanceledOnTouchOutside(true);
            remarkDialog.setCancelable(true);
            WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
            mLayoutParams.copyFrom(remarkDialog.getWindow().getAttributes());
            mLayoutParams.gravity = Gravity.BOTTOM;
            mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            remarkDialog.getWindow().setAttributes(mLayoutParams);
            remarkDialog.show();
            dialogView.findViewById(R.id.btn_address_cancel_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (remarkDialog != null) {
                        remarkDialog.cancel();
                    }
                }
            });


            dialogView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (remarkDialog != null) {
                        remarkDialog.cancel();
                    }
                    // The edited text is written to the order at remarkIndex, and the list is
                    // rebound so the row shows it. The next reload carries the note over.
                    orderBean.getOrders().get(remarkIndex).setNote(mNote.getText().toString());
                    mOrderALLGoodsOfCategoryListAdapter.setListAll(orderBean.getOrders());
                    mOrderALLGoodsOfCategoryListAdapter.notifyDataSetChanged();
                }
            });

            mNote = dialogView.findViewById(R.id.memo_text);
            // The emoji filter runs on every insert. The watcher below also enforces single-line
            // text and a length cap.
            mNote.setFilters(new InputFilter[]{new StringFilterUtil.EmojiInputFilter()});
            mNote.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {//s是要改变的数据源
                    // Newlines are removed and the rest goes through StringFilterUtil.filterStr.
                    // Text longer than 45 characters is cut, so 50 typed characters keep the first
                    // 45. Each setText fires this watcher again, and that second pass finds
                    // nothing left to change.
                    String str = s.toString();
                    if (str.contains("\n")) { //判断是否有换行符
                        str = str.replace("\n", ""); //去掉换行符
                        mNote.setText(StringFilterUtil.filterStr(str));//重新设置数据源
                    }
                    if (str.length() > 45) {
                        str = str.substring(0, 45);
                        mNote.setText(str);
                    }
                }
            });
        }
        // Each opening loads the selected order's current note, replacing any text left from
        // another order.
        remarkDialog.show();
        mNote.setText(note);
    }

    /**
     * Before a reseller order is created, the balance is fetched. If amount exceeds it, the
     * shortfall dialog appears; otherwise the order is placed. For example, an amount of 120
     * against a balance of 100 shows the dialog. The loading dialog is left to confirmOrder on the
     * success path.
     */
    private void getRemainderData() {
        MainAppApi.getBalance(this, new ApiCallback<ApiResult<RemainderBean>>(this) {
            @Override
            protected void _onNext(ApiResult<RemainderBean> result) {
                RemainderBean data = result.data;
                if (amount - data.getBalance() > 0)
                    showNotEnough(data.getBalance());
                else confirmOrder();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showLong(NewConfirmOrderActivity.this, YGFShopMVPApplication.getToastContent(NewConfirmOrderActivity.this, "" + e.code, e.message));
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * It shows the balance. Cancelling leaves the screen, and confirming places the order anyway
     * through confirmOrder.
     */
    private void showNotEnough(float balance) {
        LoadingDialog.cancelDialogForLoading();
        ConfimOrderResellerDialog dialog = new ConfimOrderResellerDialog(this, "目前余额：" + getString(R.string.rmb, balance));
        dialog.show(this);
        dialog.setmOnCancelListener(new ConfimOrderResellerDialog.onCancelListener() {
            @Override
            public void onCancel() {
                onBackPressed();
            }
        });
        dialog.setmOnSureListener(new ConfimOrderResellerDialog.onSureListener() {
            @Override
            public void onSure() {
                confirmOrder();
            }
        });
    }

    private void confirmOrder() {
        // Without loaded data there is nothing to submit, so only the loading dialog is cleared.
        if (orderBean == null) {
            LoadingDialog.cancelDialogForLoading();
            return;
        }
        Map map = new HashMap();
        List<Map> ordersMapList = new ArrayList<>();
        // One entry per supplier's order, with its note and chosen gifts as getNewConfirmOrder
        // sends them.
        for (NewConfirmOrderBean.OrdersBean ordersBean : orderBean.getOrders()) {
            Map orderMap = new HashMap();
            orderMap.put("supplierId", ordersBean.getSupplier().getId());
            orderMap.put("note", ordersBean.getNote());
            orderMap.put("bindGifts", bindGifts(ordersBean));
            ordersMapList.add(orderMap);
        }
        // This reuses the ids from the last load, which hold top-level cart items only.
        map.put("itemsIds", goodsIds);
        map.put("orders", ordersMapList);
        // Overseas orders go to the stored address with the warehouse code and delivery-time
        // choice checked in onClick; domestic ones to the chosen address.
        if (UserManager.getInstance().getIsOversea().equals("true")) {
            map.put("outseaAddressId", Integer.parseInt(UserManager.getInstance().getAddressId()));
            map.put("warehouseHeader", warehouse_entry_code.getText().toString());
            map.put("isNotifySend", identityCardNegotiate);
        } else {
            map.put("addressId", addressId);
        }
        OrderAppApi.batchCreateOrder(this, map, new ApiCallback<ApiResult<Map>>(mContext) {
            @Override
            protected void _onNext(ApiResult<Map> result) {
                // On success the order result goes to setOrderConpleteV2, which opens the success
                // screen and closes this one.
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showShort(NewConfirmOrderActivity.this.mContext, "下单成功");
                setOrderConpleteV2(result.data);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // Codes 500 and 500001, or that exact message, all produce the same fixed toast
                // and keep the screen open.
                if ((e.code == 500) || (e.code == 500001) || "网络错误 500".equals(e.message)) {
                    ToastUtil.showLong(NewConfirmOrderActivity.this.mContext, "供货关系缺失，请联系管理员");
                } else if (e.code == 100039 || e.code == 100037 || e.code == 100038) {
                    String toastContent = YGFShopMVPApplication.getToastContent(NewConfirmOrderActivity.this.mContext, "" + e.code, e.message);
                    if (toastContent != null && toastContent.length() > 1) {
                        ToastUtil.showLong(NewConfirmOrderActivity.this.mContext, toastContent);
                    }

                    if (e.message != null) {
                        e.message = e.message.replace(" ", "");
                        String[] tokens = e.message.split(",");
                        for (int i = 0; i < tokens.length; i++) {
                            String token = tokens[i];
                            if (token != null && token.length() > 3 && token.contains("supplierId:")) {
                                supplierId = token.replace("supplierId:", "");
                            }
                        }
                        if (supplierId != null && supplierId.length() > 0) {
                            getNewConfirmOrder(true);
                        }
                    }
                } else {
                    String toastContent = YGFShopMVPApplication.getToastContent(NewConfirmOrderActivity.this.mContext, "" + e.code, e.message);
                    if (toastContent != null && toastContent.length() > 1) {
                        ToastUtil.showLong(NewConfirmOrderActivity.this.mContext, toastContent);
                    }

                    // A code of zero or below is treated as success: a success toast is shown and
                    // the screen is left.
                    if (e.code <= 0) {
                        ToastUtil.showShort(NewConfirmOrderActivity.this.mContext, "下单成功");
                        onBackPressed();
                    }
                    // A null mapped message, codes 999999 or 100004, or a message containing that
                    // word also leaves the screen. Any other error only shows its toast.
                    if ((toastContent == null) || (e.code == 999999) || (e.code == 100004) || toastContent.contains
                            ("格式")) {
                        onBackPressed();
                    }
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void setConfirmOrder(ConfirmOrderBean bean) {

    }

    @Override
    public void setCouponList(List<CouponListBean> couponList) {

    }

    @Override
    public void setOrderConplete(OrderBean orderBean) {

    }

    /**
     * It opens the success screen with the receiver and address from the result. When the result
     * lacks a value, the text currently shown in the header is used instead. finish then removes
     * this screen so back does not return to a placed order.
     */
    @Override
    public void setOrderConpleteV2(Map result) {
        SuccessActivity.goTo(this, 0, "",
                result.get("receiver") != null ? result.get("receiver") + "" : user_name.getText().toString(),
                result.get("receivingAddress") != null ? result.get("receivingAddress") + "" : user_address.getText().toString(),
                "");
        finish();
    }

    /**
     * The checked delivery option turns green and the other grey, and only its icon is shown.
     * identityCardNegotiate records the choice for confirmOrder.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.cb_identity_card:
                cb_identity_card.setTextColor(Color.parseColor("#3EAE6D"));
                cb_identity_card2.setTextColor(Color.parseColor("#4f4f4f"));
                identityCardNegotiate = false;
                iv_normal.setVisibility(View.VISIBLE);
                iv_negotiate.setVisibility(View.GONE);
                break;
            case R.id.cb_identity_card2:
                cb_identity_card2.setTextColor(Color.parseColor("#3EAE6D"));
                cb_identity_card.setTextColor(Color.parseColor("#4f4f4f"));
                identityCardNegotiate = true;
                iv_negotiate.setVisibility(View.VISIBLE);
                iv_normal.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The rows list the domestic addresses. Tapping one selects it through setAddressTxt and
     * closes the sheet.
     */
    private class AddressListAdapter extends BaseQuickAdapter<AddressBean> {

        AddressListAdapter(Context context) {
            super(context, R.layout.item_new_confirm_order_address);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, AddressBean data) {
            // Holders are not recycled, so the listener bound here belongs to this address only.
            viewHolder.setIsRecyclable(false);

            if (data != null) {
                ((TextView) viewHolder.getView(R.id.user_name)).setText(data.getUserName());
                ((TextView) viewHolder.getView(R.id.user_phone)).setText(data.getReceivingPhone());
                ((TextView) viewHolder.getView(R.id.user_address)).setText(data.getAddress());
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewConfirmOrderActivity.this.setAddressTxt(data);
                        if (dialog != null) {
                            dialog.cancel();
                        }
                    }
                });


            }

        }
    }

    //支持显示分组的可滚动订单列表
    private class OrderALLGoodsOfCategoryListAdapter extends BaseQuickAdapter<NewConfirmOrderBean.OrdersBean> {

        /**
         * One row per supplier order, using the nested-list layout.
         */
        OrderALLGoodsOfCategoryListAdapter(Context context) {
            super(context, R.layout.item_new_confirm_order_detail_list);
        }

        /**
         * It binds one supplier order: the note, the title, totals that depend on the mode, a
         * nested goods list, and a gift section when the order has gifts.
         */
        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position,
                                      NewConfirmOrderBean.OrdersBean categoryList) {
            viewHolder.setIsRecyclable(false);
            TextView tv_rmb_price = viewHolder.getView(R.id.tv_rmb_price);
            TextView memoTxt = viewHolder.getView(R.id.memo_text);
            memoTxt.setText(categoryList.getNote());
            // Tapping either the note text or its row opens the editor for this order's position.
            memoTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRemarkDia(position);
                }
            });
            viewHolder.getView(R.id.ll_memo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRemarkDia(position);
                }
            });


            TextView categoryTitleView = viewHolder.getView(R.id.tv_confirm_order_goods_category_title);  //订单类别标题
            // Newlines in the supplier name become spaces, and the title is held to one line with
            // an ellipsis.
            categoryTitleView.setText(categoryList.getSupplier().getName().replace("\n", " "));
            categoryTitleView.setMaxLines(1);
            categoryTitleView.setEllipsize(TextUtils.TruncateAt.END);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // This is the same red two-decimal styling as the page total, shrunk to 90%, but
            // without the leading symbol, which is added where it is used.
            SpannableString spannableString = new SpannableString(decimalFormat.format(categoryList.getAmount()));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#c92e2f")), 0, spannableString.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.9f), spannableString.length() - 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.9f), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//金额小



            TextView categoryAmountView = viewHolder.getView(R.id.goods_of_category_amount);    //各订单 商品总价

            TextView tv_money = viewHolder.getView(R.id.tv_money);
            TextView tv_money2 = viewHolder.getView(R.id.tv_money2);
            TextView tv_rmb_price2 = viewHolder.getView(R.id.tv_rmb_price2);
            TextView tv_rmb_price3 = viewHolder.getView(R.id.tv_rmb_price3);
            TextView tv_money_type = viewHolder.getView(R.id.tv_money_type);
            TextView tv_money_type2 = viewHolder.getView(R.id.tv_money_type2);

            RelativeLayout rl_yugu = viewHolder.getView(R.id.rl_yugu);
            RelativeLayout rl_money = viewHolder.getView(R.id.rl_money);

            // For overseas accounts the row shows rounded local-currency amounts for goods,
            // logistics and their sum, each with an RMB estimate. For domestic accounts only the
            // RMB total is shown and the other rows are hidden.
            if (UserManager.getInstance().getIsOversea().equals("true")) {
                tv_rmb_price.setVisibility(View.VISIBLE);
                rl_yugu.setVisibility(View.VISIBLE);
                rl_money.setVisibility(View.VISIBLE);
                tv_rmb_price.setText("(约" + getString(R.string.common_amount, categoryList.getRmbAmount() + categoryList.getLogisticRmbFee()) + ")");
                tv_money_type.setText(UserManager.getInstance().getBankCurrency());
                tv_money_type2.setText(UserManager.getInstance().getBankCurrency());
                tv_money.setText(Math.round(categoryList.getAmount()) + "");
                tv_money2.setText(Math.round(categoryList.getLogisticFee()) + "");
                tv_rmb_price3.setText("(约" + getString(R.string.common_amount, categoryList.getLogisticRmbFee()) + ")");
                tv_rmb_price2.setText("(约" + getString(R.string.common_amount, categoryList.getRmbAmount()) + ")");
                categoryAmountView.setText(UserManager.getInstance().getBankCurrency() + Math.round(categoryList.getAmount() + categoryList.getLogisticFee()));
            } else {
                categoryAmountView.setText("¥" + spannableString);
                tv_rmb_price.setVisibility(View.GONE);
                rl_yugu.setVisibility(View.GONE);
                rl_money.setVisibility(View.GONE);
            }
            //内部嵌套Adapter
            OrderGoodsListAdapter adapter = new OrderGoodsListAdapter(NewConfirmOrderActivity.this);
            adapter.setListAll(categoryList.getCartItems());
            XRecyclerView mOrderListRecyclerView = viewHolder.getView(R.id.category_itemlist_recyclerView);
            mOrderListRecyclerView.setLayoutManager(new LinearLayoutManager(NewConfirmOrderActivity.this));
            mOrderListRecyclerView.setAdapter(adapter);
            mOrderListRecyclerView.setLoadingMoreEnabled(false);
            mOrderListRecyclerView.setPullRefreshEnabled(false);
            // The gift rows are hidden first. Because holders are not recycled, visibility is
            // decided from this order's data alone.
            viewHolder.getView(R.id.rl_gift_amount).setVisibility(View.GONE);
            viewHolder.getView(R.id.ll_gifts_list).setVisibility(View.GONE);
            if (categoryList.isHasGift()) {
                viewHolder.getView(R.id.rl_gift_amount).setVisibility(View.VISIBLE);
                // The reward amount, which setNewConfirmOrder compares against the gift amount, is
                // shown here in grey.
                SpannableString spannableStringGift = new SpannableString("¥" + decimalFormat.format(categoryList.getRewardAmount()));
                spannableStringGift.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, spannableStringGift.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringGift.setSpan(new RelativeSizeSpan(0.7f), spannableStringGift.length() - 3, spannableStringGift.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringGift.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//金额小
                ((TextView) viewHolder.getView(R.id.tv_gift_amount_price)).setText(spannableStringGift);
                ((TextView) viewHolder.getView(R.id.tv_choose_gift)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This opens the gift chooser for this order's position, and only for
                        // domestic accounts.
                        gotoChooseGifts(position);
                    }
                });
                // The gift list appears only when at least one gift has been chosen.
                if (categoryList.getSelectedGifts() != null && categoryList.getSelectedGifts().size() > 0) {
                    viewHolder.getView(R.id.ll_gifts_list).setVisibility(View.VISIBLE);
                    OrderGiftsListAdapter giftsListAdapter = new OrderGiftsListAdapter(NewConfirmOrderActivity.this);
                    giftsListAdapter.setListAll(categoryList.getSelectedGifts());
                    XRecyclerView giftRecyclerView = viewHolder.getView(R.id.gift_recyclerView);
                    giftRecyclerView.setLayoutManager(new LinearLayoutManager(NewConfirmOrderActivity.this));
                    giftRecyclerView.setAdapter(giftsListAdapter);
                    giftRecyclerView.setLoadingMoreEnabled(false);
                    giftRecyclerView.setPullRefreshEnabled(false);
                }

            }
        }
    }

    /**
     * It shows an order's goods. Package children (isSon) use the compact layout. Other items use
     * the full layout and show the combine tag when they are collected packages.
     */
    private class OrderGoodsListAdapter extends BaseQuickAdapter<NewConfirmOrderBean.OrdersBean.CartItemsBean> {

        OrderGoodsListAdapter(Context context) {
            super(context, R.layout.item_new_confirm_order_goods_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position,
                                      NewConfirmOrderBean.OrdersBean.CartItemsBean datas) {
            viewHolder.setIsRecyclable(false);

            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            if (datas.isSon) {
                viewHolder.getView(R.id.rl_small).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.rl_big).setVisibility(View.GONE);
            ImageView goodsImg = viewHolder.getView(R.id.goods_img_small);
            // The image is loaded at size 90, with the settle endpoint path passed as the last
            // argument.
            ImageLoader.getInstance().load(goodsImg, datas.getSku().getImageUrl(), NewConfirmOrderActivity.this.mContext, 90, Const.BASE_URL_DEBUG + "/v2/cart/settle");
            ((TextView) viewHolder.getView(R.id.tv_item_goods_name_small)).setText(datas.getSku().getName());
            ((TextView) viewHolder.getView(R.id.tv_item_goods_price2)).setText("约¥" + decimalFormat.format(datas.getRmbPrice()));//人民币
            TextView goodsPrice = viewHolder.getView(R.id.tv_item_goods_price_small);
            TextView gosUnit = viewHolder.getView(R.id.tv_item_goods_price_unit_small);
            RelativeLayout rl_labell = viewHolder.getView(R.id.rl_labell);
            TextView tv_label = viewHolder.getView(R.id.tv_type_label);
            // Overseas rows show the language and package labels joined with ";" after dropping
            // the trailing separator, so ["EN", "Box"] gives "EN;Box". When both lists are empty
            // the label is made invisible but still takes up space.
            if (UserManager.getInstance().getIsOversea().equals("true")) {
                ((TextView) viewHolder.getView(R.id.tv_item_goods_price2)).setVisibility(View.VISIBLE);//人民币
                rl_labell.setVisibility(View.VISIBLE);
                gosUnit.setVisibility(View.GONE);
                if (datas.getLanguageLabels().size() == 0 && datas.getPackageLabels().size() == 0)
                    rl_labell.setVisibility(View.INVISIBLE);//无显示但占位
                else{
                    String type ="";
                        for (int i = 0; i < datas.getLanguageLabels().size(); i++) {
                        type += datas.getLanguageLabels().get(i).getName() + ";";
                    }
                    for (int i = 0; i < datas.getPackageLabels().size(); i++) {
                        type += datas.getPackageLabels().get(i).getName() + ";";
                    }
                    tv_label.setText(type.substring(0, type.length() - 1));
                }
                // For overseas accounts, a package child's price is shown with "$" and two
                // decimals.
                goodsPrice.setText("$" + decimalFormat.format(datas.getPrice()));
            } else {
                ((TextView) viewHolder.getView(R.id.tv_item_goods_price2)).setVisibility(View.GONE);
                rl_labell.setVisibility(View.GONE);//未占位也不显示
                gosUnit.setVisibility(View.VISIBLE);
                goodsPrice.setText("¥" + decimalFormat.format(datas.getPrice()));//人民币
            }
            gosUnit.setText("/" + datas.getSpecification().getName());
            TextView countText1 = viewHolder.getView(R.id.tv_item_goods_count_small);
            // Whole quantities show without decimals: 2.0 gives 200 % 100 = 0 and shows "x2". For
            // 1.5, 150 % 100 is 50, so the formatted "1.50" goes through the count string.
            if ((int) (datas.getQuantity() * 100.00) % 100 == 0)
                countText1.setText("x" + (int) datas.getQuantity());
            else
                countText1.setText(getString(R.string.common_count, (String.valueOf(decimalFormat.format(datas.getQuantity())))));
            }else{
                // Only a collected package parent shows the combine tag. Its children follow as
                // separate isSon rows.
                viewHolder.getView(R.id.tv_goods_combine).setVisibility(datas.isCollect()?View.VISIBLE:View.GONE);
                viewHolder.getView(R.id.rl_small).setVisibility(View.GONE);
                viewHolder.getView(R.id.rl_big).setVisibility(View.VISIBLE);
                ImageView goodsImg = viewHolder.getView(R.id.goods_img);
                ImageLoader.getInstance().load(goodsImg, datas.getSku().getImageUrl(), NewConfirmOrderActivity.this.mContext, 90, Const.BASE_URL_DEBUG + "/v2/cart/settle");
                ((TextView) viewHolder.getView(R.id.tv_item_goods_name)).setText(datas.getSku().getName());
                ((TextView) viewHolder.getView(R.id.tv_item_goods_price2)).setText("约¥" + decimalFormat.format(datas.getRmbPrice()));//人民币
                TextView goodsPrice = viewHolder.getView(R.id.tv_item_goods_price);
                TextView gosUnit = viewHolder.getView(R.id.tv_item_goods_price_unit);
                RelativeLayout rl_labell = viewHolder.getView(R.id.rl_labell);
                TextView tv_label = viewHolder.getView(R.id.tv_type_label);
                if (UserManager.getInstance().getIsOversea().equals("true")) {
                    ((TextView) viewHolder.getView(R.id.tv_item_goods_price2)).setVisibility(View.VISIBLE);//人民币
                    rl_labell.setVisibility(View.VISIBLE);
                    gosUnit.setVisibility(View.GONE);
                    if (datas.getLanguageLabels().size() == 0 && datas.getPackageLabels().size() == 0)
                        rl_labell.setVisibility(View.INVISIBLE);//无显示但占位
                    else{
                        String type ="";
                        for (int i = 0; i < datas.getLanguageLabels().size(); i++) {
                            type += datas.getLanguageLabels().get(i).getName() + ";";
                        }
                        for (int i = 0; i < datas.getPackageLabels().size(); i++) {
                            type += datas.getPackageLabels().get(i).getName() + ";";
                        }
                        tv_label.setText(type.substring(0, type.length() - 1));
                    }
                    // The same whole-number test applies to the price. In local currency 25.0
                    // shows as "25" and 25.5 as "25.50".
                    if ((int) (datas.getPrice() * 100.00) % 100 == 0)
                        goodsPrice.setText(UserManager.getInstance().getBankCurrency() + (int) datas.getPrice());
                    else goodsPrice.setText(UserManager.getInstance().getBankCurrency() + decimalFormat.format(datas.getPrice()));

                } else {
                    ((TextView) viewHolder.getView(R.id.tv_item_goods_price2)).setVisibility(View.GONE);//人民币
                    rl_labell.setVisibility(View.GONE);//未占位也不显示
                    gosUnit.setVisibility(View.VISIBLE);
                    // Domestic prices use the same rule with "¥".
                    if ((int) (datas.getPrice() * 100.00) % 100 == 0)
                        goodsPrice.setText("¥" + (int) datas.getPrice());
                    else goodsPrice.setText("¥" + decimalFormat.format(datas.getPrice()));
                }
                // The unit text is built from a formatted string resource with the specification
                // name.
                gosUnit.setText(getString(R.string.shopping_car_item_goods_unit, datas.getSpecification().getName()));

                TextView countText = viewHolder.getView(R.id.tv_item_goods_count);
                if ((int) (datas.getQuantity() * 100.00) % 100 == 0)
                    countText.setText("x" + (int) datas.getQuantity());
                else
                    countText.setText(getString(R.string.common_count, String.valueOf(decimalFormat.format(datas.getQuantity()))));
                // The separator is hidden on every full-layout row.
                LinearLayout bottomLine = viewHolder.getView(R.id.ly_bottom_line);
                bottomLine.setVisibility(View.GONE);
            }

        }
    }

    //子条目赠品列表
    private class OrderGiftsListAdapter extends BaseQuickAdapter<ConfirmOrderGiftBean> {

        /**
         * Each chosen gift appears as a row inside its order.
         */
        OrderGiftsListAdapter(Context context) {
            super(context, R.layout.item_confirm_order_gifts_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position,
                                      ConfirmOrderGiftBean data) {
            viewHolder.setIsRecyclable(false);
            // The quantity is shown as stored, without the ×100 applied in bindGifts. A null entry
            // leaves the row unbound.
            if (data != null) {

                ImageView itemGoodsImg = viewHolder.getView(R.id.gift_img);  //赠品图片
                ImageLoader.getInstance().load(itemGoodsImg, data.getImageUrl(), mContext, 90,
                        Const.BASE_URL_DEBUG + "/v2/cart/settle");//赠品图片

                ((TextView) viewHolder.getView(R.id.tv_item_gift_name)).setText(data.getName());          //赠品名称
                ((TextView) viewHolder.getView(R.id.tv_item_gift_unit)).setText(
                        getString(R.string.shopping_car_item_goods_unit, data.getSpecification()));        //订单货物规格
                ((TextView) viewHolder.getView(R.id.tv_item_gift_count)).setText("x" + data.getQuantity());                    //赠品数量
            }
        }
    }

}
