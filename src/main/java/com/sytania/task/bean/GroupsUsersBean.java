/*
 * A read-only group record with a nested user list. The only state that changes after loading is
 * each user's selection flag.
 */
package com.sytania.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group (agent) of inspectors with its users.
 */
public class GroupsUsersBean implements Serializable {
    private int id;
    private String name;
    /**
     * name and groupName are separate fields, and neither falls back to the other.
     */
    private String groupName;
    private List<UsersBean> users;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Returns the list itself, so select flags set on its users stay with this group.
     */
    public List<UsersBean> getUsers() {
        return users;
    }

    /**
     * An inspector; select marks the choice on the staff screen.
     */
    public static class UsersBean implements Serializable {
        private int id;
        private String name;
        /**
         * Starts false on every new instance and does not affect id or name.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
