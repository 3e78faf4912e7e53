/*
 * Declares Room access to t_content, the kept answer rows of questions, keyed by create_by,
 * task_id and question_id. Inserts and updates use REPLACE on conflict. Reads come either as an
 * RxJava Single to subscribe to off the main thread, or as plain return values computed on the
 * calling thread.
 */
package com.sytania.task.db.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.sytania.task.db.entity.ContentParamEntity;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface ContentParamDao {

    /**
     * With REPLACE, a row that clashes on a key is deleted and the entity inserted again; the
     * returned value is the rowid of the new row.
     */
    @Insert(onConflict = REPLACE)
    long saveContentParam(ContentParamEntity entity);

    /**
     * Returns the count of rows changed, 0 when no row has the entity's primary key.
     */
    @Update(onConflict = REPLACE)
    int updateContentParam(ContentParamEntity entity);

    /**
     * Removes every content row of one task for one creator; localTankId is compared with
     * create_by.
     */
    @Query("DELETE FROM t_content WHERE create_by = :localTankId AND task_id = :task_id")
    void deleteTask(String localTankId, String task_id);

    /**
     * Emits all rows of the task for that creator; an empty list when there are none.
     */
    @Query("SELECT id,task_id,question_id,image,answer,remark,failReason,create_by,minusScore,imgRemarks,imgTimes,isOperated,group_id,full_management,order_rate,multiFailReasons FROM t_content WHERE create_by = :createBy AND task_id = :taskId")
    Single<List<ContentParamEntity>> queryContentList(String createBy, String taskId);

    /**
     * Blocking; returns null when no row matches, and the first row when several do.
     */
    @Query("SELECT id,task_id,question_id,image,answer,remark,failReason,create_by,minusScore,imgRemarks,imgTimes,isOperated,group_id,full_management,order_rate,multiFailReasons  FROM t_content WHERE create_by = :localTankId AND task_id = :task_id AND question_id == :questionId")
    ContentParamEntity queryContentDetail(String localTankId, String task_id, String questionId);

    /**
     * All content rows of one creator across every task.
     */
    @Query("SELECT  id,task_id,question_id,image,answer,remark,failReason,create_by,minusScore,imgRemarks,imgTimes,isOperated,group_id,full_management,order_rate,multiFailReasons FROM t_content WHERE create_by = :localTankId")
    Single<List<ContentParamEntity>> querContentList(String localTankId);

    @Query("SELECT id,task_id,question_id,image,answer,remark,failReason,create_by,minusScore,imgRemarks,imgTimes,isOperated,group_id,full_management,order_rate,multiFailReasons  FROM t_content WHERE create_by = :localTankId AND task_id = :task_id AND question_id == :questionId")
    ContentParamEntity queryContentParamObj(String localTankId, String task_id, String questionId);

    /**
     * Blocking twin of queryContentList, run on the calling thread.
     */
    @Query("SELECT id,task_id,question_id,image,answer,remark,failReason,create_by,minusScore,imgRemarks,imgTimes,isOperated,group_id,full_management,order_rate,multiFailReasons  FROM t_content WHERE create_by = :createBy AND task_id = :taskId")
    List<ContentParamEntity> queryContentListSyncly(String createBy, String taskId);
}
