/*
 * Holds an update address and a status string for a version query, with plain getters and setters.
 */
package com.sytania.ygf.shop.bean;

public class QueryVersionBean {
    private String updateAddress;
    private String status;

    public String getUpdateAddress() {
        return updateAddress;
    }

    public void setUpdateAddress(String updateAddress) {
        this.updateAddress = updateAddress;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
