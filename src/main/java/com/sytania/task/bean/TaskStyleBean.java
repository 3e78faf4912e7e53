package com.sytania.task.bean;

import java.io.Serializable;

/**
 * Text of a task's status as the task list shows it.
 */
public class TaskStyleBean implements Serializable {
    private String cn;

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }
}
