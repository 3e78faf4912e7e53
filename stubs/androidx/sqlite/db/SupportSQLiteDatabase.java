// Stand-in for androidx.sqlite SupportSQLiteDatabase: the database calls Room and its migrations make.
package androidx.sqlite.db;

import android.database.Cursor;

public interface SupportSQLiteDatabase {
    void execSQL(String sql);
    Cursor query(String sql);
    Cursor query(SupportSQLiteQuery query);
    SupportSQLiteStatement compileStatement(String sql);
    void beginTransaction();
    void setTransactionSuccessful();
    void endTransaction();
    boolean inTransaction();
    int getVersion();
}
