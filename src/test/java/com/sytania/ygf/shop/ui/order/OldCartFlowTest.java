package com.sytania.ygf.shop.ui.order;

import android.widget.TextView;

import com.sytania.ygf.shop.ui.welfare.WelfareDriver;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The older cart screen, opened by a bean-shop goods page's cart button (reached by the home page's bean-shop banner). */
public class OldCartFlowTest extends WelfareDriver {

    String text(String id) {
        return ((TextView) activity().findViewById(activity().getResources().getIdentifier(id, "id", "com.sytania.ygf.shop"))).getText().toString();
    }

    @Test
    public void theOlderCartListsTheLinesAndCountsTheirTotal() throws Exception {
        logIn();
        go("tap 冷冻猪肉馅");
        go("click cb_goods_detail_activity_plus");
        go("click cb_goods_detail_activity_plus");
        go("back");
        tapBanner("LUCKY_BEAN_STORE_BANNER_JUMP_TYPE");
        go("tap 保温杯");
        go("click shopping_car");
        assertEquals("ShoppingCartActivity", activity().getClass().getSimpleName());
        assertNotNull(find(activity().getWindow().getDecorView(), "示例冷链供应商"));
        assertEquals("30", text("shopping_car_total"));
        assertEquals(".60", text("shopping_car_xiaoshu"));
        activity().findViewById(activity().getResources().getIdentifier("shopping_cart_list", "id", "com.sytania.ygf.shop"))
                .findViewById(activity().getResources().getIdentifier("cb_goods_detail_activity_plus", "id", "com.sytania.ygf.shop")).performClick();
        go("wait 1");
        assertEquals("3.00", server.rows("app", "/api/carts").get(0).get("quantity"));
        assertEquals("45", text("shopping_car_total"));
        assertEquals(".90", text("shopping_car_xiaoshu"));
    }
}
