/*
 * Shows one order's details. goTo packs the id and flag into an Intent, initIntentData reads them
 * back, and initView binds the views, wires the click listener and asks the presenter for the
 * order. The presenter answers through setInfoQueryOrder. That method fills in the contact, dates,
 * order number and first product, hides or shows the price fields according to flag, and sets the
 * status text and logistics sections from the order status code. The two copy labels hand their
 * text views to CopyButtonLibrary, and both back controls finish the activity.
 */
package com.sytania.ygf.shop.ui.order_status.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.order_status.bean.OrderDetailsInquiryBean;
import com.sytania.ygf.shop.ui.order_status.contract.OrderStatusContract;
import com.sytania.ygf.shop.ui.order_status.model.OrderStatusModel;
import com.sytania.ygf.shop.ui.order_status.presenter.OrderStatusPresenter;
import com.sytania.ygf.shop.ui.welfare.activity.CopyButtonLibrary;
import com.sytania.ygf.shop.util.TimeUtil;
import com.wangxing.code.glide.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one order's details, loaded by the orderId extra. The flag extra decides whether the
 * price, count and total fields are shown.
 */
public class OrderStatusActivity extends BaseActivityV2<OrderStatusModel, OrderStatusPresenter> implements OrderStatusContract.OrderStatusView, View.OnClickListener {
    private static final String TAG = "OrderStatusActivity";
    private ImageView item_iv_order_settlement,iv_bean,iv_bean2;
    private TextView item_tv_name_order_settlement,
            item_tv_beancount_order_settlement,
            item_tv_order_settlement_count,
            item_tv_amountintotal_order_settlement,
            user_name, user_phone, user_address,tv_tracking_number_copy,
            tv_conversion_time, tv_order_status, tv_order_code,tv_tracking_number,tv_order_code_copy;
    /**
     * orderID is static. flag is carried in the Intent under "flag" and read per instance
     * (0 when the extra is missing).
     */
    private static int orderID;
    private ImageView ib_toolbar_left;
    private RelativeLayout relativeLayout_back,relativeLayout_delivery_time;
    private CardView card_logistics_information;
    private TextView tv_delivery_time,tv_shj;
    /**
     * Only the value 1 hides the price, count and total fields; any other value, including the
     * default 0, shows and fills them.
     */
    private int flag;
    /**
     * The id travels in the Intent under "orderId", and flag travels under "flag".
     */
    public static void goTo(Context context,int id,int flag) {
        Intent intent = new Intent(context, OrderStatusActivity.class);
        intent.putExtra("orderId",id);
        intent.putExtra("flag",flag);
        context.startActivity(intent);
    }
    
    @Override
    protected void initToolBar() {
    
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
    }

    @Override
    protected void initPresenter() {
        // This must run before getInfoQueryOrder is called in initView, because the presenter
        // delivers the order back through this view.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {
        // Missing extras give 0. Because orderID is static, each new instance overwrites it, so it
        // always holds the id of the most recently created instance.
        orderID = getIntent().getIntExtra("orderId",0);
        flag = getIntent().getIntExtra("flag",0);
    }
    
    @Override
    protected void initView() {
        floatMainBtn=findViewById(R.id.main_float_btn);
        tv_order_code = findViewById(R.id.tv_order_code_status);
        iv_bean = findViewById(R.id.iv_bean);
        tv_shj = findViewById(R.id.tv_shj);
        iv_bean2 = findViewById(R.id.iv_bean2);
        tv_order_status = findViewById(R.id.tv_order_status);
        tv_order_code_copy = findViewById(R.id.tv_order_code_copy);
        tv_tracking_number_copy=findViewById(R.id.tv_tracking_number_copy);
        user_name = findViewById(R.id.user_name);
        user_phone = findViewById(R.id.user_phone);
        user_address = findViewById(R.id.user_address);
        ib_toolbar_left = findViewById(R.id.ib_toolbar_left);
        tv_conversion_time = findViewById(R.id.tv_conversion_time);
        tv_delivery_time = findViewById(R.id.tv_delivery_time);
        item_tv_amountintotal_order_settlement = findViewById(R.id.item_tv_amountintotal_order_settlement);
        item_tv_order_settlement_count = findViewById(R.id.item_tv_order_settlement_count);
        item_tv_beancount_order_settlement = findViewById(R.id.item_tv_beancount_order_settlement);
        item_tv_name_order_settlement = findViewById(R.id.item_tv_name_order_settlement);
        item_iv_order_settlement = findViewById(R.id.item_iv_order_settlement);
        tv_tracking_number=findViewById(R.id.tv_tracking_number);
        relativeLayout_back=findViewById(R.id.relativeLayout_back);
        card_logistics_information=findViewById(R.id.card_logistics_information);
        relativeLayout_delivery_time=findViewById(R.id.relativeLayout_delivery_time);
        tv_order_code_copy.setOnClickListener(this);
        tv_tracking_number_copy.setOnClickListener(this);
        ib_toolbar_left.setOnClickListener(this);
        relativeLayout_back.setOnClickListener(this);
        // The request relies on initIntentData having already set orderID for this instance. It is
        // sent after the views are bound, so the reply has views to fill.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderID);
        mPresenter.getInfoQueryOrder(Const.header(),map);
    
    
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.activity_drop_shipping;
    }
    
