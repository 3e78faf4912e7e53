package com.sytania.task;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sytania.basesdk.BaseSDK;
import com.sytania.task.db.AppDatabase;
import com.sytania.task.db.entity.ContentParamEntity;
import com.sytania.task.db.entity.SubmitParamEntity;
import com.sytania.ygf.shop.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The inspection tasks' jobs, each from the start: log in, then 我的 -> 我的任务 and the module's own screens. */
public class TaskJobsTest extends AppDriver {

    @Before
    @Override
    public void startServer() throws Exception {
        System.setProperty("ygf.seed", "stubs/server/seed.json");
        super.startServer();
    }

    @After
    public void noLocation() {
        System.clearProperty("baidu.location");
    }

    private void tasks() throws Exception {
        startApp();
        script("type et_login_activity_cashier_account 13800000001; type et_login_activity_password 123456; click agree; click btn_login; tap 我的; tap 我的任务");
        assertEquals("TaskActivity", activity().getClass().getSimpleName());
        assertFalse("the cached store must be there", activity().isFinishing());
    }

    private String text(String id) {
        int res = activity().getResources().getIdentifier(id, "id", "com.sytania.ygf.shop");
        return ((TextView) activity().findViewById(res)).getText().toString();
    }

    private Map<String, Object> task(int id) {
        for (Object t : StubServer.asList(server.seed("task").get("tasks")))
            if (((Number) StubServer.asMap(t).get("id")).intValue() == id) return StubServer.asMap(t);
        return null;
    }

    @Test
    public void taskListSearchesAndFiltersByStatus() throws Exception {
        tasks();
        assertEquals("全部任务(3)", text("task_count"));
        assertEquals("待同步(1)", text("task_sync"));

        EditText search = activity().findViewById(activity().getResources().getIdentifier("task_search", "id", "com.sytania.ygf.shop"));
        search.setText("East");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        quiet();
        assertEquals("全部任务(2)", text("task_count"));

        step("click task_status");
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        find(pop.getContentView(), "全部").performClick();
        find(pop.getContentView(), "已上传").performClick();
        pop.getContentView().findViewById(activity().getResources().getIdentifier("complete", "id", "com.sytania.ygf.shop")).performClick();
        quiet();
        assertEquals("已上传", text("task_status"));
        assertEquals("全部任务(1)", text("task_count"));
    }

    @Test
    public void myStoresListsTheVisibleStores() throws Exception {
        tasks();
        step("tap 可见门店");
        assertEquals("MyStoreActivity", activity().getClass().getSimpleName());
        assertTrue(find(activity().getWindow().getDecorView(), "East Stall") != null);
    }

    /** A new task through the form: the sheet chosen, created on the server, opened with 做任务. */
    private Map<String, Object> newTask() throws Exception {
        tasks();
        Activity host = activity();
        step("tap 新建任务");
        View sheetRow = (View) find(host.getWindow().getDecorView(), "巡  查  表 : ").getParent().getParent();
        sheetRow.findViewById(host.getResources().getIdentifier("click_view", "id", "com.sytania.ygf.shop")).performClick();
        quiet();
        step("wait 0");
        Activity chooser = activity();
        assertEquals("ChooseInspectTableActivity", chooser.getClass().getSimpleName());
        step("tap 门店巡查表");
        shadowOf(host).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        quiet();
        host.findViewById(host.getResources().getIdentifier("add_task", "id", "com.sytania.ygf.shop")).performClick();
        quiet();
        launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        step("tap 做任务");
        return task(1000);
    }

    @Test
    public void newTaskIsCreatedWithTheChosenSheet() throws Exception {
        Map<String, Object> created = newTask();
        assertEquals("INIT", created.get("status"));
        assertEquals(301, ((Number) created.get("inspectionSheet")).intValue());
        assertEquals("S001", StubServer.asMap(created.get("targetStore")).get("code"));
        assertEquals("Demo Store", StubServer.asMap(StubServer.asList(created.get("assignees")).get(0)).get("name"));
        assertTrue(screens.contains("InspectionTaskActivity"));
    }

