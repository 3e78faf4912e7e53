package com.sytania.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Tasks answered offline whose results still wait to be submitted.
 */
public class NeedsubmitBean implements Serializable {
    private List<TaskBean> records;

    public List<TaskBean> getRecords() {
        return records;
    }
}
