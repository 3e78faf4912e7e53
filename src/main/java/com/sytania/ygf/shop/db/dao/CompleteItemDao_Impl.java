/*
 * Implements CompleteItemDao on top of a RoomDatabase. Writes use two statements that are built
 * once in the constructor and reused: an insert-or-replace adapter and a shared DELETE. Each write
 * runs inside a transaction that commits only if the statement returns without throwing. The reads
 * bind their arguments right away but run the query only when the returned Single is subscribed.
 * Each cursor row is then copied into a new CompleteItemEntity.
 */
package com.sytania.ygf.shop.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sytania.ygf.shop.db.entity.CompleteItemEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CompleteItemDao_Impl implements CompleteItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCompleteItemEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CompleteItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompleteItemEntity = new EntityInsertionAdapter<CompleteItemEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL instead of 0. The three placeholders must stay in
        // the same order as bind indexes 1 to 3 below.
        return "INSERT OR REPLACE INTO `t_complete`(`id`,`name`,`value`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompleteItemEntity value) {
        stmt.bindLong(1, value.id);
        // Null strings are bound with bindNull, so the column stores SQL NULL.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.value == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.value);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM t_complete";
        return _query;
      }
    };
  }

  @Override
  public long save(CompleteItemEntity completeItemEntity) {
    // setTransactionSuccessful is reached only if the insert does not throw. If it does throw,
    // endTransaction in the finally block ends the transaction uncommitted. The value returned is
    // the row id from insertAndReturnId.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCompleteItemEntity.insertAndReturnId(completeItemEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction begins and released in the finally
    // block after it ends, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<List<CompleteItemEntity>> getComItems() {
    final String _sql = "SELECT * FROM t_complete";
    // Release is tied to the callable's finalize rather than to the query. Single.fromCallable
    // runs the callable once per subscription, so the statement has to outlive any single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<CompleteItemEntity>>() {
      @Override
      public List<CompleteItemEntity> call() throws Exception {
        // The query runs on the subscribing thread. Column indexes are looked up by name once per
        // run, and the list is presized to the cursor's row count, so an empty table yields an
        // empty list.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
          final List<CompleteItemEntity> _result = new ArrayList<CompleteItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CompleteItemEntity _item;
            _item = new CompleteItemEntity();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.value = _cursor.getString(_cursorIndexOfValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement once the callable itself is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<CompleteItemEntity>> getComItems(String name) {
    final String _sql = "SELECT * FROM t_complete WHERE  name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as NULL. In SQL, name = NULL is never true, so that case emits an empty
    // list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return Single.fromCallable(new Callable<List<CompleteItemEntity>>() {
      @Override
      public List<CompleteItemEntity> call() throws Exception {
        // Uses the same per-row mapping as the unfiltered read above; the cursor is closed in the
        // finally block after each run.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
          final List<CompleteItemEntity> _result = new ArrayList<CompleteItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CompleteItemEntity _item;
            _item = new CompleteItemEntity();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.value = _cursor.getString(_cursorIndexOfValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
