// Stand-in for Room's InvalidationTracker: knows the tables whose changes a database reports (no query observes them here).
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class InvalidationTracker {
    final RoomDatabase mDatabase;
    final String[] mTableNames;
    SupportSQLiteDatabase mOpenedDatabase;

    public InvalidationTracker(RoomDatabase database, String... tableNames) { mDatabase = database; mTableNames = tableNames; }

    void internalInit(SupportSQLiteDatabase database) { mOpenedDatabase = database; }
}
