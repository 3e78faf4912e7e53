/*
 * Drives the repair form from a logged-in user, submitting it with one missing piece at a time and
 * reading the latest toast after each try. The checks come in a fixed order: phone length, then a
 * picture or video, then a label. Each fix therefore reveals the next refusal, and the server's
 * form list keeps only its seeded row.
 */
package com.sytania.ygf.shop.ui.repairSale;

import android.content.Intent;

import com.sytania.ygf.shop.ui.repairSale.activity.RepairSaleMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RepairSaleRulesTest extends AfterSaleDriver {

    /** A repair form goes out only with a phone of 8 or 11 digits, a picture and a chosen problem label. */
    @Test
    public void repairFormNeedsPhoneLabelAndPicture() throws Exception {
        logIn("13800000001");
        launch(new Intent(RuntimeEnvironment.getApplication(), RepairSaleMainActivity.class));
        // The five-digit phone is refused first even though no picture or label is set yet, so the
        // phone check runs before the other two.
        script("tap Frozen Chicken Wings; type edit_name 张三; type edit_tel 12345; type et_problem 不制冷了; click btn_submit");
        assertEquals("电话位数不正确", ShadowToast.getTextOfLatestToast());
        script("type edit_tel 13800000001; click btn_submit");
        assertEquals("请上传图片或视频", ShadowToast.getTextOfLatestToast());
        pictures(1);
        step("click iv_upload");
        pickIn("btn_2");
        step("click btn_submit");
        assertEquals("没有选择标签", ShadowToast.getTextOfLatestToast());
        assertTrue(server.rows("app", "/repair/applicationforms").size() == 1); // the seeded one only
    }
}
