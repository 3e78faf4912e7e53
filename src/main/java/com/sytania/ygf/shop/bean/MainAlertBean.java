/*
 * Carries one due date string and a flag saying whether an alert should be shown; plain accessors
 * with no checks.
 */
package com.sytania.ygf.shop.bean;

public class MainAlertBean {
    // 保存 是否需要提示 以及 到期提示时间
    private String dueDate;
    private boolean isAlert;

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public boolean isAlert() {
        return isAlert;
    }

    public void setAlert(boolean alert) {
        isAlert = alert;
    }
}
