/*
 * Stores, changes and reads submission records in the `t_submit` table through a single
 * RoomDatabase. The constructor builds the insert, update and delete statements once, and the
 * methods reuse them. Each write wraps its statement in a transaction that is committed only if
 * the statement returns normally. Reads bind the user and task arguments into a pooled
 * RoomSQLiteQuery and copy each cursor row into a SubmitParamEntity by column name. The two
 * Single-returning reads defer the query until subscription and report an empty detail result as
 * an error, while the synchronous reads run at once and return null or an empty list.
 */
package com.sytania.task.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sytania.task.db.entity.SubmitParamEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SubmitParamDao by binding entity fields to SQL parameters in a fixed column order:
 * id, task_id, inspector_sign, contact_sign, abandon_reason, remark, create_by, score, address,
 * lat, longt.
 */
public final class SubmitParamDao_Impl implements SubmitParamDao {
    /**
     * Shared by every adapter, statement and query below, and used to begin, commit and end the
     * write transactions.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by each saveSubmitParam call.
     */
    private final EntityInsertionAdapter<SubmitParamEntity> __insertionAdapterOfSubmitParamEntity;
    /**
     * Used only by updateSubmitParam, which matches the row to change by the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<SubmitParamEntity> __updateAdapterOfSubmitParamEntity;
    /**
     * Holds one compiled DELETE statement; callers must acquire it before binding and release it
     * afterwards so later calls can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public SubmitParamDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSubmitParamEntity = new EntityInsertionAdapter<SubmitParamEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert whose key collides with an existing row replace that
                // row instead of failing. nullif(?, 0) turns an id of 0 into NULL, so an unsaved
                // entity does not store 0 as its key; for an integer primary key, SQLite then
                // assigns the next rowid.
                return "INSERT OR REPLACE INTO `t_submit`(`id`,`task_id`,`inspector_sign`,`contact_sign`,`abandon_reason`,`remark`,`create_by`,`score`,`address`,`lat`,`longt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SubmitParamEntity value) {
                // Parameter indexes are 1-based and follow the column list in the query above, so
                // adding a column means shifting every later index.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.taskId);
                // bindString does not accept a null value, so each nullable text field is bound
                // with bindNull instead; the same pattern repeats for parameters 4 to 11.
                if (value.inspectorSign == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.inspectorSign);
                }
                if (value.contactSign == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.contactSign);
                }
                if (value.abandonReason == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.abandonReason);
                }
                if (value.remark == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.remark);
                }
                if (value.createBy == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.createBy);
                }
                // score is bound with bindLong like id and task_id, and it is never bound as NULL.
                stmt.bindLong(8, value.score);
                if (value.address == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.address);
                }
                if (value.lat == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.lat);
                }
                if (value.longt == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.longt);
                }
            }
        };
        this.__updateAdapterOfSubmitParamEntity = new EntityDeletionOrUpdateAdapter<SubmitParamEntity>(__db) {
            @Override
            public String createQuery() {
                // Eleven SET parameters plus one WHERE parameter. OR REPLACE means that if the new
                // values clash with another row's unique key, that other row is removed rather
                // than the update failing.
                return "UPDATE OR REPLACE `t_submit` SET `id` = ?,`task_id` = ?,`inspector_sign` = ?,`contact_sign` = ?,`abandon_reason` = ?,`remark` = ?,`create_by` = ?,`score` = ?,`address` = ?,`lat` = ?,`longt` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SubmitParamEntity value) {
                // Binds the same values in the same order as the insert adapter, so parameters 1
                // to 11 line up with the SET list.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.taskId);
                if (value.inspectorSign == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.inspectorSign);
                }
                if (value.contactSign == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.contactSign);
                }
                if (value.abandonReason == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.abandonReason);
                }
                if (value.remark == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.remark);
                }
                if (value.createBy == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.createBy);
                }
                stmt.bindLong(8, value.score);
                if (value.address == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.address);
                }
                if (value.lat == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.lat);
                }
                if (value.longt == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.longt);
                }
                // Parameter 12 is the WHERE key. Because it is the same id bound to parameter 1,
                // the row keeps its id. For example, an entity with id 5 runs SET `id` = 5 … WHERE
                // `id` = 5.
                stmt.bindLong(12, value.id);
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes every row that matches both the creator and the task, so one call can
                // remove several rows.
                final String _query = "DELETE FROM t_submit WHERE create_by = ? AND task_id = ?";
                return _query;
            }
        };
    }

    @Override
    public long saveSubmitParam(SubmitParamEntity submitParamEntity) {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the insert back.
        __db.beginTransaction();
        try {
            // Returns the rowid of the inserted or replacing row, which is the key the table
            // assigned when the id was 0.
            long _result = __insertionAdapterOfSubmitParamEntity.insertAndReturnId(submitParamEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateSubmitParam(SubmitParamEntity submitParamEntity) {
        __db.beginTransaction();
        try {
            int _total = 0;
            // handle returns the number of rows changed. It is 0 when no row has this id, because
            // an update never inserts.
            _total += __updateAdapterOfSubmitParamEntity.handle(submitParamEntity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteTask(String createBy, String taskId) {
        // Acquired outside the try block and released in the finally block after endTransaction,
        // so the shared statement goes back to the pool even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
            // A null argument binds SQL NULL. Since `create_by = NULL` is never true in SQL, a
            // null createBy or taskId deletes nothing rather than everything.
            if (createBy == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, createBy);
            }
            if (taskId == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, taskId);
            }
            // The count of deleted rows is discarded, so callers cannot tell whether any row
            // matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public Single<SubmitParamEntity> querySubmitDetail(String userId, String taskId) {
        final String _sql = "SELECT id,task_id,inspector_sign,contact_sign,abandon_reason,remark,create_by,score,address,lat,longt FROM t_submit WHERE create_by = ? AND task_id = ?";
        // Takes a query object from Room's pool sized for two arguments. The arguments are bound
        // now, on the calling thread, before the Single exists.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (taskId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, taskId);
        }
        // fromCallable does not touch the database until subscription, and it runs the query on
        // whichever thread subscribes. Each new subscription reruns the query with the same bound
        // arguments.
        return Single.fromCallable(new Callable<SubmitParamEntity>() {
            @Override
            public SubmitParamEntity call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up by name once per query; getColumnIndexOrThrow
                    // fails if the SELECT list and these names drift apart.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("task_id");
                    final int _cursorIndexOfInspectorSign = _cursor.getColumnIndexOrThrow("inspector_sign");
                    final int _cursorIndexOfContactSign = _cursor.getColumnIndexOrThrow("contact_sign");
                    final int _cursorIndexOfAbandonReason = _cursor.getColumnIndexOrThrow("abandon_reason");
                    final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
                    final int _cursorIndexOfCreateBy = _cursor.getColumnIndexOrThrow("create_by");
                    final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
                    final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
                    final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
                    final int _cursorIndexOfLongt = _cursor.getColumnIndexOrThrow("longt");
                    final SubmitParamEntity _result;
                    // Only the first row is read. If several rows share the same creator and task,
                    // the others are ignored, and the order of rows is not fixed because the query
                    // has no ORDER BY.
                    if (_cursor.moveToFirst()) {
                        _result = new SubmitParamEntity();
                        _result.id = _cursor.getInt(_cursorIndexOfId);
                        _result.taskId = _cursor.getInt(_cursorIndexOfTaskId);
                        _result.inspectorSign = _cursor.getString(_cursorIndexOfInspectorSign);
                        _result.contactSign = _cursor.getString(_cursorIndexOfContactSign);
                        _result.abandonReason = _cursor.getString(_cursorIndexOfAbandonReason);
                        _result.remark = _cursor.getString(_cursorIndexOfRemark);
                        _result.createBy = _cursor.getString(_cursorIndexOfCreateBy);
                        _result.score = _cursor.getInt(_cursorIndexOfScore);
                        _result.address = _cursor.getString(_cursorIndexOfAddress);
                        _result.lat = _cursor.getString(_cursorIndexOfLat);
                        _result.longt = _cursor.getString(_cursorIndexOfLongt);
                    } else {
                        _result = null;
                    }
                    // A Single may not emit null, so an empty result is turned into an exception,
                    // which subscribers receive through onError. The synchronous variant below
                    // returns null instead.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Closing the cursor in finally frees it whether the mapping succeeds or
                    // throws.
                    _cursor.close();
                }
            }

            // The pooled query is released only when this Callable is garbage-collected, not in
            // call(), because a resubscription runs call() again and still needs the bound
            // statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<SubmitParamEntity>> querySubmitListByUserId(String userId) {
        final String _sql = "SELECT id,task_id,inspector_sign,contact_sign,abandon_reason,remark,create_by,score,address,lat,longt FROM t_submit WHERE create_by = ?";
        // A single argument slot is enough, since this query filters only on create_by.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        return Single.fromCallable(new Callable<List<SubmitParamEntity>>() {
            @Override
            public List<SubmitParamEntity> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("task_id");
                    final int _cursorIndexOfInspectorSign = _cursor.getColumnIndexOrThrow("inspector_sign");
                    final int _cursorIndexOfContactSign = _cursor.getColumnIndexOrThrow("contact_sign");
                    final int _cursorIndexOfAbandonReason = _cursor.getColumnIndexOrThrow("abandon_reason");
                    final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
                    final int _cursorIndexOfCreateBy = _cursor.getColumnIndexOrThrow("create_by");
                    final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
                    final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
                    final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
                    final int _cursorIndexOfLongt = _cursor.getColumnIndexOrThrow("longt");
                    // Presizing to the row count avoids growing the list while rows are added.
                    final List<SubmitParamEntity> _result = new ArrayList<SubmitParamEntity>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row once
                    // and skips the loop entirely for an empty result.
                    while(_cursor.moveToNext()) {
                        final SubmitParamEntity _item;
                        _item = new SubmitParamEntity();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.taskId = _cursor.getInt(_cursorIndexOfTaskId);
                        _item.inspectorSign = _cursor.getString(_cursorIndexOfInspectorSign);
                        _item.contactSign = _cursor.getString(_cursorIndexOfContactSign);
                        _item.abandonReason = _cursor.getString(_cursorIndexOfAbandonReason);
                        _item.remark = _cursor.getString(_cursorIndexOfRemark);
                        _item.createBy = _cursor.getString(_cursorIndexOfCreateBy);
                        _item.score = _cursor.getInt(_cursorIndexOfScore);
                        _item.address = _cursor.getString(_cursorIndexOfAddress);
                        _item.lat = _cursor.getString(_cursorIndexOfLat);
                        _item.longt = _cursor.getString(_cursorIndexOfLongt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released here for the same reason as in querySubmitDetail: the Callable can be
                // called again on resubscription.
                _statement.release();
            }
        });
    }

    @Override
    public SubmitParamEntity querySubmitDetailSyncly(String userId, String taskId) {
        final String _sql = "SELECT id,task_id,inspector_sign,contact_sign,abandon_reason,remark,create_by,score,address,lat,longt FROM t_submit WHERE create_by = ? AND task_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (taskId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, taskId);
        }
        // Runs at once on the calling thread, so this should not be called where blocking is not
        // allowed.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("task_id");
            final int _cursorIndexOfInspectorSign = _cursor.getColumnIndexOrThrow("inspector_sign");
            final int _cursorIndexOfContactSign = _cursor.getColumnIndexOrThrow("contact_sign");
            final int _cursorIndexOfAbandonReason = _cursor.getColumnIndexOrThrow("abandon_reason");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            final int _cursorIndexOfCreateBy = _cursor.getColumnIndexOrThrow("create_by");
            final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
            final int _cursorIndexOfLongt = _cursor.getColumnIndexOrThrow("longt");
            final SubmitParamEntity _result;
            // As in the Single variant, only the first matching row is mapped.
            if (_cursor.moveToFirst()) {
                _result = new SubmitParamEntity();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.taskId = _cursor.getInt(_cursorIndexOfTaskId);
                _result.inspectorSign = _cursor.getString(_cursorIndexOfInspectorSign);
                _result.contactSign = _cursor.getString(_cursorIndexOfContactSign);
                _result.abandonReason = _cursor.getString(_cursorIndexOfAbandonReason);
                _result.remark = _cursor.getString(_cursorIndexOfRemark);
                _result.createBy = _cursor.getString(_cursorIndexOfCreateBy);
                _result.score = _cursor.getInt(_cursorIndexOfScore);
                _result.address = _cursor.getString(_cursorIndexOfAddress);
                _result.lat = _cursor.getString(_cursorIndexOfLat);
                _result.longt = _cursor.getString(_cursorIndexOfLongt);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is used only once here, so it goes back to the pool straight away,
            // after the cursor is closed.
            _statement.release();
        }
    }

    @Override
    public List<SubmitParamEntity> querySubmitList(String userId) {
        final String _sql = "SELECT id,task_id,inspector_sign,contact_sign,abandon_reason,remark,create_by,score,address,lat,longt FROM t_submit WHERE create_by = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("task_id");
            final int _cursorIndexOfInspectorSign = _cursor.getColumnIndexOrThrow("inspector_sign");
            final int _cursorIndexOfContactSign = _cursor.getColumnIndexOrThrow("contact_sign");
            final int _cursorIndexOfAbandonReason = _cursor.getColumnIndexOrThrow("abandon_reason");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            final int _cursorIndexOfCreateBy = _cursor.getColumnIndexOrThrow("create_by");
            final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
            final int _cursorIndexOfLongt = _cursor.getColumnIndexOrThrow("longt");
            // The list is sized from getCount, which holds the full number of result rows.
            final List<SubmitParamEntity> _result = new ArrayList<SubmitParamEntity>(_cursor.getCount());
            // An empty result leaves the loop without running it and returns an empty list, never
            // null.
            while(_cursor.moveToNext()) {
                final SubmitParamEntity _item;
                _item = new SubmitParamEntity();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.taskId = _cursor.getInt(_cursorIndexOfTaskId);
                _item.inspectorSign = _cursor.getString(_cursorIndexOfInspectorSign);
                _item.contactSign = _cursor.getString(_cursorIndexOfContactSign);
                _item.abandonReason = _cursor.getString(_cursorIndexOfAbandonReason);
                _item.remark = _cursor.getString(_cursorIndexOfRemark);
                _item.createBy = _cursor.getString(_cursorIndexOfCreateBy);
                _item.score = _cursor.getInt(_cursorIndexOfScore);
                _item.address = _cursor.getString(_cursorIndexOfAddress);
                _item.lat = _cursor.getString(_cursorIndexOfLat);
                _item.longt = _cursor.getString(_cursorIndexOfLongt);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Released in finally after the cursor is closed, so the pooled query returns to the
            // pool even if mapping a row throws.
            _statement.release();
        }
    }
}
