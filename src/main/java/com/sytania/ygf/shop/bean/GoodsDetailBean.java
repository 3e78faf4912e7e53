/*
 * Holds a goods detail record in private fields behind getters and setters. The @SerializedName
 * annotation makes Gson read the GIFT_ON_SKUS key into _$GIFT_ON_SKUS169, while the other fields
 * take their keys from their own names. Order quantities are stored as integers in hundredths, and
 * their getters divide by 100 before returning. calculateExpiryDateAndUnit rewrites expiryDate and
 * unit in place into display strings, so it has to run once after loading and before those two
 * getters are used for display. Campaign data sits in nested ApplicableCampaignsBean objects, each
 * carrying integer threshold rules.
 */
package com.sytania.ygf.shop.bean;

import com.google.gson.annotations.SerializedName;
import com.wangxingTrain.code.mvvmTrain.utils.StringUtils;

import java.util.List;

public class GoodsDetailBean {

    private int accessoryId;
    private String volume;
    private String businessUrl;
    private String productionUrl;
    private String certificateQualityUrl;
    private double rmbPrice;
    private String ename;
    private boolean isGlobal;
    private String remark;
    private String mainMaterials;
    private int id;
    private String name;
    private String imageUrls;
    private double price;
    private double reducedPrice;
    private String specification;
    private float stock;
    private boolean isDiscountable;
    private String unit;
    private String expiryDate;
    /**
     * The three order-quantity fields hold hundredths of a unit, so a stored 250 reads back as
     * 2.5.
     */
    private int minimunOrderQuantity;
    private int maximumOrderQuantity;
    private int minimumIncrementQuantity;
    private String detail;
    private String type;
    private List<SkuPackageBean> skuPackages;
    private List<ApplicableCampaignsBean> applicableCampaigns;
    @SerializedName("GIFT_ON_SKUS")
    private List<ApplicableCampaignsBean> _$GIFT_ON_SKUS169;
    private List<ApplicableCampaignsBean> AMOUNT_OFF_ON_SKUS;
    private List<ApplicableCampaignsBean> DISCOUNT_ON_SKUS;


    /**
     * Boxed so it stays null when the response omits it, which callers can tell apart from false.
     */
    public Boolean isSkuNormal;


    public int getAccessoryId() {
        return accessoryId;
    }

    public void setAccessoryId(int accessoryId) {
        this.accessoryId = accessoryId;
    }

    public String getVolume() {
        return volume;
    }

    public String getBusinessUrl() {
        return businessUrl;
    }

    public String getProductionUrl() {
        return productionUrl;
    }

    public String getCertificateQualityUrl() {
        return certificateQualityUrl;
    }

    public double getRmbPrice() {
        return rmbPrice;
    }

