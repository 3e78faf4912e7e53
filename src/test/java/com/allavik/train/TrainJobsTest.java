package com.allavik.train;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.allavik.train.ui.activity.TrainingRegistrationActivity;
import com.sytania.basesdk.view.tabfragmentviews.CustomTab_FragmentView;
import com.sytania.ygf.shop.AppDriver;
import com.sytania.ygf.shop.ui.main.activity.NewMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The training module's jobs on the sample seed (with its parts), each from the app's start: log in, the mine tab, "福咚咚", then the module's own navigation. */
public class TrainJobsTest extends AppDriver {
    /** Logs in and opens training from the mine tab. */
    private void train() throws Exception {
        startApp();
        script("type et_login_activity_cashier_account 13800000001; type et_login_activity_password 123456; click agree; click btn_login;"
                + " click tab_bottom_bar_mine; tap 福咚咚");
    }

    private String texts() {
        return texts(activity());
    }

    private static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    @Test
    public void home() throws Exception {
        train();
        String t = texts();
        assertTrue(t, t.contains("线上课堂|") && t.contains("知识社区|") && t.contains("食品安全基础|") && t.contains("门店陈列技巧|"));
        // the learned tab lists only the courses the user finished
        step("tap 已学完");
        t = texts();
        assertTrue(t, t.contains("门店服务礼仪|") && t.contains("消防安全常识|") && !t.contains("食品安全基础|"));
    }

    /** With more courses than a page of ten, scrolling the home's list to its end lists the next page. */
    @Test
    @SuppressWarnings("unchecked")
    public void homeLoadsTheNextPage() throws Exception {
        java.util.List<Object> courses = (java.util.List<Object>) server.seed("train").get("courses");
        for (int i = 1; i <= 8; i++) {
            java.util.Map<String, Object> c = new java.util.LinkedHashMap<>((java.util.Map<String, Object>) courses.get(1));
            java.util.Map<String, Object> content = new java.util.LinkedHashMap<>((java.util.Map<String, Object>) c.get("content"));
            content.put("title", "陈列课" + i);
            c.putAll(java.util.Map.of("id", 110 + i, "createdAt", "2026-09-0" + i + " 10:00:00", "content", content));
            courses.add(c);
        }
        train();
        androidx.recyclerview.widget.RecyclerView list = ((com.sytania.basesdk.view.recyclerview.BaseRecyclerViewNoRefresh) activity().findViewById(R.id.rv_train)).getRecyclerView();
        list.scrollToPosition(9);
        step("wait 1");
        // the two oldest come on the second page
        assertTrue(texts(), texts().contains("陈列课2|") && texts().contains("陈列课1|"));
    }

    /** Back to an earlier screen that is still open: it resumes, and gets the result the closed one set. */
    private void backTo(Activity earlier) throws Exception {
        Activity closing = activity();
        org.robolectric.shadows.ShadowActivity sc = shadowOf(closing);
        if (sc.getResultCode() != 0 || sc.getResultIntent() != null)
            shadowOf(earlier).receiveResult(closing.getIntent(), sc.getResultCode(), sc.getResultIntent());
        android.app.Instrumentation in = new android.app.Instrumentation();
        in.callActivityOnPause(earlier);
        in.callActivityOnResume(earlier);
        settle(2);
    }

    /** Taps a text on an earlier screen that is open again, and follows what it starts. */
    private void tapOn(Activity earlier, String text) throws Exception {
        find(earlier.getWindow().getDecorView(), text).performClick();
        step("wait 1");
    }

    /** Taps the view showing this text in the dialog on top. */
    private void dialogTap(String text) throws Exception {
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertTrue("no " + text + " in the dialog", v != null);
        v.performClick();
        step("wait 1");
    }

