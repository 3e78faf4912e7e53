package com.sytania.ygf.shop.ui.mine;

import com.google.gson.Gson;
import android.app.Activity;

import com.sytania.ygf.shop.AppDriver;
import com.sytania.ygf.shop.R;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine part's jobs, each from the app's start: log in, the mine tab, then the app's own navigation. */
public class MineJobsTest extends AppDriver {
    static {
        try {
            Gson gson = new Gson();
            Map<String, Map<String, Object>> seed = gson.fromJson(read("stubs/server/seed.json"), Map.class);
            Map<String, Map<String, Object>> part = gson.fromJson(read("stubs/server/seed/mine.json"), Map.class);
            for (String backend : part.keySet()) {
                Map<String, Object> to = seed.computeIfAbsent(backend, k -> new java.util.LinkedHashMap<>());
                for (Map.Entry<String, Object> e : part.get(backend).entrySet()) {
                    Object was = to.get(e.getKey());
                    if (was instanceof Map && e.getValue() instanceof Map) ((Map<String, Object>) was).putAll((Map<String, Object>) e.getValue());
                    else to.put(e.getKey(), e.getValue());
                }
            }
            File f = File.createTempFile("mine-seed", ".json");
            f.deleteOnExit();
            Files.write(f.toPath(), gson.toJson(seed).getBytes(StandardCharsets.UTF_8));
            System.setProperty("ygf.seed", f.getPath());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    /** Logs in and opens the mine tab. */
    private void mine() throws Exception {
        startApp();
        script("type et_login_activity_cashier_account 13800000001; type et_login_activity_password 123456; click agree; click btn_login; click tab_bottom_bar_mine");
    }

    private String texts() {
        return texts(activity());
    }

    private static String texts(Activity a) {
        android.view.View root = a.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(360, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(640, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(android.view.View v, StringBuilder sb) {
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        if (v instanceof android.widget.TextView) sb.append(((android.widget.TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), sb);
    }

    /** Taps the view showing this text in the dialog on top. */
    private void dialogTap(String text) throws Exception {
        android.view.View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(360, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(640, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        android.view.View v = find(root, text);
        v.performClick();
        step("wait 1");
    }

    /** From an earlier screen that is still open, taps a text and follows what it starts. */
    private void tapOn(Activity from, String text) throws Exception {
        find(from.getWindow().getDecorView(), text).performClick();
        settle(1);
        launch(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void addStaffAndSeeItListed() throws Exception {
        mine();
        Activity main = activity();
        script("tap 员工管理");
        Activity list = activity();
        assertTrue(texts(), texts().contains("您还没有员工"));
        script("tap 添加员工; type staff_name 张三; type staff_id 07; type staff_mobile 13900000002; type staff_password abc123; type staff_id_card 11010519491231002X; click submit");
        dialogTap("是");
        Activity add = activity();
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), android.view.View.VISIBLE, add.findViewById(R.id.ll_add_successfully).getVisibility());
        // the added member comes back to the open list, and the server lists it when the list opens again
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(texts(list), texts(list).contains("张三|"));
        tapOn(main, "员工管理");
        assertTrue(texts(), texts().contains("张三|"));
    }

    @Test
    public void addFeedbackAndSeeItListed() throws Exception {
        mine();
        Activity main = activity();
        script("tap 意见反馈");
        assertTrue(texts(), texts().contains("暂无反馈"));
        script("tap 新增反馈; click card_type");
        dialogTap("功能建议");
        // an empty text is refused before anything is sent
        script("click btn_feedback_commit");
        assertEquals("请输入反馈内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.stream().noneMatch(r -> r.endsWith("PUT /api/feedback")));
        script("type et_feedback_main 希望增加夜间配送; type et_feedback_name 李四; click btn_feedback_commit");
        assertTrue(activity().isFinishing());
        tapOn(main, "意见反馈");
        assertTrue(texts(), texts().contains("希望增加夜间配送|"));
        script("tap 希望增加夜间配送");
        assertEquals("FeedBackParticularsActivity", activity().getClass().getSimpleName());
        assertTrue(texts(), texts().contains("李四|"));
    }
}
