/*
 * Checks the task module's Room database against an install left at schema version 3 and against
 * its DAOs. The migration test writes raw SQL straight into the database file, then opens it
 * through AppDatabase so that Room upgrades it. The DAO tests round-trip content, submit and
 * search-history rows. Each test first calls open(), which sets up BaseSDK, and the @After hook
 * tears the database down through AppDatabase.onDestroy.
 */
package com.sytania.task.db;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sytania.basesdk.BaseSDK;
import com.sytania.task.db.entity.ContentParamEntity;
import com.sytania.task.db.entity.SearchHistoryParamEntity;
import com.sytania.task.db.entity.SubmitParamEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/** The inspection module's Room database: migrations from an old install, and the DAOs storing and reading back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskDatabaseTest {

    private AppDatabase open() {
        Context c = RuntimeEnvironment.getApplication();
        // BaseSDK gets the application context here because AppDatabase.getDatabase() takes no
        // context of its own.
        BaseSDK.getInstance().Builder(c);
        return AppDatabase.getDatabase();
    }

    @After
    public void close() {
        AppDatabase.onDestroy();
    }

    @Test
    public void version3DatabaseMigratesTo10AndKeepsAnswers() {
        // The file name must be the one AppDatabase opens. Otherwise Room creates a new empty
        // database and the seeded row is never found.
        File f = RuntimeEnvironment.getApplication().getDatabasePath("YGFStore.db");
        // The databases directory may not exist yet in a fresh Robolectric run, and
        // openOrCreateDatabase would fail without it.
        f.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(f, null);
        old.execSQL("CREATE TABLE `t_submit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` INTEGER NOT NULL, `inspector_sign` TEXT, `contact_sign` TEXT, `abandon_reason` TEXT, `remark` TEXT, `create_by` TEXT)");
        old.execSQL("CREATE TABLE `t_content` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` INTEGER NOT NULL, `question_id` INTEGER NOT NULL, `image` TEXT, `answer` TEXT, `remark` TEXT, `failReason` TEXT, `create_by` TEXT)");
        old.execSQL("CREATE TABLE `t_search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT)");
        old.execSQL("CREATE INDEX `index_t_search_history_id` ON `t_search_history` (`id`)");
        // image, answer and failReason hold JSON array text, which the entity reads back as lists.
        old.execSQL("INSERT INTO t_content(task_id,question_id,image,answer,remark,failReason,create_by) VALUES(7,1,'[\"a.jpg\"]','[\"1\"]','r','[]','u1')");
        // Setting user_version to 3 makes Room run its migrations from 3 upward when the database
        // is next opened.
        old.setVersion(3);
        old.close();

        ContentParamEntity kept = open().contentParamDao().queryContentListSyncly("u1", "7").get(0);
        // The old row had no groupId column, so this value has to come from the migration.
        assertEquals(99, kept.groupId);
        assertEquals("a.jpg", kept.image.get(0));
        // The old table had no multiFailReasons column, so it reads back as null.
        assertNull(kept.multiFailReasons);
    }

    @Test
    public void answersAndSignaturesAreKeptPerUserAndTaskUntilDeleted() {
        AppDatabase db = open();
        ContentParamEntity e = new ContentParamEntity();
        e.taskId = 7;
        e.questionId = 2;
        e.createBy = "u1";
        e.image = Arrays.asList("x.jpg");
        e.answer = Arrays.asList("2");
        e.failReason = Arrays.asList(Arrays.asList("f1"));
        // The second element is an empty list, used to check that an empty list survives storage
        // and does not come back as null.
        e.multiFailReasons = Arrays.asList(Arrays.asList(Arrays.asList("m1", "m2")), new ArrayList<>());
        long id = db.contentParamDao().saveContentParam(e);
        ContentParamEntity r = db.contentParamDao().queryContentDetail("u1", "7", "2");
        assertEquals(id, r.id);
        assertEquals("m2", r.multiFailReasons.get(0).get(0).get(1));
        assertEquals(0, r.multiFailReasons.get(1).size());
        r.remark = "changed";
        // The update returns the number of rows changed: exactly one row matches r.id.
        assertEquals(1, db.contentParamDao().updateContentParam(r));
        assertEquals("changed", db.contentParamDao().queryContentParamObj("u1", "7", "2").remark);
        // Rows are keyed by user as well as task, so user u2 sees nothing under task 7.
        assertEquals(0, db.contentParamDao().queryContentList("u2", "7").blockingGet().size());

        SubmitParamEntity s = new SubmitParamEntity();
        s.taskId = 7;
        s.createBy = "u1";
        s.inspectorSign = "/p.png";
        db.SubmitParamDao().saveSubmitParam(s);
        assertEquals("/p.png", db.SubmitParamDao().querySubmitDetail("u1", "7").blockingGet().inspectorSign);
        try {
            // With no matching row, blockingGet is expected to throw rather than return null.
            db.SubmitParamDao().querySubmitDetail("u1", "8").blockingGet();
            fail("no row for task 8");
        } catch (RuntimeException expected) {
        }
        assertEquals(1, db.SubmitParamDao().querySubmitList("u1").size());
        db.SubmitParamDao().deleteTask("u1", "7");
        db.contentParamDao().deleteTask("u1", "7");
        // After deleteTask, the synchronous query returns null instead of throwing.
        assertNull(db.SubmitParamDao().querySubmitDetailSyncly("u1", "7"));
        assertEquals(0, db.contentParamDao().querContentList("u1").blockingGet().size());
    }

    @Test
    public void searchHistoryKeepsAKeywordOnce() {
        AppDatabase db = open();
        SearchHistoryParamEntity h = new SearchHistoryParamEntity();
        h.keyword = "k";
        db.saveSearchEntity(h);
        // Saving the same keyword a second time must not add another row.
        db.saveSearchEntity(h);
        assertEquals(1, db.SearchHistoryParamDao().getEntityByKey("k").size());
    }
}
