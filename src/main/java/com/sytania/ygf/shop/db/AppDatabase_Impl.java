/*
 * Room's concrete database behind AppDatabase. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates, drops and validates the two tables and records the schema's identity hash in
 * room_master_table. The builder's sqliteOpenHelperFactory then turns this into the helper. The
 * invalidation tracker watches the same two tables. Each DAO is built on its first request and
 * then reused. clearAllTables empties both tables in one transaction and then compacts the file.
 */
package com.sytania.ygf.shop.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.sytania.ygf.shop.db.dao.CompleteItemDao;
import com.sytania.ygf.shop.db.dao.CompleteItemDao_Impl;
import com.sytania.ygf.shop.db.dao.DistrictDao;
import com.sytania.ygf.shop.db.dao.DistrictDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Version-1 schema, the open helper and lazily created DAOs for AppDatabase.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked first read in CompleteItemDao() sees a fully constructed DAO
   * published by another thread.
   */
  private volatile CompleteItemDao _completeItemDao;

  private volatile DistrictDao _districtDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1; the two strings after the delegate are the expected
    // identity hashes that RoomOpenHelper compares with room_master_table on open to detect a
    // schema that changed without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT on id lets a new CompleteItemEntity left with id 0 get a fresh key from
        // SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_complete` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `value` TEXT)");
        // The column `index` is backtick-quoted because INDEX is an SQL keyword; id has no
        // AUTOINCREMENT, so district ids come from the rows themselves.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_address_district` (`id` INTEGER NOT NULL, `level` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `code` TEXT, `name` TEXT, `lastName` TEXT, `isOneLevel` INTEGER NOT NULL, `isLocalSearch` INTEGER NOT NULL, `index` INTEGER NOT NULL, `remark` TEXT, `nameStr` TEXT, `city` TEXT, `sonId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The fixed key in the next statement keeps a single row here, and INSERT OR REPLACE
        // overwrites it on each create.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"79889ad9bd9826f27508a705c3edac28\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity tables are dropped; room_master_table stays and createAllTables rewrites
        // its row.
        _db.execSQL("DROP TABLE IF EXISTS `t_complete`");
        _db.execSQL("DROP TABLE IF EXISTS `t_address_district`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added on the builder and is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection must be stored before the invalidation tracker is initialised on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected schema. Each Column takes name, type, not-null and primary-key position: id is
        // NOT NULL with position 1, name is nullable with position 0.
        final HashMap<String, TableInfo.Column> _columnsTComplete = new HashMap<String, TableInfo.Column>(3);
        _columnsTComplete.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTComplete.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTComplete.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        final TableInfo _infoTComplete = new TableInfo("t_complete", _columnsTComplete, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingTComplete = TableInfo.read(_db, "t_complete");
        // Any difference in columns, types, nullability or keys from what is on disk aborts the
        // open with this exception.
        if (! _infoTComplete.equals(_existingTComplete)) {
          throw new IllegalStateException("Migration didn't properly handle t_complete(com.sytania.ygf.shop.db.entity.CompleteItemEntity).\n"
                  + " Expected:\n" + _infoTComplete + "\n"
                  + " Found:\n" + _existingTComplete);
        }
        // Thirteen entries, matching the thirteen columns of the CREATE statement for
        // t_address_district.
        final HashMap<String, TableInfo.Column> _columnsTAddressDistrict = new HashMap<String, TableInfo.Column>(13);
        _columnsTAddressDistrict.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTAddressDistrict.put("level", new TableInfo.Column("level", "INTEGER", true, 0));
        _columnsTAddressDistrict.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0));
        _columnsTAddressDistrict.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsTAddressDistrict.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTAddressDistrict.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsTAddressDistrict.put("isOneLevel", new TableInfo.Column("isOneLevel", "INTEGER", true, 0));
        _columnsTAddressDistrict.put("isLocalSearch", new TableInfo.Column("isLocalSearch", "INTEGER", true, 0));
        _columnsTAddressDistrict.put("index", new TableInfo.Column("index", "INTEGER", true, 0));
        _columnsTAddressDistrict.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsTAddressDistrict.put("nameStr", new TableInfo.Column("nameStr", "TEXT", false, 0));
        _columnsTAddressDistrict.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsTAddressDistrict.put("sonId", new TableInfo.Column("sonId", "INTEGER", true, 0));
        final TableInfo _infoTAddressDistrict = new TableInfo("t_address_district", _columnsTAddressDistrict, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingTAddressDistrict = TableInfo.read(_db, "t_address_district");
        if (! _infoTAddressDistrict.equals(_existingTAddressDistrict)) {
          throw new IllegalStateException("Migration didn't properly handle t_address_district(com.sytania.ygf.shop.db.entity.DistrictBean).\n"
                  + " Expected:\n" + _infoTAddressDistrict + "\n"
                  + " Found:\n" + _existingTAddressDistrict);
        }
      }
    }, "79889ad9bd9826f27508a705c3edac28", "b6ac3f64b2f2df957dfb1e0f57339b8c");
    // The file name comes from the builder configuration ("YGFShop.db" in AppDatabase).
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the entity table names, or observers of DAO queries would not be told
    // about writes.
    return new InvalidationTracker(this, "t_complete","t_address_district");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, which AppDatabase
    // does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure leaves both tables as they were.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_complete`");
      _db.execSQL("DELETE FROM `t_address_district`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves write-ahead-log pages into the main file first, so the following
      // VACUUM can reclaim the freed space; the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CompleteItemDao CompleteItemDao() {
    // Fast path without the lock once the DAO exists.
    if (_completeItemDao != null) {
      return _completeItemDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads racing here build only one DAO.
        if(_completeItemDao == null) {
          _completeItemDao = new CompleteItemDao_Impl(this);
        }
        return _completeItemDao;
      }
    }
  }

  @Override
  public DistrictDao DistrictDao() {
    // Same double-checked creation as CompleteItemDao(), guarded by the same lock on this.
    if (_districtDao != null) {
      return _districtDao;
    } else {
      synchronized(this) {
        if(_districtDao == null) {
          _districtDao = new DistrictDao_Impl(this);
        }
        return _districtDao;
      }
    }
  }
}
