/*
 * Shows a checkout screen for exchanging one SKU, shows its bean total, and submits the order.
 * goTo stores the SKU bean and quantity string in static fields before starting the activity;
 * initView reads them, fills the item row and total, and picks the coupon layout or the
 * shipping-address card by SKU type. Each onResume fetches the first page of saved addresses, and
 * its callback stores the list and calls getAddressSelectDetail again, which rebuilds the request
 * map and rebinds the confirm button. Confirming through a dialog posts that map in
 * postOrderCreate, guarded by isRR, and on success opens the success screen and finishes.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.ConfirmOrderBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.bean.NewConfirmOrderBean;
import com.sytania.ygf.shop.bean.OrderBean;
import com.sytania.ygf.shop.ui.order.contract.ConfirmOrderActivityContract;
import com.sytania.ygf.shop.ui.order.model.ConfirmOrderActivityModel;
import com.sytania.ygf.shop.ui.order.presenter.ConfirmOrderActivityPresenter;
import com.sytania.ygf.shop.ui.welfare.bean.ExchangeskuParticularsBean;
import com.sytania.ygf.shop.ui.welfare.bean.OrderCreateRequestBean;
import com.sytania.ygf.shop.ui.welfare.bean.OrderCreateResponseBean;
import com.sytania.ygf.shop.ui.welfare.bean.OrdershippingaddressesBean;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter is bound in initPresenter, but the order and address requests go straight through
 * MainAppApi callbacks; among the contract callbacks only setNewConfirmOrder has a body.
 */
public class ExchangeSettlementActivity extends BaseActivityV2<ConfirmOrderActivityModel, ConfirmOrderActivityPresenter> implements ConfirmOrderActivityContract.ConfirmOrderActivityView, View.OnClickListener {
    private static final String TAG = "ExchangeSettlementActiv";
    /**
     * Written only by goTo and read by every method here; being static, it carries the selection
     * across the activity start instead of the Intent, so the most recent goTo call decides what
     * any instance shows.
     */
    private static ExchangeskuParticularsBean exchangeskuParticularsBean;
    /**
     * Quantity as a decimal string; initView and getAddressSelectDetail pass it to
     * Integer.parseInt, so a non-numeric value throws NumberFormatException there.
     */
    private static String numCount;
    private ImageView item_iv_order_settlement;
    private TextView item_tv_name_order_settlement, tv_discount_coupon;
    private TextView item_tv_beancount_order_settlement;
    private TextView item_tv_order_settlement_count;
    private TextView item_tv_amountintotal_order_settlement;
    private Button btn_confirm;
    private CardView card_shipping_address;
    private TextView user_name, user_phone, user_address, tv_choose_address;
    boolean canAddRemarkAddress = false;
    private OrdershippingaddressesBean addressesBean;
    private LinearLayout ll_name;

