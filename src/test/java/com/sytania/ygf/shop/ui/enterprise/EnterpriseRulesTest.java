package com.sytania.ygf.shop.ui.enterprise;

import com.sytania.ygf.shop.ui.repairSale.AfterSaleDriver;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class EnterpriseRulesTest extends AfterSaleDriver {

    /** The purchase and storage pages open only for an operator given their access; this one has none. */
    @Test
    public void purchaseAndStoragePagesNeedTheirAccess() throws Exception {
        logInAsEnterprise();
        for (String tabAndPage : new String[]{"main_activity_bottom_main; tap 自采入库", "main_activity_bottom_classification; tap 正常库存"}) {
            ShadowToast.reset();
            script("click " + tabAndPage);
            assertEquals("MainEActivity", screens.get(screens.size() - 1));
            assertEquals("没有权限查看", ShadowToast.getTextOfLatestToast());
        }
    }
}
