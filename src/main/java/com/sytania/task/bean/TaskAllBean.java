/*
 * Holds one task-list response: a count, the tasks of this page, and the stores that have tasks.
 * Both lists can be replaced through setters while the count stays as loaded.
 */
package com.sytania.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of tasks and the stores that have tasks in the filter.
 */
public class TaskAllBean implements Serializable {
    /**
     * Separate from tasks, with no setter. Nothing here keeps it equal to tasks.size().
     */
    private int count;
    private List<TaskBean> tasks;
    private List<HasTaskClientBean> hasTaskClient;

    public int getCount() {
        return count;
    }

    public List<TaskBean> getTasks() {
        return tasks;
    }

    /**
     * Swaps in the given list reference; nothing is merged with the old list.
     */
    public void setTasks(List<TaskBean> tasks) {
        this.tasks = tasks;
    }

    public List<HasTaskClientBean> getHasTaskClient() {
        return hasTaskClient;
    }

    /**
     * Like setTasks, this replaces the reference without merging.
     */
    public void setHasTaskClient(List<HasTaskClientBean> hasTaskClient) {
        this.hasTaskClient = hasTaskClient;
    }

    /**
     * A store that has tasks in the filter.
     */
    public static class HasTaskClientBean implements Serializable {
        /**
         * A read-only store entry. The signed address is kept in four parts beside
         * inspectionAddress, and no combined address string is built here.
         */
        private int id;
        private String name;
        private String code;
        private String inspectionAddress;
        private String signedProvince;
        private String signedCity;
        private String signedArea;
        private String signedAddress;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getInspectionAddress() {
            return inspectionAddress;
        }

        public String getSignedProvince() {
            return signedProvince;
        }

        public String getSignedCity() {
            return signedCity;
        }

        public String getSignedArea() {
            return signedArea;
        }

        public String getSignedAddress() {
            return signedAddress;
        }
    }
}
