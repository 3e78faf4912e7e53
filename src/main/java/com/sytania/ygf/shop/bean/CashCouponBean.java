/*
 * Result of coupon activation, carrying only the coupon id.
 */
package com.sytania.ygf.shop.bean;

/**
 * 描 述：激活券接口的返回的bean
 */
public class CashCouponBean {
    private int couponId;

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }
}
