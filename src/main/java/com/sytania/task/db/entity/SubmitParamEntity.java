/*
 * Holds one t_submit row as public fields with getters and setters. SubmitParamDao selects its
 * columns by name and matches create_by against a user id and task_id against a task. createBy has
 * a setter but no getter.
 */
package com.sytania.task.db.entity;

import java.io.Serializable;

/**
 * Row of t_submit: the kept signatures, remark, reason and position of one task until it is submitted.
 */
public class SubmitParamEntity implements Serializable {
    public int id;
    /**
     * int here, while the DAO methods take the task id as a String parameter.
     */
    public int taskId;//任务id
    public String inspectorSign;//巡查员签名
    public String contactSign;//门店签名
    public String abandonReason;//放弃原因
    public String remark;//备注
    /**
     * Matched by every SubmitParamDao query against its userId or createBy argument, so rows of
     * different users for one task stay apart.
     */
    public String createBy;
    /**
     * Defaults to 0 when never set.
     */
    public int score;
    public String address;
    /**
     * Coordinates are text; they must be parsed to double before use with
     * MapLocationUtil.isLocalMatch, which takes doubles.
     */
    public String lat;
    public String longt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getInspectorSign() {
        return inspectorSign;
    }

    public void setInspectorSign(String inspectorSign) {
        this.inspectorSign = inspectorSign;
    }

    public String getContactSign() {
        return contactSign;
    }

    public void setContactSign(String contactSign) {
        this.contactSign = contactSign;
    }

    public String getAbandonReason() {
        return abandonReason;
    }

    public void setAbandonReason(String abandonReason) {
        this.abandonReason = abandonReason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Only way to set the owner through a method; the field is also public.
     */
    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLongt() {
        return longt;
    }

    public void setLongt(String longt) {
        this.longt = longt;
    }
}
