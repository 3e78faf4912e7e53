package com.sytania.ygf.shop.bean;

/**
 * Counts are plain ints and read 0 when never set.
 */
public class OrdersMyStatisticsBean {
    public int couponsCount;//优惠券数量
    public int paid;//已支付
    public int delivery;//待取货
    public int unpaid;//待支付
}
