/*
 * Holds one goods item in public fields, most numeric values kept as strings. The double getters
 * parse those strings and clamp any result below 1e-9 to 0, or to 1 for the step. A few getters
 * translate or rewrite values for display. Cart state, meaning the checked flag, cart id and
 * quantity, is changed through setters on the same object.
 */
package com.sytania.ygf.shop.bean;

import java.util.List;

public class GoodsBean {
    public int id;
    public String name;

    public String quantity;
    public String salePrice;
    public List<RulesBean> rules;
    public GoodsContentJsonBean contentJson;
    public String skuCode;
    public String skuName;
    public Boolean isSkuNormal;
    private boolean isChecked;
    public int cartId;
    public int skuId;

    public boolean isLs=false;
    public boolean isLs2=false;
    public String quantityO;
    public double reducePrice;
    public String upsellQuantity;
    public String upsellFreightQuantity;
    public String specification;
    public String sourceType;
    public String brand;
    public boolean isGift = false;
    public String expirationUnit;
    public String description;
    public int expirationDuration;
    public String basicMaterials;
    public int nm;
    public String step;
    public String price;
    public String imageUrl;
    public String originalPrice;
    public String stock;
    public CategoryBean category;
    public String unit;
    public String decimalRulesMethod;

    /**
     * Returns the quantity step. A null or empty string, or a value below 1e-9, gives 1, so
     * callers never step by zero: "0.5" gives 0.5 and "0" gives 1. A non-numeric string makes
     * Double.parseDouble throw NumberFormatException.
     */
    public double getStep(){
        if (step!=null&&step.length()>0){
            double tempStep=Double.parseDouble(step);
            if(tempStep<1.0E-9d){
                return  1;
            }else {
                return tempStep ;
            }
        }else {
            return 1;
        }
    }

    public boolean isGift() {
        return isGift;
    }

    /**
     * Maps the unit code to a Chinese suffix (year, months or days) by substring match, checked in
     * the order YEAR, MONTH, DAY, so any code containing YEAR gets the year label. Null or any
     * other code gives an empty string.
     */
    public String getExpirationUnit() {
        if(expirationUnit!=null){
            if(expirationUnit.contains("YEAR")){
                return "年";
            }else if(expirationUnit.contains("MONTH")){
                return "个月";
            }
            else if(expirationUnit.contains("DAY")){
                return "天";
            }else return "";
        }else {
            return "";
        }
    }

    public static class CategoryBean {

        public int id;

    }

    /**
     * A null or empty string gives 0, and any value under 1e-9, negatives included, is returned as
     * 0, so "-2" gives 0. The price and upsell getters below follow the same pattern.
     */
    public double getQuantity() {
        if (quantity!=null&&quantity.length()>0){
            double value=Double.parseDouble(quantity);
            return value<1.0E-9d?0:value;
        }else {
            return 0;
        }
    }
    public double getUpsellFreightQuantity() {
        if (upsellFreightQuantity!=null&&upsellFreightQuantity.length()>0){
            double value=Double.parseDouble(upsellFreightQuantity);
            return value<1.0E-9d?0:value;
        }else {
            return 0;
        }
    }
    public double getUpsellQuantity() {
        if (upsellQuantity!=null&&upsellQuantity.length()>0){
            double value=Double.parseDouble(upsellQuantity);
            return value<1.0E-9d?0:value;
        }else {
            return 0;
        }
    }

    public double getSalePrice() {
        if (salePrice!=null&&salePrice.length()>0){
            double value=Double.parseDouble(salePrice);
            return value<1.0E-9d?0:value;
        }else {
            return 0;
        }
    }
    public double getPrice() {
        if (price!=null&&price.length()>0){
            double value=Double.parseDouble(price);
            return value<1.0E-9d?0:value;
        }else {
            return 0;
        }
    }

    public double getOriginalPrice() {
        if (originalPrice!=null&&originalPrice.length()>0){
            double value=Double.parseDouble(originalPrice);
            return value<1.0E-9d?0:value;
        }else {
            return 0;
        }
    }

    /**
     * Items whose sourceType is SUPPLIER report 999999999.0 whatever the stock string says. Other
     * items have their stock string parsed and clamped like the prices.
     */
    public double getStock() {
        if(sourceType!=null&& sourceType.equals("SUPPLIER")){
            return 999999999.0;
        }
        if (stock!=null&&stock.length()>0){
            double value=Double.parseDouble(stock);
            return value<1.0E-9d?0:value;
        }else {
            return 0;
        }
    }


    public String getName() {
        return name;
    }

    public String getImageUrl() {
        if(imageUrl!=null && !imageUrl.startsWith("http")){
            imageUrl="http://"+imageUrl;
        }
        return imageUrl;
    }

    public String getSpecification() {
        return specification;
    }

    public String getUnit() {
        return unit;
    }

    public String getBasicMaterials() {
        return basicMaterials;
    }

    public static class RulesBean { //商品规则
        public String title;  //规则描述
        public int startAtNum;//最少数量
        public int endAtNum;//最大数量
    }

    public static class GoodsContentJsonBean {
        public String html;
        public String images;
    }

    public int getId() {
        return id;
    }

    /**
     * Stores the double's string form, so 3 becomes "3.0", which getQuantity parses back to 3.0.
     */
    public void setQuantity(double quantity){
        this.quantity=quantity+"";
    }
    public void setCartId(int cartId){
        this.cartId=cartId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

}
