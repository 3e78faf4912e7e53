/*
 * Carries a SKU list result: a count and a list of SkusDTO items, each a flat record of
 * identifiers, flags, prices and text fields with plain accessors. Most fields are boxed types, so
 * any of them can be null, and reading one into a primitive throws NullPointerException when it
 * is.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

import java.util.List;

public class SkuWithCouponsBean {

    /**
     * Boxed Integer, null until set.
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
     * Static nested class, so a SkusDTO can be created without a SkuWithCouponsBean.
     */
    public static class SkusDTO {

        /**
         * Every field from id through quantity is a boxed type, String or Object, so each reads as
         * null until set; for example, int q = sku.getQuantity() throws NullPointerException when
         * quantity was never filled.
         */
        private Integer id;
        private Integer enterpriseId;
        private Integer spuId;
        private Integer specId;
        private Integer useMainSpec;
        private String code;
        private String name;
        private Integer type;
        private String skuStatus;
        /**
         * Boolean fields use getIsX names rather than isX, and being boxed they have three states:
         * true, false and null; Boolean.TRUE.equals(value) treats null as false.
         */
        private Boolean isRepairable;
        private Integer repairStatus;
        private String thumbnail;
        /**
         * Kept as a raw String; this class never parses its contents.
         */
        private String propertiesJson;
        /**
         * A single String rather than a list; this class does not split it.
         */
        private String images;
        private String detail;
        private Boolean isAgent;
        private String exchangeDetail;
        private Integer bindSkuId;
        private Integer changeRate;
        private Integer bindChangeRate;
        private Boolean isAutoBlocked;
        private Boolean isGiftValue;
        /**
         * Stored as text, so no date or range check happens here.
         */
        private String expiryMonth;
        /**
         * A String, so arithmetic needs an explicit parse, which throws NumberFormatException on
         * non-numeric text.
         */
        private String price;
        /**
         * Typed as Object, so it can hold any value; callers need an instanceof check before
         * casting.
         */
        private Object exchangePrice;
        private Integer quantity;

        /**
         * accessoryId is primitive and has a getter but no setter, so within this class it stays 0
         * unless the private field is written directly.
         */
        public int getAccessoryId() {
            return accessoryId;
        }


        /**
         * Declared after its getter; Java allows this, so placement does not matter.
         */
        private int accessoryId;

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
         * Returns the boxed value as is; null is possible, so unboxing it in a condition like if
         * (sku.getIsRepairable()) can throw.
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Returns the Object without conversion, so its runtime type depends on whatever was
         * stored.
         */
        public Object getExchangePrice() {
            return exchangePrice;
        }

        public void setExchangePrice(Object exchangePrice) {
            this.exchangePrice = exchangePrice;
        }

        /**
         * Returns the stored Integer, which may be null, so check it before arithmetic.
         */
        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }
    }
}
