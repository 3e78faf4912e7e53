package com.sytania.ygf.shop.ui.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytania.ygf.shop.AppDriver;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import server.HomeRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home part's jobs, each from the start: log in, then the app's own navigation. */
public class HomeJobsTest extends AppDriver {
    static final String LOGIN = "type et_login_activity_cashier_account 13800000001; type et_login_activity_password 123456; click agree; click btn_login";

    /** The sample seed with the home part's seed merged in, as a temporary file. */
    static String seed() throws Exception {
        Gson gson = new Gson();
        java.lang.reflect.Type t = new TypeToken<Map<String, Map<String, Object>>>() {}.getType();
        Map<String, Map<String, Object>> all = gson.fromJson(read("stubs/server/seed.json"), t);
        Map<String, Map<String, Object>> home = gson.fromJson(read("stubs/server/seed/home.json"), t);
        for (Map.Entry<String, Map<String, Object>> e : home.entrySet()) {
            Map<String, Object> into = all.computeIfAbsent(e.getKey(), k -> new java.util.LinkedHashMap<>());
            for (Map.Entry<String, Object> f : e.getValue().entrySet()) {
                if ("get".equals(f.getKey()) && into.get("get") instanceof Map) ((Map<String, Object>) into.get("get")).putAll((Map<String, Object>) f.getValue());
                else into.put(f.getKey(), f.getValue());
            }
        }
        File f = File.createTempFile("home-seed", ".json");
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

    static <V extends View> V first(View v, Class<V> type) {
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = first(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    void home() throws Exception {
        startApp();
        script(LOGIN);
        assertEquals("MainActivity", activity().getClass().getSimpleName());
    }

    @Test
    public void homePageShowsCategoriesAndRecommendedGoodsAndLoadsMoreAtTheEnd() throws Exception {
        home();
        assertTrue(shows("冻肉类") && shows("冷冻猪肉馅"));
        // the first page holds 20 of the 23 seeded goods; the rest come when the list's end is scrolled into view
        assertNull(find(activity().getWindow().getDecorView(), "番茄汤料"));
        ScrollView scroll = first(activity().getWindow().getDecorView(), ScrollView.class);
        scroll.requestLayout();
        settle(0.5);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        settle(2);
        assertTrue(shows("番茄汤料"));
        step("tap 猪肋排");
        assertEquals("GoodsDetailActivityV2", activity().getClass().getSimpleName());
        assertTrue(shows("猪肋排"));
    }

    @Test
    public void goodsDetailAddsToTheCartWithACount() throws Exception {
        home();
        step("tap 冷冻猪肉馅");
        script("click cb_goods_detail_activity_plus; click cb_goods_detail_activity_plus");
        List<Map<String, Object>> cart = HomeRoutes.cart(server);
        assertEquals(1, cart.size());
        assertEquals(101, (int) HomeRoutes.num(cart.get(0).get("skuId")));
        assertEquals(2.0, HomeRoutes.num(cart.get(0).get("quantity")), 1e-9);
        assertTrue(shows("1"));
        script("click cb_goods_detail_activity_minus; click cb_goods_detail_activity_minus");
        assertTrue(cart.isEmpty());
    }
}
