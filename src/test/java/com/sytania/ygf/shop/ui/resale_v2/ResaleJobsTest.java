/*
 * Tests the return flow that starts from an order's after-sale button. A logged-in user picks
 * goods, fills quantity, reason, description and pictures, and submits. The private applyFor fills
 * and sends the first kind of form. Both tests then read the last row the stub server stored under
 * /returnformorder to check what went out. The first test also follows the success screen to the
 * list, the detail and a full-screen picture.
 */
package com.sytania.ygf.shop.ui.resale_v2;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.sytania.ygf.shop.ui.repairSale.AfterSaleDriver;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ResaleJobsTest extends AfterSaleDriver {

    /** From an order's after-sale button: pick goods, fill the form with pictures, submit; the return is listed and opens. */
    @Test
    public void applyForReturnThenSeeItListedAndInDetail() throws Exception {
        logIn("13800000001");
        // The chain opens all orders, takes an order's after-sale button, picks the goods and
        // settles, which lands on the return form that applyFor fills.
        script("click mine_all_orders; tap 申请售后; tap Frozen Chicken Wings; click btn_settlement");
        applyFor("1");
        assertTrue(screens.contains("ResaleApplySuccessActivity"));
        java.util.List<?> rows = server.rows("app", "/returnformorder");
        Object row = rows.get(rows.size() - 1);
        assertTrue(row.toString(), row.toString().matches(".*labelImages=\\[files.*outerBoxImages=\\[files.*orderDetailId=7001.*"));
        step("tap 查看售后单");
        assertEquals("ResaleMainActivity", screens.get(screens.size() - 1));
        step("tap 共1件");
        assertEquals("ResaleDetailActivity", screens.get(screens.size() - 1));
        assertTrue(find(activity().getWindow().getDecorView(), "RF1002") != null && find(activity().getWindow().getDecorView(), "包装破损") != null);
        // a picture of the return, full screen
        activity().findViewById(id("order_recyclerView")).findViewById(id("iv")).performClick();
        // The wait gives the picture tap time to start the full-screen screen before the last
        // screen is read.
        step("wait 0.5");
        assertEquals("BigImgShowActivity", screens.get(screens.size() - 1));
    }

    /** A row's description typed past 150 characters is cut as it shows, and the cut text is what goes to the server. */
    @Test
    public void longRowDescriptionGoesOutCut() throws Exception {
        logIn("13800000001");
        // rl_type2 switches to the second kind of return before the goods are picked. That form
        // takes its pictures from list_img and is sent with btn_confirm.
        script("click mine_all_orders; tap 申请售后; click rl_type2; tap Frozen Chicken Wings; click btn_settlement");
        enter(activity().findViewById(id("edit_num")), "1");
        step("click et_reason2");
        tapInDialog("其他诉求");
        String text = "袋子破了有异味".repeat(23); // 161 characters
        step("type et_problem " + text);
        pictures(1);
        activity().findViewById(id("list_img")).findViewById(id("iv_upload")).performClick();
        pickIn("btn_2");
        step("click btn_confirm");
        clickInDialog("btn_dialog_one");
        java.util.List<?> rows = server.rows("app", "/returnformorder");
        String row = rows.get(rows.size() - 1).toString();
        // The trailing comma makes the match end right after character 150, so a longer detail
        // would fail.
        assertTrue(row, row.contains("detail=" + text.substring(0, 150) + ","));
    }

    /**
     * Fills the return form on the current screen and submits it. The quantity is entered as text,
     * the reason is chosen from the dialog, and one picture is queued and picked for each of the
     * two picture lists. The confirm button must already be enabled once all of these are set.
     */
    private void applyFor(String qty) throws Exception {
        Activity a = activity();
        enter(a.findViewById(id("edit_num")), qty);
        step("click ll_reason_type");
        tapInDialog("订错");
        step("type et_des 包装破损");
        pictures(1);
        for (String list : new String[]{"list_img_label", "list_img_outbox"}) {
            activity().findViewById(id(list)).findViewById(id("iv_upload")).performClick();
            pickIn("btn_2");
        }
        assertTrue(a.findViewById(id("btn_confirm")).isEnabled());
        step("click btn_confirm");
        clickInDialog("btn_dialog_one");
    }
}
