/*
 * Carries the updated values for one question, identified by questionId: remark, fail reasons,
 * deducted score and new values.
 */
package com.sytania.task.bean;

import java.util.List;

public class InspecUpdateRecordBean {

    private String newRemark;
    /**
     * Two levels of strings, while newMultiFailReasons below adds a third level.
     */
    private List<List<String>> newFailReason;
    /**
     * Boxed Integer, so null can mean no deduction was given, which is different from 0.
     */
    private Integer newMinusScore;
    private List<List<List<String>>> newMultiFailReasons;
    private List<String> newValue;
    private int questionId;

    public int getQuestionId() {
        return questionId;
    }

    public String getNewRemark() {
        return newRemark;
    }

    /**
     * This is the only setter in the class.
     */
    public void setNewFailReason(List<List<String>> newFailReason) {
        this.newFailReason = newFailReason;
    }

    public Integer getNewMinusScore() {
        return newMinusScore;
    }

    public List<List<List<String>>> getNewMultiFailReasons() {
        return newMultiFailReasons;
    }

    public List<List<String>> getNewFailReason() {
        return newFailReason;
    }

    public List<String> getNewValue() {
        return newValue;
    }

}
