/*
 * Drives the mine part of the app end to end under Robolectric, against the base driver's server:
 * each test logs in, opens the mine tab and walks the app's own screens, or starts a screen as its
 * only caller would. Screens are checked through texts(), which lays a window out at a fixed size
 * and joins the texts of its visible views with "|", so a whole text can be matched as "name|".
 * Screens an earlier activity starts are followed with started(), tapOn() and clickOn(), as
 * Robolectric only records the start. Several tests rebuild a screen with restored() and check it
 * still shows its data. Server rows are seeded or changed before login where the app must load
 * them.
 */
package com.sytania.ygf.shop.ui.mine;

import android.app.Activity;

import com.sytania.ygf.shop.AppDriver;
import com.sytania.ygf.shop.R;

import org.junit.Test;

import server.StubServer;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine part's jobs, each from the app's start: log in, the mine tab, then the app's own navigation. */
public class MineJobsTest extends AppDriver {
    /** Logs in and opens the mine tab. */
    private void mine() throws Exception {
        // Cleared here since this class has no set-up override; the stored user would otherwise
        // carry over between tests.
        com.wangxing.code.manager.UserManager.getInstance().clearCache();
        startApp();
        // tap 我的 opens the mine tab after login.
        script("type et_login_activity_cashier_account 13800000001; type et_login_activity_password 123456; click agree; click btn_login; tap 我的");
    }

    private String texts() {
        return texts(activity());
    }

    private static String texts(Activity a) {
        return texts(a.getWindow());
    }

    private static String texts(android.app.Dialog d) {
        return texts(d.getWindow());
    }

