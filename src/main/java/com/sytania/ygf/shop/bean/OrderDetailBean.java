/*
 * Read-only holder of a single order status string and nothing else.
 */
package com.sytania.ygf.shop.bean;

public class OrderDetailBean {
    private String status;
    public String getStatus() {
        return status;
    }
}
