/*
 * A mutable filter object that can be built empty and filled with setters, or filled all at once
 * by the full constructor. Nothing is validated, and any field not given stays null.
 */
package com.sytania.task.bean;

import java.io.Serializable;

/**
 * Filter of the task list: date range (yyyy-MM-dd), statuses, type, keyword and store.
 */
public class TaskFilterBean implements Serializable {
    private String startDate;
    private String endDate;
    /**
     * Kept by reference. An empty array and null are different values.
     */
    private String[] statuses;
    private String type;
    private String keyword;
    /**
     * Boxed, so null stays distinct from a store id of 0.
     */
    private Integer clientId;

    /**
     * Leaves every field null.
     */
    public TaskFilterBean() {
    }

    /**
     * Arguments are stored as given, and the dates are neither parsed nor checked for order.
     */
    public TaskFilterBean(String startDate, String endDate, String[] statuses, String type, String keyword, Integer clientId) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.statuses = statuses;
        this.type = type;
        this.keyword = keyword;
        this.clientId = clientId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String[] getStatuses() {
        return statuses;
    }

    public void setStatuses(String[] statuses) {
        this.statuses = statuses;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Integer getClientId() {
        return clientId;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }
}