    public void setRmbPrice(double rmbPrice) {
        this.rmbPrice = rmbPrice;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public boolean isGlobal() {
        return isGlobal;
    }

    public void setGlobal(boolean global) {
        isGlobal = global;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMainMaterials() {
        return mainMaterials;
    }

    public void setMainMaterials(String mainMaterials) {
        this.mainMaterials = mainMaterials;
    }

    public List<SkuPackageBean> getSkuPackages() {
        return skuPackages;
    }

    public void setSkuPackages(List<SkuPackageBean> skuPackages) {
        this.skuPackages = skuPackages;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * True only when type is exactly "COLLECTION"; the emptiness check short-circuits before
     * equals is reached.
     */
    public boolean isCollect() {
        return !StringUtils.isEmpty(type) && type.equals("COLLECTION");
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getReducedPrice() {
        return reducedPrice;
    }

    public void setReducedPrice(double reducedPrice) {
        this.reducedPrice = reducedPrice;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public float getStock() {
        return stock;
    }

    public void setStock(float stock) {
        this.stock = stock;
    }

    public boolean isDiscountable() {
        return isDiscountable;
    }

    public void setDiscountable(boolean discountable) {
        isDiscountable = discountable;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * Normalises expiryDate and unit in place. A null or empty expiryDate becomes "-", and after
     * every branch an expiryDate longer than 20 characters or containing "~" also becomes "-". A
     * null, empty or "~" unit becomes "-". A second call would turn "-" into "-个月", because "-"
     * has no date character, so call it once per loaded object.
     */
    public void calculateExpiryDateAndUnit() {
        if (expiryDate == null || expiryDate.length() == 0) {
            expiryDate = "-";
        } else if (expiryDate.contains("；")) {
            String tempUnit = "";
            String tempExpirtDate = "";
            int tempCount = expiryDate.split("；").length;
            for (int i = 0; i < tempCount; i++) {
                String part = expiryDate.split("；")[i];
                tempExpirtDate = part.contains("保质期") ? part.replace("保质期：", "") : tempExpirtDate;
                tempUnit = part.contains("规格") ? part.replace("规格：", "") : tempUnit;
            }

            // A unit found in the string only fills a missing unit; a unit that is already set is
            // kept.
            if (tempUnit.length() > 0 && (unit == null || unit.length() == 0)) {
                unit = tempUnit;
            }

            // If no part contained "保质期", expiryDate keeps the whole combined string, which the
            // length check below turns into "-" when it exceeds 20 characters.
            if (tempExpirtDate.length() > 0) {
                expiryDate = tempExpirtDate;
            }
        } else if (expiryDate.contains("年") || expiryDate.contains("月") || expiryDate.contains("日") || expiryDate.contains("周")) {
            expiryDate = expiryDate.replace("保质期：", "");
        } else {
            expiryDate += "个月";
            expiryDate = expiryDate.replace("保质期：", "");
        }

        if (expiryDate.length() > 20 || expiryDate.contains("~")) {
            expiryDate = "-";
        }

        if(unit != null && unit.length() != 0 && !unit.equals("~")) {

        }else{
            unit = "-";
        }
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Reads the same field as isDiscountable(), and setIsDiscountable writes it just as
     * setDiscountable does, so either pair works.
     */
    public boolean isIsDiscountable() {
        return isDiscountable;
    }

    public void setIsDiscountable(boolean isDiscountable) {
        this.isDiscountable = isDiscountable;
    }


    /**
     * Converts stored hundredths to units: 150 gives 1.5 and 0 gives 0.0. The maximum getter below
     * works the same way.
     */
    public double getMinimunOrderQuantity() {
        return minimunOrderQuantity / 100.0;
    }

    public void setMinimunOrderQuantity(int minimunOrderQuantity) {
        this.minimunOrderQuantity = minimunOrderQuantity;
    }

    public double getMaximumOrderQuantity() {
        return maximumOrderQuantity / 100.0;
    }

    public void setMaximumOrderQuantity(int maximumOrderQuantity) {
        this.maximumOrderQuantity = maximumOrderQuantity;
    }

    /**
     * A stored increment of zero or less gives a step of 1.0, so quantity stepping never uses
     * zero. Otherwise hundredths are converted, so 50 gives 0.5.
     */
    public double getMinimumIncrementQuantity() {
        return minimumIncrementQuantity <= 0 ? 1.0 : ( minimumIncrementQuantity / 100.0);
    }

    public void setMinimumIncrementQuantity(int minimumIncrementQuantity) {
        this.minimumIncrementQuantity = minimumIncrementQuantity;
    }

    public List<ApplicableCampaignsBean> getApplicableCampaigns() {
        return applicableCampaigns;
    }

    public void setApplicableCampaigns(List<ApplicableCampaignsBean> applicableCampaigns) {
        this.applicableCampaigns = applicableCampaigns;
    }

    /**
     * Returns the list read from the GIFT_ON_SKUS key; the getter and setter keep the field's name
     * as it stands.
     */
    public List<ApplicableCampaignsBean> get_$GIFT_ON_SKUS169() {
        return _$GIFT_ON_SKUS169;
    }

    public void set_$GIFT_ON_SKUS169(List<ApplicableCampaignsBean> _$GIFT_ON_SKUS169) {
        this._$GIFT_ON_SKUS169 = _$GIFT_ON_SKUS169;
    }

    public List<ApplicableCampaignsBean> getAMOUNT_OFF_ON_SKUS() {
        return AMOUNT_OFF_ON_SKUS;
    }

    public void setAMOUNT_OFF_ON_SKUS(List<ApplicableCampaignsBean> AMOUNT_OFF_ON_SKUS) {
        this.AMOUNT_OFF_ON_SKUS = AMOUNT_OFF_ON_SKUS;
    }

    public List<ApplicableCampaignsBean> getDISCOUNT_ON_SKUS() {
        return DISCOUNT_ON_SKUS;
    }

    public void setDISCOUNT_ON_SKUS(List<ApplicableCampaignsBean> DISCOUNT_ON_SKUS) {
        this.DISCOUNT_ON_SKUS = DISCOUNT_ON_SKUS;
    }

    /**
     * One campaign entry. The same type fills applicableCampaigns and the three per-kind lists
     * above. Its rules list holds integer threshold and amountOff pairs.
     */
    public static class ApplicableCampaignsBean{

        private int campaignId;
        private String category;
        private float discount;
        private float reducedPrice;
        private List<Integer> skuIds;
        private List<RulesBean> rules;
        private String type;
        private int discountQuantity;

        public float getDiscount() {
            return discount;
        }

        public void setDiscount(float discount) {
            this.discount = discount;
        }

        public float getReducedPrice() {
            return reducedPrice;
        }

        public void setReducedPrice(float reducedPrice) {
            this.reducedPrice = reducedPrice;
        }

        public void setDiscountQuantity(int discountQuantity) {
            this.discountQuantity = discountQuantity;
        }

        public int getDiscountQuantity() {
            return discountQuantity;
        }

        public int getCampaignId() {
            return campaignId;
        }

        public void setCampaignId(int campaignId) {
            this.campaignId = campaignId;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<Integer> getSkuIds() {
            return skuIds;
        }

        public void setSkuIds(List<Integer> skuIds) {
            this.skuIds = skuIds;
        }

        public List<RulesBean> getRules() {
            return rules;
        }

        public void setRules(List<RulesBean> rules) {
            this.rules = rules;
        }

        /**
         * One rule of a campaign, pairing an integer threshold with an integer amountOff as
         * parsed.
         */
        public static class RulesBean{

            private int threshold;
            private int amountOff;

            public int getThreshold() {
                return threshold;
            }

            public void setThreshold(int threshold) {
                this.threshold = threshold;
            }

            public int getAmountOff() {
                return amountOff;
            }

            public void setAmountOff(int amountOff) {
                this.amountOff = amountOff;
            }
        }
    }

}
