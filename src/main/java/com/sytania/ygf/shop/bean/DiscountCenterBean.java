/*
 * Counts for the discount center: usable coupons and reward points.
 */
package com.sytania.ygf.shop.bean;

/**
 * 描 述：折扣中心的bean
 */
public class DiscountCenterBean {

    /**
     * availableCoupons : 1
     * availableRewardPoints : 1002
     */

    private int availableCoupons; //优惠券的数量
    /**
     * Both counts are ints and read as 0 until set.
     */
    private int availableRewardPoints; //优惠券的积分

    public int getAvailableCoupons() {
        return availableCoupons;
    }

    public void setAvailableCoupons(int availableCoupons) {
        this.availableCoupons = availableCoupons;
    }

    public int getAvailableRewardPoints() {
        return availableRewardPoints;
    }

    public void setAvailableRewardPoints(int availableRewardPoints) {
        this.availableRewardPoints = availableRewardPoints;
    }
}
