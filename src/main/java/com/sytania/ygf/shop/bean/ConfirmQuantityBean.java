/*
 * Received-quantity entry for one item id, for confirming delivery quantities.
 */
package com.sytania.ygf.shop.bean;

public class ConfirmQuantityBean {

    private int id;
    private double receivedQuantity;

    /**
     * Stores the quantity as given, unlike setReceivedQuantity.
     */
    public ConfirmQuantityBean(int id, double receivedQuantity) {
        this.id = id;
        this.receivedQuantity = receivedQuantity;
    }

    public ConfirmQuantityBean() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getReceivedQuantity() {
        return receivedQuantity;
    }

    public void setReceivedQuantity(double receivedQuantity) {
        // The setter stores the value times 100, so setReceivedQuantity(2.5) makes
        // getReceivedQuantity return 250.0.
        this.receivedQuantity = receivedQuantity*100;
    }

}