    /**
     * Both statics must be assigned before startActivity, because initView reads them and the
     * Intent itself carries no extras.
     */
    public static void goTo(Context context, String num, ExchangeskuParticularsBean exchangeskuParticularsBean2) {
        Intent intent = new Intent(context, ExchangeSettlementActivity.class);
        exchangeskuParticularsBean = exchangeskuParticularsBean2;
        numCount = num;
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_exchange_settlement;
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initPresenter() {
        // Hands this view and the base class's model to the presenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackThemeV2("订单结算", R.color.white_ffffff);
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
    }

    @Override
    protected void initView() {
        floatMainBtn=findViewById(R.id.main_float_btn);
        // True only when the stored value is exactly "t"; a null value gives false without calling
        // equals.
        canAddRemarkAddress = UserManager.getInstance().getCanAddRemarkAddress() != null && UserManager.getInstance().getCanAddRemarkAddress().equals("t");
        btn_confirm = findViewById(R.id.btn_confirm);
        user_name = findViewById(R.id.user_name);
        ll_name = findViewById(R.id.ll_name);
        user_phone = findViewById(R.id.user_phone);
        user_address = findViewById(R.id.user_address);
        tv_choose_address = findViewById(R.id.tv_choose_address);
        tv_discount_coupon = findViewById(R.id.tv_discount_coupon);
        card_shipping_address = findViewById(R.id.card_shipping_address);
        item_iv_order_settlement = findViewById(R.id.item_iv_order_settlement);
        item_tv_name_order_settlement = findViewById(R.id.item_tv_name_order_settlement);
        item_tv_beancount_order_settlement = findViewById(R.id.item_tv_beancount_order_settlement);
        item_tv_order_settlement_count = findViewById(R.id.item_tv_order_settlement_count);
        item_tv_amountintotal_order_settlement = findViewById(R.id.item_tv_amountintotal_order_settlement);
        // Without goTo having run, for example on a start that skipped it, the screen closes; the
        // return stops the code below from dereferencing null.
        if (exchangeskuParticularsBean == null || numCount == null) {
            finish();
            return;
        }
        int amountintotal = 0;
        if (exchangeskuParticularsBean != null && exchangeskuParticularsBean.getImages() != null && exchangeskuParticularsBean.getImages().size() > 0) {
            ImageLoader.getInstance().load(item_iv_order_settlement, "http://" + exchangeskuParticularsBean.getImages().get(0).getUrl());

        }
        item_tv_name_order_settlement.setText((exchangeskuParticularsBean != null ? exchangeskuParticularsBean.getName() : null) + "");

        // The unit price is the discount price when the SKU is discounted, else the regular bean
        // quantity; for example numCount "3" with a price of 50 shows 50 per item and a total of
        // 150.
        if (exchangeskuParticularsBean.getIsDiscount()) {
            item_tv_beancount_order_settlement.setText(exchangeskuParticularsBean.getDiscountBean() + "");
            amountintotal = Integer.parseInt(numCount) * exchangeskuParticularsBean.getDiscountBean();
        } else {
            item_tv_beancount_order_settlement.setText(exchangeskuParticularsBean.getLuckyBeanQuantity() + "");
            amountintotal = Integer.parseInt(numCount) * exchangeskuParticularsBean.getLuckyBeanQuantity();
        }
        item_tv_order_settlement_count.setText("×" + numCount);
        item_tv_amountintotal_order_settlement.setText(amountintotal + "");
        // On this first call addressesBean is still null, so a physical SKU starts with the
        // address prompt until the fetch in onResume returns.
        getAddressSelectDetail();

        // A type matching neither constant leaves both views at their layout defaults.
        if (exchangeskuParticularsBean.getType().equals("COUPON_EXCHANGE_SKU_TYPE")) {//优惠券
            card_shipping_address.setVisibility(View.GONE);
            tv_discount_coupon.setVisibility(View.VISIBLE);
        } else if (exchangeskuParticularsBean.getType().equals("PHYSICAL_SKU_EXCHANGE_SKU_TYPE")) {//实物
            card_shipping_address.setVisibility(View.VISIBLE);
            tv_discount_coupon.setVisibility(View.GONE);
        }
        card_shipping_address.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_shipping_address:
                // Opens the address picker; when the user comes back, onResume refetches the
                // addresses and the selection in ModificationAddressActivity.posit is applied.
                ModificationAddressActivity.goTo(ExchangeSettlementActivity.this, 1, null);
                break;
        }
    }

    @Override
    public void setCouponList(List<CouponListBean> couponList) {

    }

