/*
 * Describes one line of a repair bill: name, note, price, quantity and three flags, artificial,
 * wearParts and underWarranty, all read through getters only.
 */
package com.sytania.ygf.shop.bean;

public class RepairOderBillBean {
    private String name;
    private String note;
    private double price;
    /**
     * Quantity is a String while price is a double, so a caller must parse the quantity before
     * doing any arithmetic with the price.
     */
    private String quantity;
    private boolean artificial;
    private boolean wearParts;
    private boolean underWarranty;

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public double getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public boolean isArtificial() {
        return artificial;
    }

    public boolean isWearParts() {
        return wearParts;
    }

    public boolean isUnderWarranty() {
        return underWarranty;
    }
}
