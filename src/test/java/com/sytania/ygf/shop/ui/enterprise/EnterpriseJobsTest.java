package com.sytania.ygf.shop.ui.enterprise;

import com.sytania.ygf.shop.ui.repairSale.AfterSaleDriver;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EnterpriseJobsTest extends AfterSaleDriver {

    /** An enterprise account lands on its own main screen, opens the returns tab, a return's detail, and approves it. */
    @Test
    public void enterpriseApprovesReturn() throws Exception {
        logInAsEnterprise();
        assertEquals("MainEActivity", screens.get(screens.size() - 1));
        step("click main_activity_bottom_shopping_car");
        Object main = mark();
        step("tap RF1001"); // its detail first
        assertEquals("ResaleDetailEActivity", screens.get(screens.size() - 1));
        assertTrue(find(activity().getWindow().getDecorView(), "SKU301  Frozen Chicken Wings") != null);
        returnTo(main);
        step("tap 审核");
        assertEquals("ResaleEDetailApproveActivity", screens.get(screens.size() - 1));
        script("click iv_unsel; click btn_approve");
        clickInDialog("btn_dialog_one");
        Map<String, Object> row = server.rows("app", "/returnformorder").get(0);
        assertEquals(4.0, ((Number) row.get("approveStatus")).doubleValue(), 0);
        assertTrue(row.toString(), row.toString().contains("realAfterSaleQuantity=1.00"));
        returnTo(main); // the list shows it audited, with nothing left to approve
        assertTrue(find(activity().getWindow().getDecorView(), "已审核") != null && find(activity().getWindow().getDecorView(), "审核") == null);
    }
}
