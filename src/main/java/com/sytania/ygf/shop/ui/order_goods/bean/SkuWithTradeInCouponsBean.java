/*
 * Holds a count and a list of SKU records, each with catalogue fields, binding and rate fields, a
 * coupon number, a price and an exchange price. Nearly every member is a plain getter and setter;
 * the only logic is the unit change in getExchangePrice and the Integer-to-double widening in
 * setQuantity. Callers read these values straight from the objects and do no checks here.
 */
package com.sytania.ygf.shop.ui.order_goods.bean;

import java.util.List;

public class SkuWithTradeInCouponsBean {

    /**
     * Stored as given; no code here ties it to the size of skus.
     */
    private Integer count;
    private List<SkusDTO> skus;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<SkusDTO> getSkus() {
        return skus;
    }

    public void setSkus(List<SkusDTO> skus) {
        this.skus = skus;
    }

    /**
     * One SKU record; most fields are boxed types, so any of them can be null, and callers that
     * unbox them must allow for that.
     */
    public static class SkusDTO {

        /**商品编号*/
        private Integer id;
        /**商家id*/
        private Integer enterpriseId;
        private Integer spuId;
        /**商品规格ID*/
        private Integer specId;
        /**
         * Stored and returned as is; no code here gives its values a meaning.
         */
        private Integer useMainSpec;
        /**商品编号*/
        private String code;
        /**名称*/
        private String name;
        /**商品分类*/
        private Integer type;
        /**状态（Active，UnderReview）*/
        private String skuStatus;
        private Boolean isRepairable;
        private Integer repairStatus;
        /**缩略图*/
        private String thumbnail;
        /**图片信息*/
        private String propertiesJson;
        /**图片信息*/
        private String images;
        /**商品详情*/
        private String detail;
        private Boolean isAgent;
        private String exchangeDetail;
        /**绑定的商品*/
        private Integer bindSkuId;
        /**兑换比例*/
        private Integer changeRate;
        /**
         * Held apart from changeRate; nothing here converts one into the other.
         */
        private Integer bindChangeRate;
        private Boolean isAutoBlocked;
        private Boolean isGiftValue;
        private String expiryMonth;

        /**券编号*/
        public String couponNo;

        /**
         * Kept as a String with no parsing, and separate from exchangePrice, which is numeric.
         */
        private String price;
        /**
         * Returns the stored value divided by 100, so a raw 1250 is read back as 12.5.
         */
        public double getExchangePrice() {
            // 单位换算分 -> 元
            return exchangePrice / 100d;
        }

        /**
         * Stores the value without converting it, so passing getExchangePrice() back in shrinks it
         * a hundredfold each round trip: 1250 becomes 12.5, then 0.125.
         */
        public void setExchangePrice(double exchangePrice) {
            this.exchangePrice = exchangePrice;
        }

        /**
         * Raw value in the stored unit; only its getter divides it.
         */
        private double exchangePrice;
        /**可兑换数量*/
        private double quantity;
        /**可兑换数量*/
        public void setQuantity(Integer quantity) {
            // The Integer is unboxed and widened to double, so passing null throws
            // NullPointerException.
            this.quantity = quantity;
        }

        private String specDesc;


        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(Integer enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public Integer getSpuId() {
            return spuId;
        }

        public void setSpuId(Integer spuId) {
            this.spuId = spuId;
        }

        public Integer getSpecId() {
            return specId;
        }

        public void setSpecId(Integer specId) {
            this.specId = specId;
        }

        public Integer getUseMainSpec() {
            return useMainSpec;
        }

        public void setUseMainSpec(Integer useMainSpec) {
            this.useMainSpec = useMainSpec;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getSkuStatus() {
            return skuStatus;
        }

        public void setSkuStatus(String skuStatus) {
            this.skuStatus = skuStatus;
        }

        /**
         * May return null when the flag was never set.
         */
        public Boolean getIsRepairable() {
            return isRepairable;
        }

        public void setIsRepairable(Boolean isRepairable) {
            this.isRepairable = isRepairable;
        }

        public Integer getRepairStatus() {
            return repairStatus;
        }

        public void setRepairStatus(Integer repairStatus) {
            this.repairStatus = repairStatus;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getPropertiesJson() {
            return propertiesJson;
        }

        public void setPropertiesJson(String propertiesJson) {
            this.propertiesJson = propertiesJson;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public Boolean getIsAgent() {
            return isAgent;
        }

        public void setIsAgent(Boolean isAgent) {
            this.isAgent = isAgent;
        }

        public String getExchangeDetail() {
            return exchangeDetail;
        }

        public void setExchangeDetail(String exchangeDetail) {
            this.exchangeDetail = exchangeDetail;
        }

        public Integer getBindSkuId() {
            return bindSkuId;
        }

        public void setBindSkuId(Integer bindSkuId) {
            this.bindSkuId = bindSkuId;
        }

        /**
         * Returns the boxed value, so a caller doing int arithmetic on a null rate gets a
         * NullPointerException.
         */
        public Integer getChangeRate() {
            return changeRate;
        }

        public void setChangeRate(Integer changeRate) {
            this.changeRate = changeRate;
        }

        public Integer getBindChangeRate() {
            return bindChangeRate;
        }

        public void setBindChangeRate(Integer bindChangeRate) {
            this.bindChangeRate = bindChangeRate;
        }

        public Boolean getIsAutoBlocked() {
            return isAutoBlocked;
        }

        public void setIsAutoBlocked(Boolean isAutoBlocked) {
            this.isAutoBlocked = isAutoBlocked;
        }

        public Boolean getIsGiftValue() {
            return isGiftValue;
        }

        public void setIsGiftValue(Boolean isGiftValue) {
            this.isGiftValue = isGiftValue;
        }

        public String getExpiryMonth() {
            return expiryMonth;
        }

        public void setExpiryMonth(String expiryMonth) {
            this.expiryMonth = expiryMonth;
        }

        /**
         * Returned as the raw String, with no formatting or unit change.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Returns a double although the setter takes an Integer, so the getter and setter of this
         * property use different types.
         */
        public double getQuantity() {
            return quantity;
        }

        public String getSpecDesc() {
            return specDesc;
        }

        public void setSpecDesc(String specDesc) {
            this.specDesc = specDesc;
        }
    }



}
