package com.sytania.ygf.shop.ui.resale_v2;

import android.widget.EditText;

import com.sytania.ygf.shop.ui.repairSale.AfterSaleDriver;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ResaleRulesTest extends AfterSaleDriver {

    private boolean shows(String text) {
        return find(activity().getWindow().getDecorView(), text) != null;
    }

    /** A pending return holds its quantity: only the rest may be asked for, and more is cut back to it. */
    @Test
    public void returnQuantityStaysWithinWhatIsLeft() throws Exception {
        logIn("13800000001");
        script("click mine_all_orders; tap 申请售后");
        assertTrue("the seeded pending return holds 1 of the 2 wings", shows("可售后数量：1") && !shows("可售后数量：2"));
        script("tap Frozen Chicken Wings; click btn_settlement");
        EditText qty = activity().findViewById(id("edit_num"));
        enter(qty, "5");
        assertEquals("1", qty.getText().toString());
        assertEquals("不可超过可售后数量", ShadowToast.getTextOfLatestToast());
    }

    /** Cancelling a pending return from its detail shows it cancelled, tells the server, and frees its quantity. */
    @Test
    public void cancelledReturnFreesItsQuantity() throws Exception {
        logIn("13800000001");
        Object main = mark();
        script("click ll_after_sale; tap 共1件");
        assertEquals("ResaleDetailActivity", screens.get(screens.size() - 1));
        step("click btn_cancel");
        clickInDialog("btn_dialog_one");
        assertTrue(shows("已取消"));
        assertEquals(3.0, ((Number) server.rows("app", "/returnformorder").get(0).get("approveStatus")).doubleValue(), 0);
        returnTo(main);
        script("click mine_all_orders; tap 申请售后");
        assertTrue(shows("可售后数量：2"));
    }
}
