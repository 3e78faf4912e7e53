package com.sytania.ygf.shop.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A district (province, city, area) of the server's list, kept in the local table t_address_district.
 * isLocalSearch and index mark the rows the user picked before; nameStr, lastName, city and sonId
 * hold a chosen address.
 */
@Entity(tableName = "t_address_district")
public class DistrictBean {
    @PrimaryKey
    public int id;
    public int level;
    public int pid;
    public String code;
    public String name;
    public String lastName;
    public int isOneLevel;
    public int isLocalSearch;
    public int index;
    public String remark;
    public String nameStr;
    public String city;
    public int sonId;

    /**
     * A row from the server is not one the user picked.
     */
    public void checkLocal() {
        isLocalSearch = 0;
        index = 0;
    }
}
