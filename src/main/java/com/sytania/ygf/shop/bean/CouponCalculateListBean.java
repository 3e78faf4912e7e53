/*
 * Coupon calculation response: success flag, code and message, a result with totals, coupons and
 * discount details, plus a per-SKU discount list. The nested classes carry the detail rows, and
 * getReducePrice turns a SKU's total and discount into a unit price.
 */
package com.sytania.ygf.shop.bean;

import com.sytania.ygf.shop.ui.mine_v2.bean.CouponsDTO;

import java.util.List;

public class CouponCalculateListBean {

    private boolean isSuccess;
    private ResultBean result;
    /**
     * Boxed Integer, so a missing code stays null instead of 0.
     */
    private Integer code;
    private String msg;
    public double discountAmount;
    public List<SkuCouponDiscountBean> skuCouponDiscounts;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class ResultBean {
        public String totalPrice;
        public String totalNeedPay;
        public List<CouponsDTO> coupons;
        public List<DiscountDetailBean> discountDetails;


        public double preferentialprice(){
            // Both strings are parsed and divided by 100; totalPrice "12000" and totalNeedPay
            // "9710" give 120.0 - 97.1 = 22.9. A null string throws NullPointerException and a
            // non-numeric one throws NumberFormatException.
            return Double.valueOf(totalPrice)/100 - Double.valueOf(totalNeedPay)/100;
        }

    }

    public static class DiscountDetailBean{
        public String couponNo;
        public double quantity;
        public String skuName;
        public String imageUrl;
        public String specs;
        public boolean isGift;
        public String realPrice;
        public int skuId;
    }

    public static class SkuCouponDiscountBean {
        public String couponNo;
        public double quantity;
        public double totalAmount;
        public double discountAmount;
        public String skuName;
        public String imageUrl;
        public String specs;
        public boolean isGift;
        public String realPrice;
        public int skuId;

        public double getReducePrice() {
            // Quantities of 0.0001 or less return 0, which avoids dividing by zero.
            if (quantity > 0.0001) {
                double price = totalAmount - discountAmount;
                // Unit price in hundredths, rounded half up: total 1000, discount 250, quantity 7
                // gives 750 / 7 * 100 = 10714.28..., plus 0.500001 truncates to 10714.
                long iPrice = (long) (price / quantity * 100 + 0.500001);
                // Scaling back gives 107.14, and the tiny 1e-11 offset nudges the result above the
                // exact two-decimal value.
                return iPrice * 0.01 + 1e-11;//浮点数精度丢失
            }
            return 0;
        }
    }
}
