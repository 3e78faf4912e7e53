/*
 * Holds one entry of the points history: when it was made, how many points, and why; createdAt
 * stays a raw string here.
 */
package com.allavik.train.ui.bean;

/** A learning-points record (GET /users/pointrecords). */
public class PointrecordsBean {
    private String createdAt;
    private int point;
    private String reason;

    public String getCreatedAt() { return createdAt; }
    public int getPoint() { return point; }
    public String getReason() { return reason; }
}
