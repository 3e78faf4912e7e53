package com.sytania.ygf.shop.ui.repairSale;

import android.content.Intent;

import com.sytania.ygf.shop.ui.repairSale.activity.RepairSaleMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RepairSaleJobsTest extends AfterSaleDriver {

    /** The repair screens' entry is on MineFragment, which no screen shows: after log in they are opened as it opens them. */
    void openRepairs() throws Exception {
        logIn("13800000001");
        launch(new Intent(RuntimeEnvironment.getApplication(), RepairSaleMainActivity.class));
    }

    /** Pick bought goods, describe the fault with labels and a picture, submit: the QR result shows, the form is listed and opens. */
    @Test
    public void submitRepairOrderThenSeeItListedAndInDetail() throws Exception {
        openRepairs();
        Object main = mark();
        script("tap Frozen Chicken Wings");
        assertEquals("RepairSaleSubmitActivity", screens.get(screens.size() - 1));
        script("type edit_name 张三; type edit_tel 13800000001; type et_problem 不制冷了; tap 不制冷");
        pictures(1);
        step("click iv_upload");
        pickIn("btn_2");
        step("click btn_submit");
        clickInDialog("btn_dialog_one");
        assertEquals("RepairSaleQrResultActivity", screens.get(screens.size() - 1));
        Map<String, Object> form = server.rows("app", "/repair/applicationforms").get(0);
        assertTrue(form.toString(), form.toString().matches(".*problemLabels=\\[\\{.*title=不制冷.*problemImageAttachments=http.*"));
        returnTo(main);
        step("tap 维修单号：REPAIR0000001");
        assertEquals("RepairSaleDetailActivity", screens.get(screens.size() - 1));
    }
}
