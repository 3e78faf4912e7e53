/*
 * Holds a repair order list response: two separately stored lists of RepairOrderBean plus an int
 * count. The getters return the stored lists themselves, and both lists stay null until they are
 * set.
 */
package com.sytania.ygf.shop.bean;

import java.util.ArrayList;

public class RepairOrderListBean {
    private ArrayList<RepairOrderBean> forms;
    private ArrayList<RepairOrderBean> repairApplicationForms;

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<RepairOrderBean> getRepairApplicationForms() {
        return repairApplicationForms;
    }

    public void setRepairApplicationForms(ArrayList<RepairOrderBean> repairApplicationForms) {
        this.repairApplicationForms = repairApplicationForms;
    }

    public ArrayList<RepairOrderBean> getForms() {
        return forms;
    }

    public void setForms(ArrayList<RepairOrderBean> forms) {
        this.forms = forms;
    }
}
