/*
 * Serializable read-only user profile, with contact, role and company details, a purpose of
 * inspection and a list of groups. Only the image URL has a setter. The nested group type is
 * Serializable too, because the groups list is written out along with this object when it is
 * serialized.
 */
package com.sytania.ygf.shop.bean;

import java.util.List;

public class InspecUsrBean implements java.io.Serializable {
    private String imageUrl;
    public String getImageUrl() {
        return imageUrl;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    private String name;
    public String getName() {
        return name;
    }
    private String mobile;
    public String getMobile() {
        return mobile;
    }
    private String agentType;
    public String getAgentType() {
        return agentType;
    }
    private String subordinateCompanies;
    public String getSubordinateCompanies() {
        return subordinateCompanies;
    }
    private String department;
    public String getDepartment() {
        return department;
    }
    private String position;
    public String getPosition() {
        return position;
    }
    private String purposeOfInspection;
    public String getPurposeOfInspection() {
        return purposeOfInspection;
    }
    private List<GroupsBean> groups;
    public List<GroupsBean> getGroups() {
        return groups;
    }
    public static class GroupsBean implements java.io.Serializable {
        private String name;
        public String getName() {
            return name;
        }
    }
}
