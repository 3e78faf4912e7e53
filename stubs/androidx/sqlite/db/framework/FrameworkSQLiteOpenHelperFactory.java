// Stand-in for androidx.sqlite's framework factory: SupportSQLite* over the platform android.database.sqlite classes.
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FrameworkSQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new Helper(configuration.context, configuration.name, configuration.callback);
    }

    static final class Helper implements SupportSQLiteOpenHelper {
        private final SupportSQLiteOpenHelper.Callback mCallback;
        private final SQLiteOpenHelper mHelper;
        private Database mWrapped;

        Helper(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
            mCallback = callback;
            // No DatabaseErrorHandler is passed, so a corrupt file gets the platform's default
            // handling; androidx.sqlite routes corruption to the callback's onCorruption instead.
            mHelper = new SQLiteOpenHelper(context, name, null, callback.version) {
                @Override public void onConfigure(SQLiteDatabase db) { mCallback.onConfigure(wrap(db)); }
                @Override public void onCreate(SQLiteDatabase db) { mCallback.onCreate(wrap(db)); }
                @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { mCallback.onUpgrade(wrap(db), oldVersion, newVersion); }
                @Override public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) { mCallback.onDowngrade(wrap(db), oldVersion, newVersion); }
                @Override public void onOpen(SQLiteDatabase db) { mCallback.onOpen(wrap(db)); }
            };
        }

        synchronized Database wrap(SQLiteDatabase db) {
            if (mWrapped == null || mWrapped.mDb != db) mWrapped = new Database(db);
            return mWrapped;
        }

        @Override public SupportSQLiteDatabase getWritableDatabase() { return wrap(mHelper.getWritableDatabase()); }
        @Override public void close() { mHelper.close(); }
    }

    static final class Database implements SupportSQLiteDatabase {
        final SQLiteDatabase mDb;

        Database(SQLiteDatabase db) { mDb = db; }

        @Override public void execSQL(String sql) { mDb.execSQL(sql); }
        @Override public Cursor query(String sql) { return mDb.rawQuery(sql, null); }

        @Override
        public Cursor query(SupportSQLiteQuery query) {
            return mDb.rawQueryWithFactory((db, driver, editTable, q) -> {
                query.bindTo(new Program(q));
                return new SQLiteCursor(driver, editTable, q);
            }, query.getSql(), new String[0], null);
        }

        @Override public SupportSQLiteStatement compileStatement(String sql) { return new Statement(mDb.compileStatement(sql)); }
        @Override public void beginTransaction() { mDb.beginTransaction(); }
        @Override public void setTransactionSuccessful() { mDb.setTransactionSuccessful(); }
        @Override public void endTransaction() { mDb.endTransaction(); }
        @Override public boolean inTransaction() { return mDb.inTransaction(); }
        @Override public int getVersion() { return mDb.getVersion(); }
    }

    static class Program implements SupportSQLiteProgram {
        private final SQLiteProgram mProgram;

        Program(SQLiteProgram program) { mProgram = program; }

        @Override public void bindNull(int index) { mProgram.bindNull(index); }
        @Override public void bindLong(int index, long value) { mProgram.bindLong(index, value); }
        @Override public void bindString(int index, String value) { mProgram.bindString(index, value); }
    }

    static final class Statement extends Program implements SupportSQLiteStatement {
        private final SQLiteStatement mStatement;

        Statement(SQLiteStatement statement) { super(statement); mStatement = statement; }

        @Override public int executeUpdateDelete() { return mStatement.executeUpdateDelete(); }
        @Override public long executeInsert() { return mStatement.executeInsert(); }
    }
}
