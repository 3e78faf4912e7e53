/*
 * Carries one item under repair: id, count, brand name, purchase date kept as a string, code,
 * image URL and name. Each field has only a getter and is never assigned inside the class.
 */
package com.sytania.ygf.shop.bean;

public class RepairGoodBean {
    private int id;
    public int getId() {
        return id;
    }
    private int num;
    public int getNum() {
        return num;
    }
    private String brandName;
    public String getBrandName() {
        return brandName;
    }
    private String purchaseDate;
    public String getPurchaseDate() {
        return purchaseDate;
    }
    private String code;
    public String getCode() {
        return code;
    }
    private String imageUrl;
    public String getImageUrl() {
        return imageUrl;
    }
    private String name;
    public String getName() {
        return name;
    }
}
