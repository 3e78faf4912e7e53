/*
 * Holds one process-wide Room database on the file YGFStore.db, built lazily by getDatabase from
 * the BaseSDK Context plus the chain of migrations declared here, and closed and dropped by
 * onDestroy. Callers reach the tables through the three abstract DAO accessors, which the
 * implementing subclass supplies. saveSearchEntity adds a keyword de-duplication check on top of
 * the search-history DAO.
 */
package com.sytania.task.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sytania.basesdk.BaseSDK;
import com.sytania.task.db.dao.ContentParamDao;
import com.sytania.task.db.dao.SearchHistoryParamDao;
import com.sytania.task.db.dao.SubmitParamDao;
import com.sytania.task.db.entity.SearchHistoryParamEntity;

import java.util.List;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Written only while holding the class lock. It is volatile so that the unlocked first null
     * check in getDatabase sees an instance another thread has fully built.
     */
    private static volatile AppDatabase sInstance = null;

    /**
     * Migrations run in sequence on upgrade: migration2 takes schema version 3 to 4, and each
     * later one advances one version until 10. SQLite needs a default when ALTER TABLE adds a NOT
     * NULL column, so existing rows get 0 here.
     */
    static Migration migration2 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            System.out.println("migrate============" + database.getVersion());
            database.execSQL("ALTER TABLE t_content  ADD COLUMN minusScore INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE t_submit ADD COLUMN score INTEGER NOT NULL DEFAULT 0");
        }
    };

    static Migration migration3 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            System.out.println("migrate============" + database.getVersion());
            database.execSQL("ALTER TABLE t_content  ADD COLUMN imgRemarks TEXT");
            database.execSQL("ALTER TABLE t_content  ADD COLUMN imgTimes TEXT");
        }
    };

    static Migration migration4 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            System.out.println("migrate============" + database.getVersion());
            database.execSQL("ALTER TABLE t_content  ADD COLUMN isOperated INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * The location columns are added to t_submit as nullable TEXT, so rows that already exist read
     * null for lat, longt and address.
     */
    static Migration migration5 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            System.out.println("migrate============" + database.getVersion());
            database.execSQL("ALTER TABLE t_submit  ADD COLUMN lat TEXT");
            database.execSQL("ALTER TABLE t_submit  ADD COLUMN longt TEXT");
            database.execSQL("ALTER TABLE t_submit  ADD COLUMN address TEXT");
        }
    };
    /**
     * Existing t_content rows get group_id 99, while the other integer columns added by these
     * migrations default to 0.
     */
    static Migration migration6 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            System.out.println("migrate============" + database.getVersion());
            database.execSQL("ALTER TABLE t_content  ADD COLUMN group_id  INTEGER NOT NULL DEFAULT 99");
        }
    };
    static Migration migration7 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            System.out.println("migrate============" + database.getVersion());
            database.execSQL("ALTER TABLE t_content  ADD COLUMN full_management TEXT");
            database.execSQL("ALTER TABLE t_content  ADD COLUMN order_rate TEXT");
        }
    };

    static Migration migration8 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            System.out.println("migrate============" + database.getVersion());
            database.execSQL("ALTER TABLE t_content  ADD COLUMN multiFailReasons TEXT");
        }
    };

    public abstract SubmitParamDao SubmitParamDao();

    public abstract ContentParamDao contentParamDao();

    public abstract SearchHistoryParamDao SearchHistoryParamDao();

    /**
     * Uses double-checked locking, and Room resolves the concrete implementation from the class
     * passed to the builder. allowMainThreadQueries lets DAO calls run on the UI thread. A version
     * 6 file runs migration5, migration6, migration7 and migration8 in that order to reach 10.
     */
    public static AppDatabase getDatabase() {
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(BaseSDK.getInstance().getContext(),
                            AppDatabase.class, "YGFStore.db")
                            .allowMainThreadQueries()
                            .addMigrations(migration2, migration3, migration4, migration5, migration6, migration7, migration8)
                            .build();
                }
            }
        }
        return sInstance;
    }

    /**
     * Inserts the entity only when getEntityByKey returns null or an empty list for its keyword.
     * Saving the keyword "shoes" twice therefore leaves one row. The lookup and the insert are two
     * separate DAO calls.
     */
    public void saveSearchEntity(SearchHistoryParamEntity entity) {
        //预先从数据库查一遍 不存在才添加
        List<SearchHistoryParamEntity> list = SearchHistoryParamDao().getEntityByKey(entity.keyword);
        if (list == null || list.size() == 0) {
            SearchHistoryParamDao().save(entity);
        }
    }

    /**
     * Closes and drops the cached instance, so the next getDatabase() builds a fresh instance.
     */
    public static void onDestroy() {
        // Uses the same lock as getDatabase, so a close cannot interleave with a build. The field
        // is cleared even when it is already null, so a repeated call has nothing left to do.
        synchronized (AppDatabase.class) {
            if (sInstance != null) {
                sInstance.close();
            }
            sInstance = null;
        }
    }
}
