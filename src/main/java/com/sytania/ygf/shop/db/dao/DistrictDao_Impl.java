/*
 * Implements DistrictDao on top of a RoomDatabase, using one reusable insert-or-replace adapter
 * and one shared DELETE statement, both built in the constructor. save and deleteAll each run
 * inside a transaction that commits only when the statement completes. The four read methods
 * differ only in their SQL and bound arguments. Each one acquires a query, runs it at once on the
 * calling thread, maps all thirteen columns of every row into a new DistrictBean, and releases
 * both cursor and query in a finally block before returning.
 */
package com.sytania.ygf.shop.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sytania.ygf.shop.db.entity.DistrictBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DistrictDao_Impl implements DistrictDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement together with its field binder; only save uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDistrictBean;

  /**
   * Compiled DELETE that is reused across calls; acquire and release in deleteAll bracket each
   * use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DistrictDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDistrictBean = new EntityInsertionAdapter<DistrictBean>(__db) {
      @Override
      public String createQuery() {
        // Unlike the t_complete insert, id is bound as it is, so an id of 0 is written as 0. Any
        // row that conflicts on a unique key is replaced. index is quoted because it is an SQL
        // keyword. The thirteen placeholders map in order to bind indexes 1 to 13 below.
        return "INSERT OR REPLACE INTO `t_address_district`(`id`,`level`,`pid`,`code`,`name`,`lastName`,`isOneLevel`,`isLocalSearch`,`index`,`remark`,`nameStr`,`city`,`sonId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DistrictBean value) {
        // Integer fields are bound directly with bindLong. Each string field below is bound with
        // bindNull when it is null, so a Java null becomes SQL NULL.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.level);
        stmt.bindLong(3, value.pid);
        if (value.code == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.code);
        }
        if (value.name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.name);
        }
        if (value.lastName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.lastName);
        }
        stmt.bindLong(7, value.isOneLevel);
        // isLocalSearch is stored as a plain number, and getDistrictsLocal later compares against
        // that same number.
        stmt.bindLong(8, value.isLocalSearch);
        stmt.bindLong(9, value.index);
        if (value.remark == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.remark);
        }
        if (value.nameStr == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.nameStr);
        }
        if (value.city == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.city);
        }
        stmt.bindLong(13, value.sonId);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM t_address_district";
        return _query;
      }
    };
  }

  @Override
  public long save(DistrictBean districtBean) {
    // setTransactionSuccessful is reached only if the insert does not throw. Otherwise
    // endTransaction in the finally block ends the transaction uncommitted. The value returned is
    // the new row id.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDistrictBean.insertAndReturnId(districtBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released after endTransaction in the
    // finally block, so it is returned even when the delete throws.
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
  public List<DistrictBean> getAllDistricts() {
    final String _sql = "SELECT * FROM t_address_district";
    // With no bound arguments, the query runs immediately, and the method returns only after every
    // row has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved by column name, so the mapping does not depend on the column order
      // that SELECT * returns; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfIsOneLevel = _cursor.getColumnIndexOrThrow("isOneLevel");
      final int _cursorIndexOfIsLocalSearch = _cursor.getColumnIndexOrThrow("isLocalSearch");
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfNameStr = _cursor.getColumnIndexOrThrow("nameStr");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfSonId = _cursor.getColumnIndexOrThrow("sonId");
      // The list is presized to the row count; an empty table gives an empty list, not null.
      final List<DistrictBean> _result = new ArrayList<DistrictBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DistrictBean _item;
        _item = new DistrictBean();
        // Each field is copied from the column at the index cached above, in the same order as the
        // entity's columns.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        _item.pid = _cursor.getInt(_cursorIndexOfPid);
        _item.code = _cursor.getString(_cursorIndexOfCode);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.lastName = _cursor.getString(_cursorIndexOfLastName);
        _item.isOneLevel = _cursor.getInt(_cursorIndexOfIsOneLevel);
        _item.isLocalSearch = _cursor.getInt(_cursorIndexOfIsLocalSearch);
        _item.index = _cursor.getInt(_cursorIndexOfIndex);
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.nameStr = _cursor.getString(_cursorIndexOfNameStr);
        _item.city = _cursor.getString(_cursorIndexOfCity);
        _item.sonId = _cursor.getInt(_cursorIndexOfSonId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are both released in the finally block, so they are handed back even
      // when mapping throws; the statement then goes back to RoomSQLiteQuery's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DistrictBean> getDistricts(int level) {
    final String _sql = "SELECT * FROM t_address_district WHERE  level = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // level fills the single placeholder; for example, getDistricts(2) returns every row whose
    // level column equals 2.
    _statement.bindLong(_argIndex, level);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Uses the same name-based index lookup and row mapping as getAllDistricts.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfIsOneLevel = _cursor.getColumnIndexOrThrow("isOneLevel");
      final int _cursorIndexOfIsLocalSearch = _cursor.getColumnIndexOrThrow("isLocalSearch");
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfNameStr = _cursor.getColumnIndexOrThrow("nameStr");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfSonId = _cursor.getColumnIndexOrThrow("sonId");
      final List<DistrictBean> _result = new ArrayList<DistrictBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DistrictBean _item;
        _item = new DistrictBean();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        _item.pid = _cursor.getInt(_cursorIndexOfPid);
        _item.code = _cursor.getString(_cursorIndexOfCode);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.lastName = _cursor.getString(_cursorIndexOfLastName);
        _item.isOneLevel = _cursor.getInt(_cursorIndexOfIsOneLevel);
        _item.isLocalSearch = _cursor.getInt(_cursorIndexOfIsLocalSearch);
        _item.index = _cursor.getInt(_cursorIndexOfIndex);
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.nameStr = _cursor.getString(_cursorIndexOfNameStr);
        _item.city = _cursor.getString(_cursorIndexOfCity);
        _item.sonId = _cursor.getInt(_cursorIndexOfSonId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The close and release run here whether the rows were read fully or an exception
      // interrupted the loop.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DistrictBean> getDistricts(int level, int pid) {
    final String _sql = "SELECT * FROM t_address_district WHERE  level = ? AND pid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments are bound in placeholder order, level into slot 1 and pid into slot 2, so
    // getDistricts(3, 110) matches only rows with level 3 and pid 110.
    _statement.bindLong(_argIndex, level);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pid);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Uses the same mapping as getAllDistricts; only the WHERE clause narrows the cursor.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfIsOneLevel = _cursor.getColumnIndexOrThrow("isOneLevel");
      final int _cursorIndexOfIsLocalSearch = _cursor.getColumnIndexOrThrow("isLocalSearch");
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfNameStr = _cursor.getColumnIndexOrThrow("nameStr");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfSonId = _cursor.getColumnIndexOrThrow("sonId");
      final List<DistrictBean> _result = new ArrayList<DistrictBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DistrictBean _item;
        _item = new DistrictBean();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        _item.pid = _cursor.getInt(_cursorIndexOfPid);
        _item.code = _cursor.getString(_cursorIndexOfCode);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.lastName = _cursor.getString(_cursorIndexOfLastName);
        _item.isOneLevel = _cursor.getInt(_cursorIndexOfIsOneLevel);
        _item.isLocalSearch = _cursor.getInt(_cursorIndexOfIsLocalSearch);
        _item.index = _cursor.getInt(_cursorIndexOfIndex);
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.nameStr = _cursor.getString(_cursorIndexOfNameStr);
        _item.city = _cursor.getString(_cursorIndexOfCity);
        _item.sonId = _cursor.getInt(_cursorIndexOfSonId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releases the cursor and the two-argument statement in every case.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DistrictBean> getDistrictsLocal(int isLocalSearch) {
    final String _sql = "SELECT * FROM t_address_district WHERE  isLocalSearch = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Matches the bindLong used by save, so getDistrictsLocal(1) returns the rows whose
    // isLocalSearch column is 1.
    _statement.bindLong(_argIndex, isLocalSearch);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Uses the same thirteen-column mapping as the other reads; rows whose isLocalSearch differs
      // never reach the cursor.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfIsOneLevel = _cursor.getColumnIndexOrThrow("isOneLevel");
      final int _cursorIndexOfIsLocalSearch = _cursor.getColumnIndexOrThrow("isLocalSearch");
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfNameStr = _cursor.getColumnIndexOrThrow("nameStr");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfSonId = _cursor.getColumnIndexOrThrow("sonId");
      final List<DistrictBean> _result = new ArrayList<DistrictBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DistrictBean _item;
        _item = new DistrictBean();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        _item.pid = _cursor.getInt(_cursorIndexOfPid);
        _item.code = _cursor.getString(_cursorIndexOfCode);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.lastName = _cursor.getString(_cursorIndexOfLastName);
        _item.isOneLevel = _cursor.getInt(_cursorIndexOfIsOneLevel);
        _item.isLocalSearch = _cursor.getInt(_cursorIndexOfIsLocalSearch);
        _item.index = _cursor.getInt(_cursorIndexOfIndex);
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.nameStr = _cursor.getString(_cursorIndexOfNameStr);
        _item.city = _cursor.getString(_cursorIndexOfCity);
        _item.sonId = _cursor.getInt(_cursorIndexOfSonId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the statement, as the other reads do.
      _cursor.close();
      _statement.release();
    }
  }
}
