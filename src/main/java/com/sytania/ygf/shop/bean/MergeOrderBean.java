/*
 * Groups several order details under one collection id with two double totals, a full amount and
 * an amount to pay; plain accessors with no validation or summing.
 */
package com.sytania.ygf.shop.bean;

import java.util.List;

public class MergeOrderBean {
    private double totalAmount;
    /**
     * Null until setOrders is called; the setter stores the list reference as passed.
     */
    private List<OpenOrderDetailBean> orders;
    private double payAmount;
    public int id;//订单合集id

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<OpenOrderDetailBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OpenOrderDetailBean> orders) {
        this.orders = orders;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }
}
