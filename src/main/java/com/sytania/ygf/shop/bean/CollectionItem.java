/*
 * Read-only pair of a SKU id and SKU name.
 */
package com.sytania.ygf.shop.bean;

public class CollectionItem {
    private int skuId;
    public int getSkuId() {
        return skuId;
    }
    private String skuName;
    public String getSkuName() {
        return skuName;
    }
}
