/*
 * Read-only amount and discount amount, both held as doubles.
 */
package com.sytania.ygf.shop.bean;

public class ConfirmOrderBean {
    private double amount;
    public double getAmount() {
        return amount;
    }
    private double discountAmount;
    public double getDiscountAmount() {
        return discountAmount;
    }
}
