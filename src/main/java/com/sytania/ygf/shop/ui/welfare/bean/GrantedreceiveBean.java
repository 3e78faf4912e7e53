/*
 * Carries what was granted when rewards are received: lucky bean and growth denominations, a
 * coupon count, a milestone count, and whether everything was granted.
 */
package com.sytania.ygf.shop.ui.welfare.bean;

public class GrantedreceiveBean {

    /**
     * The counts are boxed Integers and stay null when never set, so unboxing them into an int
     * throws. allGranted is a primitive and defaults to false.
     */
    private Integer luckyBeanDenomination;
    private Integer growthDenomination;
    private Integer couponNum;
    private Integer milestoneNum;
    private boolean allGranted;

    public Integer getLuckyBeanDenomination() {
        return luckyBeanDenomination;
    }

    public void setLuckyBeanDenomination(Integer luckyBeanDenomination) {
        this.luckyBeanDenomination = luckyBeanDenomination;
    }

    public Integer getGrowthDenomination() {
        return growthDenomination;
    }

    public void setGrowthDenomination(Integer growthDenomination) {
        this.growthDenomination = growthDenomination;
    }

    public Integer getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(Integer couponNum) {
        this.couponNum = couponNum;
    }

    public Integer getMilestoneNum() {
        return milestoneNum;
    }

    public void setMilestoneNum(Integer milestoneNum) {
        this.milestoneNum = milestoneNum;
    }

    public boolean isAllGranted() {
        return allGranted;
    }

    public void setAllGranted(boolean allGranted) {
        this.allGranted = allGranted;
    }
}
