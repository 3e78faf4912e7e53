package com.sytania.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An inspection sheet (or route) that a task can use.
 */
public class InspectionsheetsBean implements Serializable {
    private int id;
    private String name;
    private int agentId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getAgentId() {
        return agentId;
    }
}
