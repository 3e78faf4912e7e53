/*
 * Per-month totals of beans used and obtained, with a date key and a display title for that month.
 */
package com.sytania.ygf.shop.bean;

public class MineBeedMonthBean {
    // 汇总所有豆种植月份,包含 使用和获得总豆子数量
    private String dateStr;
    private String dateTitleStr;
    /**
     * Both counts start at 0 and are replaced, not added to, by their setters, so any accumulation
     * happens in the caller.
     */
    private int useNum = 0;
    private int obtainNum = 0;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public int getObtainNum() {
        return obtainNum;
    }

    public void setObtainNum(int obtainNum) {
        this.obtainNum = obtainNum;
    }

    public String getDateTitleStr() {
        return dateTitleStr;
    }

    public void setDateTitleStr(String dateTitleStr) {
        this.dateTitleStr = dateTitleStr;
    }
}
