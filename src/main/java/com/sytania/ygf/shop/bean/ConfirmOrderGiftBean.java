/*
 * A gift line of an order confirmation. The id, name, image, specification, price and bind
 * quantity can only be read. The skuId, gift count, quantity, stock, bound flag and selected flag
 * have setters, so this state can be changed after the line is built.
 */
package com.sytania.ygf.shop.bean;

public class ConfirmOrderGiftBean {
    private int id;
    public int getId() {
        return id;
    }
    private int skuId;
    public int getSkuId() {
        return skuId;
    }
    public void setSkuId(int skuId) {
        this.skuId = skuId;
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
    private double price;
    public double getPrice() {
        return price;
    }
    private int stock;
    public int getStock() {
        return stock;
    }
    /**
     * Takes a double but stores an int: the cast drops the fraction toward zero, so 2.9 becomes 2
     * and -1.5 becomes -1, and values beyond the int range clamp to Integer.MAX_VALUE or
     * Integer.MIN_VALUE.
     */
    public void setStock(double stock) {
        this.stock = (int) stock;
    }
    private int giftNum;
    public int getGiftNum() {
        return giftNum;
    }
    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }
    private int quantity;
    public int getQuantity() {
        return quantity;
    }
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
    private int bindQuantity;
    public int getBindQuantity() {
        return bindQuantity;
    }
    private boolean bind;
    public boolean isBind() {
        return bind;
    }
    public void setBind(boolean bind) {
        this.bind = bind;
    }
    private boolean selected;
    public boolean isSelected() {
        return selected;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
