package com.sytania.ygf.shop.ui.welfare;

import android.widget.TextView;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WelfareJobsTest extends WelfareDriver {

    @Test
    public void exchangeBeansForGoodsToNewAddress() throws Exception {
        logIn();
        tapBanner("LUCKY_BEAN_STORE_BANNER_JUMP_TYPE");
        go("tap 保温杯");
        go("click button_immediate_exchange");
        assertEquals("ExchangeSettlementActivity", screen().getClass().getSimpleName());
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
        assertEquals("ModificationAddressActivity", screen().getClass().getSimpleName());
        go("tap 张三");
        assertEquals("浙江省 杭州市 杭州一区 文一路1号", ((TextView) screen().findViewById(id("user_address"))).getText().toString());
        go("click btn_confirm");
        tapInDialog("确定");
        assertEquals("SuccessfulExchangeActivity", screen().getClass().getSimpleName());
        List<Object> orders = StubServer.asList(welfare().get("orders"));
        assertEquals(1, orders.size());
        assertEquals("文一路1号", ((Map<?, ?>) StubServer.asList(welfare().get("addresses")).get(0)).get("address"));
        assertEquals(380.0, (double) welfare().get("luckyBeans"), 0);
    }

    static int id(String name) {
        return org.robolectric.RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.sytania.ygf.shop");
    }
}
