/*
 * Declares the database operations on table t_address_district: saving one district, with a
 * conflicting row replaced, and clearing the table. It can also read rows all together or filtered
 * by level, by level and pid, or by isLocalSearch. Every read returns a plain list, so the caller
 * waits for the query to finish.
 */
package com.sytania.ygf.shop.db.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.sytania.ygf.shop.db.entity.DistrictBean;

import java.util.List;

@Dao
public interface DistrictDao {
    @Insert(onConflict = REPLACE)
    long save(DistrictBean districtBean);


 @Query("DELETE FROM t_address_district")
    void deleteAll();

    @Query("SELECT * FROM t_address_district WHERE  level = :level")
    List<DistrictBean> getDistricts(int level);


    @Query("SELECT * FROM t_address_district ")
    List<DistrictBean> getAllDistricts();


       @Query("SELECT * FROM t_address_district WHERE  level = :level AND pid = :pid ")
       List<DistrictBean> getDistricts(int level, int pid );


       @Query("SELECT * FROM t_address_district WHERE  isLocalSearch = :isLocalSearch ")
       List<DistrictBean> getDistrictsLocal(int  isLocalSearch );
   }
