/*
 * Holds forced-task lookup data, a count and a list of tasks, each task with an id, a force type
 * and a status.
 */
package com.sytania.task.bean;

import java.util.List;

/*
*强制任务询问
* */
public class ForceTaskAllBean {

    /**
     * count is a separate field and is not tied to the size of tasks.
     */
    public int count;
    public List<ForceTaskBean> tasks;

    public int getCount() {
        return count;
    }

    public List<ForceTaskBean> getTasks() {
        return tasks;
    }

    public static class ForceTaskBean {

        public int id;
        public String forceType;
        public String status;

        public int getId() {
            return id;
        }

        public String getForceType() {
            return forceType;
        }

        public String getStatus() {
            return status;
        }
    }
}
