/*
 * Implements SearchHistoryParamDao with direct Room calls. The constructor builds one insertion
 * adapter that binds an entity into an INSERT OR REPLACE statement; save runs it inside a
 * transaction. getEntityByKey binds the keyword into a pooled RoomSQLiteQuery and maps each cursor
 * row to a new entity.
 */
package com.sytania.task.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sytania.task.db.entity.SearchHistoryParamEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for t_search_history. Writes and reads run at once on the calling thread.
 */
public final class SearchHistoryParamDao_Impl implements SearchHistoryParamDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistoryParamEntity> __insertionAdapterOfSearchHistoryParamEntity;

  public SearchHistoryParamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryParamEntity = new EntityInsertionAdapter<SearchHistoryParamEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0): an entity left at id 0 gets a fresh rowid.
        return "INSERT OR REPLACE INTO `t_search_history`(`id`,`keyword`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryParamEntity value) {
        // id goes in as a long; with the nullif in the query a value of 0 turns into NULL, so an
        // unsaved entity gets the next rowid.
        stmt.bindLong(1, value.id);
        if (value.keyword == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.keyword);
        }
      }
    };
  }

  @Override
  public long save(SearchHistoryParamEntity entity) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back; otherwise it commits.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSearchHistoryParamEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A null keyword binds NULL and so matches no row.
   */
  @Override
  public List<SearchHistoryParamEntity> getEntityByKey(String keyword) {
    final String _sql = "SELECT * FROM t_search_history WHERE keyword = ?";
    // Takes a pooled statement for one argument; it must be released, which the finally block
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (keyword == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, keyword);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Throws IllegalArgumentException if the table lacks a column, instead of reading a wrong
      // index.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfKeyword = _cursor.getColumnIndexOrThrow("keyword");
      // Sized by the row count; no match gives an empty list, never null.
      final List<SearchHistoryParamEntity> _result = new ArrayList<SearchHistoryParamEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchHistoryParamEntity _item = new SearchHistoryParamEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.keyword = _cursor.getString(_cursorIndexOfKeyword);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor closed before the statement goes back to the pool, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
