package com.sytania.ygf.shop.ui.order;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.sytania.ygf.shop.AppDriver;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.HomeRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The cart, order, pay and invoice jobs, each from the start: log in, add goods, then the app's own navigation. */
public class OrderJobsTest extends AppDriver {
    static final String LOGIN = "type et_login_activity_cashier_account 13800000001; type et_login_activity_password 123456; click agree; click btn_login";

    boolean shows(String text) {
        return find(activity().getWindow().getDecorView(), text) != null;
    }

    String name() {
        return activity().getClass().getSimpleName();
    }

    /** The view showing this text in the newest open dialog that shows it, or null. */
    static View inDialog(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? find(shown.get(i).getWindow().getDecorView(), text) : null;
            if (v != null) return v;
        }
        return null;
    }

    void dialogTap(String text) throws Exception {
        View v = inDialog(text);
        assertNotNull("no dialog shows " + text, v);
        v.performClick();
        step("wait 1");
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> rows(String path) {
        return server.rows("app", path);
    }

    /** The order placed last. */
    Map<String, Object> placed() {
        List<Map<String, Object>> orders = rows("/api/orders");
        return orders.get(orders.size() - 1);
    }

    /** Starts the app, logged in: an earlier test of this run may have left the user logged in (the app keeps its user in static state). */
    void start() throws Exception {
        startApp();
        if ("LoginActivity".equals(name())) script(LOGIN);
    }

    /** Log in, put two of these goods in the cart from their goods page, open the cart tab. */
    void cart(String goods) throws Exception {
        start();
        script("tap " + goods + "; click cb_goods_detail_activity_plus; click cb_goods_detail_activity_plus; click shopping_car");
        assertEquals("MainActivity", name());
        // the goods page's cart button asks the main screen for its cart tab (an event the main screen already
        // running takes); here the main screen starts anew, so the tab is picked as that event picks it
        step("click main_activity_bottom_shopping_car");
    }

    /** Two of the pork filling (15.30 each, from the cold-chain supplier, paid online). */
    void cart() throws Exception {
        cart("冷冻猪肉馅");
    }

    /** From the cart: settle, confirm, create the order (the confirm dialog's 去支付). */
    void order() throws Exception {
        cart();
        settle();
    }

    void settle() throws Exception {
        step("click btn_settlement");
        assertEquals("OrderConfirmV3Activity", name());
        step("click btn_confirm");
        dialogTap("去支付");
    }

    @Test
    public void cartListsCountsSelectsAndDeletesTheLinesWithTheirTotal() throws Exception {
        cart();
        assertTrue(shows("示例冷链供应商") && shows("冷冻猪肉馅") && shows("(1件)"));
        assertEquals("30", text("shopping_car_total"));
        assertEquals(".60", text("shopping_car_xiaoshu"));
        clickInCart("cb_goods_detail_activity_plus");
        assertEquals("3.00", rows("/api/carts").get(0).get("quantity"));
        assertEquals("45", text("shopping_car_total"));
        assertEquals(".90", text("shopping_car_xiaoshu"));
        // unticking the only line leaves nothing to settle
        clickInCart("fl_check");
        assertEquals("0", text("shopping_car_total"));
        assertTrue(!activity().findViewById(id("btn_settlement")).isEnabled());
        clickInCart("fl_check");
        step("click rl_del");
        dialogTap("删除");
        assertTrue(rows("/api/carts").isEmpty());
    }

    /** Clicks a view of the cart tab's list (the home tab's goods have the same count buttons). */
    void clickInCart(String name) throws Exception {
        activity().findViewById(id("shopping_cart_list")).findViewById(id(name)).performClick();
        step("wait 1");
    }

    @Test
    public void aCartAmountTypedBetweenStepsIsCarriedUpUnderACarryRule() throws Exception {
        HomeRoutes.sku(server, 101).put("decimalRulesMethod", "CARRY");
        cart();
        EditText amount = activity().findViewById(id("shopping_cart_list")).findViewById(id("et_shopping_count"));
        amount.requestFocus();
        amount.setText("2.3");
        amount.clearFocus();
        step("wait 1");
        assertEquals("3.00", rows("/api/carts").get(0).get("quantity"));
    }

    int id(String name) {
        return activity().getResources().getIdentifier(name, "id", "com.sytania.ygf.shop");
    }

    String text(String id) {
        return String.valueOf(((android.widget.TextView) activity().findViewById(id(id))).getText());
    }

    @Test
    public void confirmingCreatesTheOrderFromTheCartOnlinePayStaysUnpaidAndTheListShowsIt() throws Exception {
        order();
        Map<String, Object> placed = placed();
        assertTrue(rows("/api/carts").isEmpty());
        // goods 30.60 and the supplier's delivery fee 5.00
        assertEquals(3560.0, ((Number) placed.get("paidAmount")).doubleValue(), 0.1);
        assertEquals("OrderPayV3Activity", name());
        assertTrue(shows("微信支付"));
        step("click btn_confirm");
        assertEquals("OrderPayInPayActivity", name());
        assertEquals("WAITING_PAYMENT", placed.get("status"));
        // the unpaid order is listed with its status, and opens its detail
        startApp();
        script("click tab_bottom_bar_mine; click mine_all_orders");
        assertEquals("OrderListActivity", name());
        assertTrue(shows("待支付") && shows("共1件商品"));
        step("tap 支付订单");
        assertEquals("OrderDetailV3", name());
        assertTrue(shows((String) placed.get("code")));
    }

    @Test
    public void anUnpaidOrderIsCancelledFromTheList() throws Exception {
        order();
        startApp();
        script("click tab_bottom_bar_mine; click mine_all_orders; tap 取消订单");
        dialogTap("确定");
        assertEquals("CANCELLED", placed().get("status"));
    }

    void typePayPassword(String pwd) throws Exception {
        for (char c : pwd.toCharArray()) dialogTap(String.valueOf(c));
    }

    @Test
    public void billPayChecksThePayPasswordThenPaysFromTheBalance() throws Exception {
        // the pay password as the mine page sets it
        for (Object u : server.asList(server.seed("app").get("users"))) server.asMap(u).put("payPassword", "135790");
        cart("一次性餐盒");
        settle();
        assertEquals("OrderPayV3Activity", name());
        step("click btn_confirm");
        typePayPassword("111111");
        assertNotNull(inDialog("密码错误，再错2次后将无法支付，需重置密码"));
        assertEquals("WAITING_PAYMENT", placed().get("status"));
        typePayPassword("135790");
        assertEquals("WAITING_DELIVERY", placed().get("status"));
        assertEquals("PayResultActivity", name());
        // 1280.50 less two boxes at 51.80
        assertEquals(117690.0, ((Number) server.asMap(server.asList(server.seed("app").get("users")).get(0)).get("balance")).doubleValue(), 0.1);
        // cancelled before it is sent: the amount goes back to the balance, and the balance flow lists the pay and the refund
        script("tap 查看订单; tap 共1件商品; tap 取消订单");
        dialogTap("确定");
        assertEquals("CANCELLED", placed().get("status"));
        assertEquals(128050.0, ((Number) server.asMap(server.asList(server.seed("app").get("users")).get(0)).get("balance")).doubleValue(), 0.1);
        startApp();
        script("click tab_bottom_bar_mine; tap 交易流水");
        assertTrue(shows("取消订单退款  >") && shows("+￥103.60") && shows("-￥103.60"));
    }

    @Test
    public void reorderingTheCompletedOrderPutsItsGoodsInTheCart() throws Exception {
        start();
        script("click tab_bottom_bar_mine; click mine_all_orders; tap 共2件商品");
        assertTrue(shows("最早发货日期：12月02日") && shows("2026-12-01 10:05:00"));
        step("tap 再来一单");
        dialogTap("确定");
        assertEquals("MainActivity", name());
        assertTrue(shows("Frozen Chicken Wings") && shows("¥18.00") && shows("Cooking Oil 5L") && shows("¥10.00") && !shows("已失效"));
    }

    @Test
    public void invoiceApplicationAndResendRefuseAnEmptyOrMalformedEmail() throws Exception {
        order();
        Map<String, Object> o = placed();
        int id = ((Number) o.get("id")).intValue();
        // the order list's invoice entry (OrderListFragment.setOrderDetails) opens the form so
        com.sytania.ygf.shop.ui.receipt.activity.ReceiptActivity.goTo(activity(), id, false, 35.6f, "Demo Store", "1 Demo Road");
        step("wait 1");
        assertEquals("ReceiptActivity", name());
        script("type edt_email  ; click btn_submit");
        assertEquals("请填写邮箱", ShadowToast.getTextOfLatestToast());
        script("type edt_email store.example.com; click btn_submit");
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("/api/taxinvoices").isEmpty());
        script("type edt_email  store@example.com ; click btn_submit");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("提交成功") && activity().isFinishing());
        assertEquals("store@example.com", rows("/api/taxinvoices").get(0).get("email"));
        assertEquals("APPLIED", o.get("taxInvoiceStatus"));
        // the invoice is issued; its resend screen opens as the order list's entry for an issued invoice does
        o.put("taxInvoiceStatus", "SUCCESS");
        server.asMap(o.get("taxInvoice")).put("fileUrl", "127.0.0.1/invoice.pdf");
        com.sytania.ygf.shop.ui.receipt.activity.ReceiptSuccessActivity.goTo(activity(), id);
        step("wait 1");
        assertEquals("ReceiptSuccessActivity", name());
        assertEquals("store@example.com", text("edt_email"));
        script("type edt_email office@example; click btn_submit");
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        script("type edt_email office@example.com; click btn_submit");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("提交成功"));
        assertEquals("office@example.com", server.asMap(o.get("taxInvoice")).get("email"));
    }

    @Test
    public void aShippedOrderShowsItsStatusAndLogisticsInTheDetail() throws Exception {
        cart("一次性餐盒");
        settle();
        // the supplier ships it
        Map<String, Object> o = placed();
        o.put("status", "WAITING_RECEIVE");
        o.put("isSend", true);
        o.put("logistics", List.of(Map.of("expressNo", "SF1234567890", "details", List.of(
                Map.of("time", "2026-12-16 09:00:00", "content", "已到达门店，请收货"),
                Map.of("time", "2026-12-15 18:00:00", "content", "已从仓库发出")))));
        startApp();
        script("click tab_bottom_bar_mine; click ll_received; click ll_main");
        assertEquals("OrderDetailV3", name());
        assertTrue(shows("订单待收货") && shows("已到达门店，请收货"));
        step("click card1");
        assertEquals("OrderLogisInfoActivity", name());
        assertTrue(shows("SF1234567890") && shows("已从仓库发出"));
    }

    @Test
    public void aChosenCouponComesOffTheOrderOnlyWhenItsThresholdIsReached() throws Exception {
        cart();
        step("click btn_settlement");
        assertTrue(shows("1张券可用"));
        android.app.Activity confirm = activity();
        // 30.60 of goods reach the 30.00 coupon (5.00 off) but not the 100.00 one
        step("click rl_coupon");
        assertEquals("OrderCouponDialogActivity", name());
        step("click root_view");
        step("click btn_settlement");
        // back on the confirm screen
        java.lang.reflect.Method resume = confirm.getClass().getDeclaredMethod("onResume");
        resume.setAccessible(true);
        resume.invoke(confirm);
        settle(1);
        assertTrue(find(confirm.getWindow().getDecorView(), "1张券可用") == null);
        // goods 30.60 less 5.00, plus the 5.00 delivery fee
        assertEquals("30", String.valueOf(((android.widget.TextView) confirm.findViewById(com.sytania.ygf.shop.R.id.confirm_order_total_amount)).getText()));
        confirm.findViewById(com.sytania.ygf.shop.R.id.btn_confirm).performClick();
        dialogTap("去支付");
        Map<String, Object> o = placed();
        assertEquals(500.0, ((Number) o.get("discountAmount")).doubleValue(), 0.1);
        assertEquals(3060.0, ((Number) o.get("paidAmount")).doubleValue(), 0.1);
    }

    @Test
    public void aGiftCouponChosenPutsItsGiftInTheOrderAndItsDetail() throws Exception {
        // two boxes of beef slices, 89.00, reach the 50.00 gift coupon
        cart("肥牛片");
        step("click btn_settlement");
        android.app.Activity confirm = activity();
        script("click rl_coupon; tap 赠品券; click btn_settlement");
        java.lang.reflect.Method resume = confirm.getClass().getDeclaredMethod("onResume");
        resume.setAccessible(true);
        resume.invoke(confirm);
        settle(1);
        assertTrue(find(confirm.getWindow().getDecorView(), "鸡米花") != null && find(confirm.getWindow().getDecorView(), "库存不足") == null);
        confirm.findViewById(com.sytania.ygf.shop.R.id.btn_confirm).performClick();
        dialogTap("去支付");
        startApp();
        script("click tab_bottom_bar_mine; click mine_all_orders; tap 支付订单");
        assertEquals("OrderDetailV3", name());
        assertTrue(shows("肥牛片") && shows("鸡米花") && shows("¥0"));
        // cancelled and ordered again: the cart gets the bought goods alone, not the coupon's gift
        startApp();
        script("click tab_bottom_bar_mine; click mine_all_orders; tap 取消订单; dialog 确定; tap 共1件商品; tap 再来一单; dialog 确定");
        assertTrue(shows("肥牛片") && shows("(1件)"));
    }

    @Test
    public void invoicesV2ListThePaidOrdersWithTheirDetailAndAnAddressRefusesAMalformedEmail() throws Exception {
        order();
        // the store has taken the goods
        placed().put("status", "COMPLETED");
        // the mine page's invoice entry (MineFragment) opens the invoice centre so
        com.sytania.ygf.shop.ui.reciept_v2.activity.ReceiptMainActivity.goTo(activity());
        step("wait 1");
        assertEquals("ReceiptMainActivity", name());
        // the paid order waits to be applied for, with its amount
        assertTrue(showsPart("35.6"));
        script("tap 发票地址管理; click btn_submit");
        assertEquals("ReceiptAddressActivity", name());
        // an empty e-mail with no postal address is not sent either
        script("type et_name 张三; type et_mobile 13800000001; click btn_submit");
        assertTrue(rows("/api/invoiceaddresses").isEmpty());
        script("type et_email zhangsan@example; click btn_submit");
        assertEquals("电子邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("/api/invoiceaddresses").isEmpty());
        script("type et_email zhangsan@example.com; click btn_submit");
        assertEquals("zhangsan@example.com", rows("/api/invoiceaddresses").get(0).get("email"));
        com.sytania.ygf.shop.ui.reciept_v2.activity.ReceiptMainActivity.goTo(activity());
        step("wait 1");
        // its detail: the goods, and the amount received against the order's
        ((View) showing(activity().getWindow().getDecorView(), "35.6").getParent()).findViewById(id("tv_detail")).performClick();
        step("wait 1");
        assertEquals("CompleteDetailActivity", name());
        assertTrue(shows("示例冷链供应商") && shows("冷冻猪肉馅") && showsPart((String) placed().get("code")));
        assertEquals("￥30.60", text("tv_order_detail_total"));
        assertEquals("￥30.60", text("tv_conplete_realPrice"));
    }

    @Test
    public void eachSuppliersNoteGoesWithItsOwnOrder() throws Exception {
        // pork from the cold-chain supplier and rice from the dry-goods one: two groups on the confirm screen
        start();
        script("tap 长粒香米; click cb_goods_detail_activity_plus");
        startApp();
        script("tap 冷冻猪肉馅; click cb_goods_detail_activity_plus; click shopping_car");
        step("click main_activity_bottom_shopping_car");
        step("click btn_settlement");
        assertEquals("OrderConfirmV3Activity", name());
        note("示例冷链供应商", "冷链备注");
        note("示例干货供应商", "干货备注");
        step("click btn_confirm");
        dialogTap("去支付");
        List<Map<String, Object>> orders = rows("/api/orders");
        for (Map<String, Object> o : orders.subList(orders.size() - 2, orders.size()))
            assertEquals(((Number) o.get("supplierId")).intValue() == 1 ? "冷链备注" : "干货备注", o.get("note"));
    }

    /** Types a note in the note dialog of the confirm screen's group of this supplier. */
    void note(String supplier, String text) throws Exception {
        android.view.ViewGroup list = activity().findViewById(id("discount_recyclerView"));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(id("ll_memo")) != null && find(row, supplier) != null) row.findViewById(id("ll_memo")).performClick();
        }
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(id("memo_text"))).setText(text);
        dialog.findViewById(id("btn_confirm")).performClick();
        step("wait 1");
    }

    @Test
    public void theOrderDetailShowsTheGoodsTotalToTheCent() throws Exception {
        // two bags of rice at 34.80
        cart("长粒香米");
        settle();
        startApp();
        script("click tab_bottom_bar_mine; click mine_all_orders; tap 支付订单");
        assertEquals("OrderDetailV3", name());
        assertEquals("69", text("tv_money"));
        assertEquals(".60", text("tv_money_xiaoshu"));
    }

    @Test
    public void twoUnpaidOrdersArePaidTogetherFromTheListAndStayUnpaid() throws Exception {
        order();
        order();
        startApp();
        script("click tab_bottom_bar_mine; click mine_all_orders");
        View page = (View) activity().findViewById(id("order_list")).getParent();
        android.view.ViewGroup list = page.findViewById(id("order_list"));
        for (int i = 0; i < list.getChildCount(); i++) {
            View pick = list.getChildAt(i).findViewById(id("rl_vw"));
            if (pick != null) pick.performClick();
        }
        assertEquals("2", String.valueOf(((android.widget.TextView) page.findViewById(id("num"))).getText()));
        page.findViewById(id("submit")).performClick();
        step("wait 1");
        assertEquals("ConfirmOderPayMergeActivity", name());
        // the two orders at 35.60 each
        assertEquals("71", text("confirm_order_total_amount"));
        assertEquals(".20", text("confirm_order_total_amount2"));
        step("click btn_confirm");
        assertEquals("OrderPayV3Activity", name());
        assertTrue(shows("￥71.20"));
        step("click btn_confirm");
        assertEquals("OrderPayInPayActivity", name());
        assertEquals(2, rows("/api/orders").stream().filter(o -> "WAITING_PAYMENT".equals(o.get("status"))).count());
    }

    /** On a screen tall enough that the list's end comes into view. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void theOrderListsNextPageLoadsWhenAFailedLoadIsTriedAgain() throws Exception {
        start();
        // 35 more orders than the seed's: a first page of 30, the oldest on the second
        Map<String, Object> seeded = server.asMap(server.asList(server.asMap(server.asMap(server.seed("app").get("get")).get("/api/orders/search")).get("dataList")).get(0));
        for (int i = 1; i <= 35; i++) {
            Map<String, Object> o = new java.util.LinkedHashMap<>(seeded);
            o.put("id", 600 + i);
            o.put("code", "SO20261101" + (100 + i));
            o.put("supplierName", "示例供应商 " + i);
            rows("/api/orders").add(o);
        }
        script("click tab_bottom_bar_mine; click mine_all_orders");
        androidx.recyclerview.widget.RecyclerView list = activity().findViewById(id("order_list"));
        // the network drops as the list's end comes into view, and is back when it comes into view again
        server.stop();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        step("wait 2");
        server.start();
        list.scrollToPosition(0);
        step("wait 1");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        step("wait 2");
        assertTrue(shows("示例供应商 1"));
    }

    /** Whether a visible text holds this part. */
    boolean showsPart(String part) {
        List<String> texts = new java.util.ArrayList<>();
        collect(activity().getWindow().getDecorView(), texts);
        return texts.stream().anyMatch(t -> t.contains(part));
    }

    /** The visible text view whose text holds this part, or null. */
    static View showing(View v, String part) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof android.widget.TextView && String.valueOf(((android.widget.TextView) v).getText()).contains(part)) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = showing(((android.view.ViewGroup) v).getChildAt(i), part);
                if (f != null) return f;
            }
        return null;
    }

    static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.widget.TextView) out.add(String.valueOf(((android.widget.TextView) v).getText()));
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void anOverseasStorePaysAnOpenOrderWithItsOwnAmounts() throws Exception {
        start();
        // an overseas store (the stored flag the pay screen reads; nothing here saves it) pays an open order from its
        // tab, which posts the order's details and then starts the pay screen (OpenOrderFragment)
        activity().getSharedPreferences(com.wangxing.code.manager.UserManager.FILE, 0).edit().putString("isOversea", "true").commit();
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.google.gson.Gson().fromJson(
                "{orderGlobalStatus:'DOMESTIC',currencyCode:'CNY',originalAmount:30.6,logisticRmbFee:5}", com.sytania.ygf.shop.bean.OpenOrderDetailBean.class));
        com.sytania.ygf.shop.ui.order.activity.PayActivity.goTo(activity(), 501, 30.6, 502, 0);
        step("wait 1");
        assertEquals("PayActivity", name());
        step("click fl_ccb");
        assertEquals("¥35.6", text("tv_pay_totle_price"));
    }
}