    @Override
    public void onClick(View v) {
        // Both back controls share one branch and finish the activity. Each copy label builds a
        // fresh CopyButtonLibrary for its own text view, with a different prompt string.
        switch (v.getId()) {
            case R.id.ib_toolbar_left:
            case R.id.relativeLayout_back:
                finish();
                break;
            case R.id.tv_order_code_copy:
                CopyButtonLibrary copyButton =new CopyButtonLibrary(getApplicationContext(),tv_order_code);
                copyButton.init(getString(R.string.success_order_num));
                break;
            case R.id.tv_tracking_number_copy:
                CopyButtonLibrary copyButton2 =new CopyButtonLibrary(getApplicationContext(),tv_tracking_number);
                copyButton2.init(getString(R.string.expressage_number));
                break;
            default:
                break;
        }
    }
    
    @Override
    public void setInfoQueryOrder(OrderDetailsInquiryBean bean) {
        // A null bean leaves every view untouched, so the screen keeps the layout's defaults.
        if (bean == null){
            return;
        }
        if (flag==1){
            iv_bean.setVisibility(View.GONE);
            iv_bean2.setVisibility(View.GONE);
            tv_shj.setVisibility(View.GONE);
            item_tv_beancount_order_settlement.setVisibility(View.GONE);
            item_tv_order_settlement_count.setVisibility(View.GONE);
            item_tv_amountintotal_order_settlement.setVisibility(View.GONE);
        }else {
            iv_bean.setVisibility(View.VISIBLE);
            iv_bean2.setVisibility(View.VISIBLE);
            tv_shj.setVisibility(View.VISIBLE);
            item_tv_beancount_order_settlement.setVisibility(View.VISIBLE);
            item_tv_order_settlement_count.setVisibility(View.VISIBLE);
            item_tv_amountintotal_order_settlement.setVisibility(View.VISIBLE);
            // The unit price comes only from the first goodsAttr entry, so this branch needs that
            // list to be non-empty.
            item_tv_beancount_order_settlement.setText(bean.getGoodsAttr().get(0).getCollateralSalePrice() + "");
            // For example, a goods sum of 3 is displayed as ×3.
            item_tv_order_settlement_count.setText("\u00d7" + bean.getGoodSum());
            item_tv_amountintotal_order_settlement.setText(bean.getPayCollateralAmount() + "");
        }
        // Status codes outside 1 to 6 match no case, leaving the status text and both logistics
        // sections as the layout defines them.
        switch (bean.getOrderStatus()) {
            case 1://已关闭
                tv_order_status.setText(R.string.tv_order_closed);
                card_logistics_information.setVisibility(View.GONE);
                relativeLayout_delivery_time.setVisibility(View.GONE);
                break;
            case 2://待发货
                tv_order_status.setText(R.string.tv_wait_for_sending);
                card_logistics_information.setVisibility(View.GONE);
                relativeLayout_delivery_time.setVisibility(View.GONE);
                break;

            case 3://已发货
                tv_order_status.setText(R.string.tv_seller_has_shipped);
                // A missing tracking number is shown as *** so the row is never blank.
                if (bean.getGiftLogistics().getLogisticsNo()!=null){
                    tv_tracking_number.setText(bean.getGiftLogistics().getLogisticsNo());
                }else{
                    tv_tracking_number.setText("***");
                }
                tv_delivery_time.setText(TimeUtil.getNew2Data(bean.getGiftOrderDeliverDate()));
                card_logistics_information.setVisibility(View.VISIBLE);
                relativeLayout_delivery_time.setVisibility(View.VISIBLE);
                break;
            case 4://已完成
            case 5:
            case 6:
                // Codes 4, 5 and 6 share the completed text. The delivery date row is shown, but
                // the logistics card stays hidden, unlike code 3.
                tv_order_status.setText(R.string.tv_order_completed);
                tv_delivery_time.setText(TimeUtil.getNew2Data(bean.getGiftOrderDeliverDate()));
                card_logistics_information.setVisibility(View.GONE);
                relativeLayout_delivery_time.setVisibility(View.VISIBLE);
                break;
        }
        user_name.setText(bean.getContact());
        user_phone.setText(bean.getPhone());
        user_address.setText(bean.getAddress());
        tv_conversion_time.setText(TimeUtil.getNew2Data(bean.getGiftOrderCreateDate()));
        tv_order_code.setText(bean.getOrderNo() + "");
        // The picture and name also come from the first goodsAttr entry only, so the list must not
        // be empty even when flag is 1.
        OrderDetailsInquiryBean.GoodsAttrDTO goodsAttrDTO = bean.getGoodsAttr().get(0);
        ImageLoader.getInstance().load(item_iv_order_settlement, "http://" + goodsAttrDTO.getSkuImage().replace("\"", ""));
        item_tv_name_order_settlement.setText(goodsAttrDTO.getSkuName());
        
    }

}
