package com.sytania.ygf.shop.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A marker row of the local table t_complete: name says what was completed, value "1" that it is.
 */
@Entity(tableName = "t_complete")
public class CompleteItemEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;
    public String value;
}
