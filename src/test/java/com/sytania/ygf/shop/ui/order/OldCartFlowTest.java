package com.sytania.ygf.shop.ui.order;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.welfare.WelfareDriver;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The cart buttons that opened the older cart screen open the main screen's cart tab: here a bean-shop goods page's (reached by the home page's bean-shop banner). */
public class OldCartFlowTest extends WelfareDriver {

    String text(int id) {
        return ((TextView) activity().findViewById(id)).getText().toString();
    }

    @Test
    public void aCartButtonOpensTheCartTabWhoseSettlementGoesOnToConfirmAndPay() throws Exception {
        logIn();
        Activity main = activity();
        go("tap 冷冻猪肉馅");
        go("click cb_goods_detail_activity_plus");
        go("click cb_goods_detail_activity_plus");
        go("back");
        tapBanner("LUCKY_BEAN_STORE_BANNER_JUMP_TYPE");
        go("tap 保温杯");
        go("click shopping_car");
        // the running main screen comes back to the front and shows its cart tab
        assertSame(main, activity());
        assertTrue(((RadioButton) main.findViewById(R.id.main_activity_bottom_shopping_car)).isChecked());
        assertNotNull(find(activity().getWindow().getDecorView(), "示例冷链供应商"));
        assertEquals("30", text(R.id.shopping_car_total));
        assertEquals(".60", text(R.id.shopping_car_xiaoshu));
        go("click btn_settlement");
        assertEquals("OrderConfirmV3Activity", activity().getClass().getSimpleName());
        go("click btn_confirm");
        tapInDialog("去支付");
        assertEquals("OrderPayV3Activity", activity().getClass().getSimpleName());
        java.util.List<java.util.Map<String, Object>> orders = server.rows("app", "/api/orders");
        assertEquals("WAITING_PAYMENT", orders.get(orders.size() - 1).get("status"));
    }
}
