/*
 * Robolectric end-to-end tests of the inspection task module, driven through AppDriver against a
 * stub server seeded from a JSON file. Each test logs in and opens the task list, works the
 * screens with script steps, taps and clicks, and then checks both the screens and the seed maps
 * the server holds. Answers kept offline are checked in the Room database. The helpers build on
 * one another: newTask creates task 1000 from the form, atStore adds location, inspecting starts
 * the task, sign draws on the pad, and syncedFromList uploads the result.
 */
package com.sytania.task;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sytania.basesdk.BaseSDK;
import com.sytania.task.activity.GiveUpSignatureActivity;
import com.sytania.task.activity.InspectRouteActivity;
import com.sytania.task.activity.PatrolSignatureActivity;
import com.sytania.task.activity.StoreFrontSignatureActivity;
import com.sytania.task.db.AppDatabase;
import com.sytania.task.db.entity.ContentParamEntity;
import com.sytania.task.db.entity.SubmitParamEntity;
import com.sytania.task.view.ProblemDateView;
import com.sytania.ygf.shop.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    /**
     * The seed property must be set before the inherited start runs, so that every test here
     * begins from the task module's data.
     */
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

    /**
     * Logs in with the seeded account and opens 我的任务. It fails unless TaskActivity is on top and
     * not finishing.
     */
    private void tasks() throws Exception {
        startApp();
        script("type et_login_activity_cashier_account 13800000001; type et_login_activity_password 123456; click agree; click btn_login; tap 我的; tap 我的任务");
        assertEquals("TaskActivity", activity().getClass().getSimpleName());
        assertFalse("the cached store must be there", activity().isFinishing());
    }

    /**
     * Resolves a view id by name in the app package at run time and returns its text; the view
     * must be a TextView.
     */
    private String text(String id) {
        int res = activity().getResources().getIdentifier(id, "id", "com.sytania.ygf.shop");
        return ((TextView) activity().findViewById(res)).getText().toString();
    }

    /**
     * Finds a seeded task by id and returns the live map, so changes the server makes show
     * through. It compares intValue because JSON numbers may arrive as any Number type, and
     * returns null when the id is absent.
     */
    private Map<String, Object> task(int id) {
        for (Object t : StubServer.asList(server.seed("task").get("tasks")))
            if (((Number) StubServer.asMap(t).get("id")).intValue() == id) return StubServer.asMap(t);
        return null;
    }

    @Test
    public void taskListSearchesAndFiltersByStatus() throws Exception {
        tasks();
        // The seed holds three tasks, one of them waiting to sync.
        assertEquals("全部任务(3)", text("task_count"));
        assertEquals("待同步(1)", text("task_sync"));

        EditText search = activity().findViewById(activity().getResources().getIdentifier("task_search", "id", "com.sytania.ygf.shop"));
        // Searching "East" and sending with the keyboard's send action narrows the list to two
        // tasks.
        search.setText("East");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        quiet();
        assertEquals("全部任务(2)", text("task_count"));

        step("click task_status");
        // The status filter opens as a PopupWindow. The test taps 全部 and 已上传, then the complete
        // button applies the choice; one of the two East tasks is uploaded.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        find(pop.getContentView(), "全部").performClick();
        find(pop.getContentView(), "已上传").performClick();
        pop.getContentView().findViewById(activity().getResources().getIdentifier("complete", "id", "com.sytania.ygf.shop")).performClick();
        quiet();
        assertEquals("已上传", text("task_status"));
        assertEquals("全部任务(1)", text("task_count"));
    }

    /** The date range dialog, open as the screen is recreated (turned), comes back and still sets the list's dates. */
    @Test
    public void dateRangeDialogOpenAsTheScreenTurnsStillSetsTheDates() throws Exception {
        tasks();
        step("click task_date");
        // The activity is recreated while the date dialog is open; confirming it afterwards must
        // still write to the new screen's date field.
        controller().recreate();
        step("dialog 确定");
        // The default range runs from today to today, each end formatted MM/dd and joined with a
        // dash.
        String today = new java.text.SimpleDateFormat("MM/dd").format(new java.util.Date());
        assertEquals(today + "-" + today, text("task_date"));
    }

    @Test
    public void myStoresListsTheVisibleStores() throws Exception {
        tasks();
        step("tap 可见门店");
        assertEquals("MyStoreActivity", activity().getClass().getSimpleName());
        assertTrue(find(activity().getWindow().getDecorView(), "East Stall") != null);
        step("click exception_handling_task_date"); // the grade filter: A级 alone
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Same popup pattern as the task filter: tap 全部, then the chosen grade, then complete.
        find(pop.getContentView(), "全部").performClick();
        find(pop.getContentView(), "A级").performClick();
        pop.getContentView().findViewById(activity().getResources().getIdentifier("complete", "id", "com.sytania.ygf.shop")).performClick();
        step("wait 0");
        // Demo Stall is grade A and stays in the list; East Stall is filtered out.
        assertTrue(find(activity().getWindow().getDecorView(), "Demo Stall") != null && find(activity().getWindow().getDecorView(), "East Stall") == null);
    }

    /** A new task through the form: the sheet chosen, created on the server, opened with 做任务. */
    private Map<String, Object> newTask(String sheet) throws Exception {
        // Opens the form, picks the sheet on ChooseInspectTableActivity, hands the chooser's
        // result back to the form, submits, then launches the task screen that the submit started
        // and taps 做任务.
        tasks();
        Activity host = activity();
        step("tap 新建任务");
        // The sheet row is two parents above its label, so the label text, spaces included, must
        // match the layout exactly.
        View sheetRow = (View) find(host.getWindow().getDecorView(), "巡  查  表 : ").getParent().getParent();
        sheetRow.findViewById(host.getResources().getIdentifier("click_view", "id", "com.sytania.ygf.shop")).performClick();
        quiet();
        step("wait 0");
        Activity chooser = activity();
        assertEquals("ChooseInspectTableActivity", chooser.getClass().getSimpleName());
        step("tap " + sheet);
        // The test drives each activity itself, so the chooser's result is delivered to the form
        // with receiveResult.
        shadowOf(host).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        quiet();
        host.findViewById(host.getResources().getIdentifier("add_task", "id", "com.sytania.ygf.shop")).performClick();
        quiet();
        // The add_task click only records the start, so the test launches that intent itself.
        launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        step("tap 做任务");
        // The newly created task is looked up as id 1000 in the seed.
        return task(1000);
    }

    @Test
    public void newTaskIsCreatedWithTheChosenSheet() throws Exception {
        Map<String, Object> created = newTask("门店巡查表");
        // A created task starts as INIT, linked to sheet 301 and store S001, with the logged-in
        // user as its first assignee.
        assertEquals("INIT", created.get("status"));
        assertEquals(301, ((Number) created.get("inspectionSheet")).intValue());
        assertEquals("S001", StubServer.asMap(created.get("targetStore")).get("code"));
        assertEquals("Demo Store", StubServer.asMap(StubServer.asList(created.get("assignees")).get(0)).get("name"));
        // The task screen must have been shown on the way, even though another screen may now be
        // on top.
        assertTrue(screens.contains("InspectionTaskActivity"));
    }

    /** The visit count emptied by hand, then 增加 on the new-task form: it steps up from its least, 1. */
    @Test
    public void emptiedVisitCountStepsUpFromOne() throws Exception {
        tasks();
        Activity host = activity();
        step("tap 新建任务");
        View row = (View) find(host.getWindow().getDecorView(), "巡查次数 : ").getParent().getParent();
        EditText count = row.findViewById(host.getResources().getIdentifier("day_count", "id", "com.sytania.ygf.shop"));
        // With the field cleared, plus has no number to read, and the expected 2 is 1 + 1.
        count.setText("");
        row.findViewById(host.getResources().getIdentifier("plus", "id", "com.sytania.ygf.shop")).performClick();
        assertEquals("2", count.getText().toString());
    }

    /** A failed item takes its points off the score; the answer is kept in Room, and 提交 completes the task for sync. */
    @Test
    public void inspectionScoresAnswersKeptUntilSynced() throws Exception {
        inspecting("门店巡查表");
        Map<String, Object> created = task(1000);
        // Opening the questions moves task 1000 to STARTED on the server.
        assertEquals("STARTED", created.get("status"));
        assertEquals("InspectionProblemActivity", activity().getClass().getSimpleName());
        // The failed item takes 10 of the 100 points: 100 - 10 = 90.
        step("tap 不合格");
        assertTrue(find(activity().getWindow().getDecorView(), "得分：90/100") != null);
        // Answers are kept per user and per task id, given as a string, before any upload happens.
        List<ContentParamEntity> kept = AppDatabase.getDatabase().contentParamDao().queryContentListSyncly(BaseSDK.getInstance().getUserId(), "1000");
        assertEquals(1, kept.size());
        assertEquals(11, kept.get(0).questionId);
        assertEquals(10, kept.get(0).minusScore);

        // 提交 only marks the task NEED_UPLOAD. Nothing is sent yet, so submission stays null and
        // the sync count rises from 1 to 2.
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
        // Each correction row is named by its round's date followed by 修正.
        step("tap 2026-01-01修正");
        assertEquals("InspectionProblemActivity", activity().getClass().getSimpleName());
        Map<String, Object> round = StubServer.asMap(StubServer.asList(task(103).get("correction")).get(0));
        // Opening the round records its start time on the server.
        assertTrue(round.get("lastStart") != null);
        assertTrue(find(activity().getWindow().getDecorView(), "提交") != null);
    }

    /** A date question the round's kept values give no answer for opens blank and takes the date picked. */
    @Test
    public void correctionDateQuestionWithNoAnswerTakesThePickedDate() throws Exception {
        // The seed is changed before logging in, so the screens load the changed data. Question
        // 13, the third detail of the first sheet's first group, becomes a date question. Task
        // 103's correction round then lists items 11 and 13 with reasons, and has an empty content
        // entry for 13.
        Map<String, Object> sheet = StubServer.asMap(StubServer.asList(server.seed("task").get("sheets")).get(0));
        Map<String, Object> blank = StubServer.asMap(StubServer.asList(StubServer.asMap(StubServer.asList(sheet.get("inspectionQuestions")).get(0)).get("details")).get(2));
        StubServer.asMap(blank.get("question")).put("style", List.of(Map.of("isDate", true))); // question 13 asks for a date
        task(103).put("operator", Map.of("id", 1, "name", "Demo Store")); // the user's own task: its items are the user's to correct
        task(103).put("completedDate", "2026-01-01 12:00:00");
        Map<String, Object> round = StubServer.asMap(StubServer.asList(task(103).get("correction")).get(0));
        StubServer.asMap(StubServer.asList(round.get("questions")).get(0)).put("details", List.of(Map.of("id", 11, "reasons", "地面有水渍"), Map.of("id", 13, "reasons", "未填日期")));
        round.put("content", List.of(Map.of("questionId", 13, "image", List.of())));
        tasks();
        step("tap 待修正");
        step("tap 2026-01-01修正");
        // llDate opens the date dialog, and its 确定 keeps the default date, today.
        view(activity().getWindow().getDecorView(), ProblemDateView.class).llDate.performClick();
        step("dialog 确定");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(find(activity().getWindow().getDecorView(), today) != null);
        // The picked date is saved in Room as question 13's answer, formatted yyyy-MM-dd.
        assertEquals(List.of(today), AppDatabase.getDatabase().contentParamDao().queryContentDetail(BaseSDK.getInstance().getUserId(), "103", "13").getAnswer());
    }

    /** Answers kept in the Room database (an inspection finished offline) go up with their picture and signature. */
    @Test
    public void syncSendsKeptAnswersAndClearsThem() throws Exception {
        tasks();
        String user = BaseSDK.getInstance().getUserId();
        // Real files with a few bytes each, so the sync has something to read and upload.
        File picture = File.createTempFile("door", ".png"), sign = File.createTempFile("sign", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Files.write(sign.toPath(), new byte[]{4, 5});
        AppDatabase db = AppDatabase.getDatabase();
        // One failed answer to question 11 on task 101, minus 10 points, with a picture, a remark
        // and a picture remark, kept under the logged-in user.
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
        // The submit row holds the inspector's signature path for the same task and user; the sync
        // reads it alongside the answers.
        SubmitParamEntity submit = new SubmitParamEntity();
        submit.taskId = 101;
        submit.createBy = user;
        submit.inspectorSign = sign.getPath();
        db.SubmitParamDao().saveSubmitParam(submit);

        // Sync uploads the files, sends the answers and signature, and on success removes the
        // local rows.
        step("tap 同步");
        quiet();
        Map<String, Object> task = task(101);
        assertEquals("UPLOAD", task.get("status"));
        // 90 follows from the single 10-point deduction kept with the answer.
        assertEquals(90, ((Number) task.get("score")).intValue());
        Map<String, Object> sent = StubServer.asMap(StubServer.asList(StubServer.asMap(task.get("submission")).get("content")).get(0));
        assertEquals("地面有水", sent.get("remark"));
        // The server stores uploaded files under keys starting with sytania/, and those keys
        // replace the local paths in what was sent.
        assertTrue(String.valueOf(StubServer.asList(sent.get("image")).get(0)).startsWith("sytania/"));
        assertTrue(String.valueOf(StubServer.asMap(task.get("submission")).get("inspectorSign")).startsWith("sytania/"));
        // Both Room tables are empty for task 101 after a successful sync.
        assertEquals(0, db.contentParamDao().queryContentListSyncly(user, "101").size());
        assertNull(db.SubmitParamDao().querySubmitDetailSyncly(user, "101"));
    }

    /**
     * Looks up a view by its id name in the app package; returns null when the screen has no such
     * view.
     */
    private View view(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", "com.sytania.ygf.shop"));
    }

    /** A new task on this sheet, opened at the store S001 where the phone is located. */
    private void atStore(String sheet) throws Exception {
        // Grants both location permissions and sets a fixed location: latitude, longitude, then
        // the address parts that ModifyAddressActivity later joins.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("baidu.location", "31.2,121.5,上海市,上海市,浦东新区,世纪大道,100号");
        newTask(sheet);
        while (!"InspectionTaskActivity".equals(activity().getClass().getSimpleName())) step("wait 0");
    }

    /** The new task started: its questions are open. */
    private Activity inspecting(String sheet) throws Exception {
        atStore(sheet);
        // start_inspection opens the questions. The returned activity is the sheet, which later
        // receives results handed back from screens it started.
        step("click start_inspection");
        return activity();
    }

    /** A finger stroke of 22 touch events over the signature pad, then 确认. */
    private void sign() throws Exception {
        View pad = view(activity(), "signature");
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        // One DOWN, then 20 MOVEs 10 ms apart stepping 5 px right and 3 px down, so the last move
        // lands at (20 + 100, 20 + 60) = (120, 80), where the UP comes 300 ms after the start.
        for (int i = 1; i <= 20; i++) pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 5, 20 + i * 3, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 120, 80, 0));
        step("tap 确认");
    }

    /** Back on the task list: finds the signed task by its sheet and syncs it from its row; returns what the server got. */
    private Map<String, Object> syncedFromList() throws Exception {
        assertEquals("TaskActivity", activity().getClass().getSimpleName());
        // Searching the sheet's name puts the signed task's row on screen, so the tapped 同步 is on
        // its row.
        EditText search = (EditText) view(activity(), "task_search");
        search.setText("签字巡查表");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        quiet();
        step("tap 同步");
        quiet();
        // A successful upload leaves the task UPLOAD on the server, and its submission map holds
        // what was sent.
        assertEquals("UPLOAD", task(1000).get("status"));
        return StubServer.asMap(task(1000).get("submission"));
    }

    private void started() throws Exception {
        // Starts from the app are only recorded, so this launches the most recent one to bring it
        // on top.
        launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Sheet 302 asks a reason for 不合格: the reason picked in FailReasonActivity is kept with the answer. The patrol
     * signature is started as the sheet's 提交 does in its ygf branch (this app's store manager submits without it),
     * signed on the pad; the row's sync sends answer, reason and signature.
     */
    @Test
    public void failReasonAndPatrolSignatureGoUpWithTheSync() throws Exception {
        Activity sheet = inspecting("签字巡查表");
        // On this sheet 不合格 opens FailReasonActivity instead of scoring at once.
        step("tap 不合格");
        Activity reasons = activity();
        assertEquals("FailReasonActivity", reasons.getClass().getSimpleName());
        step("tap 未戴工牌");
        assertTrue(find(reasons.getWindow().getDecorView(), "已选择 1 项") != null);
        step("tap 完成");
        // The reason screen's result is handed back to the sheet; the failed item is worth 5
        // points, giving 95/100.
        shadowOf(sheet).receiveResult(reasons.getIntent(), shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        quiet();
        assertTrue(find(sheet.getWindow().getDecorView(), "得分：95/100") != null);
        ContentParamEntity kept = AppDatabase.getDatabase().contentParamDao().queryContentListSyncly(BaseSDK.getInstance().getUserId(), "1000").get(0);
        // failReason is kept as a list of id lists, here the single list [2, 21].
        assertEquals(Arrays.asList(Arrays.asList("2", "21")), kept.failReason);

        PatrolSignatureActivity.actionStart(sheet, "1000", 95, 100, true, 0, false); // score 95: no red-line item chosen
        started();
        // 确认 on an empty pad is refused, and the signature screen stays on top.
        step("tap 确认");
        assertEquals("unsigned: refused", "PatrolSignatureActivity", activity().getClass().getSimpleName());
        step("wait 1");
        sign();
        // Signing finishes the submit locally, and the task waits for sync.
        assertEquals("NEED_UPLOAD", task(1000).get("status"));
        Map<String, Object> sent = syncedFromList();
        assertEquals(95, ((Number) task(1000).get("score")).intValue());
        assertTrue(String.valueOf(sent.get("inspectorSign")).startsWith("sytania/"));
        assertEquals(Arrays.asList(Arrays.asList("2", "21")), StubServer.asMap(StubServer.asList(sent.get("content")).get(0)).get("failReason"));
    }

    /** 法人签字(代签) then 代签人签字, started as the patrol signature's store-sign choice does: both signatures go up. */
    @Test
    public void storeFrontProxySignatureTakesBothSigners() throws Exception {
        Activity sheet = inspecting("签字巡查表");
        step("tap 合格");
        // Started with the arguments the store-sign choice passes. The flow asks for two
        // signatures in turn, each confirmed with 是 in a dialog, and each confirmation starts the
        // next screen.
        StoreFrontSignatureActivity.actionStart(sheet, "1000", 100, 100, 0, 1);
        started();
        assertEquals("法人签字(代签）", text("sign_name"));
        sign();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是").performClick();
        quiet();
        started();
        assertEquals("代签人签字", text("sign_name"));
        sign();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是").performClick();
        quiet();
        started();
        Map<String, Object> sent = syncedFromList();
        assertTrue(String.valueOf(sent.get("contactSign")).startsWith("sytania/"));
        // The proxy flag is sent along with both uploaded signature keys.
        assertEquals(true, sent.get("isProcurationSignature"));
        assertTrue(String.valueOf(sent.get("procurationSign")).startsWith("sytania/"));
    }

    /** Giving up the signature, started as the store-front screen's 放弃签字 does: a reason must be chosen, and goes up. */
    @Test
    public void giveUpSignatureNeedsAReason() throws Exception {
        Activity sheet = inspecting("签字巡查表");
        step("tap 合格");
        GiveUpSignatureActivity.actionStart(sheet, "1000", 0, false);
        started();
        // 确认 with no reason chosen keeps the screen open.
        step("tap 确认");
        assertEquals("GiveUpSignatureActivity", activity().getClass().getSimpleName());
        step("tap 负责人不在门店");
        step("tap 确认");
        Map<String, Object> sent = syncedFromList();
        // 负责人不在门店 is sent as ABSENT, and contactSign goes up as an empty string.
        assertEquals("ABSENT", sent.get("abandonReason"));
        assertEquals("", sent.get("contactSign"));
    }

    /** Route 401 (task 105's), opened as a task row of a route does: its tasks and stores. */
    @Test
    public void inspectionRouteShowsItsTasks() throws Exception {
        tasks();
        // Route 401 is opened directly with the id that a route's task row passes.
        InspectRouteActivity.actionStart(activity(), 401);
        started();
        assertEquals("InspectRouteActivity", activity().getClass().getSimpleName());
        assertTrue(find(activity().getWindow().getDecorView(), "Demo路线") != null);
        assertTrue(find(activity().getWindow().getDecorView(), "门店巡查表") != null);
        assertTrue(find(activity().getWindow().getDecorView(), "Demo Stall") != null);
    }

    /** 修改地址 on a task that needs locating sends the located address to the store and starts the task. */
    @Test
    public void modifyAddressSendsTheLocatedAddress() throws Exception {
        atStore("签字巡查表");
        step("tap 修改地址");
        assertEquals("ModifyAddressActivity", activity().getClass().getSimpleName());
        // The shown address is the located parts joined with no separators.
        assertEquals("上海市上海市浦东新区世纪大道100号", text("address"));
        // Confirming saves the address on store S001 and starts task 1000, opening its questions.
        step("tap 确认修改");
        Map<String, Object> store = StubServer.asMap(StubServer.asList(server.seed("task").get("stores")).get(0));
        assertEquals("上海市上海市浦东新区世纪大道100号", store.get("address"));
        assertEquals("STARTED", task(1000).get("status"));
        assertEquals("InspectionProblemActivity", activity().getClass().getSimpleName());
    }

    /** 按门店 lists the stores with tasks; a store opens its own tasks only. */
    @Test
    public void taskStoreListsTheStoresTasks() throws Exception {
        tasks();
        // The toggle switches the list to stores, and two stores have tasks.
        step("click task_toggle");
        assertEquals("全部门店(2)", text("task_count"));
        step("tap East Stall");
        assertEquals("TaskStoreActivity", activity().getClass().getSimpleName());
        View list = activity().getWindow().getDecorView();
        // East Stall lists its uploaded and to-correct tasks, and no 待上传 task appears.
        assertTrue(find(list, "已上传") != null && find(list, "待修正") != null);
        assertNull(find(list, "待上传"));
    }
}
