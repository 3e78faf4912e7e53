/*
 * Implements AppDatabase for Room by building the SQLite open helper that creates, upgrades and
 * checks the schema at version 10. It also hands out one lazily created implementation per DAO
 * type. On open, RoomOpenHelper either runs createAllTables for a new file, or applies the
 * migrations from AppDatabase and then calls validateMigration, which rejects any table whose
 * layout differs from the expected one. The invalidation tracker lists the three tables so that
 * change observers are notified, and clearAllTables empties all three in one transaction.
 */
package com.sytania.task.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.sytania.task.db.dao.ContentParamDao;
import com.sytania.task.db.dao.ContentParamDao_Impl;
import com.sytania.task.db.dao.SearchHistoryParamDao;
import com.sytania.task.db.dao.SearchHistoryParamDao_Impl;
import com.sytania.task.db.dao.SubmitParamDao;
import com.sytania.task.db.dao.SubmitParamDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is set once, inside its synchronized getter. It is volatile so
   * that the unlocked fast-path read sees the finished object.
   */
  private volatile SubmitParamDao _submitParamDao;

  private volatile ContentParamDao _contentParamDao;

  private volatile SearchHistoryParamDao _searchHistoryParamDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 10 is the version the file is brought to. The two strings after the
    // delegate are identity hashes that RoomOpenHelper compares with the value stored in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Creates the version-10 schema directly, so a fresh install never runs the migrations.
        // These column lists must stay in step with the ALTER TABLE steps in AppDatabase and with
        // validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_submit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` INTEGER NOT NULL, `inspector_sign` TEXT, `contact_sign` TEXT, `abandon_reason` TEXT, `remark` TEXT, `create_by` TEXT, `score` INTEGER NOT NULL, `address` TEXT, `lat` TEXT, `longt` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_content` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` INTEGER NOT NULL, `question_id` INTEGER NOT NULL, `image` TEXT, `imgRemarks` TEXT, `imgTimes` TEXT, `answer` TEXT, `remark` TEXT, `minusScore` INTEGER NOT NULL, `failReason` TEXT, `create_by` TEXT, `isOperated` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `full_management` TEXT, `order_rate` TEXT, `multiFailReasons` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT)");
        _db.execSQL("CREATE  INDEX `index_t_search_history_id` ON `t_search_history` (`id`)");
        // room_master_table keeps the schema identity hash in a single row with id 42, which is
        // read back on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9e7a7929dfe507cf0ebf0871edad0ea1\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `t_submit`");
        _db.execSQL("DROP TABLE IF EXISTS `t_content`");
        _db.execSQL("DROP TABLE IF EXISTS `t_search_history`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks can be null when the builder registered no callbacks, hence the guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle and the invalidation tracker are set before the registered callbacks
        // run, so a callback can query or observe tables.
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
        // Builds the expected layout of each table and compares it with what TableInfo.read finds
        // in the file; any difference throws and the open fails. The Column arguments are name,
        // type affinity, NOT NULL flag and primary-key position, which is 1 for id and 0 for the
        // rest. For example, if a migration added score to t_submit without NOT NULL, the found
        // notNull is false against the expected true, and this throws.
        final HashMap<String, TableInfo.Column> _columnsTSubmit = new HashMap<String, TableInfo.Column>(11);
        _columnsTSubmit.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTSubmit.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 0));
        _columnsTSubmit.put("inspector_sign", new TableInfo.Column("inspector_sign", "TEXT", false, 0));
        _columnsTSubmit.put("contact_sign", new TableInfo.Column("contact_sign", "TEXT", false, 0));
        _columnsTSubmit.put("abandon_reason", new TableInfo.Column("abandon_reason", "TEXT", false, 0));
        _columnsTSubmit.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsTSubmit.put("create_by", new TableInfo.Column("create_by", "TEXT", false, 0));
        _columnsTSubmit.put("score", new TableInfo.Column("score", "INTEGER", true, 0));
        _columnsTSubmit.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsTSubmit.put("lat", new TableInfo.Column("lat", "TEXT", false, 0));
        _columnsTSubmit.put("longt", new TableInfo.Column("longt", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTSubmit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTSubmit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTSubmit = new TableInfo("t_submit", _columnsTSubmit, _foreignKeysTSubmit, _indicesTSubmit);
        final TableInfo _existingTSubmit = TableInfo.read(_db, "t_submit");
        if (! _infoTSubmit.equals(_existingTSubmit)) {
          throw new IllegalStateException("Migration didn't properly handle t_submit(com.sytania.task.db.entity.SubmitParamEntity).\n"
                  + " Expected:\n" + _infoTSubmit + "\n"
                  + " Found:\n" + _existingTSubmit);
        }
        final HashMap<String, TableInfo.Column> _columnsTContent = new HashMap<String, TableInfo.Column>(16);
        _columnsTContent.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTContent.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 0));
        _columnsTContent.put("question_id", new TableInfo.Column("question_id", "INTEGER", true, 0));
        _columnsTContent.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsTContent.put("imgRemarks", new TableInfo.Column("imgRemarks", "TEXT", false, 0));
        _columnsTContent.put("imgTimes", new TableInfo.Column("imgTimes", "TEXT", false, 0));
        _columnsTContent.put("answer", new TableInfo.Column("answer", "TEXT", false, 0));
        _columnsTContent.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsTContent.put("minusScore", new TableInfo.Column("minusScore", "INTEGER", true, 0));
        _columnsTContent.put("failReason", new TableInfo.Column("failReason", "TEXT", false, 0));
        _columnsTContent.put("create_by", new TableInfo.Column("create_by", "TEXT", false, 0));
        _columnsTContent.put("isOperated", new TableInfo.Column("isOperated", "INTEGER", true, 0));
        _columnsTContent.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0));
        _columnsTContent.put("full_management", new TableInfo.Column("full_management", "TEXT", false, 0));
        _columnsTContent.put("order_rate", new TableInfo.Column("order_rate", "TEXT", false, 0));
        _columnsTContent.put("multiFailReasons", new TableInfo.Column("multiFailReasons", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTContent = new TableInfo("t_content", _columnsTContent, _foreignKeysTContent, _indicesTContent);
        final TableInfo _existingTContent = TableInfo.read(_db, "t_content");
        if (! _infoTContent.equals(_existingTContent)) {
          throw new IllegalStateException("Migration didn't properly handle t_content(com.sytania.task.db.entity.ContentParamEntity).\n"
                  + " Expected:\n" + _infoTContent + "\n"
                  + " Found:\n" + _existingTContent);
        }
        final HashMap<String, TableInfo.Column> _columnsTSearchHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsTSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTSearchHistory.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTSearchHistory = new HashSet<TableInfo.Index>(1);
        // t_search_history must also carry the non-unique index on id that createAllTables makes,
        // or validation fails for that table.
        _indicesTSearchHistory.add(new TableInfo.Index("index_t_search_history_id", false, Arrays.asList("id")));
        final TableInfo _infoTSearchHistory = new TableInfo("t_search_history", _columnsTSearchHistory, _foreignKeysTSearchHistory, _indicesTSearchHistory);
        final TableInfo _existingTSearchHistory = TableInfo.read(_db, "t_search_history");
        if (! _infoTSearchHistory.equals(_existingTSearchHistory)) {
          throw new IllegalStateException("Migration didn't properly handle t_search_history(com.sytania.task.db.entity.SearchHistoryParamEntity).\n"
                  + " Expected:\n" + _infoTSearchHistory + "\n"
                  + " Found:\n" + _existingTSearchHistory);
        }
      }
    }, "9e7a7929dfe507cf0ebf0871edad0ea1", "20e2f43cfe6b5fc48b65475276401a84");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the tables named here notify Room observers of changes, so an entity table left off
    // this list is never observed.
    return new InvalidationTracker(this, "t_submit","t_content","t_search_history");
  }

  @Override
  public void clearAllTables() {
    // The three deletes share one transaction. If a statement throws, setTransactionSuccessful is
    // skipped and endTransaction rolls all of them back.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_submit`");
      _db.execSQL("DELETE FROM `t_content`");
      _db.execSQL("DELETE FROM `t_search_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint first writes pending pages into the main file. VACUUM, which SQLite
      // refuses inside a transaction, then runs only when no outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SubmitParamDao SubmitParamDao() {
    // The fast path skips the lock once the DAO exists. The second null check inside the lock
    // stops two racing threads from each creating an implementation.
    if (_submitParamDao != null) {
      return _submitParamDao;
    } else {
      synchronized(this) {
        if(_submitParamDao == null) {
          _submitParamDao = new SubmitParamDao_Impl(this);
        }
        return _submitParamDao;
      }
    }
  }

  /**
   * Uses the same lazy, locked creation as SubmitParamDao, giving one ContentParamDao_Impl per
   * database object.
   */
  @Override
  public ContentParamDao contentParamDao() {
    if (_contentParamDao != null) {
      return _contentParamDao;
    } else {
      synchronized(this) {
        if(_contentParamDao == null) {
          _contentParamDao = new ContentParamDao_Impl(this);
        }
        return _contentParamDao;
      }
    }
  }

  /**
   * Uses the same lazy, locked creation, giving one SearchHistoryParamDao_Impl per database
   * object.
   */
  @Override
  public SearchHistoryParamDao SearchHistoryParamDao() {
    if (_searchHistoryParamDao != null) {
      return _searchHistoryParamDao;
    } else {
      synchronized(this) {
        if(_searchHistoryParamDao == null) {
          _searchHistoryParamDao = new SearchHistoryParamDao_Impl(this);
        }
        return _searchHistoryParamDao;
      }
    }
  }
}