    /**
     * The decor view is measured and laid out at 360×640 before reading, so views that only fill
     * in their children during layout are included.
     */
    private static String texts(android.view.Window w) {
        android.view.View root = w.getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(360, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(640, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        // Each visible TextView adds its text and a "|", in tree order; for example a row of two
        // texts gives "a|b|".
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(android.view.View v, StringBuilder sb) {
        // A hidden view ends the walk of its whole subtree, so texts under a GONE group never
        // appear.
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        // EditText and Button extend TextView, so typed field values and button labels are in the
        // dump too.
        if (v instanceof android.widget.TextView) sb.append(((android.widget.TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), sb);
    }

    /** Taps the view showing this text in the dialog on top. */
    private void dialogTap(String text) throws Exception {
        // The dialog on top is laid out at the same size as in texts() before its views are looked
        // up.
        android.view.View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(360, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(640, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        // A leading "#" names a view id in the app's package, so "#btn_confirm" finds
        // R.id.btn_confirm; any other text is matched against the shown texts.
        android.view.View v = text.startsWith("#") ? root.findViewById(root.getResources().getIdentifier(text.substring(1), "id", "com.sytania.ygf.shop")) : find(root, text);
        v.performClick();
        // wait 1 gives the click's work time to finish before the next step.
        step("wait 1");
    }

    /** From an earlier screen that is still open, taps a text and follows what it starts. */
    private void tapOn(Activity from, String text) throws Exception {
        // Looks the text up in the earlier screen's window, not in the screen in front.
        clickOn(from, find(from.getWindow().getDecorView(), text));
    }

    /**
     * Clicks on the given screen's view, then brings up whatever that screen started.
     */
    private void clickOn(Activity from, android.view.View v) throws Exception {
        v.performClick();
        started(from);
    }

    /** Follows what an earlier screen, still open, has just started. */
    private void started(Activity from) throws Exception {
        // settle(1) lets the start happen; the recorded intent is then launched, since Robolectric
        // does not start the next activity by itself. getNextStartedActivity also takes the intent
        // off the queue.
        settle(1);
        launch(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void addStaffAndSeeItListed() throws Exception {
        mine();
        // The main screen and the staff list are kept to deliver a result to the list and to
        // reopen the list from main later.
        Activity main = activity();
        script("tap 员工管理");
        Activity list = activity();
        assertTrue(texts(), texts().contains("您还没有员工"));
        // Fills in every staff field and submits; the confirm dialog is answered with "是".
        script("tap 添加员工; type staff_name 张三; type staff_id 07; type staff_mobile 13900000002; type staff_password abc123; type staff_id_card 11010519491231002X; click submit");
        dialogTap("是");
        Activity add = activity();
        // The add screen shows its success block; the latest toast is the message if not.
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), android.view.View.VISIBLE, add.findViewById(R.id.ll_add_successfully).getVisibility());
        // the added member comes back to the open list, and the server lists it when the list opens again
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The list shows the new member as a whole text once the result is delivered.
        assertTrue(texts(list), texts(list).contains("张三|"));
        // Reopened from main, the list is loaded from the server again and still holds the member.
        tapOn(main, "员工管理");
        assertTrue(texts(), texts().contains("张三|"));
        script("tap 张三");
        assertEquals("StaffDetailActivity", activity().getClass().getSimpleName());
        // The account page shows the member's mobile and the reset-password entry.
        script("tap 员工账号");
        assertTrue(texts(), texts().contains("13900000002|") && texts().contains("重置密码|"));
    }

    @Test
    public void freightAddressEditRestoredAfterTheProcessDies() throws Exception {
        // One freight address is seeded at the server so the list has a row to open; the map is
        // wrapped in a HashMap so it can be changed.
        server.rows("app", "/api/javaapi/clientoutseareceivedaddress").add(new java.util.HashMap<>(java.util.Map.of("id", 900, "name", "陈七",
                "mobile", "13912345678", "province", "上海市", "city", "上海市", "area", "上海一区", "address", "9 Port Road")));
        mine();
        // goTo records the start on the main screen; started follows it.
        com.sytania.ygf.shop.ui.mine_v2.activity.overseas.ForwardAddressActivity.goTo(activity());
        started(activity());
        clickOn(activity(), activity().findViewById(R.id.rl_address));
        // The edit screen is rebuilt as after the process is gone, with the names listed for this
        // screen.
        Activity edit = restored(activity(), "flag", "recordsDTO");
        // The mobile is shown split into groups: 13912345678 as 139 1234 5678.
        assertTrue(texts(edit), texts(edit).contains("编辑货代地址|") && texts(edit).contains("139 1234 5678"));
    }

    @Test
    public void feedbackDetailRestoredAfterTheProcessDies() throws Exception {
        // A feedback row is seeded before login so the list shows it.
        server.rows("app", "/api/feedback").add(new java.util.HashMap<>(java.util.Map.of("id", 901, "code", "FK901",
                "content", "希望增加夜间配送", "contactName", "李四", "feedbackTime", "2026-12-01T02:00:00Z")));
        opens("tap 意见反馈; tap 希望增加夜间配送", "FeedBackParticularsActivity");
        Activity detail = restored(activity(), "detail");
        assertTrue(texts(detail), texts(detail).contains("FK901|") && texts(detail).contains("李四|"));
    }

    @Test
    public void medalRestoredAfterTheProcessDies() throws Exception {
        // The achievements screen opens from rl_mine_discounts_center; the medal's detail is the
        // screen rebuilt.
        opens("click rl_mine_discounts_center; tap 首单达成", "ExamineMedalActivity");
        Activity medal = restored(activity(), "mainFunctionBean");
        assertTrue(texts(medal), texts(medal).contains("完成第一笔订单|"));
    }

    @Test
    public void payerChangeSignedAfterTheProcessDies() throws Exception {
        // Map.of takes at most ten pairs, so the fourteen fields are added in two parts; the
        // nine-pair map is copied into a HashMap so the second part can be added.
        java.util.Map<String, Object> payer = new java.util.HashMap<>(java.util.Map.of("id", 903, "type", "PERSON", "name", "王五", "cardType", "ID_CARD",
                "cardNo", "110105194912310029", "payerName", "赵六", "payerCardType", "ID_CARD", "payerCardNo", "110105194912310037", "payerBankName", "中国银行"));
        payer.putAll(java.util.Map.of("payerBankCardNo", "6222020200112233", "payerCardUrl", "files.example/card.jpg",
                "payerPdfUrl", "http://127.0.0.1/payentrustbook/赵六.pdf", "auditStatus", "REFUSE", "failedReason", "证件不清晰"));
        // The payer is seeded as refused with a reason, which is what the change button acts on.
        server.rows("app", "/api/javaapi/clientoutseapayer").add(payer);
        mine();
        com.sytania.ygf.shop.ui.mine_v2.activity.overseas.PayerActivity.goTo(activity());
        started(activity());
        script("tap 赵六; click button_change");
        // the change form, the preview and the signature screen, each brought back by the system, still send the changed payer
        restored(activity(), "detail");
        script("click button_save");
        // The save of the rebuilt form opens the document preview; the latest toast is the message
        // if not.
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), "DocPreivewActivity", activity().getClass().getSimpleName());
        restored(activity(), "flag", "url", "payMessageBean");
        script("tap 去签字");
        // The signature screen is the last one rebuilt before the stroke is drawn on its pad.
        Activity sign = restored(activity(), "payMessageBean");
        drawSignature(sign.findViewById(R.id.signature));
        script("click confirm");
        assertEquals("PayerSucceedActivity", activity().getClass().getSimpleName());
        // The seeded map itself reads UN_AUDITED, so the server changed that very row on confirm.
        assertEquals("UN_AUDITED", payer.get("auditStatus"));
    }

    @Test
    public void balanceFlowFiltersByOrderType() throws Exception {
        // The list first shows a refund-like entry that the filter must then remove.
        opens("tap 交易流水", "BalanceFlowActivity", "SH20261128002");
        script("click iv_filter");
        dialogTap("订单支付");
        // The filter dialog's confirm button is found by its id.
        dialogTap("#btn_confirm");
        // Only entries of the chosen order type remain.
        assertTrue(texts(), texts().contains("DD20261201001") && !texts().contains("SH20261128002"));
    }

    @Test
    public void completeInformationHistoryShowsJanuary() throws Exception {
        // A January record of the employee-cost type is added to the seed before login.
        StubServer.asList(server.seed("app").get("completeInformationRecords")).add(new java.util.HashMap<>(java.util.Map.of("id", 902,
                "type", "EMPLOYEE_COST_COMPLETE_INFORMATION_TYPE", "recordDate", "2026-01-01T00:00:00Z", "content", java.util.Map.of("salary", 30000))));
        opens("tap 完善信息; tap 去完善; click tv_look_history", "CompleteInformationDetailActivity");
        // The history opens in a dialog; its dump holds the month as a whole text.
        assertTrue(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog()), texts(org.robolectric.shadows.ShadowDialog.getLatestDialog()).contains("2026-01|"));
    }

    @Test
    public void addFeedbackAndSeeItListed() throws Exception {
        mine();
        Activity main = activity();
        script("tap 意见反馈");
        assertTrue(texts(), texts().contains("暂无反馈"));
        Activity list = activity();
        // card_type opens the type chooser, answered with a choice in the dialog.
        script("tap 新增反馈; click card_type");
        dialogTap("功能建议");
        // an empty text is refused before anything is sent
        script("click btn_feedback_commit");
        assertEquals("请输入反馈内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Request log entries end with method and path, so no feedback PUT was sent.
        assertTrue(server.requests.stream().noneMatch(r -> r.endsWith("PUT /api/feedback")));
        script("type et_feedback_main 希望增加夜间配送; type et_feedback_name 李四; click btn_feedback_commit");
        // sent: the add screen closes over the still open list
        assertEquals("AddFeedbackActivity", activity().getClass().getSimpleName());
        // The add screen is finishing while the list it was opened from is not.
        assertTrue(activity().isFinishing() && !list.isFinishing());
        // Reopening from main reloads the list from the server, which now holds the new feedback.
        tapOn(main, "意见反馈");
        assertTrue(texts(), texts().contains("希望增加夜间配送|"));
        script("tap 希望增加夜间配送");
        assertEquals("FeedBackParticularsActivity", activity().getClass().getSimpleName());
        assertTrue(texts(), texts().contains("李四|"));
    }

    @Test
    public void setAndChangePayPassword() throws Exception {
        mine();
        script("click iv_set");
        Activity set = activity();
        // the settings page hides its pay password block; its rows still answer a click
        script("click rl_reset_pay_passwords; tap 获取验证码; type et_forgot_psw_activity_verification_code 123456;"
                + " type et_forgot_psw_activity_password 135790; type et_change_psw_activity_new_password_again 135790; click btn_forgot_psw_activity_confirm");
        // The reset screen takes a code, a new password and its repeat, then closes over the
        // settings screen.
        assertEquals("密码设置成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("ResetPayPwdActivity", activity().getClass().getSimpleName());
        assertTrue(activity().isFinishing() && !set.isFinishing());
        // The change screen is opened from the settings screen kept behind.
        clickOn(set, set.findViewById(R.id.rl_edit_pay_passwords));
        script("type et_change_psw_activity_old_password 111222; type et_change_psw_activity_new_password 246810;"
                + " type et_change_psw_activity_new_password_again 246810; click btn_change_psw_activity_confirm");
        // A wrong old password keeps the change screen open with a toast.
        assertEquals("支付密码错误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("EditPayPwdActivity", activity().getClass().getSimpleName());
        assertTrue(!activity().isFinishing());
        // Only the old password is typed again; the new password fields keep what was typed
        // before.
        script("type et_change_psw_activity_old_password 135790; click btn_change_psw_activity_confirm");
        assertEquals(activity().getString(R.string.toast_for_LoginActivity_content_3), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(activity().isFinishing() && !set.isFinishing());
    }

    @Test
    public void payPasswordRefusesTheSequenceFromFour() throws Exception {
        mine();
        script("click iv_set");
        Activity set = activity();
        script("click rl_reset_pay_passwords; tap 获取验证码; type et_forgot_psw_activity_verification_code 123456;"
                + " type et_forgot_psw_activity_password 456789; type et_change_psw_activity_new_password_again 456789; click btn_forgot_psw_activity_confirm");
        // 456789 counts up from 4 and is refused before anything is sent.
        assertEquals("密码过于简单", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Back leaves the reset screen, so the settings screen kept behind starts the change
        // screen.
        script("back");
        clickOn(set, set.findViewById(R.id.rl_edit_pay_passwords));
        script("type et_change_psw_activity_old_password 135790; type et_change_psw_activity_new_password 456789;"
                + " type et_change_psw_activity_new_password_again 456789; click btn_change_psw_activity_confirm");
        assertEquals("密码过于简单", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Neither refusal sent any request under /payment/, so both checks happen in the app.
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("/payment/")));
    }

    @Test
    public void addOverseasPayer() throws Exception {
        mine();
        Activity main = activity();
        // the payers open from the pay screen's "more" button
        com.sytania.ygf.shop.ui.mine_v2.activity.overseas.PayerActivity.goTo(main);
        clickOn(main, new android.view.View(main));
        assertTrue(texts(), texts().contains("暂无付款人"));
        script("tap 添加付款人; type et_name 王五; type et_idnumber 110105194912310029; type et_name2 赵六;"
                + " type et_payerCardNo 110105194912310037; type et_payerBankName 中国银行; type et_payerBankCardNo 6222020200112233; click button_save");
        // Saving without a photo of the other party's card is refused with a toast.
        assertEquals("请上传被委托方证件照片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Activity add = activity();
        // A 40×30 PNG is written to the add screen's cache directory to be picked.
        File photo = new File(add.getCacheDir(), "card.png");
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        }
        // The picture's path is put in a system property under that name for the picker.
        System.setProperty("picture.selector.files", photo.getPath());
        // the picker hands back the picture it was started with
        script("click iv_upload_documents");
        android.content.Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        // The picker's own intent is passed back as the result data.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, picker);
        // Saving now opens the document preview, followed from the add screen.
        clickOn(add, add.findViewById(R.id.button_save));
        assertEquals("DocPreivewActivity", activity().getClass().getSimpleName());
        script("tap 去签字");
        // A stroke on the pad, so the confirm has a signature to send.
        drawSignature(activity().findViewById(R.id.signature));
        script("click confirm");
        assertEquals("PayerSucceedActivity", activity().getClass().getSimpleName());
        // Opening the payers again, as at the start, lists the new payer from the server.
        com.sytania.ygf.shop.ui.mine_v2.activity.overseas.PayerActivity.goTo(main);
        clickOn(main, new android.view.View(main));
        script("tap 赵六");
        assertEquals("PayerParticularsActivity", activity().getClass().getSimpleName());
        assertTrue(texts(), texts().contains("中国银行"));
    }

    @Test
    public void dataDownloadOpensFolders() throws Exception {
        mine();
        script("tap 资料下载");
        assertTrue(texts(), texts().contains("产品资料|") && texts().contains("门店培训|"));
        script("tap 产品资料");
        // Inside the folder, its files and share code show and the other folder no longer does.
        assertTrue(texts(), texts().contains("冬季菜单.pdf|") && texts().contains("提取码 8m2k|") && !texts().contains("门店培训|"));
        // the search box sends its keyword on enter and lists what holds it
        script("back; click keyword");
        // Clicking the search field on the list opens a separate search screen.
        assertEquals("SearchInformationActivity", activity().getClass().getSimpleName());
        ((android.widget.EditText) activity().findViewById(R.id.keyword)).setText("菜单\n");
        settle(1);
        assertTrue(texts(), texts().contains("冬季菜单.pdf|") && !texts().contains("产品资料|"));
    }

    @Test
    public void balanceFlowFiltersByType() throws Exception {
        mine();
        script("tap 交易流水");
        // Both an order payment and a refund show before filtering, with the amount signed.
        assertTrue(texts(), texts().contains("DD20261201001") && texts().contains("SH20261128002") && texts().contains("-￥120.50|"));
        script("click iv_filter");
        dialogTap("全部收入");
        dialogTap("#btn_confirm");
        // Only income entries remain.
        assertTrue(texts(), texts().contains("SH20261128002") && !texts().contains("DD20261201001"));
    }

    /** From the mine tab, a step opens the named screen showing each text. */
    private void opens(String step, String screen, String... shown) throws Exception {
        mine();
        // Kept apart from opens() so a test can continue from the screen already in front.
        shows(step, screen, shown);
    }

    /** A step opens the named screen showing each text. */
    private void shows(String step, String screen, String... shown) throws Exception {
        script(step);
        assertEquals(screen, activity().getClass().getSimpleName());
        // Each text must show; the failure message includes the whole dump.
        for (String t : shown) assertTrue(t + " in " + texts(), texts().contains(t));
    }

    @Test
    public void helpCentreShowsItsQuestions() throws Exception {
        // The help centre lists each question with its answer text.
        opens("click ll_help_center", "HelpCntrActivity", "如何下单？", "在首页选择商品加入购物车，再去结算。");
    }

    @Test
    public void helpQuestionOpensItsAnswer() throws Exception {
        opens("click ll_help_center", "HelpCntrActivity", "Q：如何下单？");
        // Tapping a question opens a web screen titled for the help centre.
        shows("tap Q：如何下单？", "WebViewActivity", "帮助中心");
        // The answer is loaded into the application's shared WebView as data with a base URL, so
        // its HTML holds the answer text.
        assertTrue(shadowOf(com.sytania.ygf.shop.YGFShopMVPApplication.getWebview()).getLastLoadDataWithBaseURL().data.contains("在首页选择商品加入购物车，再去结算。"));
    }

    @Test
    public void contactUsShowsTheNumbers() throws Exception {
        // The contact screen lists the service line and its number.
        opens("click ll_contact_us", "ContactUsActivity", "客服热线", "400-800-1234");
    }

    @Test
    public void contactWithoutANumberIsTappedSafely() throws Exception {
        // an entry the server sends without a mobile number: its phone field dials nothing
        StubServer.asList(StubServer.asMap(server.seed("app").get("get")).get("/api/about/contacts")).add(new java.util.HashMap<>(java.util.Map.of("title", "加盟咨询", "contact", "招商部")));
        // The added entry is listed second, numbered and with its contact in brackets.
        opens("click ll_contact_us", "ContactUsActivity", "2、加盟咨询（招商部）");
        Activity contact = activity();
        ((android.view.View) find(contact.getWindow().getDecorView(), "2、加盟咨询（招商部）").getParent()).findViewById(R.id.tv_phone).performClick();
        // The screen stays open and no activity is started.
        assertTrue(!contact.isFinishing() && shadowOf(contact).getNextStartedActivity() == null);
    }

    @Test
    public void couponsShowOnlyValidOnes() throws Exception {
        opens("click mine_coupon", "DiscountCouponActivity", "满100减10券", "有效期:2026.12.01 ~ 2027.01.31");
        // The expired coupon is not on the valid list.
        assertTrue(!texts().contains("满200减30券"));
        script("tap 无效优惠券");
        assertEquals("InvalidCouponActivity", activity().getClass().getSimpleName());
        // The invalid list shows only the expired coupon.
        assertTrue(texts(), texts().contains("满200减30券") && !texts().contains("满100减10券"));
    }

    @Test
    public void specialOfferCouponIsLabelledSo() throws Exception {
        java.util.List<Object> coupons = StubServer.asList(server.seed("app").get("coupons"));
        // A copy of the first coupon without its rules, with a new id, number, name and the
        // special-offer type.
        java.util.Map<String, Object> offer = new java.util.HashMap<>(StubServer.asMap(coupons.get(0)));
        offer.remove("rules");
        offer.putAll(java.util.Map.of("id", 3, "couponNo", "C0003", "couponName", "猪肉特价", "campaignType", "SPECIAL_OFFER"));
        coupons.add(offer);
        // The type label is matched as a whole text between two "|".
        opens("click mine_coupon", "DiscountCouponActivity", "猪肉特价|", "|特价券|");
    }

    @Test
    public void beansShowChangesAndExchanges() throws Exception {
        // the server's total, on the mine tab and on the beans screen
        mine();
        // The server's bean total shows on the mine tab.
        assertEquals("530", ((android.widget.TextView) activity().findViewById(R.id.tv_foobean)).getText().toString());
        // On the beans screen the total shows as a whole text, followed by each change with its
        // sign.
        shows("click rl_order_all", "MineFooBeanActivity", "|530|", "每日签到", "+50", "福豆商城兑换", "-20", "满100减10券");
        shows("click tv_foobean_rule", "FukutoRuleActivity", "规则说明");
    }

    @Test
    public void growthValueSumsItsChanges() throws Exception {
        // The total is the sum of the two changes: 120 + 30 = 150.
        opens("click tv_mine_record", "GrowthValueChangeActivity", "订单编号:DD20261202001", "+120", "+30", "150|");
        shows("click tv_growth_value_rule", "GrowthValueRuleActivity", "规则说明");
    }

    @Test
    public void membershipShowsPointsLevelAndPackageHeader() throws Exception {
        // only MineFragment's member card (no screen creates it) opens the membership screen, the grade card of the mine
        // tab (tv_mine_classjur) is hidden for every user, and 唛头 is in none of its entry lists: started as their clicks do
        mine();
        Activity main = activity();
        com.sytania.ygf.shop.ui.mine.activity.MembershipActivity.goTo(main);
        started(main);
        // Points needed for the next grade: 500 − 320 = 180.
        for (String t : new String[]{"白银|", "320|", "500|", "再获得180积分即可升级为黄金会员", "订单金额-常温|", "200|", "加盟有礼|"})
            assertTrue(t + " in " + texts(), texts().contains(t));
        com.sytania.ygf.shop.ui.mine_v2.activity.overseas.MaiTouActivity.goTo(main);
        started(main);
        assertTrue(texts(), texts().contains("DEMO-S001 / SHANGHAI|"));
        com.sytania.ygf.shop.ui.mine_v2.activity.SecondMembershipActivity.goTo(main);
        started(main);
        // Each grade shows as a name, a settle date and points over the grade's need, as one run
        // of texts.
        assertTrue(texts(), texts().contains("普通会员|2099.12.31结算|150/0|") && texts().contains("白银会员|2099.12.31结算|150/100|"));
        shows("click tv_rule", "RankRuleActivity", "规则说明");
    }

    @Test
    public void membershipShowsWithoutANextSettleDate() throws Exception {
        // The next settle date is removed from the seed before login; the grade still shows.
        StubServer.asMap(server.seed("app").get("memberGradePeriod")).remove("nextSettleAt");
        mine();
        Activity main = activity();
        com.sytania.ygf.shop.ui.mine_v2.activity.SecondMembershipActivity.goTo(main);
        started(main);
        assertTrue(texts(), texts().contains("白银会员|") && texts().contains("150/100|"));
    }

    @Test
    public void foodSafetyShowsReportsToHandIn() throws Exception {
        mine();
        Activity main = activity();
        // today's check is not late yet: the one of two days ago alone is to hand in
        shows("tap 食安自检", "FoodSafetySelftestActivity", "您有1份自检表待补交");
        Activity safety = activity();
        script("tap 您有1份自检表待补交");
        assertEquals("SurfaceHandinActivity", activity().getClass().getSimpleName());
        // Two days back in milliseconds, 2 × 86400000, formatted as the date text the hand-in
        // screen shows.
        assertTrue(texts(), texts().contains(new java.text.SimpleDateFormat("yyyy年MM月dd日").format(new java.util.Date(System.currentTimeMillis() - 2 * 86400000L))));
        // Tapped on the food safety screen kept behind, which opens the no-business report.
        tapOn(safety, "不营业日报备");
        assertEquals("NodoBusinessActivity", activity().getClass().getSimpleName());
        // today, reported as a day without business, needs no report any more
        script("click card_nodo_business");
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Today's cell is picked in the calendar sheet before it is saved.
        today(sheet.findViewById(R.id.calendarView)).performClick();
        sheet.findViewById(R.id.button_save).performClick();
        script("type edit_content_cause 店内装修; click button_submit");
        assertEquals("提交成功!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Reopened from main, the screen reads the no-business day and asks for nothing today.
        tapOn(main, "食安自检");
        assertTrue(texts(), texts().contains("无需填写食安自检表(日检)"));
    }

    @Test
    public void foodSafetyFormsSentAreHandedIn() throws Exception {
        mine();
        Activity main = activity();
        // the late report is forced: back keeps the screen until it is sent
        StubServer.asMap(StubServer.asList(server.seed("app").get("safetyReports")).get(2)).put("force", true);
        shows("tap 食安自检", "FoodSafetySelftestActivity", "进入>");
        Activity safety = activity();
        tapOn(safety, "进入>");
        // Today's form is filled through the script's page step until the submit toast shows.
        script("page 提交成功; wait 1");
        tapOn(safety, "您有1份自检表待补交");
        // The late form is opened from the hand-in list and sent the same way.
        clickOn(activity(), activity().findViewById(R.id.card_surface_handi));
        script("page 提交成功; wait 1");
        // today's card, handed in, shows when; nothing is left to hand in, and back leaves
        tapOn(main, "食安自检");
        // The dump holds a date and time followed by the submit mark, then the view link, each as
        // a whole text.
        assertTrue(texts(), !texts().contains("待补交") && texts().matches(".*\\|\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d提交\\|查看>\\|.*"));
        script("back");
        // With nothing forced left, back closes the screen.
        assertTrue(activity().isFinishing());
    }

    /** The calendar's cell of today (a day of the shown month). */
    private static android.view.View today(android.view.View v) {
        // A TextView counts as today's cell when its text is today's day of the month, for example
        // "5" on the fifth, and its text colour is not 0xFFBBBBBB; cells in that colour are passed
        // over. The search is depth-first and returns null when nothing matches.
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getCurrentTextColor() != 0xFFBBBBBB
                && String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH)).contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = today(((android.view.ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        return null;
    }

    @Test
    public void completeInformationListsItsItems() throws Exception {
        // The list shows each item to complete, with the reward item.
        opens("tap 完善信息", "CompleteInformationActivity", "员工成本", "外摆数量", "福豆奖励");
    }

    @Test
    public void completeInformationFillsAMonthOnce() throws Exception {
        mine();
        Activity main = activity();
        script("tap 完善信息; tap 去完善");
        assertEquals("CompleteInformationDetailActivity", activity().getClass().getSimpleName());
        // every field is needed
        script("type memo_code 5; click button_save");
        assertEquals("请完善信息", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The five fields use ids that differ only in length; each is filled.
        script("type memo_cod 30000; type memo_co 2000; type memo_c 1500; type memo 800; click button_save");
        // The confirm button of the dialog is found by its id bt_delete.
        dialogTap("#bt_delete");
        // the reward is paid with the first filling, then the screen closes
        assertTrue(texts(), texts(org.robolectric.shadows.ShadowDialog.getLatestDialog()).contains("+20|"));
        // The reward dialog shows the 20 beans; after 1.5 seconds the screen has closed itself.
        settle(1.5);
        assertTrue(activity().isFinishing());
        tapOn(main, "完善信息");
        // Once the month is filled, the reward item is gone from the list.
        assertTrue(texts(), !texts().contains("福豆奖励"));
        script("tap 去完善");
        // The detail shows the month as filled, with the saved value.
        assertTrue(texts(), texts().contains("本月已填写|") && texts().contains("30000"));
    }

    @Test
    public void achievementsCountTheMedalsReached() throws Exception {
        // One medal is reached: the count shows 1, and both medals are listed.
        opens("click rl_mine_discounts_center", "AchievementActivity", "1|", "首单达成", "百单达人");
        // The reached medal's detail shows its condition and the day it was earned.
        shows("tap 首单达成", "ExamineMedalActivity", "完成第一笔订单", "2026-03-01获得");
    }

    @Test
    public void messagesAndRemainderAsTheUnusedMinePageOpensThem() throws Exception {
        // only MineFragment, which no screen creates, starts these two: each is started as its click does
        mine();
        Activity main = activity();
        com.sytania.ygf.shop.ui.mine.activity.MsgCntrActivity.goTo(main);
        started(main);
        assertTrue(texts(), texts().contains("订单已发货|") && texts().contains("系统维护通知|"));
        script("tap 订单已发货");
        // The seeded message row itself turns READ once it is tapped.
        assertEquals("READ", server.asMap(server.asList(server.seed("app").get("clientmessages")).get(0)).get("status"));
        // The unread dot of the tapped message is hidden.
        assertEquals(android.view.View.GONE, activity().findViewById(R.id.v_unread).getVisibility());
        com.sytania.ygf.shop.ui.mine.activity.RemainderActivity.goTo(main);
        started(main);
        // The balance, a top-up entry and a spending entry show.
        assertTrue(texts(), texts().contains("1280.50|") && texts().contains("充值|") && texts().contains("-219.50|"));
    }

    @Test
    public void beanRecordsOfTheUnusedMinePageFilterByUse() throws Exception {
        // MineFragment, which no screen creates, starts this with the bean count of the user's details
        mine();
        Activity main = activity();
        // The bean count is passed in directly, 25 here.
        com.sytania.ygf.shop.ui.mine.activity.MineBeedActivity.goTo(main, 25);
        started(main);
        assertTrue(texts(), texts().contains("25|") && texts().contains("每日签到|") && texts().contains("使用: 10|") && texts().contains("订单奖励|"));
        script("click cl_beed_select_type");
        // The filter opens in a popup window; its use button keeps only entries where beans were
        // used.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_beed_use).performClick();
        settle(1);
        assertTrue(texts(), texts().contains("使用|") && texts().contains("兑换优惠券|") && !texts().contains("每日签到|"));
    }

    @Test
    public void scanningAnInspectorShowsTheirCard() throws Exception {
        // only MineFragment's scan button (no screen creates it) starts the scanner for the main screen, which reads its result
        mine();
        Activity main = activity();
        // Starts the scanner on main; the recorded intent is then answered by hand with the
        // scanner's result code 8001.
        com.allavik.train.ui.activity.ScanActivity.actionStart(main, false, 0);
        android.content.Intent scan = shadowOf(main).getNextStartedActivity();
        // A code of another form only shows a toast.
        shadowOf(main).receiveResult(scan, 8001, new android.content.Intent().putExtra("is_scan", true).putExtra("data", "http://other"));
        assertEquals("请扫正确的二维码", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // An inspector code opens the inspector's card, followed from main.
        shadowOf(main).receiveResult(scan, 8001, new android.content.Intent().putExtra("is_scan", true).putExtra("data", "ygfinspector-21"));
        started(main);
        assertEquals("InspecInfoCardActivity", activity().getClass().getSimpleName());
        assertTrue(texts(), texts().contains("张巡查|") && texts().contains("督导|") && texts().contains("一组、二组|"));
    }

    @Test
    public void inspectorCardRestoredAfterTheProcessDies() throws Exception {
        mine();
        Activity main = activity();
        com.allavik.train.ui.activity.ScanActivity.actionStart(main, false, 0);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), 8001, new android.content.Intent().putExtra("is_scan", true).putExtra("data", "ygfinspector-21"));
        started(main);
        // The card is rebuilt with the named data and still shows the inspector's name and groups.
        Activity card = restored(activity(), "usrBean");
        assertTrue(texts(card), texts(card).contains("张巡查|") && texts(card).contains("一组、二组|"));
    }

    @Test
    public void uploadedCertificateStaysListed() throws Exception {
        // only MineFragment, which no screen creates, starts the certificates: started as its click does
        mine();
        Activity main = activity();
        com.sytania.ygf.shop.ui.mine.activity.CertificationsActivity.goTo(main);
        started(main);
        Activity certs = activity();
        File photo = new File(certs.getCacheDir(), "cert.png");
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        }
        // Same hand-over of a picture as in the payer test.
        System.setProperty("picture.selector.files", photo.getPath());
        script("tap 上传证书");
        // The second choice of the upload sheet, by id.
        dialogTap("#btn_2");
        android.content.Intent picker = shadowOf(certs).getNextStartedActivityForResult().intent;
        shadowOf(certs).receiveResult(picker, Activity.RESULT_OK, picker);
        settle(1);
        // One uploaded certificate, counted by its visible delete button.
        assertEquals(1, shown(certs.getWindow().getDecorView(), R.id.rl_del));
        // the server keeps the set: it is there when the screen opens again
        com.sytania.ygf.shop.ui.mine.activity.CertificationsActivity.goTo(main);
        started(main);
        assertEquals(1, shown(activity().getWindow().getDecorView(), R.id.rl_del));
    }

    /** The visible views of an id under a view. */
    private static int shown(android.view.View v, int id) {
        // Hidden views and everything under them count 0; a visible view adds 1 if its id matches,
        // plus its children's counts. Two visible rows each holding the id give 2.
        if (v.getVisibility() != android.view.View.VISIBLE) return 0;
        int n = v.getId() == id ? 1 : 0;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) n += shown(((android.view.ViewGroup) v).getChildAt(i), id);
        return n;
    }

    @Test
    public void oldSettingsAskBeforeReplacingThePhone() throws Exception {
        // only MineFragment's setting icon, which no screen creates, opens these settings: started as its click does
        mine();
        Activity main = activity();
        com.sytania.ygf.shop.ui.mine.activity.SettingActivity.goTo(main);
        started(main);
        script("tap 更换手机号");
        // The phone change asks first; confirming opens the replace screen.
        dialogTap("确认更换");
        assertEquals("ReplacePhoneActivity", activity().getClass().getSimpleName());
        // the new number gets a code and, with it, becomes the store's phone
        script("type et_replace_phonenumber 13911112222; click tv_replace_verification");
        // The code is read from the first SMS row the server kept, so no fixed code is assumed.
        Object code = server.rows("app", "sms").get(0).get("code");
        script("type et_replace_vertification " + code + "; click btn_replace_sure");
        assertTrue(activity().isFinishing());
        // The server's user for the current token now has the new mobile.
        assertEquals("13911112222", server.user(com.wangxing.code.manager.UserManager.getInstance().getUserToken()).get("mobile"));
    }

    @Test
    public void discountCentreBuysACouponWithBeans() throws Exception {
        // only MineFragment, which no screen creates, opens the discount centre: started as its click does
        mine();
        Activity main = activity();
        com.sytania.ygf.shop.ui.mine.activity.DiscountCenterActivity.goTo(main);
        started(main);
        // Coupon count and bean count are read together as "coupons|beans".
        assertEquals("1|25", count("tv_discountcenter_coupon_count") + "|" + count("tv_discountcenter_fodbean_count"));
        // 25 beans do not buy a 200-bean coupon: the tap sends nothing
        script("tap 满300减40券");
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("/coupon/exchange")));
        script("tap 满50减5券");
        // The 50-for-5 coupon costs 20 beans: one coupon more and 25 − 20 = 5 beans left.
        assertEquals("2|5", count("tv_discountcenter_coupon_count") + "|" + count("tv_discountcenter_fodbean_count"));
    }

    /**
     * Looks an id up by name in the app's package and reads its text on the screen in front.
     */
    private String count(String id) {
        return ((android.widget.TextView) activity().findViewById(activity().getResources().getIdentifier(id, "id", "com.sytania.ygf.shop"))).getText().toString();
    }

    @Test
    public void recipientInformationCopiesThePayee() throws Exception {
        // the pay screens open it only for an overseas store (a flag nothing saves): started as the pay screen's "look" does
        mine();
        Activity main = activity();
        // Started with payee id 501.
        com.sytania.ygf.shop.ui.mine_v2.activity.overseas.RecipientInformationActivity.goTo(main, 501);
        started(main);
        assertTrue(texts(), texts().contains("Bank of Demo (HK)|") && texts().contains("DEMOHKHH|"));
        script("tap 一键复制");
        android.content.ClipboardManager clip = (android.content.ClipboardManager) activity().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied text holds the payee's account line; the failure message shows the clip.
        assertTrue(String.valueOf(clip.getPrimaryClip()), clip.getPrimaryClip().getItemAt(0).getText().toString().contains("收款方账号:012-345-678901"));
    }

    @Test
    public void freightAddressAddedIsListed() throws Exception {
        // the mine grid's "货代地址" case is in none of its entry lists, and the home's chooser opens it only for an
        // overseas store (a flag nothing saves): started as the grid's case does
        mine();
        Activity main = activity();
        com.sytania.ygf.shop.ui.mine_v2.activity.overseas.ForwardAddressActivity.goTo(main);
        started(main);
        assertTrue(texts(), texts().contains("暂无货代地址"));
        script("tap 新增货代地址; type memo_code 陈七; type edit_phone_number 1391234567; type edit_detailed_address 9 Port Road; click bt_add_shipping_address");
        // A ten-digit number is refused before anything is saved.
        assertEquals("手机号格式不正确", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        script("type edit_phone_number 13912345678; click rl_check_address");
        // Province, city and district are chosen in turn from the dialog's list; each wait lets
        // the next level load.
        for (String place : new String[]{"上海市", "上海市", "上海一区"}) {
            find(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.district_list), place).performClick();
            step("wait 1");
        }
        script("click bt_add_shipping_address");
        assertTrue(activity().isFinishing());
        com.sytania.ygf.shop.ui.mine_v2.activity.overseas.ForwardAddressActivity.goTo(main);
        started(main);
        // The listed address joins province, city, district and street with spaces, and the mobile
        // shows grouped.
        assertTrue(texts(), texts().contains("陈七|") && texts().contains("139 1234 5678|") && texts().contains("上海市 上海市 上海一区 9 Port Road|"));
    }

    @Test
    public void addressesShowTheStallAddress() throws Exception {
        // The stall's address shows in the address list.
        opens("tap 收货地址", "AddressActivity", "1 Demo Road");
    }

    @Test
    public void replacePhoneAsksFirstThenOpensBinding() throws Exception {
        opens("click iv_set; tap 更换手机号", "MineSetActivity");
        dialogTap("确认更换");
        // Confirming in the dialog opens the phone binding screen.
        assertEquals("PhoneBindingActivity", activity().getClass().getSimpleName());
    }

    @Test
    public void deletingTheAccountLogsOutAndRefusesThatPhone() throws Exception {
        opens("click iv_set; click rl_reg_out", "MineSetActivity");
        dialogTap("确认");
        // Two dialogs: confirm the deletion, then acknowledge it, which leads to the login screen.
        dialogTap("好的");
        assertEquals("LoginActivity", activity().getClass().getSimpleName());
        int sent = server.requests.size();
        script("type et_login_activity_cashier_account 13800000001; type et_login_activity_password 123456; click agree; click btn_login");
        assertEquals("账号或密码错误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("LoginActivity", activity().getClass().getSimpleName());
        // The deleted phone is refused in the app: no login request follows the count taken
        // before.
        assertTrue(server.requests.subList(sent, server.requests.size()).stream().noneMatch(r -> r.endsWith("/api/login")));
    }

    @Test
    public void staffDetailRefreshEndsWhenTheRequestsFail() throws Exception {
        // A staff member is seeded so the staff list has a detail to open.
        server.rows("app", "/api/client/users").add(new java.util.HashMap<>(java.util.Map.of("id", 7, "code", "S-07", "name", "张三", "mobile", "13900000002")));
        mine();
        script("tap 员工管理; tap 张三");
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = activity().findViewById(R.id.refreshLayout);
        // no network: the pull-to-refresh's requests fail, and its indicator stops
        server.stop();
        refresh.autoRefresh();
        step("wait 2");
        // The refresh indicator stops after the failures.
        assertTrue(!refresh.isRefreshing());
    }

    /**
     * Draws one stroke: down at (10, 10), twenty moves of +5 x and +3 y, the last at (110, 70),
     * then up there 30 ms after the start.
     */
    private static void drawSignature(android.view.View pad) {
        long t = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 20; i++) pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i, android.view.MotionEvent.ACTION_MOVE, 10 + 5 * i, 10 + 3 * i, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_UP, 110, 70, 0));
    }

}
