/*
 * Declares the database operations on table t_complete: saving one item, with a conflicting row
 * replaced, clearing the table, and reading either all rows or only the rows whose name matches.
 * Both reads return an RxJava Single.
 */
package com.sytania.ygf.shop.db.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.sytania.ygf.shop.db.entity.CompleteItemEntity;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface CompleteItemDao {

    @Insert(onConflict = REPLACE)
    long save(CompleteItemEntity completeItemEntity);


    @Query("DELETE FROM t_complete")
    void deleteAll();

    @Query("SELECT * FROM t_complete")
    Single<List<CompleteItemEntity>> getComItems();

    @Query("SELECT * FROM t_complete WHERE  name = :name")
    Single<List<CompleteItemEntity>> getComItems(String name);


    }