    @Test
    public void courseVideo() throws Exception {
        train();
        step("tap 食品安全基础");
        Activity course = activity();
        assertEquals("CourseDetailsVideoActivity", course.getClass().getSimpleName());
        // the video plays to its end: progress goes to the server, and the next chapter (pictures) comes up
        shadowOf(view(course.getWindow().getDecorView(), VideoView.class)).getOnCompletionListener().onCompletion(null);
        settle(2);
        assertTrue(texts(course), texts(course).contains("第一节 洗手消毒|课程积分 : 0|已学完|02|第二节 储存温度|课程积分 : 0||"));
        // the pictures open in the viewer; paged to the last one and back, the chapter is done and the exam opens
        ConvenientBanner pictures = course.findViewById(R.id.banner);
        ((ViewGroup) pictures.getChildAt(0)).getChildAt(0).performClick();
        step("wait 1");
        ((ConvenientBanner) activity().findViewById(R.id.banner)).setCurrentItem(1, true);
        step("back");
        backTo(course);
        assertTrue(texts(course), texts(course).contains("第二节 储存温度|课程积分 : 0|已学完|"));
        assertTrue(server.requests.contains("train POST /course/101/chapter/1002/updateplaystatus"));
        assertEquals(1f, course.findViewById(R.id.exam_result_btn).getAlpha(), 0);
        assertTrue(course.findViewById(R.id.exam_result_btn).hasOnClickListeners());
    }