    /** A failed item takes its points off the score; the answer is kept in Room, and 提交 completes the task for sync. */
    @Test
    public void inspectionScoresAnswersKeptUntilSynced() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("baidu.location", "31.2,121.5");
        Map<String, Object> created = newTask();
        while (!"InspectionTaskActivity".equals(activity().getClass().getSimpleName())) step("wait 0");
        step("click start_inspection");
        assertEquals("STARTED", created.get("status"));
        assertEquals("InspectionProblemActivity", activity().getClass().getSimpleName());
        step("tap 不合格");
        assertTrue(find(activity().getWindow().getDecorView(), "得分：90/100") != null);
        List<ContentParamEntity> kept = AppDatabase.getDatabase().contentParamDao().queryContentListSyncly(BaseSDK.getInstance().getUserId(), "1000");
        assertEquals(1, kept.size());
        assertEquals(11, kept.get(0).questionId);
        assertEquals(10, kept.get(0).minusScore);

        step("tap 提交");
        assertEquals("NEED_UPLOAD", created.get("status"));
        assertNull(created.get("submission"));
        assertEquals("TaskActivity", activity().getClass().getSimpleName());
        assertEquals("待同步(2)", text("task_sync"));
    }

    @Test
    public void correctionListOpensTheRoundToCorrect() throws Exception {
        tasks();
        step("tap 待修正");
        assertEquals("CorrectionListActivity", activity().getClass().getSimpleName());
        step("tap 2026-01-01修正");
        assertEquals("InspectionProblemActivity", activity().getClass().getSimpleName());
        Map<String, Object> round = StubServer.asMap(StubServer.asList(task(103).get("correction")).get(0));
        assertTrue(round.get("lastStart") != null);
        assertTrue(find(activity().getWindow().getDecorView(), "提交") != null);
    }

    /** Answers kept in the Room database (an inspection finished offline) go up with their picture and signature. */
    @Test
    public void syncSendsKeptAnswersAndClearsThem() throws Exception {
        tasks();
        String user = BaseSDK.getInstance().getUserId();
        File picture = File.createTempFile("door", ".png"), sign = File.createTempFile("sign", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Files.write(sign.toPath(), new byte[]{4, 5});
        AppDatabase db = AppDatabase.getDatabase();
        ContentParamEntity answer = new ContentParamEntity();
        answer.taskId = 101;
        answer.questionId = 11;
        answer.createBy = user;
        answer.answer = Arrays.asList("1");
        answer.minusScore = 10;
        answer.image = Arrays.asList(picture.getPath());
        answer.remark = "地面有水";
        answer.imgRemarks = Arrays.asList("门头");
        db.contentParamDao().saveContentParam(answer);
        SubmitParamEntity submit = new SubmitParamEntity();
        submit.taskId = 101;
        submit.createBy = user;
        submit.inspectorSign = sign.getPath();
        db.SubmitParamDao().saveSubmitParam(submit);

        step("tap 同步");
        quiet();
        Map<String, Object> task = task(101);
        assertEquals("UPLOAD", task.get("status"));
        assertEquals(90, ((Number) task.get("score")).intValue());
        Map<String, Object> sent = StubServer.asMap(StubServer.asList(StubServer.asMap(task.get("submission")).get("content")).get(0));
        assertEquals("地面有水", sent.get("remark"));
        assertTrue(String.valueOf(StubServer.asList(sent.get("image")).get(0)).startsWith("sytania/"));
        assertTrue(String.valueOf(StubServer.asMap(task.get("submission")).get("inspectorSign")).startsWith("sytania/"));
        assertEquals(0, db.contentParamDao().queryContentListSyncly(user, "101").size());
        assertNull(db.SubmitParamDao().querySubmitDetailSyncly(user, "101"));
    }
}
