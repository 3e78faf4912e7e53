/*
 * Holds one correction record: its type, status, time window, attached answer values and rejected
 * question groups. Only startAt, lastStart and content can be changed after the object exists; the
 * other fields are read-only here.
 */
package com.sytania.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A rejection of a submitted task and its correction: who (type) and when.
 */
public class CorrectionBean implements Serializable {
    private String type;
    private String status;
    /**
     * Times are kept as Strings, and no parsing or ordering check happens in this class.
     */
    private String startAt;
    private String endAt;
    private String lastStart;
    /**
     * Each entry is an answer value whose type is nested in TaskResultNew. The list is replaced
     * whole through setContent.
     */
    private List<TaskResultNew.InspectionQuestionsBean.DetailsBean.ValuesBean> content;
    /**
     * Each entry groups the rejected items of one question group, and each item carries an id and
     * reasons.
     */
    private List<TaskBean.CorrectionQuesBean> questions;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getStartAt() {
        return startAt;
    }

    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public String getLastStart() {
        return lastStart;
    }

    public void setLastStart(String lastStart) {
        this.lastStart = lastStart;
    }

    public List<TaskResultNew.InspectionQuestionsBean.DetailsBean.ValuesBean> getContent() {
        return content;
    }

    public void setContent(List<TaskResultNew.InspectionQuestionsBean.DetailsBean.ValuesBean> content) {
        this.content = content;
    }

    public List<TaskBean.CorrectionQuesBean> getQuestions() {
        return questions;
    }
}
