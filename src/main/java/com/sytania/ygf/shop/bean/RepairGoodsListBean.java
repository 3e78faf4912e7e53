/*
 * Pairs a total count with a list of repair sheets; the two are set separately, so count need not
 * equal the list's size.
 */
package com.sytania.ygf.shop.bean;

import java.util.ArrayList;

/**
 * 返修单列表
 */

public class RepairGoodsListBean {
    private int count; //总量
    private ArrayList<RepairGoodBean> sheets; //返修单列表

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<RepairGoodBean> getSheets() {
        return sheets;
    }

    public void setSheets(ArrayList<RepairGoodBean> sheets) {
        this.sheets = sheets;
    }
}
