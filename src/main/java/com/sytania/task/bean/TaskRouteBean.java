/*
 * Carries one route task as read-only data: id, name, start and end text, progress text, an order
 * flag and the per-store TaskBean list; only getters exist, so no method here changes state.
 */
package com.sytania.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An inspection route task: its stores' tasks in order and the progress.
 */
public class TaskRouteBean implements Serializable {
    private int id;
    private String name;
    private String startAt;
    private String endAt;
    private String progress;
    private boolean order;
    private List<TaskBean> details;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public String getProgress() {
        return progress;
    }

    public boolean isOrder() {
        return order;
    }

    /**
     * Returns the held list itself rather than a copy, so a caller's change shows in this bean;
     * null when never filled.
     */
    public List<TaskBean> getDetails() {
        return details;
    }
}
