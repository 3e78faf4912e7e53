/*
 * Checks three enterprise rules through the after-sale driver, each test logging in as an
 * enterprise account first. An operator without access is refused the purchase and storage pages
 * with a toast and stays on the enterprise main screen. The returns list's approval-state filter
 * shows only matching returns. A reject started from the list marks the row whose button was
 * tapped. Each test drives the UI by scripted clicks, then reads back the recorded screens,
 * toasts, the latest popup or dialog, and the server's rows.
 */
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
        // Each entry is a tab id followed by a tap on a page entry, so prefixing "click " makes a
        // full two-step script.
        for (String tabAndPage : new String[]{"main_activity_bottom_main; tap 自采入库", "main_activity_bottom_classification; tap 正常库存"}) {
            // Reset on each pass so the check reads this pass's toast, not one left over from the
            // first page.
            ShadowToast.reset();
            script("click " + tabAndPage);
            // A refused page leaves the main screen as the last recorded screen.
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
        // RF1001 is seeded unaudited, so choosing the audited state must leave it out of the list.
        tapInPopup("已审核");
        assertEquals(null, find(activity().getWindow().getDecorView(), "RF1001"));
        script("click ll_status");
        tapInPopup("未审核");
        assertTrue(find(activity().getWindow().getDecorView(), "RF1001") != null);
    }

    /** Rejecting from the list marks the row whose button was pressed, not the first row. */
    @Test
    @SuppressWarnings("unchecked")
    public void rejectFromTheListMarksTheChosenRow() throws Exception {
        // The seed is edited before logging in, so the server already serves the extra return: a
        // copy of the first one with a new id and code.
        java.util.List<Object> seeded = (java.util.List<Object>) server.seed("app").get("returnformorders");
        java.util.Map<String, Object> second = new java.util.LinkedHashMap<>((java.util.Map<String, Object>) seeded.get(0));
        second.put("id", 2);
        second.put("code", "RF1002");
        seeded.add(second); // listed above RF1001
        logInAsEnterprise("13900000002");
        step("click main_activity_bottom_shopping_car");
        // With RF1002 listed first, index 1 aims at RF1001's button, so a reject that marked the
        // first row would fail the check below.
        tapNth("驳回", 1);
        android.app.Dialog reject = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) reject.findViewById(id("et_remark"))).setText("数量不符");
        reject.findViewById(id("btn_sure")).performClick();
        step("wait 1");
        // Climbs from the code's text view to the view whose parent is the RecyclerView, the row
        // item, so the status search stays within that row.
        android.view.View row = find(activity().getWindow().getDecorView(), "RF1001");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (android.view.View) row.getParent();
        assertTrue(find(row, "已驳回") != null);
    }

    /**
     * Clicks the view showing the text in the application's latest PopupWindow, then waits a
     * second for the list to reload.
     */
    private void tapInPopup(String text) throws Exception {
        android.widget.PopupWindow pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        find(pop.getContentView(), text).performClick();
        step("wait 1");
    }
}
