/*
 * Holds the add-task form's answers in one mutable Serializable object. The setters store values
 * exactly as given: nothing is validated or converted, and arrays are kept by reference. String
 * and array fields stay null until set. Ints without a -1 default start at 0, so for those an
 * unset value cannot be told apart from a real 0.
 */
package com.sytania.task.bean;

import java.io.Serializable;

/**
 * The add-task form's choices, sent to /tasks/batchcreate. -1 marks an unset group, sheet or time of day.
 */
public class BatchCreateData implements Serializable {
    private String taskType;
    /**
     * Defaults to false until the form sets it.
     */
    private boolean isPeriodicTask;
    /**
     * Defaults to 0 and has no unset marker.
     */
    private int targetCompleteTimes;
    private String startDate;
    private String finishDate;
    private String releaseDate;
    private String endDate;
    private String type;
    /**
     * Both times of day share the -1 default, so a test for "unset" must compare with -1, not 0.
     */
    private int startTimeOfDay = -1;
    private int endTimeOfDay = -1;
    /**
     * Unlike the times of day, this starts at 0, not -1.
     */
    private int endTimeDay;
    /**
     * Stored by reference, so later writes to the caller's array change this value too.
     */
    private int[] cycleTime;
    /**
     * weekday and monthday are Strings kept beside the int[] cycleTime. No code here keeps them
     * consistent with it.
     */
    private String weekday;
    private String monthday;
    /**
     * groupId and groupsPosition each default to -1 and are set separately; setting one leaves the
     * other unchanged.
     */
    private int groupId = -1;
    private int groupsPosition = -1;
    /**
     * Null until set, unlike the -1 int fields. An empty array and null are different states.
     */
    private int[] assignees;
    private int[] targetStores;
    private int inspectionSheet = -1;
    /**
     * Null until set, with no length or content check.
     */
    private String content;

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public boolean isPeriodicTask() {
        return isPeriodicTask;
    }

    public void setPeriodicTask(boolean isPeriodicTask) {
        this.isPeriodicTask = isPeriodicTask;
    }

    public int getTargetCompleteTimes() {
        return targetCompleteTimes;
    }

    public void setTargetCompleteTimes(int targetCompleteTimes) {
        this.targetCompleteTimes = targetCompleteTimes;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStartTimeOfDay() {
        return startTimeOfDay;
    }

    public void setStartTimeOfDay(int startTimeOfDay) {
        this.startTimeOfDay = startTimeOfDay;
    }

    public int getEndTimeOfDay() {
        return endTimeOfDay;
    }

    public void setEndTimeOfDay(int endTimeOfDay) {
        this.endTimeOfDay = endTimeOfDay;
    }

    public int getEndTimeDay() {
        return endTimeDay;
    }

    public void setEndTimeDay(int endTimeDay) {
        this.endTimeDay = endTimeDay;
    }

    public int[] getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(int[] cycleTime) {
        this.cycleTime = cycleTime;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getMonthday() {
        return monthday;
    }

    public void setMonthday(String monthday) {
        this.monthday = monthday;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupsPosition() {
        return groupsPosition;
    }

    public void setGroupsPosition(int groupsPosition) {
        this.groupsPosition = groupsPosition;
    }

    public int[] getAssignees() {
        return assignees;
    }

    public void setAssignees(int[] assignees) {
        this.assignees = assignees;
    }

    public int[] getTargetStores() {
        return targetStores;
    }

    public void setTargetStores(int[] targetStores) {
        this.targetStores = targetStores;
    }

    public int getInspectionSheet() {
        return inspectionSheet;
    }

    public void setInspectionSheet(int inspectionSheet) {
        this.inspectionSheet = inspectionSheet;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
