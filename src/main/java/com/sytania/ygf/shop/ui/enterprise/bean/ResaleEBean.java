/*
 * Plain public-field record with no logic. Unassigned fields keep Java defaults: null for strings
 * and lists, 0 for the numbers, and false for needApprove.
 */
package com.sytania.ygf.shop.ui.enterprise.bean;

import java.util.List;

public class ResaleEBean {
    public String applyTime;
    public String clientName;
    public String code;
    /**
     * Defaults to null rather than an empty list when never assigned, so readers must check for
     * null before iterating.
     */
    public List<String> departments;
    public String description;
    public int feeRate;
    public String fulfillment;
    public int fulfillmentType;

    public int id;
    public String mobile;
    public String orderCode;
    public int orderId;
    public String settlementEntity;
    public String specifications;
    public String stallCode;
    public String stallName;
    public String status;
    public double totalAmount;
    public double totalFee;
    public String type;
    public String approveName;
    public String approveStatus;
    public String approveTime;
    public String rejectDetail;
    public String reasonDetail;

    public boolean needApprove;
    /**
     * Like departments, this is null unless assigned.
     */
    public List<String> rejectImgs;

}
