/*
 * Read-only payment result of order confirmation: coupon ids as Integers, paid and discount
 * amounts as doubles, and gifts that each carry only an availability flag.
 */
package com.sytania.ygf.shop.bean;

import java.util.List;

public class ConfirmOrderPayBean {
    private List<Integer> coupons;
    public List<Integer> getCoupons() {
        return coupons;
    }
    private double paidAmount;
    public double getPaidAmount() {
        return paidAmount;
    }
    private double discountAmount;
    public double getDiscountAmount() {
        return discountAmount;
    }
    private List<GiftsBean> gifts;
    public List<GiftsBean> getGifts() {
        return gifts;
    }
    public static class GiftsBean {
        private boolean available;
        public boolean isAvailable() {
            return available;
        }
    }
}
