package com.sytania.ygf.shop.ui.enterprise;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.ui.repairSale.AfterSaleDriver;
import com.wangxing.code.manager.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EnterpriseJobsTest extends AfterSaleDriver {

    /** An enterprise account lands on its own main screen, opens the returns tab, a return's detail, and approves it. */
    @Test
    public void enterpriseApprovesReturn() throws Exception {
        logInAsEnterprise("13900000001");
        assertEquals("MainEActivity", screens.get(screens.size() - 1));
        step("click main_activity_bottom_shopping_car");
        Object main = mark();
        step("tap RF1001"); // its detail first
        assertEquals("ResaleDetailEActivity", screens.get(screens.size() - 1));
        assertTrue(find(activity().getWindow().getDecorView(), "SKU301  Frozen Chicken Wings") != null);
        // its goods tab: the goods' category, unit and specification
        for (String shown : new String[]{"食品类", "袋", "1kg/袋"}) assertTrue(shown, find(activity().getWindow().getDecorView(), shown) != null);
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

    /** The service fee percentage typed last, the field still holding it, goes with the approval. */
    @Test
    public void approvalSendsTheFeePercentageTypedLast() throws Exception {
        logInAsEnterprise("13900000001");
        step("click main_activity_bottom_shopping_car");
        step("tap 审核");
        script("click iv_sel; type et_percent 10; click btn_approve");
        clickInDialog("btn_dialog_one");
        Map<String, Object> row = server.rows("app", "/returnformorder").get(0);
        assertEquals(4.0, ((Number) row.get("approveStatus")).doubleValue(), 0);
        assertEquals(10.0, ((Number) row.get("feeRate")).doubleValue(), 0);
    }

    /** An operator with every access opens the purchase and storage pages, hands a return to a department from its detail's
     *  bottom dialog, and rejects it in the list's bottom dialog with a reason and a picture. */
    @Test
    public void managerOpensPagesThenHandsOnAndRejectsReturn() throws Exception {
        logInAsEnterprise("13900000002");
        Object main = mark();
        String token = UserManager.getInstance().getUserToken();
        script("click main_activity_bottom_main; tap 备货入库");
        assertEquals(Const.BASE_URL_DEBUG_E + "/h5/purchase/supplier?iflp-token=" + token, shownPage());
        returnTo(main);
        script("click main_activity_bottom_classification; tap 异常库存");
        assertEquals(Const.BASE_URL_DEBUG_E + "/h5/storage/list?isNormal=false&iflp-token=" + token, shownPage());
        returnTo(main);
        script("click main_activity_bottom_shopping_car");
        script("tap RF1001; click ll_resolver");
        tapInDialog("采购部");
        clickInDialog("btn_sure");
        returnTo(main);
        assertTrue(find(activity().getWindow().getDecorView(), "采购部") != null);
        step("tap 驳回");
        Dialog reject = ShadowDialog.getLatestDialog();
        ((EditText) reject.findViewById(id("et_remark"))).setText("数量不符");
        pictures(1);
        reject.findViewById(id("item_recyclerView")).findViewById(id("iv_upload")).performClick();
        pickIn("btn_2"); // the picture goes up through the main screen and back into the dialog
        reject.findViewById(id("btn_sure")).performClick();
        step("wait 1");
        Map<String, Object> row = server.rows("app", "/returnformorder").get(0);
        assertEquals(2.0, ((Number) row.get("approveStatus")).doubleValue(), 0);
        assertEquals(java.util.List.of("RETURN_FORM_ORDER_DEPARTMENT_PURCHASE"), row.get("departments"));
        assertTrue(row.toString(), row.toString().matches(".*rejectReason=数量不符, rejectUrls=\\[\\S+\\].*"));
        assertTrue(find(activity().getWindow().getDecorView(), "已驳回") != null);
    }

    /** In a return's own detail the operator rejects an unaudited return, then records one audited sku's offline handling
     *  with a reason and a picture; the server keeps both and the details show them. */
    @Test
    @SuppressWarnings("unchecked")
    public void managerRejectsAndHandlesOfflineInTheDetail() throws Exception {
        java.util.List<Object> seeded = (java.util.List<Object>) server.seed("app").get("returnformorders");
        Map<String, Object> audited = new java.util.LinkedHashMap<>((Map<String, Object>) seeded.get(0));
        Map<String, Object> sku = new java.util.LinkedHashMap<>((Map<String, Object>) ((java.util.List<Object>) audited.get("skuList")).get(0));
        sku.put("id", 201);
        sku.put("type", "RETURN_FORM_ORDER_PROCESSING_TYPE_OFFLINE");
        audited.putAll(Map.of("id", 2, "code", "RF1002", "approveStatus", 4, "skuList", java.util.List.of(sku)));
        seeded.add(audited);
        logInAsEnterprise("13900000002");
        step("click main_activity_bottom_shopping_car");
        Object main = mark();
        script("tap RF1001; click btn_cancel");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(id("et_remark"))).setText("数量不符");
        dialog.findViewById(id("btn_sure")).performClick();
        step("wait 1");
        Map<String, Object> rejected = server.rows("app", "/returnformorder").get(0);
        assertEquals(2.0, ((Number) rejected.get("approveStatus")).doubleValue(), 0);
        assertEquals("数量不符", rejected.get("rejectReason"));
        assertTrue(find(activity().getWindow().getDecorView(), "数量不符") != null && find(activity().getWindow().getDecorView(), "驳回") == null);
        returnTo(main);
        script("tap RF1002; tap 售后商品 (1); tap 编辑线下处理");
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(id("et_remark"))).setText("线下退现金");
        pictures(1);
        dialog.findViewById(id("item_recyclerView")).findViewById(id("iv_upload")).performClick();
        pickIn("btn_2");
        dialog.findViewById(id("btn_sure")).performClick();
        step("wait 1");
        Map<String, Object> held = (Map<String, Object>) ((java.util.List<Object>) server.rows("app", "/returnformorder").get(1).get("skuList")).get(0);
        assertTrue(held.toString(), held.toString().matches(".*offlineReason=线下退现金, offlineUrls=\\[files\\S+\\].*"));
        returnTo(main);
        script("tap RF1002; tap 售后商品 (1)");
        assertTrue(find(activity().getWindow().getDecorView(), "线下退现金") != null);
    }

    /** The returns tab's search finds a return by its order code, among those applied for in the chosen month only. */
    @Test
    @SuppressWarnings("unchecked")
    public void returnsSearchFindsAReturnByItsOrderCode() throws Exception {
        java.util.List<Object> seeded = (java.util.List<Object>) server.seed("app").get("returnformorders");
        seeded.add(new java.util.LinkedHashMap<>(Map.of("id", 2, "code", "RF1000", "orderCode", "SO20250101001", "applyDate", "2025-01-01T02:00:00Z", "approveStatus", 1)));
        logInAsEnterprise("13900000001");
        step("click main_activity_bottom_shopping_car");
        EditText search = activity().findViewById(id("search_bar_resale"));
        search.setText("SO2025"); // the old return's order
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        step("wait 1");
        assertTrue(find(activity().getWindow().getDecorView(), "RF1000") == null && find(activity().getWindow().getDecorView(), "RF1001") == null);
        search.setText("SO2026");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        step("wait 1");
        assertTrue(find(activity().getWindow().getDecorView(), "RF1001") != null);
    }

    private String shownPage() {
        assertEquals("WebV3Activity", screens.get(screens.size() - 1));
        return shadowOf((WebView) activity().findViewById(id("web_view"))).getLastLoadedUrl();
    }
}
