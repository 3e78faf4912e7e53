/*
 * Implements the coupon contract's model interface without declaring any members.
 */
package com.sytania.ygf.shop.ui.mine_v2.model;

import com.sytania.ygf.shop.ui.mine_v2.contract.DiscountCouponContract;

public class DiscountCouponModel implements DiscountCouponContract.DiscountCouponModel {
}
