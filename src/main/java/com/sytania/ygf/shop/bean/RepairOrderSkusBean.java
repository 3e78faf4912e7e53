/*
 * Groups a repair order's id, code and creation time, kept as a string, with its list of
 * RepairOrderBean items. The list is null until something assigns it.
 */
package com.sytania.ygf.shop.bean;

import java.util.List;

public class RepairOrderSkusBean {
    private int id;
    private String code;
    private String createdAt;
    private List<RepairOrderBean> items;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public List<RepairOrderBean> getItems() {
        return items;
    }
}
