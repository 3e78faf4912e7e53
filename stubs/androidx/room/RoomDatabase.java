// Stand-in for Room's RoomDatabase: the base of a generated database, opening it through its SupportSQLiteOpenHelper and running transactions and queries on it.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public abstract class RoomDatabase {
    protected volatile SupportSQLiteDatabase mDatabase;
    protected List<Callback> mCallbacks;
    private SupportSQLiteOpenHelper mOpenHelper;
    private final InvalidationTracker mInvalidationTracker;
    private boolean mAllowMainThreadQueries;

    public RoomDatabase() { mInvalidationTracker = createInvalidationTracker(); }

    public void init(DatabaseConfiguration configuration) {
        mOpenHelper = createOpenHelper(configuration);
        mCallbacks = configuration.callbacks;
        mAllowMainThreadQueries = configuration.allowMainThreadQueries;
    }

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);
    protected abstract InvalidationTracker createInvalidationTracker();
    public abstract void clearAllTables();

    public SupportSQLiteOpenHelper getOpenHelper() { return mOpenHelper; }
    protected void internalInitInvalidationTracker(SupportSQLiteDatabase db) { mInvalidationTracker.internalInit(db); }

    public void assertNotMainThread() {
        if (mAllowMainThreadQueries) return;
        if (Looper.getMainLooper().getThread() == Thread.currentThread())
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
    }

    public Cursor query(SupportSQLiteQuery query) {
        assertNotMainThread();
        return mOpenHelper.getWritableDatabase().query(query);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        assertNotMainThread();
        return mOpenHelper.getWritableDatabase().compileStatement(sql);
    }

    /**
     * Unlike Room, beginning or ending a transaction here never tells the invalidation tracker
     * anything, so no table change is ever reported to observers.
     */
    public void beginTransaction() { assertNotMainThread(); mOpenHelper.getWritableDatabase().beginTransaction(); }
    public void setTransactionSuccessful() { mOpenHelper.getWritableDatabase().setTransactionSuccessful(); }
    public void endTransaction() { mOpenHelper.getWritableDatabase().endTransaction(); }

    public void close() { if (mOpenHelper != null) mOpenHelper.close(); }

    public static class Builder<T extends RoomDatabase> {
        private final Class<T> mDatabaseClass;
        private final String mName;
        private final Context mContext;
        private final MigrationContainer mMigrationContainer = new MigrationContainer();
        /**
         * The builder has no addCallback, so the list handed to the configuration stays empty;
         * Room's Builder fills it through addCallback.
         */
        private final ArrayList<Callback> mCallbacks = new ArrayList<>();
        private boolean mAllowMainThreadQueries;

        Builder(Context context, Class<T> klass, String name) { mContext = context; mDatabaseClass = klass; mName = name; }

        public Builder<T> addMigrations(Migration... migrations) { mMigrationContainer.addMigrations(migrations); return this; }
        public Builder<T> allowMainThreadQueries() { mAllowMainThreadQueries = true; return this; }

        public T build() {
            if (mContext == null) throw new IllegalArgumentException("Cannot provide null context for the database.");
            // requireMigration is always true and the factory is always the framework one, as this
            // builder has no fallbackToDestructiveMigration or openHelperFactory; Room's builder
            // can change both.
            DatabaseConfiguration configuration = new DatabaseConfiguration(mContext, mName, new FrameworkSQLiteOpenHelperFactory(),
                    mMigrationContainer, mCallbacks, mAllowMainThreadQueries, true);
            T db = Room.getGeneratedImplementation(mDatabaseClass, "_Impl");
            db.init(configuration);
            return db;
        }
    }

    /** The migrations a Builder was given, by start and end version. */
    public static class MigrationContainer {
        private final HashMap<Integer, TreeMap<Integer, Migration>> mMigrations = new HashMap<>();

        public void addMigrations(Migration... migrations) {
            for (Migration m : migrations) {
                TreeMap<Integer, Migration> targets = mMigrations.get(m.startVersion);
                if (targets == null) mMigrations.put(m.startVersion, targets = new TreeMap<>());
                targets.put(m.endVersion, m);
            }
        }

        /** The chain of migrations from start to end, each step going as far as it can, or null if there is none. */
        public List<Migration> findMigrationPath(int start, int end) {
            if (start == end) return new ArrayList<>();
            boolean upgrade = end > start;
            List<Migration> result = new ArrayList<>();
            while (upgrade ? start < end : start > end) {
                TreeMap<Integer, Migration> targets = mMigrations.get(start);
                if (targets == null) return null;
                Migration next = null;
                for (Integer target : upgrade ? targets.descendingKeySet() : targets.navigableKeySet()) {
                    if (upgrade ? target <= end && target > start : target >= end && target < start) { next = targets.get(target); break; }
                }
                if (next == null) return null;
                result.add(next);
                start = next.endVersion;
            }
            return result;
        }
    }

    public abstract static class Callback {
        public void onCreate(SupportSQLiteDatabase db) { }
        public void onOpen(SupportSQLiteDatabase db) { }
    }
}
