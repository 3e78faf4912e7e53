/*
 * One goods row in an inventory check, with a fixed id, name, image and unit. The shelf-check and
 * inventory-check counts are doubles with setters, so they can be overwritten after the row is
 * built.
 */
package com.sytania.ygf.shop.bean;

public class InventoryDetailListBean {
    private int id;
    private String name;
    private String imageUrl;
    private String unitName;
    private double goodsShelfCheck;
    private double inventoryCheck;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUnitName() {
        return unitName;
    }

    public double getGoodsShelfCheck() {
        return goodsShelfCheck;
    }

    public void setGoodsShelfCheck(double goodsShelfCheck) {
        this.goodsShelfCheck = goodsShelfCheck;
    }

    public double getInventoryCheck() {
        return inventoryCheck;
    }

    public void setInventoryCheck(double inventoryCheck) {
        this.inventoryCheck = inventoryCheck;
    }
}