    @Test
    public void exam() throws Exception {
        train();
        step("tap 门店服务礼仪");
        Activity course = activity();
        step("tap 结课考试");
        script("tap 微笑问候; tap 下一题; tap 唱收唱付; tap 双手递回找零; click finish_up_job");
        dialogTap("是");
        // the server marks the answers from the right ones it holds
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("得分：100分"));
        dialogTap("完成");
        backTo(course);
        assertTrue(texts(course), texts(course).contains("已获得课程证书|查看证书|100分 恭喜，已通过考试|"));
        course.findViewById(R.id.view_certificate).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("门店服务礼仪"));
    }

    @Test
    public void records() throws Exception {
        train();
        step("tap 学习记录");
        // points: the seed's 6 for a finished course and 1 for today's first opening of training
        String t = texts();
        assertTrue(t, t.contains("学习积分|7|") && t.contains("2|已学习课程\n(1门必修课)|0|学习中课程\n(0门必修课)|1|通过课程\n(0门必修课)|1|获得证书|"));
        step("tap 积分明细");
        t = texts();
        assertTrue(t, t.indexOf("每日登录|") < t.indexOf("完成课程《消防安全常识》|") && t.contains("+1|") && t.contains("+6|"));
    }

    @Test
    public void certificates() throws Exception {
        train();
        script("tap 学习记录; tap 查看我的档案详情");
        String t = texts();
        assertTrue(t, t.contains("消防安全常识|") && t.contains("门店服务礼仪|"));
        step("tap 全部证书");
        assertEquals("AllCertificatesActivity", activity().getClass().getSimpleName());
        step("tap 消防安全常识");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("消防安全常识|"));
    }

    @Test
    public void categoriesAndSearch() throws Exception {
        train();
        step("tap 线上课堂");
        Activity category = activity();
        String t = texts();
        assertTrue(t, t.contains("全部|食品安全|服务规范|") && t.contains("食品安全基础|") && t.contains("门店服务礼仪|") && !t.contains("门店陈列技巧|"));
        // the sorts screen picks a sub-category, whose tab then lists its own courses
        step("tap 更多");
        step("tap 服务规范");
        backTo(category);
        ViewPager pager = ((CustomTab_FragmentView) category.findViewById(R.id.tab_lesson_category)).getView_pager();
        assertEquals(2, pager.getCurrentItem());
        tapOn(category, "搜索课程");
        EditText search = activity().findViewById(R.id.course_search);
        search.setText("礼仪");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle(2);
        t = texts();
        assertTrue(t, t.contains("门店服务礼仪|") && !t.contains("食品安全基础|"));
    }

    @Test
    public void courseText() throws Exception {
        train();
        step("tap 门店陈列技巧");
        Activity course = activity();
        assertTrue(texts(), texts().contains("s)后即为已学习|"));
        // after ten seconds of reading the course counts as learned
        step("wait 3");
        assertTrue(server.requests.contains("train GET /course/102/chapter/1003/richtext"));
        assertEquals(View.GONE, course.findViewById(R.id.tv_time_down).getVisibility());
        // the page's links: a document opens in the file preview, a video full screen
        WebView page = view(course.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://file.train.example/display.pdf"));
        step("wait 1");
        assertEquals("FilePreviewActivity", activity().getClass().getSimpleName());
        // the preview page of the app's assets shows the document it is handed
        WebView preview = view(activity().getWindow().getDecorView(), WebView.class);
        assertEquals("file:///android_asset/index2.html?https://file.train.example/display.pdf", shadowOf(preview).getLastLoadedUrl());
        activity().getAssets().open("index2.html").close();
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://video.train.example/display.mp4"));
        step("wait 1");
        assertEquals("FullScreenVideoVideoActivity", activity().getClass().getSimpleName());
    }

    /**
     * Opens the events as the training home's registration entry does. This app's source (CLIENT) hides that entry,
     * the home's scan button and the learning record's events section, so nothing the user sees leads here.
     */
    private void openEvents() throws Exception {
        train();
        launch(new Intent(activity(), TrainingRegistrationActivity.class).putExtra("type", "0"));
        step("wait 1");
    }

    @Test
    public void events() throws Exception {
        openEvents();
        assertTrue(texts(), texts().contains("门店培训|技能比武|") && texts().contains("冬季门店食品安全培训|"));
        // the event found by a search
        step("tap 搜索培训活动");
        EditText search = activity().findViewById(R.id.event_search);
        search.setText("食品安全");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        step("wait 1");
        assertTrue(texts(), texts().contains("冬季门店食品安全培训|") && !texts().contains("门店收银技能比武|"));
        step("tap 冬季门店食品安全培训");
        Activity event = activity();
        assertTrue(texts(), texts().contains("进行中|冬季门店食品安全培训|剩余名额30|"));
        step("tap 立即报名");
        dialogTap("是");
        assertTrue(texts(event), texts(event).contains("剩余名额29|") && texts(event).contains("取消报名|扫码签到|"));
        step("tap 取消报名");
        dialogTap("是");
        assertTrue(texts(event), texts(event).contains("剩余名额30|") && texts(event).contains("|立即报名|"));
        step("tap 立即报名");
        dialogTap("是");
        // sign in by scanning the event's code
        System.setProperty("qrcode.scan.result", "EVENT-201-SIGN");
        try {
            step("tap 扫码签到");
            backTo(event);
            step("wait 1");
        } finally {
            System.clearProperty("qrcode.scan.result");
        }
        assertEquals("ScanCodeToSignInActivity", activity().getClass().getSimpleName());
        assertTrue(texts(), texts().contains("签到成功|活动：冬季门店食品安全培训|"));
    }

    @Test
    public void mineAndChangePassword() throws Exception {
        train();
        // the module's own main screen with its mine tab (the host opens it in main mode)
        launch(new Intent(activity(), NewMainActivity.class).putExtra("is_main", true));
        ((ViewPager) activity().findViewById(R.id.vp_main)).setCurrentItem(1);
        step("wait 1");
        assertTrue(texts(), texts().contains("修改密码|") && texts().contains("学习积分|7|"));
        step("tap 修改密码");
        script("type current_password 123456; type new_password abc123; type confirm_password abc123; click confirm_change");
        assertEquals(View.VISIBLE, activity().findViewById(R.id.ll_successfully_modified).getVisibility());
        // the new password is the one the log in takes now
        assertEquals("abc123", server.user(com.wangxing.code.manager.UserManager.getInstance().getUserToken()).get("password"));
    }

    @Test
    public void examFailedLeavesFewerAttempts() throws Exception {
        train();
        script("tap 门店服务礼仪; tap 结课考试; tap 微笑问候; tap 下一题; tap 唱收唱付; click finish_up_job");
        dialogTap("是");
        // one answer of two right: 50 is below the pass mark, and one attempt of three is used
        String result = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(result, result.contains("得分：50分\n很遗憾，考试未通过，还有2次考试机会|"));
        dialogTap("重新考试");
        assertTrue(texts(), texts().contains("结课考试 (还有 1 次机会）|"));
    }

    @Test
    public void scanWithAnUnknownCodeIsRefused() throws Exception {
        openEvents();
        // registered from the list, the row's own button scans
        Activity list = activity();
        step("tap 立即报名");
        dialogTap("是");
        System.setProperty("qrcode.scan.result", "NOT-A-SIGN-CODE");
        try {
            step("tap 扫码签到");
            backTo(list);
            step("wait 1");
        } finally {
            System.clearProperty("qrcode.scan.result");
        }
        assertTrue(texts(), texts().contains("签到失败|无效的签到码|继续扫码|"));
        // scanning on opens the scanner again
        step("tap 继续扫码");
        backTo(list);
        step("wait 1");
        assertEquals("ScanActivity", activity().getClass().getSimpleName());
    }
}
