/*
 * Extends GoodsDetailBean with a quantity, an ncPrice and a readNcPrice flag, each readable
 * through a getter only.
 */
package com.sytania.ygf.shop.bean;

public class SkuPackageBean extends GoodsDetailBean {
    private boolean readNcPrice;
    public boolean isReadNcPrice() {
        return readNcPrice;
    }
    private double ncPrice;
    public double getNcPrice() {
        return ncPrice;
    }
    private double quantity;
    public double getQuantity() {
        return quantity;
    }
}
