/*
 * Read-only record with a date string, an event string and an int points value.
 */
package com.sytania.ygf.shop.bean;

public class MineBeedBean {
    private String date;
    private String event;
    private int points;

    public String getDate() {
        return date;
    }

    public String getEvent() {
        return event;
    }

    public int getPoints() {
        return points;
    }
}
