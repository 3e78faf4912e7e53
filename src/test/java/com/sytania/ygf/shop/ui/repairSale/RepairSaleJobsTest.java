package com.sytania.ygf.shop.ui.repairSale;

import android.content.Intent;

import com.sytania.ygf.shop.ui.repairSale.activity.RepairSaleMainActivity;

import com.sytania.ygf.shop.AppDriver;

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
        assertTrue(shownQr(), shownQr().endsWith("/repair/qr?formId=2&qrcode=QR2")); // the link a repairman scans
        Map<String, Object> form = server.rows("app", "/repair/applicationforms").get(1);
        assertTrue(form.toString(), form.toString().matches(".*problemLabels=\\[\\{.*title=不制冷.*problemImageAttachments=http.*"));
        returnTo(main);
        step("tap 维修单号：REPAIR0000002");
        assertEquals("RepairSaleDetailActivity", screens.get(screens.size() - 1));
        assertTrue(find(activity().getWindow().getDecorView(), "不制冷") != null && find(activity().getWindow().getDecorView(), "不制冷了") != null);
    }

    /** A video from the album (here, as with some files, without duration metadata) goes up with the repair form. */
    @Test
    public void submitRepairOrderWithVideo() throws Exception {
        openRepairs();
        script("tap Frozen Chicken Wings; type edit_name 张三; type edit_tel 13800000001; type et_problem 不制冷了; tap 不制冷");
        java.io.File video = java.io.File.createTempFile("vid", ".mp4");
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        System.setProperty("picture.selector.files", video.getPath());
        step("click iv_upload");
        pickIn("btn_4");
        step("click btn_submit");
        clickInDialog("btn_dialog_one");
        assertEquals("RepairSaleQrResultActivity", screens.get(screens.size() - 1));
        java.util.List<Map<String, Object>> forms = server.rows("app", "/repair/applicationforms");
        String form = forms.get(forms.size() - 1).toString();
        assertTrue(form, form.matches(".*problemVideoAttachments=http.*"));
    }

    /** A repaired form waits for its remark: the bill items show from its detail, and the remark is taken by the server. */
    @Test
    public void billItemsThenRemarkRepairedOrder() throws Exception {
        openRepairs();
        Object main = mark();
        step("tap 维修单号：REPAIR0000001");
        step("click ll_repair_details");
        assertEquals("RepairSaleBillItemsActivity", screens.get(screens.size() - 1));
        assertTrue(AppDriver.find(activity().getWindow().getDecorView(), "项目1  密封圈") != null);
        assertEquals("¥42.00", ((android.widget.TextView) activity().findViewById(id("tv_real_pay"))).getText().toString()); // 12.00 + 30.00, none under warranty
        returnTo(main);
        step("tap 去评价");
        assertEquals("RepairSaleRemarkActivity", screens.get(screens.size() - 1));
        script("click iv_star4_sel; type et_remark 修得很快; click btn_remark");
        Map<String, Object> form = server.rows("app", "/repair/applicationforms").get(0);
        assertEquals("REMARKED", form.get("status"));
        assertTrue(form.toString(), form.toString().contains("remark={remark=修得很快, remarkPoint=4"));
    }

    /** An approved after-sale form asks for data: the bank comes from the bank list, a picture is added, the server takes it all. */
    @Test
    public void uploadDataWithBankFromList() throws Exception {
        openRepairs();
        tapNth("售后", 1); // the records tab's own switch to after-sale forms
        step("tap 上传资料");
        assertEquals("RepairSaleUploadDataActivity", screens.get(screens.size() - 1));
        Object upload = mark();
        step("click ll_bank");
        step("tap 招商银行");
        returnTo(upload);
        pictures(1);
        step("click iv_upload");
        pickIn("btn_2");
        step("click btn_submit");
        clickInDialog("btn_dialog_one");
        Map<String, Object> form = server.rows("app", "/aftersales/applicationforms").get(0);
        assertEquals("NEED_CONFIRM_DATA", form.get("status"));
        assertTrue(form.toString(), form.toString().matches(".*accountBank=招商银行.*imageUrls=http.*"));
    }

    /** The goods side's after-sale switch: three problem pictures, one of each proof, production date and quantity; the form goes out and the success screen shows. */
    @Test
    public void submitAfterSaleFormThenSuccess() throws Exception {
        openRepairs();
        tapNth("售后", 0);
        script("tap Frozen Chicken Wings; type et_problem 袋子漏了; tap 漏袋");
        pictures(3);
        step("click iv_upload");
        pickIn("btn_2");
        pictures(1);
        for (String list : new String[]{"list_date", "list_out", "list_num", "list_stock"}) {
            activity().findViewById(id(list)).findViewById(id("iv_upload")).performClick();
            pickIn("btn_2");
        }
        step("click ll_pro_date");
        clickInDialog("tv_finish");
        enter(activity().findViewById(id("edit_num")), "1");
        step("click btn_submit");
        clickInDialog("btn_dialog_one");
        assertEquals("RepairSaleSubmitSuccessActivity", screens.get(screens.size() - 1));
        java.util.List<Map<String, Object>> rows = server.rows("app", "/returnformorder");
        String form = rows.get(rows.size() - 1).toString();
        assertTrue(form, form.matches(".*quantity=100.*orderItemId=7001.*imageUrls=http[^;]+;http[^;]+;http.*deliveryOrderImage=http.*"));
    }

    private String shownQr() throws Exception {
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) activity().findViewById(id("iv"))).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
    }
}
