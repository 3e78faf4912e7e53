/*
 * Holds one recommended product as read-only data: identity, display text and image, labels, price
 * with a discountable flag and a reduced price, a collect flag, and quantity limits for ordering.
 * Each field has only a getter and nothing in the class writes it, so a field keeps its default
 * (0, false or null) unless it is filled from outside the class.
 */
package com.sytania.ygf.shop.bean;

import java.util.List;

public class RecommendGoodsBean {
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
    private List<String> labels;
    public List<String> getLabels() {
        return labels;
    }
    private boolean discountable;
    public boolean isDiscountable() {
        return discountable;
    }
    private double price;
    public double getPrice() {
        return price;
    }
    private double reducedPrice;
    public double getReducedPrice() {
        return reducedPrice;
    }
    private boolean collect;
    public boolean isCollect() {
        return collect;
    }
    /**
     * The step, maximum and minimunOrderQuantity values are doubles, so fractional quantities can
     * be held.
     */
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