    @Override
    public void setConfirmOrder(ConfirmOrderBean confirmOrderBean) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Dismisses any loading dialog still showing when the screen becomes visible.
        LoadingDialog.cancelDialogForLoading();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume is what brings a newly picked or added address into the order
        // map.
        getOrdershippingaddresses();
    }

    @Override
    public void onBackPressed() {
        // Clears the image loader before the normal back handling finishes the activity.
        ImageLoader.getInstance().clear();
        super.onBackPressed();
    }

    @Override
    public void setOrderConpleteV2(Map bean) {


    }

    @Override
    public void setOrderConplete(OrderBean orderBean) {

    }

    @Override
    public void setNewConfirmOrder(NewConfirmOrderBean newConfirmOrderBean) {
        // A null result leaves the screen through the same path as the back key.
        if (newConfirmOrderBean == null) {
            onBackPressed();
            return;
        }

    }

    /**
     * Set while an order request is in flight, so repeated confirmations send only one request;
     * each callback of that request clears it.
     */
    public boolean isRR = false;

    /**
     * Builds the order-create body from the static SKU and the chosen address, updates the address
     * views, and binds the confirm button to post that body after a dialog. Called from initView
     * and after every address fetch, each call replaces the button listener with one holding the
     * newest map.
     */
    private void getAddressSelectDetail() {
        // The address is picked by this index into the fetched page, so it has to be a valid
        // position in that list.
        int posit = ModificationAddressActivity.posit;
        Map<String, Object> map = new HashMap<>();
        // Coupon orders use orderType 2 with empty contact fields, since no delivery is needed.
        if (exchangeskuParticularsBean.getType().equals("COUPON_EXCHANGE_SKU_TYPE")) {
            map.put("orderType", 2);
            map.put("contact", "");
            map.put("phone", "");
            map.put("address", "");
        } else if (exchangeskuParticularsBean.getType().equals("PHYSICAL_SKU_EXCHANGE_SKU_TYPE")) {
            // With no saved addresses the prompt is shown, and the map gets orderType 0 but no
            // contact, phone or address keys.
            if (addressesBean == null || addressesBean.getShippingAddresses() == null || addressesBean.getShippingAddresses().size() == 0) {
                ll_name.setVisibility(View.GONE);
                tv_choose_address.setVisibility(View.VISIBLE);
                user_name.setText("");
                user_phone.setText("");
                user_address.setText("请选择收货地址");
            } else {
                ll_name.setVisibility(View.VISIBLE);
                tv_choose_address.setVisibility(View.GONE);
                OrdershippingaddressesBean.ShippingAddressesDTO shippingAddressesDTO = addressesBean.getShippingAddresses().get(posit);
                user_name.setText(shippingAddressesDTO.getName());
                user_phone.setText(shippingAddressesDTO.getMobile());
                user_address.setText(shippingAddressesDTO.getProvince() + " " + shippingAddressesDTO.getCity() + " " + shippingAddressesDTO.getArea() + " " + shippingAddressesDTO.getAddress());
                map.put("contact", shippingAddressesDTO.getName());
                map.put("phone", shippingAddressesDTO.getMobile());
                // The address value is the text just composed as "province city area address",
                // separated by single spaces.
                map.put("address", user_address.getText().toString());
                // A blank recipient name returns before the confirm button is rebound, so no
                // listener holding this map is set.
                if (TextUtils.isEmpty(user_name.getText().toString())) {
                    ToastUtil.showLong(this, "请选择收货地址");
                    return;
                }
            }

            // Physical orders use orderType 0.
            map.put("orderType", 0);
        }
        map.put("orderSource", 1);

        // The request always holds one SKU entry with its id and the parsed quantity.
        List<Map> skuList = new ArrayList<>();
        OrderCreateRequestBean.SkuListDTO skuListDTO = new OrderCreateRequestBean.SkuListDTO(exchangeskuParticularsBean.getId(), Integer.parseInt(numCount));
        Map<String, Object> skuMap = new HashMap<>();
        skuMap.put("skuId", exchangeskuParticularsBean.getId());
        skuMap.put("quantity", Integer.parseInt(numCount));
        skuList.add(skuMap);

        map.put("payType", 0);
        map.put("skuList", skuList);


        // The listener captures this call's map, so confirming sends whatever address was current
        // at the last rebind.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SureAlertDialog sureAlertDialog = new SureAlertDialog(ExchangeSettlementActivity.this, "确认兑换？", "确定","取消");
                sureAlertDialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                    @Override
                    public void onSure() {
                        postOrderCreate(map);
                    }
                });
                sureAlertDialog.show(ExchangeSettlementActivity.this, null);
            }
        });
    }

    private void postOrderCreate(Map<String, Object> map) {
        // Drops a second submit while one request is still pending.
        if (isRR)
            return;

        isRR = true;

        MainAppApi.postOrderCreate(mContext, map, new ApiCallback<OrderCreateResponseBean>(mContext) {
            @Override
            protected void _onNext(OrderCreateResponseBean orderCreateResponseBean) {
                // On success the SKU type and the server result go to the success screen, and this
                // screen finishes so back does not return to a used checkout.
                if (orderCreateResponseBean.isSuccess()) {
                    SuccessfulExchangeActivity.goTo(
                            ExchangeSettlementActivity.this,
                            exchangeskuParticularsBean.getType(),
                            orderCreateResponseBean.getResult()
                    );
                    finish();
                } else {
                    // Any non-success response shows the address prompt instead of a server
                    // message.
                    ToastUtil.showLong(ExchangeSettlementActivity.this, "请选择收货地址");

                }
                // Cleared here too so the user can retry after a rejected order.
                isRR = false;
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                String toastContent = YGFShopMVPApplication.getToastContent(ExchangeSettlementActivity.this.mContext, e.code + "", e.message);
                // An empty recipient name on a physical item replaces the server message with the
                // address prompt; otherwise the server text is shown only when it is longer than one character.
                if (exchangeskuParticularsBean.getType().equals("PHYSICAL_SKU_EXCHANGE_SKU_TYPE") && user_name.getText().toString().equals("")) {
                    ToastUtil.showLong(ExchangeSettlementActivity.this, "请选择收货地址");
                } else if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(ExchangeSettlementActivity.this.mContext, toastContent);
                }
                isRR = false;
            }

            @Override
            public void onComplete() {
                // Also cleared on completion, so the guard cannot stay set once the request stream
                // ends.
                isRR = false;

            }
        });
    }

    /**
     * Requests page 1 of the saved shipping addresses with up to 10 entries and no default filter,
     * then feeds the list into getAddressSelectDetail.
     */
    private void getOrdershippingaddresses() {
        Map<String, Object> body = new HashMap<>();
        body.put("pz", 10);
        body.put("pn", 1);
        body.put("isDefault", null);
        MainAppApi.getOrdershippingaddresses(mContext, body, new ApiCallback<OrdershippingaddressesBean>(mContext) {
            @Override
            protected void _onNext(OrdershippingaddressesBean ordershippingaddressesBean) {

                // The loading dialog is dismissed before the views are updated.
                LoadingDialog.cancelDialogForLoading();

                // Stored before getAddressSelectDetail runs, which reads it to pick the address at
                // posit.
                addressesBean = ordershippingaddressesBean;

                // An empty list blanks the name and phone and shows the address prompt.
                if (ordershippingaddressesBean.getShippingAddresses().size() == 0) {
                    user_name.setText("");
                    user_phone.setText("");
                    user_address.setText("请选择收货地址");
                }

                // Rebinds the address views and the confirm button once the list is known; before
                // this, initView ran with addressesBean still null.
                getAddressSelectDetail();

                for (int i = 0; i < ordershippingaddressesBean.getShippingAddresses().size(); i++) {
                    if (ordershippingaddressesBean.getShippingAddresses().get(i).getIsDefault()) {
                        break;
                    }
                }

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // The error text is shown only when it is longer than one character; otherwise
                // nothing is toasted.
                String toastContent = YGFShopMVPApplication.getToastContent(ExchangeSettlementActivity.this.mContext, e.code + "", e.message);
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(ExchangeSettlementActivity.this.mContext, toastContent);
                }


            }

            @Override
            public void onComplete() {
            }
        });
    }

}
