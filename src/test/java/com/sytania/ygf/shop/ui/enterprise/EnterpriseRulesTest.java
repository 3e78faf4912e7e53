package com.sytania.ygf.shop.ui.enterprise;

import com.sytania.ygf.shop.ui.repairSale.AfterSaleDriver;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EnterpriseRulesTest extends AfterSaleDriver {

    /** The purchase and storage pages open only for an operator given their access; this one has none. */
    @Test
    public void purchaseAndStoragePagesNeedTheirAccess() throws Exception {
        logInAsEnterprise("13900000001");
        for (String tabAndPage : new String[]{"main_activity_bottom_main; tap 自采入库", "main_activity_bottom_classification; tap 正常库存"}) {
            ShadowToast.reset();
            script("click " + tabAndPage);
            assertEquals("MainEActivity", screens.get(screens.size() - 1));
            assertEquals("没有权限查看", ShadowToast.getTextOfLatestToast());
        }
    }

    /** The approval-state filter asks the server for that state only: none audited yet, the store's return unaudited. */
    @Test
    public void filterByApprovalState() throws Exception {
        logInAsEnterprise("13900000001");
        step("click main_activity_bottom_shopping_car");
        script("click ll_status");
        tapInPopup("已审核");
        assertEquals(null, find(activity().getWindow().getDecorView(), "RF1001"));
        script("click ll_status");
        tapInPopup("未审核");
        assertTrue(find(activity().getWindow().getDecorView(), "RF1001") != null);
    }

    private void tapInPopup(String text) throws Exception {
        android.widget.PopupWindow pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        find(pop.getContentView(), text).performClick();
        step("wait 1");
    }
}
