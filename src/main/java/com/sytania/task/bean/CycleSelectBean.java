package com.sytania.task.bean;

import java.io.Serializable;

/**
 * One day of a task cycle: its title and the number sent as cycle time (weekday 1-7 or day of month).
 */
public class CycleSelectBean implements Serializable {
    private String title;
    private int parameter;
    private boolean select;

    public CycleSelectBean(String title, int parameter) {
        this.title = title;
        this.parameter = parameter;
    }

    public String getTitle() {
        return title;
    }

    public int getParameter() {
        return parameter;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
