package com.sytania.ygf.shop.event;

/**
 * Posted when the cart has changed and its screens should reload.
 */
public class ShoppingCarRefreshEvent {
    private boolean fresh;

    public ShoppingCarRefreshEvent(boolean fresh) {
        this.fresh = fresh;
    }

    public boolean isFresh() {
        return fresh;
    }
}
