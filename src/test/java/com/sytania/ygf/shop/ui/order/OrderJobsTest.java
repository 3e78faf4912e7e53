package com.sytania.ygf.shop.ui.order;

import android.app.Dialog;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytania.ygf.shop.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The cart, order, pay and invoice jobs, each from the start: log in, add goods, then the app's own navigation. */
public class OrderJobsTest extends AppDriver {
    static final String LOGIN = "type et_login_activity_cashier_account 13800000001; type et_login_activity_password 123456; click agree; click btn_login";

    /** The sample seed with every part's seed merged in, as a temporary file. */
    @SuppressWarnings("unchecked")
    static String seed() throws Exception {
        Gson gson = new Gson();
        java.lang.reflect.Type t = new TypeToken<Map<String, Map<String, Object>>>() {}.getType();
        Map<String, Map<String, Object>> all = gson.fromJson(read("stubs/server/seed.json"), t);
        File[] parts = new File("stubs/server/seed").listFiles();
        java.util.Arrays.sort(parts);
        for (File p : parts) {
            Map<String, Map<String, Object>> part = gson.fromJson(read(p.getPath()), t);
            for (Map.Entry<String, Map<String, Object>> e : part.entrySet()) {
                Map<String, Object> into = all.computeIfAbsent(e.getKey(), k -> new java.util.LinkedHashMap<>());
                for (Map.Entry<String, Object> f : e.getValue().entrySet()) {
                    if ("get".equals(f.getKey()) && into.get("get") instanceof Map) ((Map<String, Object>) into.get("get")).putAll((Map<String, Object>) f.getValue());
                    else into.put(f.getKey(), f.getValue());
                }
            }
        }
        File f = File.createTempFile("order-seed", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), gson.toJson(all).getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    static String read(String path) throws Exception {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    @Before
    @Override
    public void startServer() throws Exception {
        System.setProperty("ygf.seed", seed());
        super.startServer();
    }

    boolean shows(String text) {
        return find(activity().getWindow().getDecorView(), text) != null;
    }

    String name() {
        return activity().getClass().getSimpleName();
    }

    /** Taps the view showing this text in the dialog on top. */
    void dialogTap(String text) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        View v = find(d.getWindow().getDecorView(), text);
        assertNotNull("dialog shows no " + text, v);
        v.performClick();
        step("wait 1");
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> rows(String path) {
        return server.rows("app", path);
    }

    /** Log in, put two of the pork filling (15.30 each) in the cart from its goods page, open the cart tab. */
    void cart() throws Exception {
        startApp();
        // an earlier test of this run may have left the user logged in (the app keeps its user in static state)
        if ("LoginActivity".equals(name())) script(LOGIN);
        script("tap 冷冻猪肉馅; click cb_goods_detail_activity_plus; click cb_goods_detail_activity_plus; click shopping_car");
        assertEquals("MainActivity", name());
    }

    /** From the cart: settle, confirm, create the order (the confirm dialog's 去支付). */
    void order() throws Exception {
        cart();
        step("click btn_settlement");
        assertEquals("OrderConfirmV3Activity", name());
        step("click btn_confirm");
        dialogTap("去支付");
    }

    @Test
    public void cartListsTheLinesWithTheirTotal() throws Exception {
        cart();
        assertTrue(shows("示例冷链供应商") && shows("冷冻猪肉馅") && shows("(1件)"));
        assertEquals("30", text("shopping_car_total"));
        assertEquals(".60", text("shopping_car_xiaoshu"));
    }

    String text(String id) {
        int res = activity().getResources().getIdentifier(id, "id", "com.sytania.ygf.shop");
        return String.valueOf(((android.widget.TextView) activity().findViewById(res)).getText());
    }

    @Test
    public void confirmingCreatesTheOrderFromTheCartAndOnlinePayStaysUnpaid() throws Exception {
        order();
        List<Map<String, Object>> orders = rows("/api/orders");
        assertEquals(1, orders.size());
        assertTrue(rows("/api/carts").isEmpty());
        // goods 30.60 and the supplier's delivery fee 5.00
        assertEquals(3560.0, ((Number) orders.get(0).get("paidAmount")).doubleValue(), 0.1);
        assertEquals("OrderPayV3Activity", name());
        assertTrue(shows("微信支付"));
        step("click btn_confirm");
        assertEquals("OrderPayInPayActivity", name());
        assertEquals("WAITING_PAYMENT", orders.get(0).get("status"));
    }

    @Test
    public void ordersListByStatusWithTheirDetail() throws Exception {
        order();
        startApp();
        script("click tab_bottom_bar_mine; click mine_all_orders");
        assertEquals("OrderListActivity", name());
        assertTrue(shows("待支付") && shows("共1件商品"));
        step("tap 支付订单");
        assertEquals("OrderDetailV3", name());
        assertTrue(shows((String) rows("/api/orders").get(0).get("code")));
    }

    @Test
    public void anUnpaidOrderIsCancelledFromTheList() throws Exception {
        order();
        startApp();
        script("click tab_bottom_bar_mine; click mine_all_orders; tap 取消订单");
        dialogTap("确定");
        assertEquals("CANCELLED", rows("/api/orders").get(0).get("status"));
    }
}
