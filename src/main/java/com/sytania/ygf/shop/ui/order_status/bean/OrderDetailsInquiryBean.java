/*
 * Describes one order: its goods lines, totals, status, the gift order's logistics and dates, and
 * the contact details and order number. Every field is read-only through getters.
 */
package com.sytania.ygf.shop.ui.order_status.bean;

import java.util.List;

public class OrderDetailsInquiryBean {
    private List<GoodsAttrDTO> goodsAttr;
    public List<GoodsAttrDTO> getGoodsAttr() {
        return goodsAttr;
    }
    /**
     * Primitive numbers read 0 when unset, so a 0 cannot be told apart from a missing value.
     */
    private int goodSum;
    public int getGoodSum() {
        return goodSum;
    }
    /**
     * A double, so sums built from it can carry binary rounding; format it before display.
     */
    private double payCollateralAmount;
    public double getPayCollateralAmount() {
        return payCollateralAmount;
    }
    private int orderStatus;
    public int getOrderStatus() {
        return orderStatus;
    }
    /**
     * May be null, so check it before reading the logistics number.
     */
    private GiftLogisticsDTO giftLogistics;
    public GiftLogisticsDTO getGiftLogistics() {
        return giftLogistics;
    }
    private String giftOrderDeliverDate;
    public String getGiftOrderDeliverDate() {
        return giftOrderDeliverDate;
    }
    private String giftOrderCreateDate;
    public String getGiftOrderCreateDate() {
        return giftOrderCreateDate;
    }
    private String contact;
    public String getContact() {
        return contact;
    }
    private String phone;
    public String getPhone() {
        return phone;
    }
    private String address;
    public String getAddress() {
        return address;
    }
    private String orderNo;
    public String getOrderNo() {
        return orderNo;
    }
    public static class GoodsAttrDTO {
        /**
         * A per-line price as a double; GoodsAttrDTO has no quantity field of its own.
         */
        private double collateralSalePrice;
        public double getCollateralSalePrice() {
            return collateralSalePrice;
        }
        private String skuImage;
        public String getSkuImage() {
            return skuImage;
        }
        private String skuName;
        public String getSkuName() {
            return skuName;
        }
    }
    public static class GiftLogisticsDTO {
        private String logisticsNo;
        public String getLogisticsNo() {
            return logisticsNo;
        }
    }
}
