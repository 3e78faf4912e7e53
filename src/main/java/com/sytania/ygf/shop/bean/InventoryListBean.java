/*
 * Read-only inventory list entry whose id, code, creation and check times and status are all
 * strings, the id included.
 */
package com.sytania.ygf.shop.bean;

public class InventoryListBean {
    private String id;
    private String code;
    private String createdAt;
    private String checkedAt;
    private String status;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCheckedAt() {
        return checkedAt;
    }

    public String getStatus() {
        return status;
    }
}
