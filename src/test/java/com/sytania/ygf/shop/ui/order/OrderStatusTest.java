package com.sytania.ygf.shop.ui.order;

import android.widget.TextView;

import com.sytania.ygf.shop.ui.welfare.WelfareDriver;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The status of an exchanged bean-shop order (price, count and total shown), opened from the exchange's success screen. */
public class OrderStatusTest extends WelfareDriver {

    String shows(String id) {
        return ((TextView) activity().findViewById(activity().getResources().getIdentifier(id, "id", "com.sytania.ygf.shop"))).getText().toString();
    }

    @Test
    public void anExchangedCupWaitsForShippingToTheChosenAddress() throws Exception {
        logIn();
        tapBanner("LUCKY_BEAN_STORE_BANNER_JUMP_TYPE");
        go("tap 保温杯");
        go("click button_immediate_exchange");
        go("click card_shipping_address");
        go("click bt_add_shipping_address");
        go("type memo_code 张三");
        go("type edit_phone_number 13912345678");
        go("click rl_check_address");
        tapInDialog("浙江省");
        tapInDialog("杭州市");
        tapInDialog("杭州一区");
        go("type edit_detailed_address 文一路1号");
        go("click bt_add_shipping_address");
        go("tap 张三");
        go("click btn_confirm");
        tapInDialog("确定");
        go("click button_checkan_order");
        assertEquals("OrderStatusActivity", activity().getClass().getSimpleName());
        assertEquals("等待卖家发货", shows("tv_order_status"));
        assertEquals("保温杯", shows("item_tv_name_order_settlement"));
        assertEquals("×1", shows("item_tv_order_settlement_count"));
        assertEquals("120.0", shows("item_tv_amountintotal_order_settlement"));
        assertEquals("浙江省 杭州市 杭州一区 文一路1号", shows("user_address"));
    }
}
