/*
 * Wraps a list of RepairOrderSkusBean records with an int count. getRecords returns the stored
 * list itself, which stays null until setRecords is called.
 */
package com.sytania.ygf.shop.bean;

import java.util.ArrayList;

public class RepairSkusOrderListBean {
    private ArrayList<RepairOrderSkusBean> records;
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<RepairOrderSkusBean> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<RepairOrderSkusBean> records) {
        this.records = records;
    }
}
