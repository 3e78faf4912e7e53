/*
 * Drives the welfare and stock-count screens end to end against the stub server, starting each
 * test from logIn and moving through banners, taps and typed fields. After the screen steps, each
 * test reads the server state kept through welfare(), beans() and seed rows, so every job is
 * checked both on screen and in what was stored. Some tests change seed rows before or during a
 * flow to reach edge cases: goods without pictures, goods removed, an activity ended, goods
 * uncounted. The helpers row, shown and id find an edit field inside one list row, a view in the
 * newest dialog holding it, and a resource id by name.
 */
package com.sytania.ygf.shop.ui.welfare;

import android.widget.TextView;

import com.sytania.ygf.shop.AppDriver;
import com.sytania.ygf.shop.ui.welfare.activity.NewScanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WelfareJobsTest extends WelfareDriver {

    /**
     * Exchanges the 120-bean cup for goods and adds a new shipping address on the way through the
     * province, city and area dialogs. It then checks the stored order, the address and the
     * balance, and finally the order status screen.
     */
    @Test
    public void exchangeBeansForGoodsToNewAddress() throws Exception {
        logIn();
        int start = beans();
        // tapBanner finds the banner's index by its jumpType in the seed's banner list and clicks
        // that page, so the seed must hold a banner of this type.
        tapBanner("LUCKY_BEAN_STORE_BANNER_JUMP_TYPE");
        go("tap 保温杯");
        go("click button_immediate_exchange");
        assertEquals("ExchangeSettlementActivity", screen().getClass().getSimpleName());
        go("click card_shipping_address");
        go("click bt_add_shipping_address");
        go("type memo_code 张三");
        go("type edit_phone_number 13912345678");
        go("click rl_check_address");
        // Each dialog tap picks one level and waits a second, letting the next level's list show
        // before the next pick.
        tapInDialog("浙江省");
        tapInDialog("杭州市");
        tapInDialog("杭州一区");
        go("type edit_detailed_address 文一路1号");
        go("click bt_add_shipping_address");
        assertEquals("ModificationAddressActivity", screen().getClass().getSimpleName());
        // Tapping the new entry chooses it for the settlement. There, user_address joins province,
        // city, area and street with single spaces.
        go("tap 张三");
        assertEquals("浙江省 杭州市 杭州一区 文一路1号", ((TextView) screen().findViewById(id("user_address"))).getText().toString());
        go("click btn_confirm");
        tapInDialog("确定");
        assertEquals("SuccessfulExchangeActivity", screen().getClass().getSimpleName());
        List<Object> orders = StubServer.asList(welfare().get("orders"));
        assertEquals(1, orders.size());
        assertEquals("文一路1号", ((Map<?, ?>) StubServer.asList(welfare().get("addresses")).get(0)).get("address"));
        // The balance falls by exactly the cup's price, which the order screen below shows as
        // 120.0.
        assertEquals(start - 120, beans());
        go("click button_checkan_order"); // the exchange's order waits to ship to that address
        assertEquals("OrderStatusActivity", screen().getClass().getSimpleName());
        // Each pair is a view id and the text that view must show on the order status screen.
        for (String[] shown : new String[][]{{"tv_order_status", "等待卖家发货"}, {"item_tv_name_order_settlement", "保温杯"},
                {"item_tv_order_settlement_count", "×1"}, {"item_tv_amountintotal_order_settlement", "120.0"}, {"user_address", "浙江省 杭州市 杭州一区 文一路1号"}})
            assertEquals(shown[1], ((TextView) screen().findViewById(id(shown[0]))).getText().toString());
    }

    /**
     * Exchanges for an 80-bean coupon, then checks the stored order type, the balance and the
     * unused coupons. It ends by opening the exchange record and checking that it still shows
     * after the screen is restored.
     */
    @Test
    public void exchangeBeansForCouponAndViewTheRecord() throws Exception {
        logIn();
        int start = beans();
        tapBanner("LUCKY_BEAN_STORE_BANNER_JUMP_TYPE");
        go("tap 满100减10优惠券");
        assertEquals("满100元减10元", ((TextView) screen().findViewById(id("tv_coupon_rule"))).getText().toString());
        go("click button_immediate_exchange");
        go("click btn_confirm");
        tapInDialog("确定");
        assertEquals("SuccessfulExchangeActivity", screen().getClass().getSimpleName());
        // For a coupon, the success text is the tv_coupon_sent string resource.
        assertEquals(screen().getString(com.sytania.ygf.shop.R.string.tv_coupon_sent), ((TextView) screen().findViewById(id("tv_successful_exchange_text"))).getText().toString());
        assertEquals(2.0, ((Map<?, ?>) StubServer.asList(welfare().get("orders")).get(0)).get("orderType"));
        assertEquals(start - 80, beans());
        // the coupon bought is the user's, unused, beside the seed's unused one
        assertEquals(2, StubServer.asList(server.seed("app").get("coupons")).stream().filter(c -> "UNUSED".equals(StubServer.asMap(c).get("couponStatus"))).count());
        go("click button_further_exchange");
        go("tap 兑换记录");
        go("tap 满100减10优惠券");
        assertEquals("CouponExchangeSettlementActivity", screen().getClass().getSimpleName());
        // The coupon record shows its price as 80, with no decimals.
        assertEquals("80", ((TextView) screen().findViewById(id("item_tv_amountintotal_order_settlement"))).getText().toString());
        restored(screen(), "changeRecords"); // killed in the background and restored, the record still shows
        assertEquals("CouponExchangeSettlementActivity", screen().getClass().getSimpleName());
        assertEquals("80", ((TextView) screen().findViewById(id("item_tv_amountintotal_order_settlement"))).getText().toString());
    }

    /** Goods without pictures show in the shop and go to the settlement. */
    @Test
    @SuppressWarnings("unchecked")
    public void exchangeGoodsWithoutPictures() throws Exception {
        logIn();
        ((Map<String, Object>) StubServer.asList(welfare().get("exchangeSkus")).get(0)).put("images", new java.util.ArrayList<>());
        // The first exchange goods, the cup, had its images emptied before the shop opens, so both
        // its list entry and its detail load with no picture.
        tapBanner("LUCKY_BEAN_STORE_BANNER_JUMP_TYPE");
        go("tap 保温杯");
        go("click button_immediate_exchange");
        assertEquals("ExchangeSettlementActivity", screen().getClass().getSimpleName());
        // The settlement still shows the cup's 120-bean total.
        assertEquals("120", ((TextView) screen().findViewById(id("item_tv_amountintotal_order_settlement"))).getText().toString());
    }

    /** Goods taken off the shop after the list showed them: their page fails to load, and back still leaves it. */
    @Test
    public void leaveGoodsThatFailToLoad() throws Exception {
        logIn();
        tapBanner("LUCKY_BEAN_STORE_BANNER_JUMP_TYPE");
        // The goods row is removed after the shop list has loaded, so the list still shows the cup
        // while its detail request finds nothing.
        StubServer.asList(welfare().get("exchangeSkus")).remove(0);
        go("tap 保温杯");
        assertEquals("FubeanShopDetailActivity", screen().getClass().getSimpleName());
        // The back click must still close the detail screen even though it loaded no data.
        go("click back");
        assertEquals("FubeanShopActivity", screen().getClass().getSimpleName());
    }

    /** An activity that ends while open sends the user to the activity centre, where another is signed up for. */
    @Test
    @SuppressWarnings("unchecked")
    public void activityCentreAfterAnActivityEnds() throws Exception {
        logIn();
        tapBanner("ACTIVITY_BANNER_JUMP_TYPE");
        go("tap 我要报名");
        ((Map<String, Object>) StubServer.asList(welfare().get("activities")).get(0)).put("status", "ENDED");
        // The first activity was marked ENDED after its detail opened. The questionnaire click
        // therefore meets the changed status, shows the toast and moves to the activity centre.
        go("click iv_questionnaire");
        assertEquals("活动已结束,无法领取福利", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("ActivityCenterActivity", screen().getClass().getSimpleName());
        assertTrue(AppDriver.find(screen().getWindow().getDecorView(), "秋季促销") != null);
        go("tap 我要报名");
        assertEquals("DetailOftheActivity", screen().getClass().getSimpleName());
        assertTrue(AppDriver.find(screen().getWindow().getDecorView(), "会员日报名") != null);
        go("tap 我要报名");
        assertEquals("已报名", ((TextView) screen().findViewById(id("bt_activity_center"))).getText().toString());
        // The sign-up is stored under the activity id as the string 23.
        assertTrue(StubServer.asList(welfare().get("signUps")).contains("23"));
    }

    /** The scan screen, started as the welfare page's scan button starts it, hands the scanned code back. */
    @Test
    public void scanHandsTheCodeBack() throws Exception {
        logIn();
        // The scanned code comes from this system property. It is set before the scan screen
        // starts and cleared in finally so later tests don't see it.
        System.setProperty("qrcode.scan.result", "YGF0001");
        try {
            NewScanActivity.actionStart((androidx.appcompat.app.AppCompatActivity) screen(), true, 0);
            // actionStart only records a start-for-result on the current screen. The recorded
            // intent is taken from Robolectric and launched here to bring the scan screen up.
            android.app.Activity scan = launch(org.robolectric.Shadows.shadowOf(screen()).getNextStartedActivityForResult().intent);
            // The result code and the data extra are what the starting screen receives back.
            assertEquals(NewScanActivity.SCAN_RESULTCODE, org.robolectric.Shadows.shadowOf(scan).getResultCode());
            assertEquals("YGF0001", org.robolectric.Shadows.shadowOf(scan).getResultIntent().getStringExtra("data"));
        } finally {
            System.clearProperty("qrcode.scan.result");
        }
    }

    /** Signing in on the first day of a run earns that day's reward, and the dialog shows it, not a later day's. */
    @Test
    public void signIn() throws Exception {
        logIn();
        tapBanner("SIGN_IN_BANNER_JUMP_TYPE");
        assertEquals("SigninActivity", screen().getClass().getSimpleName());
        int start = beans();
        step("click button_sign");
        int beans = beans();
        assertTrue(beans > start);
        // The dialog must show the gain worked out from the balances before and after, with a plus
        // sign, e.g. +5 for 100 to 105. shown looks in the newest dialog holding tv_fubean_num.
        assertEquals("+" + (beans - start), shown("tv_fubean_num").getText().toString());
        assertEquals("今日已签到", ((TextView) screen().findViewById(id("button_sign"))).getText().toString());
        assertEquals("已连续签到1天", ((TextView) screen().findViewById(id("tv_continuous_checkin"))).getText().toString());
        assertEquals(String.valueOf(beans), ((TextView) screen().findViewById(id("tv_fubean_count"))).getText().toString());
    }

    /**
     * Signs up for the activity, answers the questionnaire by posting to the web view's address
     * directly, then claims the reward and checks that the balance rose by 20 plus 30.
     */
    @Test
    public void answerQuestionnaire() throws Exception {
        logIn();
        int start = beans();
        tapBanner("ACTIVITY_BANNER_JUMP_TYPE");
        go("tap 我要报名");
        assertEquals("完成问卷可领取奖励", ((TextView) screen().findViewById(id("bt_activity_center"))).getText().toString());
        go("click iv_questionnaire");
        go("tap 去填写>");
        assertEquals("WebViewActivity", screen().getClass().getSimpleName());
        // the questionnaire page in the web view sends its answers to the server
        String url = screen().getIntent().getStringExtra("DATA");
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write("{\"q1\":\"满意\"}".getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        // After the answers reach the server, going back from the web view shows 奖励已发放. The second
        // back leads to the screen whose 一键领取 claims the reward.
        go("back");
        assertEquals("奖励已发放", ((TextView) AppDriver.find(screen().getWindow().getDecorView(), "奖励已发放")).getText().toString());
        go("back");
        go("tap 一键领取");
        assertEquals("已领取", ((TextView) screen().findViewById(id("bt_activity_center"))).getText().toString());
        assertEquals(start + 20 + 30, beans());
    }

    /**
     * Opens sheet PK20261201, counts one goods row, searches for another goods by keyword and
     * counts it, then confirms. It checks the stored sheet and the done-detail screen.
     */
    @Test
    public void completeStockCount() throws Exception {
        logIn();
        go("tap 我的");
        go("tap 盘库");
        // The list shows each sheet's code through the inventory_code string, so the tap text is
        // built from the same resource.
        go("tap " + screen().getString(com.sytania.ygf.shop.R.string.inventory_code, "PK20261201"));
        assertEquals("InventoryDetailActivity", screen().getClass().getSimpleName());
        // Counts are set straight into the row's fields with setText. row climbs from the goods
        // name to its list row to find the field.
        row("冻鸡腿", "et_goods_shelf_check").setText("3.5");
        row("冻鸡腿", "et_inventory_check").setText("12.25");
        // The toolbar's right button opens the search, where typing 豆油 finds 大豆油.
        go("click fl_toolbar_right");
        go("type keyword 豆油");
        row("大豆油", "et_inventory_check").setText("2");
        go("click back");
        go("click inventory_confirm");
        tapInDialog("确定");
        assertEquals("InventoryActivity", screen().getClass().getSimpleName());
        Map<?, ?> sheet = (Map<?, ?>) StubServer.asList(welfare().get("inventorySheets")).get(0);
        assertEquals("COMPLETE", sheet.get("status"));
        Map<?, ?> chicken = (Map<?, ?>) ((List<?>) sheet.get("details")).get(0);
        // The stored details keep the sheet order, index 0 the chicken legs and index 1 the
        // soybean oil, and the decimals 3.5 and 12.25 go up unchanged.
        assertEquals(3.5, (double) chicken.get("goodsShelfCheck"), 0);
        assertEquals(12.25, (double) chicken.get("inventoryCheck"), 0);
        assertEquals(2.0, (double) ((Map<?, ?>) ((List<?>) sheet.get("details")).get(1)).get("inventoryCheck"), 0);
        go("tap " + screen().getString(com.sytania.ygf.shop.R.string.inventory_code, "PK20261201"));
        assertEquals("InventoryDoneDetailActivity", screen().getClass().getSimpleName());
        assertTrue(AppDriver.find(screen().getWindow().getDecorView(), "冻鸡腿") != null);
    }

    /** Goods that the server sends uncounted (-1 on both counts) and the user leaves empty go up as 0 on both when the count is confirmed. */
    @Test
    @SuppressWarnings("unchecked")
    public void confirmStockCountWithUncountedGoods() throws Exception {
        logIn();
        // Detail 1 of the first sheet, the soybean oil, is set to -1 on both counts before the
        // sheet opens. Its map is kept so the values the confirm writes back can be read after.
        Map<String, Object> oil = (Map<String, Object>) ((List<?>) ((Map<?, ?>) StubServer.asList(welfare().get("inventorySheets")).get(0)).get("details")).get(1);
        oil.put("goodsShelfCheck", -1.0);
        oil.put("inventoryCheck", -1.0);
        go("tap 我的");
        go("tap 盘库");
        go("tap " + screen().getString(com.sytania.ygf.shop.R.string.inventory_code, "PK20261201"));
        go("click inventory_confirm");
        tapInDialog("确定");
        assertEquals(0.0, (double) oil.get("goodsShelfCheck"), 0);
        assertEquals(0.0, (double) oil.get("inventoryCheck"), 0);
    }

    @Test
    public void stockSheetListFindsASheetByItsCode() throws Exception {
        logIn();
        go("tap 我的");
        go("tap 盘库");
        // Typing 1101 keeps only sheets whose code holds it, so PK20261101 shows and PK20261201
        // doesn't. The wait gives the filtered list time to show.
        go("type search_bar 1101");
        go("wait 1");
        assertTrue(AppDriver.find(screen().getWindow().getDecorView(), screen().getString(com.sytania.ygf.shop.R.string.inventory_code, "PK20261101")) != null);
        assertTrue(AppDriver.find(screen().getWindow().getDecorView(), screen().getString(com.sytania.ygf.shop.R.string.inventory_code, "PK20261201")) == null);
    }

    /** The field of this id in the shown row of the goods of this name. */
    android.widget.EditText row(String name, String id) {
        // AppDriver.find gives a view showing the name. The loop then climbs to the child directly
        // under the RecyclerView, so the id is looked up only within that one row. If the name
        // isn't shown, v is null and the loop throws.
        android.view.View v = AppDriver.find(screen().getWindow().getDecorView(), name);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (android.view.View) v.getParent();
        return v.findViewById(id(id));
    }

    /** The view of this id in the last dialog shown that holds one. */
    static TextView shown(String id) {
        // Walks the shown dialogs from the last back to the first, so the newest dialog holding
        // the id wins. Returns null when none holds it.
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).findViewById(id(id)) != null) return shown.get(i).findViewById(id(id));
        return null;
    }

    /**
     * Resolves a view id by name in the app's package. getIdentifier gives 0 for an unknown name.
     */
    static int id(String name) {
        return org.robolectric.RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.sytania.ygf.shop");
    }
}
