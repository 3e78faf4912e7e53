// Stand-in for Room's RoomOpenHelper: creates the schema, runs and checks the migrations and verifies the schema's identity hash on open.
package androidx.room;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
    private DatabaseConfiguration mConfiguration;
    private final Delegate mDelegate;
    private final String mIdentityHash, mLegacyHash;

    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        mConfiguration = configuration;
        mDelegate = delegate;
        mIdentityHash = identityHash;
        mLegacyHash = legacyHash;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        mDelegate.createAllTables(db);
        updateIdentity(db);
        mDelegate.onCreate(db);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        List<Migration> migrations = mConfiguration == null ? null : mConfiguration.migrationContainer.findMigrationPath(oldVersion, newVersion);
        // A missing path always throws here, while Room instead drops and recreates all tables
        // when destructive migration is allowed.
        if (migrations == null) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found."
                    + " Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...)");
        }
        for (Migration m : migrations) m.migrate(db);
        mDelegate.validateMigration(db);
        updateIdentity(db);
    }

    @Override
    public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) { onUpgrade(db, oldVersion, newVersion); }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        checkIdentity(db);
        mDelegate.onOpen(db);
        mConfiguration = null;
    }

    private void checkIdentity(SupportSQLiteDatabase db) {
        String identityHash = null;
        Cursor c = db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'");
        boolean hasMaster;
        try { hasMaster = c.moveToFirst(); } finally { c.close(); }
        if (!hasMaster) { updateIdentity(db); return; }
        c = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1");
        try { if (c.moveToFirst()) identityHash = c.getString(0); } finally { c.close(); }
        if (!mIdentityHash.equals(identityHash) && !mLegacyHash.equals(identityHash)) {
            throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number."
                    + " You can simply fix this by increasing the version number.");
        }
    }

    private void updateIdentity(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + mIdentityHash + "')");
    }

    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) { this.version = version; }

        public abstract void createAllTables(SupportSQLiteDatabase database);
        public abstract void dropAllTables(SupportSQLiteDatabase database);
        protected abstract void onCreate(SupportSQLiteDatabase database);
        protected abstract void onOpen(SupportSQLiteDatabase database);
        protected abstract void validateMigration(SupportSQLiteDatabase db);
    }
}
