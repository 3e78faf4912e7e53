/*
 * Drives the older cart screen from login to payment. It adds two pork-filling units, then reaches
 * the cart through a bean-shop goods page and checks the line and its split total. It raises the
 * count and checks the server's cart row, then settles through confirm and checks that the new
 * order waits for payment.
 */
package com.sytania.ygf.shop.ui.order;

import android.widget.TextView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.welfare.WelfareDriver;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The older cart screen, opened by a bean-shop goods page's cart button (reached by the home page's bean-shop banner); its settlement goes on to the confirm screen. */
public class OldCartFlowTest extends WelfareDriver {

    /**
     * Casts without checking, so an id whose view is not a TextView throws ClassCastException.
     */
    String text(int id) {
        return ((TextView) activity().findViewById(id)).getText().toString();
    }

    @Test
    public void theOlderCartCountsItsLinesAndSettlesThemThroughConfirmToPay() throws Exception {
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
        // The total is split into a whole part and a decimal part: two at 15.30 make 30.60, shown
        // as "30" and ".60".
        assertEquals("30", text(R.id.shopping_car_total));
        assertEquals(".60", text(R.id.shopping_car_xiaoshu));
        // Searching inside the cart list keeps a plus button with the same id elsewhere in the
        // window from being clicked instead.
        activity().findViewById(R.id.shopping_cart_list).findViewById(R.id.cb_goods_detail_activity_plus).performClick();
        go("wait 1");
        assertEquals("3.00", server.rows("app", "/api/carts").get(0).get("quantity"));
        // After the click, 3 × 15.30 = 45.90.
        assertEquals("45", text(R.id.shopping_car_total));
        assertEquals(".90", text(R.id.shopping_car_xiaoshu));
        go("click btn_settlement");
        assertEquals("OrderConfirmV3Activity", activity().getClass().getSimpleName());
        go("click btn_confirm");
        tapInDialog("去支付");
        assertEquals("OrderPayV3Activity", activity().getClass().getSimpleName());
        List<Map<String, Object>> orders = server.rows("app", "/api/orders");
        // The last row is taken as the order just created.
        assertEquals("WAITING_PAYMENT", orders.get(orders.size() - 1).get("status"));
        // the ticked line, three at 15.30, and the supplier's delivery fee 5.00
        assertEquals(5090.0, ((Number) orders.get(orders.size() - 1).get("paidAmount")).doubleValue(), 0.1);
    }
}
