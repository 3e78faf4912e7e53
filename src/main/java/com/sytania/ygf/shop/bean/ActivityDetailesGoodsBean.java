/*
 * Data of one goods item in an activity, all read-only. Its price and reduced price are kept as
 * strings. The minimum increment, maximum order and minimum order quantities are doubles, so
 * fractional steps and limits can be held.
 */
package com.sytania.ygf.shop.bean;

public class ActivityDetailesGoodsBean {
    private int id;
    public int getId() {
        return id;
    }
    private String name;
    public String getName() {
        return name;
    }
    private String imageUrl;
    public String getImageUrl() {
        return imageUrl;
    }
    private String specification;
    public String getSpecification() {
        return specification;
    }
    private String price;
    public String getPrice() {
        return price;
    }
    private String reducedPrice;
    public String getReducedPrice() {
        return reducedPrice;
    }
    private double minimumIncrementQuantity;
    public double getMinimumIncrementQuantity() {
        return minimumIncrementQuantity;
    }
    private double maximumOrderQuantity;
    public double getMaximumOrderQuantity() {
        return maximumOrderQuantity;
    }
    private double minimunOrderQuantity;
    public double getMinimunOrderQuantity() {
        return minimunOrderQuantity;
    }
}
