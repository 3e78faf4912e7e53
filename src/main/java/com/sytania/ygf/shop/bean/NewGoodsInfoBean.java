/*
 * Describes one new-product information item: name, spec, marketing price, monthly demand,
 * suggested supplier, reason and images. Only accessors, no logic, and several accessor names
 * differ from the fields they touch.
 */
package com.sytania.ygf.shop.bean;

import java.util.ArrayList;

/**
 * 新品资讯
 */
public class NewGoodsInfoBean {
    private int id;
    private String createdAt;
    /**
     * Read through getMarketingtPrice, whose spelling differs from the setter setMarketingPrice;
     * both touch this one field.
     */
    private double marketingPrice;
    /**
     * Kept as text, not a number, unlike marketingPrice.
     */
    private String monthlyDemand;
    private String recommendSupplier;
    private String remark;
    /**
     * A single string, exposed through getImage and setImage rather than accessors named after the
     * field.
     */
    private String imageUrls;
    private String skuName;
    private String skuSpec;
    private String recommendedReason;

    public String getRecommendedReason() {
        return recommendedReason;
    }

    public void setRecommendedReason(String recommendedReason) {
        this.recommendedReason = recommendedReason;
    }
    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }
    public String getSkuSpec() {
        return skuSpec;
    }

    public void setSkuSpec(String skuSpec) {
        this.skuSpec = skuSpec;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
    public String getCreatedAt() {
        return createdAt;
    }

    public double getMarketingtPrice() {
        return marketingPrice;
    }

    public void setMarketingPrice(double marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public String getMonthlyDemand() {
        return monthlyDemand;
    }

    public void setMonthlyDemand(String monthlyDemand) {
        this.monthlyDemand = monthlyDemand;
    }

    public String getRecommendSupplier() {
        return recommendSupplier;
    }

    public String getRemark() {
        return remark;
    }

    public void setRecommendSupplier(String recommendSupplier) {
        this.recommendSupplier = recommendSupplier;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImage() {
        return imageUrls;
    }

    public void setImage(String imageUrls) {
        this.imageUrls = imageUrls;
    }
    /**
     * A list of image strings kept apart from imageUrls; no method in this class reads or writes
     * it, so callers use the field directly.
     */
    public ArrayList<String>imgs;
}
