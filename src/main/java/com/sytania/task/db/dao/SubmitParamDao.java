/*
 * Declares Room access to t_submit, one row per creator and task with its signatures, reasons,
 * score and position. Writes replace on conflict. Each read exists twice: as an RxJava Single for
 * subscription, and as a blocking call for the calling thread.
 */
package com.sytania.task.db.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.sytania.task.db.entity.SubmitParamEntity;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface SubmitParamDao {

    @Insert(onConflict = REPLACE)
    long saveSubmitParam(SubmitParamEntity submitParamEntity);

    @Update(onConflict = REPLACE)
    int updateSubmitParam(SubmitParamEntity submitParamEntity);

    /**
     * Removes every row of that creator and task.
     */
    @Query("DELETE FROM t_submit WHERE create_by = :createBy AND task_id = :taskId")
    void deleteTask(String createBy, String taskId);

    /**
     * Fails with EmptyResultSetException when the task has no row.
     */
    @Query("SELECT id,task_id,inspector_sign,contact_sign,abandon_reason,remark,create_by,score,address,lat,longt FROM t_submit WHERE create_by = :userId AND task_id = :taskId")
    Single<SubmitParamEntity> querySubmitDetail(String userId, String taskId);

    /**
     * Emits an empty list when the user has no rows.
     */
    @Query("SELECT id,task_id,inspector_sign,contact_sign,abandon_reason,remark,create_by,score,address,lat,longt FROM t_submit WHERE create_by = :userId")
    Single<List<SubmitParamEntity>> querySubmitListByUserId(String userId);

    /**
     * Blocking; returns null when no row matches, and the first row when several do.
     */
    @Query("SELECT id,task_id,inspector_sign,contact_sign,abandon_reason,remark,create_by,score,address,lat,longt FROM t_submit WHERE create_by = :userId AND task_id = :taskId")
    SubmitParamEntity querySubmitDetailSyncly(String userId, String taskId);

    /**
     * Blocking list of all rows of the user, empty when none.
     */
    @Query("SELECT id,task_id,inspector_sign,contact_sign,abandon_reason,remark,create_by,score,address,lat,longt FROM t_submit WHERE create_by = :userId")
    List<SubmitParamEntity> querySubmitList(String userId);
}
