/*
 * Read-only points record: date, event and level as strings, with the points as an int.
 */
package com.sytania.ygf.shop.bean;

public class RankingPointsRecordsBean {
    private String date;
    private String event;
    private String level;
    private int points;

    public String getDate() {
        return date;
    }

    public String getEvent() {
        return event;
    }

    public String getLevel() {
        return level;
    }

    public int getPoints() {
        return points;
    }
}
