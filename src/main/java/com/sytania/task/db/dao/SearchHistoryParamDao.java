/*
 * Declares Room access to t_search_history: save replaces on conflict and returns the row id,
 * getEntityByKey returns rows whose keyword equals the given text.
 */
package com.sytania.task.db.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.sytania.task.db.entity.SearchHistoryParamEntity;

import java.util.List;

@Dao
public interface SearchHistoryParamDao {

    @Insert(onConflict = REPLACE)
    long save(SearchHistoryParamEntity entity);

    @Query("SELECT * FROM t_search_history WHERE keyword = :keyword")
    List<SearchHistoryParamEntity> getEntityByKey(String keyword);
}
