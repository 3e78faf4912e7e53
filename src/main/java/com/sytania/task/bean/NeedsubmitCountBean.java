package com.sytania.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * How many tasks wait to be submitted.
 */
public class NeedsubmitCountBean implements Serializable {
    private int count;

    public int getCount() {
        return count;
    }
}
