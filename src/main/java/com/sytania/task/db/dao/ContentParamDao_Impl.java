/*
 * Stores and reads rows of the t_content table as ContentParamEntity objects through the
 * RoomDatabase given to the constructor. Writes go through two statement adapters and one shared
 * delete statement, all built once in the constructor, and each write runs inside its own
 * transaction on __db. Reads acquire a pooled RoomSQLiteQuery per call, bind the arguments in
 * placeholder order, and copy each cursor row into a new entity. Several fields pass through
 * ContentConverter on the way in (converter, converterInteger, converterInteger2) and back through
 * the matching revert methods on the way out, so each pair must undo the other for a saved row to
 * read back unchanged. Two list queries return an RxJava Single that runs the SQL only when
 * subscribed, while the other reads run at once on the calling thread.
 */
package com.sytania.task.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sytania.task.db.converter.ContentConverter;
import com.sytania.task.db.entity.ContentParamEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ContentParamDao_Impl implements ContentParamDao {
  /**
   * Database shared by every method here; it supplies the transactions, compiles the adapters'
   * statements and runs each query.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the insert SQL once and binds one entity per call; used only by saveContentParam.
   */
  private final EntityInsertionAdapter __insertionAdapterOfContentParamEntity;

  /**
   * Compiles the update SQL once and binds one entity per call; used only by updateContentParam.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfContentParamEntity;

  /**
   * Holds the compiled delete statement for deleteTask, which must acquire it before binding and
   * release it afterwards so that it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTask;

  /**
   * Only builds the three statement holders here, and nothing touches the database yet; each one's
   * SQL is supplied through createQuery for __db to compile.
   */
  public ContentParamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentParamEntity = new EntityInsertionAdapter<ContentParamEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into SQL NULL, so an entity with id 0 is inserted without
        // an explicit key and the table's own key rule applies, while an id such as 42 is written
        // as 42 and, under OR REPLACE, replaces any row that already has key 42. The 16
        // placeholders follow the column list in order, and bind below must fill them in that same
        // order.
        return "INSERT OR REPLACE INTO `t_content`(`id`,`task_id`,`question_id`,`image`,`imgRemarks`,`imgTimes`,`answer`,`remark`,`minusScore`,`failReason`,`create_by`,`isOperated`,`group_id`,`full_management`,`order_rate`,`multiFailReasons`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentParamEntity value) {
        // Placeholder indexes start at 1 and match the column order of the INSERT text, so
        // inserting or reordering a column means renumbering every bind call after it.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.taskId);
        stmt.bindLong(3, value.questionId);
        final String _tmp;
        // The converter output is the stored text; when it returns null the column gets SQL NULL
        // rather than a string, and the read methods later hand that null to
        // ContentConverter.revert.
        _tmp = ContentConverter.converter(value.image);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ContentConverter.converter(value.imgRemarks);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ContentConverter.converter(value.imgTimes);
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = ContentConverter.converter(value.answer);
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        // Plain string fields are stored as they are, with a Java null becoming SQL NULL.
        if (value.remark == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.remark);
        }
        stmt.bindLong(9, value.minusScore);
        final String _tmp_4;
        // failReason goes through converterInteger, which differs from the converter used for the
        // image-style columns, so reads must use revertInteger on this column to match.
        _tmp_4 = ContentConverter.converterInteger(value.failReason);
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        if (value.createBy == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.createBy);
        }
        stmt.bindLong(12, value.isOperated);
        stmt.bindLong(13, value.groupId);
        if (value.fullManagement == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.fullManagement);
        }
        if (value.orderRate == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.orderRate);
        }
        final String _tmp_5;
        // multiFailReasons has its own converter pair, converterInteger2 on write and
        // revertInteger2 on read.
        _tmp_5 = ContentConverter.converterInteger2(value.multiFailReasons);
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_5);
        }
      }
    };
    this.__updateAdapterOfContentParamEntity = new EntityDeletionOrUpdateAdapter<ContentParamEntity>(__db) {
      @Override
      public String createQuery() {
        // Sets all 16 columns, id included, on the row whose id matches, and the 17th placeholder
        // carries that id for the WHERE clause. OR REPLACE means that if the new values collide
        // with another row on a unique constraint, that other row is removed so the update can go
        // through.
        return "UPDATE OR REPLACE `t_content` SET `id` = ?,`task_id` = ?,`question_id` = ?,`image` = ?,`imgRemarks` = ?,`imgTimes` = ?,`answer` = ?,`remark` = ?,`minusScore` = ?,`failReason` = ?,`create_by` = ?,`isOperated` = ?,`group_id` = ?,`full_management` = ?,`order_rate` = ?,`multiFailReasons` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentParamEntity value) {
        // The first 16 binds mirror the insert adapter exactly, so a column change has to be made
        // in both places.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.taskId);
        stmt.bindLong(3, value.questionId);
        final String _tmp;
        _tmp = ContentConverter.converter(value.image);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ContentConverter.converter(value.imgRemarks);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ContentConverter.converter(value.imgTimes);
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = ContentConverter.converter(value.answer);
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        if (value.remark == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.remark);
        }
        stmt.bindLong(9, value.minusScore);
        final String _tmp_4;
        _tmp_4 = ContentConverter.converterInteger(value.failReason);
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        if (value.createBy == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.createBy);
        }
        stmt.bindLong(12, value.isOperated);
        stmt.bindLong(13, value.groupId);
        if (value.fullManagement == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.fullManagement);
        }
        if (value.orderRate == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.orderRate);
        }
        final String _tmp_5;
        _tmp_5 = ContentConverter.converterInteger2(value.multiFailReasons);
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_5);
        }
        // The WHERE id comes from the same field as placeholder 1, so this update can never move a
        // row to a new id; an entity with id 7 updates only row 7, if there is one.
        stmt.bindLong(17, value.id);
      }
    };
    // SQL for deleteTask; its two placeholders are filled per call in the order create_by, then
    // task_id.
    this.__preparedStmtOfDeleteTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM t_content WHERE create_by = ? AND task_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one row and returns the row id reported by the insert, which is the key a
   * caller needs after saving an entity whose id was 0.
   */
  @Override
  public long saveContentParam(final ContentParamEntity entity) {
    // The insert runs inside a transaction, so an exception from the insert skips
    // setTransactionSuccessful and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfContentParamEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure so the transaction begun above is always closed; leaving it
      // open would block later writes on this database.
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows the update changed: 1 when a row with the entity's id exists and 0
   * when none does, so 0 tells the caller nothing was written.
   */
  @Override
  public int updateContentParam(final ContentParamEntity entity) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the update, returning how many rows it changed; the total
      // starts at 0 so a single entity adds only its own count.
      _total +=__updateAdapterOfContentParamEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row whose create_by equals localTankId and whose task_id equals task_id, for
   * example all rows with create_by 'u1' and task_id '5'. Both values are compared as text.
   */
  @Override
  public void deleteTask(String localTankId, String task_id) {
    // Acquire comes before the transaction so that the finally block can always release the
    // statement, even when binding or executing throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTask.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null argument is bound as SQL NULL, and since create_by = NULL is never true in SQL, a
      // null here makes the delete match no rows.
      if (localTankId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, localTankId);
      }
      _argIndex = 2;
      if (task_id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, task_id);
      }
      // The count of deleted rows returned by this call is discarded, so callers cannot tell
      // whether anything matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and returns the statement to the shared holder;
      // skipping it would make the next acquire build a new statement instead of reusing this one.
      __preparedStmtOfDeleteTask.release(_stmt);
    }
  }

  /**
   * Builds and binds the query now but defers running it: each subscription to the returned Single
   * calls call() once, on whatever thread subscribes, and receives a fresh list that may be empty
   * but is never null.
   */
  @Override
  public Single<List<ContentParamEntity>> queryContentList(String createBy, String taskId) {
    // Matches rows by create_by and task_id, with both arguments bound as text; there is no ORDER
    // BY, so the list order is whatever SQLite returns.
    final String _sql = "SELECT id,task_id,question_id,image,answer,remark,failReason,create_by,minusScore,imgRemarks,imgTimes,isOperated,group_id,full_management,order_rate,multiFailReasons FROM t_content WHERE create_by = ? AND task_id = ?";
    // Takes a query object from Room's pool sized for two arguments; it is returned to the pool
    // only in finalize below, so it stays bound for as long as the Single can still be subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (createBy == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, createBy);
    }
    _argIndex = 2;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    return Single.fromCallable(new Callable<List<ContentParamEntity>>() {
      // Releases the pooled query only when this Callable is garbage collected, which lets the
      // same Single run the query again on every new subscription.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ContentParamEntity> call() throws Exception {
        // A new cursor is opened on each call and closed in the finally block, so repeated
        // subscriptions do not leak cursors even when mapping a row throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, so the select order, which differs from the insert
          // order, does not matter; a missing column name throws IllegalArgumentException before
          // any row is read.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("task_id");
          final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("question_id");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
          final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
          final int _cursorIndexOfFailReason = _cursor.getColumnIndexOrThrow("failReason");
          final int _cursorIndexOfCreateBy = _cursor.getColumnIndexOrThrow("create_by");
          final int _cursorIndexOfMinusScore = _cursor.getColumnIndexOrThrow("minusScore");
          final int _cursorIndexOfImgRemarks = _cursor.getColumnIndexOrThrow("imgRemarks");
          final int _cursorIndexOfImgTimes = _cursor.getColumnIndexOrThrow("imgTimes");
          final int _cursorIndexOfIsOperated = _cursor.getColumnIndexOrThrow("isOperated");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
          final int _cursorIndexOfFullManagement = _cursor.getColumnIndexOrThrow("full_management");
          final int _cursorIndexOfOrderRate = _cursor.getColumnIndexOrThrow("order_rate");
          final int _cursorIndexOfMultiFailReasons = _cursor.getColumnIndexOrThrow("multiFailReasons");
          // getCount sizes the list to the number of matched rows, so no resizing happens while
          // filling it.
          final List<ContentParamEntity> _result = new ArrayList<ContentParamEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty result skips the loop and returns
          // the empty list.
          while(_cursor.moveToNext()) {
            final ContentParamEntity _item;
            _item = new ContentParamEntity();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.taskId = _cursor.getInt(_cursorIndexOfTaskId);
            _item.questionId = _cursor.getInt(_cursorIndexOfQuestionId);
            // getString returns null for an SQL NULL column, so revert must accept null; each
            // converted column is read back with the revert method that mirrors its write
            // converter.
            _item.image = ContentConverter.revert(_cursor.getString(_cursorIndexOfImage));
            _item.answer = ContentConverter.revert(_cursor.getString(_cursorIndexOfAnswer));
            _item.remark = _cursor.getString(_cursorIndexOfRemark);
            // failReason is read with revertInteger, mirroring converterInteger in the insert and
            // update adapters.
            _item.failReason = ContentConverter.revertInteger(_cursor.getString(_cursorIndexOfFailReason));
            _item.createBy = _cursor.getString(_cursorIndexOfCreateBy);
            _item.minusScore = _cursor.getInt(_cursorIndexOfMinusScore);
            _item.imgRemarks = ContentConverter.revert(_cursor.getString(_cursorIndexOfImgRemarks));
            _item.imgTimes = ContentConverter.revert(_cursor.getString(_cursorIndexOfImgTimes));
            _item.isOperated = _cursor.getInt(_cursorIndexOfIsOperated);
            _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
            _item.fullManagement = _cursor.getString(_cursorIndexOfFullManagement);
            _item.orderRate = _cursor.getString(_cursorIndexOfOrderRate);
            // multiFailReasons is read with revertInteger2, mirroring converterInteger2 on write.
            _item.multiFailReasons = ContentConverter.revertInteger2(_cursor.getString(_cursorIndexOfMultiFailReasons));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the pooled query must stay open for later
          // subscriptions and is released in finalize.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Runs at once on the calling thread and returns the first row matching all three arguments, or
   * null when none matches.
   */
  @Override
  public ContentParamEntity queryContentDetail(String localTankId, String task_id, String questionId) {
    // In SQLite, == means the same as =, so question_id is matched like the other two columns; all
    // three values are bound as text.
    final String _sql = "SELECT id,task_id,question_id,image,answer,remark,failReason,create_by,minusScore,imgRemarks,imgTimes,isOperated,group_id,full_management,order_rate,multiFailReasons  FROM t_content WHERE create_by = ? AND task_id = ? AND question_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (localTankId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localTankId);
    }
    _argIndex = 2;
    if (task_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, task_id);
    }
    _argIndex = 3;
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionId);
    }
    // Unlike the Single queries, this runs immediately, so the statement can be released in this
    // method's own finally block.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("task_id");
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("question_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfFailReason = _cursor.getColumnIndexOrThrow("failReason");
      final int _cursorIndexOfCreateBy = _cursor.getColumnIndexOrThrow("create_by");
      final int _cursorIndexOfMinusScore = _cursor.getColumnIndexOrThrow("minusScore");
      final int _cursorIndexOfImgRemarks = _cursor.getColumnIndexOrThrow("imgRemarks");
      final int _cursorIndexOfImgTimes = _cursor.getColumnIndexOrThrow("imgTimes");
      final int _cursorIndexOfIsOperated = _cursor.getColumnIndexOrThrow("isOperated");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfFullManagement = _cursor.getColumnIndexOrThrow("full_management");
      final int _cursorIndexOfOrderRate = _cursor.getColumnIndexOrThrow("order_rate");
      final int _cursorIndexOfMultiFailReasons = _cursor.getColumnIndexOrThrow("multiFailReasons");
      final ContentParamEntity _result;
      // Only the first row is mapped; if several rows match the three values, any rows after the
      // first are ignored, and with no ORDER BY which row comes first is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new ContentParamEntity();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.taskId = _cursor.getInt(_cursorIndexOfTaskId);
        _result.questionId = _cursor.getInt(_cursorIndexOfQuestionId);
        _result.image = ContentConverter.revert(_cursor.getString(_cursorIndexOfImage));
        _result.answer = ContentConverter.revert(_cursor.getString(_cursorIndexOfAnswer));
        _result.remark = _cursor.getString(_cursorIndexOfRemark);
        _result.failReason = ContentConverter.revertInteger(_cursor.getString(_cursorIndexOfFailReason));
        _result.createBy = _cursor.getString(_cursorIndexOfCreateBy);
        _result.minusScore = _cursor.getInt(_cursorIndexOfMinusScore);
        _result.imgRemarks = ContentConverter.revert(_cursor.getString(_cursorIndexOfImgRemarks));
        _result.imgTimes = ContentConverter.revert(_cursor.getString(_cursorIndexOfImgTimes));
        _result.isOperated = _cursor.getInt(_cursorIndexOfIsOperated);
        _result.groupId = _cursor.getInt(_cursorIndexOfGroupId);
        _result.fullManagement = _cursor.getString(_cursorIndexOfFullManagement);
        _result.orderRate = _cursor.getString(_cursorIndexOfOrderRate);
        _result.multiFailReasons = ContentConverter.revertInteger2(_cursor.getString(_cursorIndexOfMultiFailReasons));
      } else {
        // No matching row, including the case where a null argument made a comparison with NULL,
        // yields null instead of an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the pooled query is released, and both happen on every path,
      // including when a column lookup throws.
      _statement.release();
    }
  }

  /**
   * Returns every row whose create_by equals localTankId, across all tasks, deferred in a Single
   * like queryContentList and mapped the same way.
   */
  @Override
  public Single<List<ContentParamEntity>> querContentList(String localTankId) {
    // Binds a single argument, so a null localTankId turns into create_by = NULL and the list
    // comes back empty.
    final String _sql = "SELECT  id,task_id,question_id,image,answer,remark,failReason,create_by,minusScore,imgRemarks,imgTimes,isOperated,group_id,full_management,order_rate,multiFailReasons FROM t_content WHERE create_by = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (localTankId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localTankId);
    }
    return Single.fromCallable(new Callable<List<ContentParamEntity>>() {
      // As in queryContentList, the pooled query lives until this Callable is collected, so
      // re-subscribing runs the same bound query again.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ContentParamEntity> call() throws Exception {
        // The cursor is opened and closed per subscription; the returned list is built fresh on
        // each call and never shared between subscribers.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("task_id");
          final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("question_id");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
          final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
          final int _cursorIndexOfFailReason = _cursor.getColumnIndexOrThrow("failReason");
          final int _cursorIndexOfCreateBy = _cursor.getColumnIndexOrThrow("create_by");
          final int _cursorIndexOfMinusScore = _cursor.getColumnIndexOrThrow("minusScore");
          final int _cursorIndexOfImgRemarks = _cursor.getColumnIndexOrThrow("imgRemarks");
          final int _cursorIndexOfImgTimes = _cursor.getColumnIndexOrThrow("imgTimes");
          final int _cursorIndexOfIsOperated = _cursor.getColumnIndexOrThrow("isOperated");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
          final int _cursorIndexOfFullManagement = _cursor.getColumnIndexOrThrow("full_management");
          final int _cursorIndexOfOrderRate = _cursor.getColumnIndexOrThrow("order_rate");
          final int _cursorIndexOfMultiFailReasons = _cursor.getColumnIndexOrThrow("multiFailReasons");
          final List<ContentParamEntity> _result = new ArrayList<ContentParamEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContentParamEntity _item;
            _item = new ContentParamEntity();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.taskId = _cursor.getInt(_cursorIndexOfTaskId);
            _item.questionId = _cursor.getInt(_cursorIndexOfQuestionId);
            _item.image = ContentConverter.revert(_cursor.getString(_cursorIndexOfImage));
            _item.answer = ContentConverter.revert(_cursor.getString(_cursorIndexOfAnswer));
            _item.remark = _cursor.getString(_cursorIndexOfRemark);
            _item.failReason = ContentConverter.revertInteger(_cursor.getString(_cursorIndexOfFailReason));
            _item.createBy = _cursor.getString(_cursorIndexOfCreateBy);
            _item.minusScore = _cursor.getInt(_cursorIndexOfMinusScore);
            _item.imgRemarks = ContentConverter.revert(_cursor.getString(_cursorIndexOfImgRemarks));
            _item.imgTimes = ContentConverter.revert(_cursor.getString(_cursorIndexOfImgTimes));
            _item.isOperated = _cursor.getInt(_cursorIndexOfIsOperated);
            _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
            _item.fullManagement = _cursor.getString(_cursorIndexOfFullManagement);
            _item.orderRate = _cursor.getString(_cursorIndexOfOrderRate);
            _item.multiFailReasons = ContentConverter.revertInteger2(_cursor.getString(_cursorIndexOfMultiFailReasons));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Uses the same SQL, binding and mapping as queryContentDetail and returns the same result for
   * the same arguments: the first matching row, or null.
   */
  @Override
  public ContentParamEntity queryContentParamObj(String localTankId, String task_id,
      String questionId) {
    // The three placeholders are bound below in the order create_by, task_id, question_id;
    // reordering the WHERE clause would require reordering the binds too.
    final String _sql = "SELECT id,task_id,question_id,image,answer,remark,failReason,create_by,minusScore,imgRemarks,imgTimes,isOperated,group_id,full_management,order_rate,multiFailReasons  FROM t_content WHERE create_by = ? AND task_id = ? AND question_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (localTankId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localTankId);
    }
    _argIndex = 2;
    if (task_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, task_id);
    }
    _argIndex = 3;
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("task_id");
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("question_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfFailReason = _cursor.getColumnIndexOrThrow("failReason");
      final int _cursorIndexOfCreateBy = _cursor.getColumnIndexOrThrow("create_by");
      final int _cursorIndexOfMinusScore = _cursor.getColumnIndexOrThrow("minusScore");
      final int _cursorIndexOfImgRemarks = _cursor.getColumnIndexOrThrow("imgRemarks");
      final int _cursorIndexOfImgTimes = _cursor.getColumnIndexOrThrow("imgTimes");
      final int _cursorIndexOfIsOperated = _cursor.getColumnIndexOrThrow("isOperated");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfFullManagement = _cursor.getColumnIndexOrThrow("full_management");
      final int _cursorIndexOfOrderRate = _cursor.getColumnIndexOrThrow("order_rate");
      final int _cursorIndexOfMultiFailReasons = _cursor.getColumnIndexOrThrow("multiFailReasons");
      final ContentParamEntity _result;
      // The fields are copied column by column with the same converter pairs as every other read,
      // so a row saved by saveContentParam reads back with matching values as long as the
      // converters round-trip.
      if(_cursor.moveToFirst()) {
        _result = new ContentParamEntity();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.taskId = _cursor.getInt(_cursorIndexOfTaskId);
        _result.questionId = _cursor.getInt(_cursorIndexOfQuestionId);
        _result.image = ContentConverter.revert(_cursor.getString(_cursorIndexOfImage));
        _result.answer = ContentConverter.revert(_cursor.getString(_cursorIndexOfAnswer));
        _result.remark = _cursor.getString(_cursorIndexOfRemark);
        _result.failReason = ContentConverter.revertInteger(_cursor.getString(_cursorIndexOfFailReason));
        _result.createBy = _cursor.getString(_cursorIndexOfCreateBy);
        _result.minusScore = _cursor.getInt(_cursorIndexOfMinusScore);
        _result.imgRemarks = ContentConverter.revert(_cursor.getString(_cursorIndexOfImgRemarks));
        _result.imgTimes = ContentConverter.revert(_cursor.getString(_cursorIndexOfImgTimes));
        _result.isOperated = _cursor.getInt(_cursorIndexOfIsOperated);
        _result.groupId = _cursor.getInt(_cursorIndexOfGroupId);
        _result.fullManagement = _cursor.getString(_cursorIndexOfFullManagement);
        _result.orderRate = _cursor.getString(_cursorIndexOfOrderRate);
        _result.multiFailReasons = ContentConverter.revertInteger2(_cursor.getString(_cursorIndexOfMultiFailReasons));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter and mapping as queryContentList, but runs at once on the calling thread and
   * returns the list directly, which suits callers already off the UI thread that need the rows
   * without subscribing.
   */
  @Override
  public List<ContentParamEntity> queryContentListSyncly(String createBy, String taskId) {
    final String _sql = "SELECT id,task_id,question_id,image,answer,remark,failReason,create_by,minusScore,imgRemarks,imgTimes,isOperated,group_id,full_management,order_rate,multiFailReasons  FROM t_content WHERE create_by = ? AND task_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (createBy == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, createBy);
    }
    _argIndex = 2;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    // Running the query straight away lets this method release the pooled statement in its own
    // finally block instead of waiting on finalize.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("task_id");
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("question_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfFailReason = _cursor.getColumnIndexOrThrow("failReason");
      final int _cursorIndexOfCreateBy = _cursor.getColumnIndexOrThrow("create_by");
      final int _cursorIndexOfMinusScore = _cursor.getColumnIndexOrThrow("minusScore");
      final int _cursorIndexOfImgRemarks = _cursor.getColumnIndexOrThrow("imgRemarks");
      final int _cursorIndexOfImgTimes = _cursor.getColumnIndexOrThrow("imgTimes");
      final int _cursorIndexOfIsOperated = _cursor.getColumnIndexOrThrow("isOperated");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfFullManagement = _cursor.getColumnIndexOrThrow("full_management");
      final int _cursorIndexOfOrderRate = _cursor.getColumnIndexOrThrow("order_rate");
      final int _cursorIndexOfMultiFailReasons = _cursor.getColumnIndexOrThrow("multiFailReasons");
      final List<ContentParamEntity> _result = new ArrayList<ContentParamEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContentParamEntity _item;
        _item = new ContentParamEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.taskId = _cursor.getInt(_cursorIndexOfTaskId);
        _item.questionId = _cursor.getInt(_cursorIndexOfQuestionId);
        _item.image = ContentConverter.revert(_cursor.getString(_cursorIndexOfImage));
        _item.answer = ContentConverter.revert(_cursor.getString(_cursorIndexOfAnswer));
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.failReason = ContentConverter.revertInteger(_cursor.getString(_cursorIndexOfFailReason));
        _item.createBy = _cursor.getString(_cursorIndexOfCreateBy);
        _item.minusScore = _cursor.getInt(_cursorIndexOfMinusScore);
        _item.imgRemarks = ContentConverter.revert(_cursor.getString(_cursorIndexOfImgRemarks));
        _item.imgTimes = ContentConverter.revert(_cursor.getString(_cursorIndexOfImgTimes));
        _item.isOperated = _cursor.getInt(_cursorIndexOfIsOperated);
        _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.fullManagement = _cursor.getString(_cursorIndexOfFullManagement);
        _item.orderRate = _cursor.getString(_cursorIndexOfOrderRate);
        _item.multiFailReasons = ContentConverter.revertInteger2(_cursor.getString(_cursorIndexOfMultiFailReasons));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed, which returns the pooled query for reuse by any later
      // acquire with the same argument count.
      _statement.release();
    }
  }
}
