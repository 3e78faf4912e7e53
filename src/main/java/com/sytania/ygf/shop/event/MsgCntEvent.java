package com.sytania.ygf.shop.event;

/**
 * Posted with the number of unread messages, for the badges.
 */
public class MsgCntEvent {
    private int count;

    public MsgCntEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
