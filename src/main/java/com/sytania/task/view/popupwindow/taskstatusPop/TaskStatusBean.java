package com.sytania.task.view.popupwindow.taskstatusPop;

import java.io.Serializable;

/**
 * One row of a status pop: the shown name, the parameter sent to the server and whether it is selected.
 */
public class TaskStatusBean implements Serializable {
    private String name;
    private String parameter;
    private boolean select;

    public TaskStatusBean(String name, String parameter) {
        this(name, parameter, false);
    }

    public TaskStatusBean(String name, String parameter, boolean select) {
        this.name = name;
        this.parameter = parameter;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getParameter() {
        return parameter;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
