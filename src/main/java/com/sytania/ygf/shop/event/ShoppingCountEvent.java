package com.sytania.ygf.shop.event;

/**
 * Posted with the number of cart lines (and their amount when known), for the cart badges.
 */
public class ShoppingCountEvent {
    private int count;
    private float amount;

    public ShoppingCountEvent(int count) {
        this.count = count;
    }

    public ShoppingCountEvent(int count, float amount) {
        this.count = count;
        this.amount = amount;
    }

    public int getCount() {
        return count;
    }

    public float getAmount() {
        return amount;
    }
}
