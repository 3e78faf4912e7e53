/*
 * Bundles the state that the rows of one sheet read: simple flags, the task status, the rejected
 * items by key, and a per-row enabled map. The enabled map exists from construction and is filled
 * through its getter, while the error map stays null until it is set.
 */
package com.sytania.task.bean;

import java.util.HashMap;

import java.io.Serializable;

/**
 * State shared by the rows of one inspection sheet: who runs it, the task status, whether it may be edited, corrections and each row's enabled flag.
 */
public class ProblemStatusData implements Serializable {
    private boolean mySelf;
    private String taskStatus;
    private boolean enabled;
    private boolean correction;
    /**
     * Null until setErrorMap is called, so callers must check for null before looking up a key.
     * The map is stored by reference.
     */
    private HashMap<Integer,TaskBean.CorrectionQuesDetailBean> errorMap;
    /**
     * Created eagerly and has no setter, so entries go in through the live map the getter returns.
     * A missing key returns null, which throws if it is unboxed straight to boolean.
     */
    private HashMap<Integer,Boolean> isItemEnabledMap = new HashMap<>();

    public boolean isMySelf() {
        return mySelf;
    }

    public void setMySelf(boolean mySelf) {
        this.mySelf = mySelf;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isCorrection() {
        return correction;
    }

    public void setCorrection(boolean correction) {
        this.correction = correction;
    }

    public HashMap<Integer,TaskBean.CorrectionQuesDetailBean> getErrorMap() {
        return errorMap;
    }

    public void setErrorMap(HashMap<Integer,TaskBean.CorrectionQuesDetailBean> errorMap) {
        this.errorMap = errorMap;
    }

    public HashMap<Integer,Boolean> getIsItemEnabledMap() {
        return isItemEnabledMap;
    }
}
