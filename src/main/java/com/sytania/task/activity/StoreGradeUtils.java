/*
 * Builds a fresh list of the five grade filters, S, A, B, C and an unrated entry valued UNKNOWN,
 * in that order, each with its flag set to the inverse of isSelecetAll.
 */
package com.sytania.task.activity;

import com.sytania.task.view.popupwindow.taskstatusPop.TaskStatusBean;

import java.util.ArrayList;

public class StoreGradeUtils {
    public static ArrayList<TaskStatusBean> getTaskStatusList(boolean isSelecetAll) {
        ArrayList<TaskStatusBean> taskStatusList = new ArrayList<>();
        taskStatusList.add(new TaskStatusBean("S级", "S", !isSelecetAll));
        taskStatusList.add(new TaskStatusBean("A级", "A", !isSelecetAll));
        taskStatusList.add(new TaskStatusBean("B级", "B", !isSelecetAll));
        taskStatusList.add(new TaskStatusBean("C级", "C", !isSelecetAll));
        taskStatusList.add(new TaskStatusBean("未评级", "UNKNOWN", !isSelecetAll));
        return taskStatusList;
    }


}
