/*
 * Checks refusals and limits in the welfare flows: a count field's decimal filter, an exchange
 * refused for lack of beans, and a lucky-draw prize shipped to a default address that is changed
 * on the way. The two flow tests start from logIn and read the stub server's welfare state and
 * bean balance to show what was stored or left alone.
 */
package com.sytania.ygf.shop.ui.welfare;

import android.widget.EditText;
import android.text.InputFilter;

import com.sytania.ygf.shop.util.DecimalDigitsInputFilter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;

public class WelfareRulesTest extends WelfareDriver {

    /** The count entry takes two decimals at most: a third is refused, whether typed or pasted. */
    @Test
    public void countEntryTakesTwoDecimals() {
        // The filter is tried on a bare EditText outside any screen, so this test needs no login.
        EditText e = new EditText(RuntimeEnvironment.getApplication());
        e.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        e.setText("12.3");
        e.append("4");
        assertEquals("12.34", e.getText().toString());
        e.append("5");
        assertEquals("12.34", e.getText().toString());
        // Setting text with three decimals is refused whole, leaving the field empty, just as
        // appending a third decimal left 12.34.
        e.setText("7.125");
        assertEquals("", e.getText().toString());
        // Whole numbers pass, since the limit is only on digits after the point.
        e.setText("125");
        assertEquals("125", e.getText().toString());
    }

    /** Goods dearer than the bean balance are refused at the check: no settlement, no order, the balance stays. */
    @Test
    public void exchangeRefusedWhenBeansAreShort() throws Exception {
        logIn();
        int start = beans();
        tapBanner("LUCKY_BEAN_STORE_BANNER_JUMP_TYPE");
        // 按摩椅 costs more than the seeded balance, so the exchange stops on the detail screen with
        // a toast.
        go("tap 按摩椅");
        go("click button_immediate_exchange");
        assertEquals("FubeanShopDetailActivity", screen().getClass().getSimpleName());
        assertEquals("福豆数量不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0, StubServer.asList(welfare().get("orders")).size());
        assertEquals(start, beans());
    }

    /** A prize won in the lucky draw is shipped to the default address, modified on the way, from the screen restored after the app was killed: the record gets its order. */
    @Test
    @SuppressWarnings("unchecked")
    public void luckyDrawPrizeShipsToModifiedDefaultAddress() throws Exception {
        // Map.of gives a map that can't be changed, so it is copied into a LinkedHashMap before
        // the id is added.
        Map<String, Object> home = new java.util.LinkedHashMap<>(Map.of("name", "李四", "mobile", "13700000000", "province", "江苏省", "city", "南京市", "area", "南京一区", "address", "中山路2号", "isDefault", true));
        home.put("id", 1.0);
        logIn();
        int start = beans();
        ((List<Object>) welfare().computeIfAbsent("addresses", k -> new java.util.ArrayList<>())).add(home);
        // The address was added to the stored list, created if missing, before the lottery opens,
        // so the draw record's confirm screen finds it as the default.
        tapBanner("LUCKY_BEAN_LOTTERY_BANNER_JUMP_TYPE");
        assertEquals("LuckyDrawActivity", screen().getClass().getSimpleName());
        go("click linearlayout_draw_record");
        go("tap 确认收货信息>");
        // restored recreates the screen as after the app was killed, given the names id and
        // recordsDTO; the flow goes on from the recreated screen.
        restored(screen(), "id", "recordsDTO");
        go("click rl_address");
        go("click rl_check_address");
        tapInDialog("江苏省");
        tapInDialog("南京市");
        tapInDialog("南京二区");
        go("type edit_detailed_address 中山路3号");
        go("click bt_add_shipping_address");
        assertEquals("江苏省 南京市 南京二区 中山路3号", ((android.widget.TextView) screen().findViewById(WelfareJobsTest.id("user_address"))).getText().toString());
        go("click bt_lucky_submit");
        assertEquals("OrderStatusActivity", screen().getClass().getSimpleName());
        List<Object> orders = StubServer.asList(welfare().get("orders"));
        assertEquals(1, orders.size());
        // The order keeps the address's contact name, 李四, while the area and street are the
        // changed ones.
        assertEquals("李四", ((Map<?, ?>) orders.get(0)).get("contact"));
        assertEquals("江苏省 南京市 南京二区 中山路3号", ((android.widget.TextView) screen().findViewById(WelfareJobsTest.id("user_address"))).getText().toString());
        Map<?, ?> record = (Map<?, ?>) StubServer.asList(welfare().get("lotteryRecords")).get(0);
        // The record is tied to the new order by orderId, read as a Number and compared as an int.
        assertEquals(((Map<?, ?>) orders.get(0)).get("id"), ((Number) record.get("orderId")).intValue());
        // The prize costs no beans, so the balance is unchanged.
        assertEquals(start, beans());
    }
}
