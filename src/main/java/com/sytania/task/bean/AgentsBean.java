/*
 * Wraps a list of GroupsUsersBean entries under the field agents, with a getter and a setter.
 */
package com.sytania.task.bean;

import java.util.List;

public class AgentsBean {

    private List<GroupsUsersBean> agents;

    public List<GroupsUsersBean> getAgents() {
        return agents;
    }

    public void setAgents(List<GroupsUsersBean> agents) {
        this.agents = agents;
    }
}
