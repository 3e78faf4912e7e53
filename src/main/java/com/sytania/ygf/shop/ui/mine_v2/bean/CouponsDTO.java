/*
 * Holds one coupon or campaign entry and turns it into display strings. cType() maps the
 * campaignType string to a numeric code, and most formatting methods switch on that code to pick
 * their wording. The headline, footer, scope and rule texts read only the first element of rules;
 * the tier values they show are decimal strings tidied by clearZero(). conditionStr() and
 * operationStr() instead take a CommonRuleDTO whose quantities are scaled numbers. detailStr()
 * appends the campaign note to the output of ruleStr().
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

import com.sytania.ygf.shop.bean.GoodsBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Private fields have accessors, while the public ones, such as rules, campaignType and the flags,
 * are read and written directly.
 */
public class CouponsDTO {
    public int id;
    private String couponNo;
    private String couponType;
    private String couponStatus;
    private Boolean canAccumulate;
    private Boolean ratioOpen;
    private List<CommonRuleDTO> commonRule;
    private UseRangeDTO useRange;
    private BackProfitDTO backProfit;
    private Integer inventory;
    private Integer clientLimit;
    /**
     * firstLineStr() unboxes this value, so it must be set there; any negative value selects the
     * unlimited-use wording.
     */
    private Integer usageTimes;

    private Integer relateId;
    private Integer enterpriseId;

    private String name;
    private String activityName;
    private String extensionCondition;
    private String effectiveTime;
    private String expireTime;
    private String remark;
    public boolean isSel = false;

    /**
     * cType() turns this string into the numeric code that the label methods switch on.
     */
    public String campaignType;//活动类型
    public boolean campaignIsOnlyOne;//是否单个活动
    public boolean requireValid;//是否参与活动
    public boolean amountValid;//到达活动金额
    /**
     * Only rules.get(0) is read below, by firstLineStr(), the three topLine methods, downLineStr()
     * and ruleStr().
     */
    public List<RuleDTO> rules;
    private String campaignAppNote;//备注

    public String couponName;
    public String expirationAtStr;
    public String effectivionAtStr;

    public String effectivionStatus;//在线状态

    public List<GoodsBean> gifts;
    public boolean giftSkuValid;
    public int count;
    public boolean valid;

    public Integer getMaxLimitValue() {
        return maxLimitValue;
    }

    public void setMaxLimitValue(Integer maxLimitValue) {
        this.maxLimitValue = maxLimitValue;
    }

    private Integer maxLimitValue;

    public Integer getUsageTimes() {
        return usageTimes;
    }

    public void setUsageTimes(Integer usageTimes) {
        this.usageTimes = usageTimes;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CommonRuleDTO> getCommonRule() {
        return commonRule;
    }

    public void setCommonRule(List<CommonRuleDTO> commonRule) {
        this.commonRule = commonRule;
    }

    public UseRangeDTO getUseRange() {
        return useRange;
    }

    public void setUseRange(UseRangeDTO useRange) {
        this.useRange = useRange;
    }

    public BackProfitDTO getBackProfit() {
        return backProfit;
    }

    public void setBackProfit(BackProfitDTO backProfit) {
        this.backProfit = backProfit;
    }

    public Integer getInventory() {
        return inventory;
    }

    public void setInventory(Integer inventory) {
        this.inventory = inventory;
    }

    public Integer getClientLimit() {
        return clientLimit;
    }

    public void setClientLimit(Integer clientLimit) {
        this.clientLimit = clientLimit;
    }

    public Integer getRelateId() {
        return relateId;
    }

    public void setRelateId(Integer relateId) {
        this.relateId = relateId;
    }

    public Integer getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Integer enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getExtensionCondition() {
        return extensionCondition;
    }

    public void setExtensionCondition(String extensionCondition) {
        this.extensionCondition = extensionCondition;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public Boolean getCanAccumulate() {
        return canAccumulate;
    }

    public void setCanAccumulate(Boolean canAccumulate) {
        this.canAccumulate = canAccumulate;
    }

    public Boolean getRatioOpen() {
        return ratioOpen;
    }

    public void setRatioOpen(Boolean ratioOpen) {
        this.ratioOpen = ratioOpen;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Scope of a coupon as lists of ids and a range type, carried without any logic here.
     */
    public static class UseRangeDTO {
        private String useRangeType;
        private Boolean isAllSku;
        private List<?> stashId;
        private List<?> stashType;
        private List<Integer> categoryList;
        private List<Integer> skuList;

        public String getUseRangeType() {
            return useRangeType;
        }

        public void setUseRangeType(String useRangeType) {
            this.useRangeType = useRangeType;
        }

        public Boolean getIsAllSku() {
            return isAllSku;
        }

        public void setIsAllSku(Boolean isAllSku) {
            this.isAllSku = isAllSku;
        }

        public List<?> getStashId() {
            return stashId;
        }

        public void setStashId(List<?> stashId) {
            this.stashId = stashId;
        }

        public List<?> getStashType() {
            return stashType;
        }

        public void setStashType(List<?> stashType) {
            this.stashType = stashType;
        }

        public List<Integer> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<Integer> categoryList) {
            this.categoryList = categoryList;
        }

        public List<Integer> getSkuList() {
            return skuList;
        }

        public void setSkuList(List<Integer> skuList) {
            this.skuList = skuList;
        }
    }

    public static class BackProfitDTO {
        private Boolean canBackProfit;
        private List<?> skuProfitList;

        public Boolean getCanBackProfit() {
            return canBackProfit;
        }

        public void setCanBackProfit(Boolean canBackProfit) {
            this.canBackProfit = canBackProfit;
        }

        public List<?> getSkuProfitList() {
            return skuProfitList;
        }

        public void setSkuProfitList(List<?> skuProfitList) {
            this.skuProfitList = skuProfitList;
        }
    }

    /**
     * One rule pairing a condition with an operation; conditionStr() and operationStr() read their
     * quantities.
     */
    public static class CommonRuleDTO {
        private ConditionDTO condition;
        private String couponGranularityType;
        private OperationDTO operation;

        public OperationDTO getOperation() {
            return operation;
        }

        public void setOperation(OperationDTO operation) {
            this.operation = operation;
        }

        public ConditionDTO getCondition() {
            return condition;
        }

        public void setCondition(ConditionDTO condition) {
            this.condition = condition;
        }

        public String getCouponGranularityType() {
            return couponGranularityType;
        }

        public void setCouponGranularityType(String couponGranularityType) {
            this.couponGranularityType = couponGranularityType;
        }

        /**
         * conditionStr() divides quantity by 100 both for money thresholds and for piece counts.
         */
        public static class ConditionDTO {
            private String unitType;
            private String conditionType;
            private Integer quantity;
            private List<?> skuIds;

            public List<?> getSkuIds() {
                return skuIds;
            }

            public void setSkuIds(List<?> skuIds) {
                this.skuIds = skuIds;
            }

            public Integer getQuantity() {
                return quantity;
            }

            public void setQuantity(Integer quantity) {
                this.quantity = quantity;
            }

            public String getConditionType() {
                return conditionType;
            }

            public void setConditionType(String conditionType) {
                this.conditionType = conditionType;
            }

            public String getUnitType() {
                return unitType;
            }

            public void setUnitType(String unitType) {
                this.unitType = unitType;
            }
        }

        /**
         * getQuantity() is the only accessor in this class that changes the object's state.
         */
        public static class OperationDTO {
            private List<?> voucherInSku;
            private double quantity;
            private String opType;
            private String unitType;
            private List<SkusDTO> specialOfferDiscountSku;
            private List<SkusDTO> specialOfferDiscountCategory;
            private List<?> tradeInSkus;

            public List<?> getTradeInSkus() {
                return tradeInSkus;
            }

            public void setTradeInSkus(List<?> tradeInSkus) {
                this.tradeInSkus = tradeInSkus;
            }

            public List<?> getVoucherInSku() {
                return voucherInSku;
            }

            public void setVoucherInSku(List<?> voucherInSku) {
                this.voucherInSku = voucherInSku;
            }

            public List<SkusDTO> getSpecialOfferDiscountSku() {
                return specialOfferDiscountSku;
            }

            public void setSpecialOfferDiscountSku(List<SkusDTO> specialOfferDiscountSku) {
                this.specialOfferDiscountSku = specialOfferDiscountSku;
            }

            public List<SkusDTO> getSpecialOfferDiscountCategory() {
                return specialOfferDiscountCategory;
            }

            public void setSpecialOfferDiscountCategory(List<SkusDTO> specialOfferDiscountCategory) {
                this.specialOfferDiscountCategory = specialOfferDiscountCategory;
            }

            /**
             * Rounds down to one decimal place: the value is raised by 0.0001, multiplied by ten,
             * truncated to int and scaled back. Without the raise, 2.3 would give (int)
             * 22.999999999999996 = 22 and show as 2.2; with it, 23.001 truncates to 23.
             */
            public double getQuantity() {
                // The raised value is assigned back to the field, so each call adds another 0.0001
                // to what is held.
                quantity += 0.0001;
                // A product such as 23 * 0.1 is not exactly 2.3 in binary, which is why
                // operationStr() rounds the result again with setScale.
                return (int) (quantity * 10) * 0.1;
            }

            public void setQuantity(double quantity) {
                this.quantity = quantity;
            }

            public String getOpType() {
                return opType;
            }

            public void setOpType(String opType) {
                this.opType = opType;
            }

            public String getUnitType() {
                return unitType;
            }

            public void setUnitType(String unitType) {
                this.unitType = unitType;
            }
        }
    }

    /**
     * Element type of the special-offer lists in OperationDTO, holding only a quantity.
     */
    public static class SkusDTO {
        public double quantity;
    }

    /**
     * When multiplier is set, ruleStr() prints only the first preferential rule plus a multiplier
     * suffix, and topLineLeftStr() omits its 最高 prefix.
     */
    public static class RuleDTO {
        public String type;
        public boolean multiplier;
        public boolean repeatable;
        public double price;
        public RuleInfoDTO info;
        public List<PreferentialRulesDTO> preferentialRules;
    }

    /**
     * price is the spend threshold and favorable the rate or amount, both decimal strings;
     * Double.parseDouble throws on a null or non-numeric value during the scans.
     */
    public static class PreferentialRulesDTO {
        public String type;
        public String price;
        public String favorable;
    }

    public static class RuleInfoDTO {
        public List<RuleInfoRefsDTO> requiredApplicationRefs;
        public List<GoodsBean> gifts;
    }

    /**
     * firstLineStr() compares type with 3 on the first ref of the first rule; 3 or more picks the
     * goods/category wording.
     */
    public static class RuleInfoRefsDTO {
        public int id;
        public int type;
        public String code;
        public String name;
    }

    /**
     * Builds the first detail line in two parts: a scope phrase chosen by the first required ref's
     * type, then a usage-count phrase. Every link from rules down to requiredApplicationRefs is
     * null- and size-checked, so any missing link falls to the else branch. Example: type 3 with
     * usageTimes 2 gives the goods/category phrase followed by 剩余可使用2次;.
     */
    public String firstLineStr() {
        String str = "";

        if (rules != null && rules.size() > 0 && rules.get(0).info != null && rules.get(0).info.requiredApplicationRefs != null && rules.get(0).info.requiredApplicationRefs.size() > 0 && rules.get(0).info.requiredApplicationRefs.get(0).type >= 3) {
            str = "指定商品/品类可用；";
        } else {
            str = "查看可用仓库/供应商，";
        }

        // A value of 0 still prints a remaining count of 0; only negative values such as -1 print
        // the unlimited phrase.
        if (usageTimes >= 0) {
            str += "剩余可使用" + usageTimes + "次";
        } else {
            str += "不限使用次数";
        }
        str += ";";
        return str;
    }

    /**
     * Any unlisted or null campaignType gives 0. The codes are not in switch order: FULL_ADD maps
     * to 8, GIFT to 7, VOUCHER to 6 and SPECIAL_OFFER to 11.
     */
    public int cType() {
        //1 满折券 2 第N件折扣券 3 多件多折券 4 满减券
        //5 换购 6 代金券 7 赠品券 8 满赠券 11 特价券 其他 0

        int cType = 0;

        // A switch on a null String throws NullPointerException, so null has to return before the
        // switch.
        if (campaignType == null) return 0;

        switch (campaignType) {
            case "FULL_DISCOUNT_CAMPAIGN_TYPE":
                cType = 1;
                break;
            case "DISCOUNT_ON_SKU_N":
                cType = 2;
                break;
            case "DISCOUNT_ON_SKUS":
                cType = 3;
                break;
            case "FULL_REDUCE_CAMPAIGN_TYPE":
                cType = 4;
                break;
            case "EXCHANGE_ON_ORDER":
                cType = 5;
                break;
            case "FULL_ADD_CAMPAIGN_TYPE":
                cType = 8;
                break;
            case "GIFT_CAMPAIGN_TYPE":
                cType = 7;
                break;
            case "VOUCHER":
                cType = 6;
                break;
            case "SPECIAL_OFFER":
                cType = 11;
                break;
        }
        return cType;
    }

    /**
     * Collapses the codes into coupon labels: 1 to 3 share the discount label, and codes 0, 5 and
     * 8 reach the default, which matches the initial value.
     */
    public String typeStr() {
        String str = "满赠券";

        int cType = cType();
        switch (cType) {
            case 1:
            case 2:
            case 3:
                str = "满折券";
                break;
            case 4:
                str = "满减券";
                break;
            case 6:
                str = "代金券";
                break;
            case 7:
                str = "赠品券";
                break;
            case 10:
            case 11:
                str = "特价券";
                break;
            default:
                str = "满赠券";
        }
        return str;
    }

    /**
     * Prefix shown before the headline number: 最高 for a non-multiplier discount with more than one
     * tier, the currency sign for codes 4 to 6, and empty otherwise.
     */
    public String topLineLeftStr() {
        String str = "";

        int cType = cType();
        switch (cType) {
            case 1:
            case 2:
            case 3:
                // The early return keeps get(0) from throwing on an empty list; preferentialRules
                // must be non-null when multiplier is false, since size() is called on it.
                if (rules == null || rules.size() == 0) return str;
                RuleDTO rule = rules.get(0);
                if (!rule.multiplier && rule.preferentialRules.size() > 1) {
                    str = "最高";
                }
                break;
            case 4:
            case 5:
            case 6:
                str = "¥";
                break;
        }
        return str;
    }

    /**
     * Suffix after the headline number. For codes 1 to 3 it carries the fractional part of the
     * smallest favorable, so topLineNumStr() shows the integer part and this method the rest.
     * Example: favorables 8.5 and 9 give minF 8.5 and the suffix .5折; a whole minimum such as 8
     * gives just 折.
     */
    public String topLineRightStr() {
        String str = "";
        int cType = cType();
        switch (cType) {
            case 1:
            case 2:
            case 3:
                if (rules == null || rules.size() == 0) return str;
                RuleDTO rule = rules.get(0);

                // minF starts at 999999 so the first smaller favorable replaces it; with an empty
                // tier list it keeps that value, which has no dot, and only 折 is appended.
                String minF = "999999";
                String maxF = "0";

                if (cType() > 0 && cType() < 7) {
                    for (PreferentialRulesDTO ruleDTO : rule.preferentialRules) {
                        // The loop stores the original strings rather than the parsed doubles, so
                        // the output keeps the favorable as sent.
                        double favorable = Double.parseDouble(ruleDTO.favorable);
                        double preFavorable = Double.parseDouble(maxF);
                        double preMin = Double.parseDouble(minF);
                        if (favorable < preMin) {
                            minF = ruleDTO.favorable;
                        }
                        if (favorable > preFavorable) {
                            maxF = ruleDTO.favorable;
                        }
                    }
                }
                if (minF.contains(".")) {
                    // String.split takes a regular expression in which a dot matches any
                    // character, so the dot is first swapped for the letter l and the split is
                    // done on that.
                    minF = minF.replace(".", "l");
                    minF = minF.split("l")[1];
                    str = "." + minF;
                }
                str += "折";
                break;
            // Code 11 gets a fixed suffix with no number before it.
            case 11:
                str = "折起";
                break;
        }
        return str;
    }

    /**
     * Headline number: for codes 1 to 3 the integer part of the smallest favorable after
     * clearZero(), for codes 4 to 6 the first tier's favorable, and empty otherwise. Example:
     * favorables 8.5 and 9.0 give 8; a first favorable of 100.00 under code 4 gives 100.
     */
    public String topLineNumStr() {
        String str = "";

        if (rules == null || rules.size() == 0) return str;
        RuleDTO rule = rules.get(0);

        String minF = "999999";
        String maxF = "0";

        // The scan mirrors topLineRightStr(), so both halves of the headline come from the same
        // minimum.
        if (cType() > 0 && cType() < 7) {
            for (PreferentialRulesDTO ruleDTO : rule.preferentialRules) {
                double favorable = Double.parseDouble(ruleDTO.favorable);
                double preFavorable = Double.parseDouble(maxF);
                double preMin = Double.parseDouble(minF);
                if (favorable < preMin) {
                    minF = ruleDTO.favorable;
                }
                if (favorable > preFavorable) {
                    maxF = ruleDTO.favorable;
                }
            }
        }

        switch (cType()) {
            case 1:
            case 2:
            case 3:
                // clearZero runs before the split, so 8.0 becomes 8 and no dot is left to split
                // on.
                str = clearZero(minF);
                if (str.contains(".")) {
                    str = str.replace(".", "l");
                    str = str.split("l")[0];
                }
                break;
            case 4:
            case 5:
            case 6:
                // Codes 4 to 6 take the first tier, not the scanned minimum.
                str = clearZero(rule.preferentialRules.get(0).favorable);
                break;
        }
        return str;
    }

    /**
     * Footer under the headline: for code 1 the condition of the tier with the lowest price, for
     * code 4 the condition of the first tier, fixed labels for codes 2, 3, 5, 6 and 11, and empty
     * for the rest. Example for code 1: prices 100, 50 and 200 give minPriceIndex 1 and 满50元可用.
     */
    public String downLineStr() {
        String str = "";
        int cType = cType();

        // The scan starts at 1 because index 0 is the initial candidate. Case 1 needs a non-empty
        // list, since it calls get(minPriceIndex).
        int minPriceIndex = 0;
        int maxPriceIndex = 0;

        // The scan runs only for codes 1 to 6 with a non-empty rules list; otherwise both indexes
        // stay 0.
        if (cType() > 0 && cType() < 7 && rules != null && rules.size() != 0) {
            RuleDTO rule = rules.get(0);

            for (int i = 1; i < rule.preferentialRules.size(); i++) {
                double price = Double.parseDouble(rule.preferentialRules.get(i).price);
                double preMaxPrice = Double.parseDouble(rule.preferentialRules.get(maxPriceIndex).price);
                double preMinPrice = Double.parseDouble(rule.preferentialRules.get(minPriceIndex).price);
                // Strict comparisons keep the earliest index when prices tie.
                if (price < preMinPrice) {
                    minPriceIndex = i;
                }
                if (price > preMaxPrice) {
                    maxPriceIndex = i;
                }
            }
        }

        switch (cType) {
            case 1:
                if (rules == null || rules.size() == 0) return str;
                str = conditionStr2(rules.get(0).preferentialRules.get(minPriceIndex)) + "可用";
                break;
            case 2:
                str = "第N件折扣券";
                break;
            case 3:
                str = "多件多折券";
                break;
            case 4:
                if (rules == null || rules.size() == 0) return str;
                str = conditionStr2(rules.get(0).preferentialRules.get(0)) + "可用";
                break;
            case 5:
            case 6:
            case 11:
                str = "指定商品可用";
                break;
        }
        return str;
    }

    /**
     * Builds the rule sentence from the first rule. Code 7 returns fixed gift text before rules
     * are checked, and an empty rules list gives the welcome text. Codes below 5 list every tier
     * joined by commas, or only the first tier when multiplier is set; codes 5 and 8 show the
     * first tier; codes 6 and 11 give an empty string. Example, code 4 without multiplier, tiers
     * 100/10 and 200/30: 满100元减10元，满200元减30元；.
     */
    public String ruleStr() {
        String str = "";

        if (cType() == 7) {
            str = "购买适用范围内商品可获得赠品；";
            return str;
        }

        if (rules == null || rules.size() == 0) {
            str = "欢迎使用优惠券下单";
            return str;
        }

        RuleDTO rule = rules.get(0);
        String multiplierString = "";
        if (rule.multiplier) {
            String multiplierKind = "";
            // Codes without a case here, such as 5, leave the kind empty, so the suffix carries
            // only the multiplier word.
            switch (cType()) {
                case 1:
                case 2:
                case 3:
                    multiplierKind = "打折";
                    break;
                case 4:
                    multiplierKind = "满减";
                    break;
                case 7:
                case 8:
                    multiplierKind = "满赠";
                    break;
            }
            multiplierString = "，倍率" + multiplierKind + ";";
        } else {
            multiplierString = "；";
        }

        // Code 0 also enters this branch; conditionStr2() and operationStr2() return empty strings
        // for it, so only the separators are produced.
        if (cType() < 5) {

            if (cType() == 2) {
                str += "同一件商品，";
            }

            if (rule.multiplier) {
                // A bound of 1 limits the multiplier form to the first tier.
                for (int i = 0; i < 1; i++) {
                    str += conditionStr2(rule.preferentialRules.get(i)) + operationStr2(rule.preferentialRules.get(i));
                }
            } else {
                for (int i = 0; i < rule.preferentialRules.size(); i++) {
                    str += conditionStr2(rule.preferentialRules.get(i)) + operationStr2(rule.preferentialRules.get(i));
                    if (i < rule.preferentialRules.size() - 1) {
                        str += "，";
                    }
                }
            }

            str += multiplierString;
        } else if (cType() == 8 || cType() == 5) {
            // Codes 5 and 8 replace the string rather than append to it, and use only the first
            // tier.
            str = conditionStr2(rule.preferentialRules.get(0)) + operationStr2(rule.preferentialRules.get(0)) + multiplierString;
        }
        return str;
    }

    /**
     * Appends the campaign note after ruleStr(), adding a newline only when the rule text is
     * non-empty, so for codes 6 and 11, whose rule text can be empty, the note stands alone.
     */
    public String detailStr() {
        String str = "";
        str += ruleStr();

        if (campaignAppNote != null && campaignAppNote.length() > 0) {
            if (str.length() > 0) {
                str += "\n";
            }
            str += campaignAppNote;
        }
        return str;
    }

    /**
     * Unlike operationStr2(), reads the operation quantity as a scaled number: codes 1 to 3 divide
     * it by 10 for the rate and code 4 by 100 for the amount. Example: 85 gives 8.5折 and 5000
     * gives 减50元.
     */
    public String operationStr(CommonRuleDTO commentRule) {
        String str = "";
        int cType = cType();
        switch (cType) {
            case 1:
            case 2:
            case 3:
                // setScale(1, HALF_UP) removes the binary noise left by getQuantity(), which new
                // BigDecimal(double) would otherwise keep digit for digit.
                BigDecimal b1 = new BigDecimal(commentRule.getOperation().getQuantity()).setScale(1, RoundingMode.HALF_UP);
                BigDecimal b2 = new BigDecimal(10);
                // Dividing a one-decimal value by 10 or 100 always terminates, so divide() without
                // a MathContext does not throw; toPlainString() keeps a result such as 50 from
                // printing as 5E+1 after stripTrailingZeros().
                str = b1.divide(b2).stripTrailingZeros().toPlainString() + "折";
                break;
            case 4:
                BigDecimal b3 = new BigDecimal(commentRule.getOperation().getQuantity()).setScale(1, RoundingMode.HALF_UP);
                BigDecimal b4 = new BigDecimal(100);
                str = "减" + b3.divide(b4).stripTrailingZeros().toPlainString() + "元";
                break;
            // Codes 5, 7 and 8 return fixed phrases that begin with a comma, so they read as a
            // continuation when appended after a condition phrase.
            case 5:
                str = "，可换购指定商品";
                break;
            case 7:
                str = "，可获得赠品";
                break;
            case 8:
                str = "，可获得赠品";
                break;
        }
        return str;
    }

    /**
     * Same wording as operationStr(), but the favorable string is used as sent, trimmed only by
     * clearZero(). Example: favorable 8.50 under code 1 gives 打8.5折, and 20.00 under code 4 gives
     * 减20元.
     */
    public String operationStr2(PreferentialRulesDTO preferentialRule) {
        String str = "";
        int cType = cType();
        switch (cType) {
            case 1:
            case 2:
            case 3:
                str = "打" + clearZero(preferentialRule.favorable) + "折";
                break;
            case 4:
                str = "减" + clearZero(preferentialRule.favorable) + "元";
                break;
            case 5:
                str = "，可换购指定商品";
                break;
            case 7:
                str = "，可获得赠品";
                break;
            case 8:
                str = "，可获得赠品";
                break;
        }
        return str;
    }

    /**
     * Trims zeros from a decimal string in three steps: drop every .00, drop .0 when the text ends
     * with it, then drop one final zero after a dot. Examples: 100.00 gives 100, 8.0 gives 8 and
     * 8.50 gives 8.5; null or empty gives an empty string.
     */
    public String clearZero(String zeroString) {
        if (zeroString == null || zeroString.length() <= 0) return "";

        if (zeroString.contains(".00")) {
            zeroString = zeroString.replace(".00", "");
        }
        if (zeroString.endsWith(".0")) {
            zeroString = zeroString.replace(".0", "");
        }
        // Only one character is removed here, so 8.500 becomes 8.50.
        if (zeroString.contains(".") && zeroString.endsWith("0")) {
            zeroString = zeroString.substring(0, zeroString.length() - 1);
        }
        return zeroString;
    }

    /**
     * Threshold phrase for one tier: codes 1, 4, 5 and 7 wrap clearZero(price) as a spend
     * threshold, code 8 uses fixed text, and the others give an empty string. Example: price
     * 1800.00 gives 满1800元.
     */
    public String conditionStr2(PreferentialRulesDTO preferentialRule) {
        String str = "";
        int cType = cType();
        switch (cType) {
            case 1:
            case 4:
                //满1800元
                str = "满" + clearZero(preferentialRule.price) + "元";
                break;
            // Code 2 has no threshold phrase, so in ruleStr() its text starts with the same-item
            // prefix followed directly by the discount.
            case 2:
                str = "";
                break;
            case 5:
            case 7:
                //满1800元
                str = "满" + clearZero(preferentialRule.price) + "元";
                break;
            case 8:
                str = "购买适用范围内的商品";
                break;
        }
        return str;
    }

    /**
     * Reads the condition quantity in hundredths: money thresholds for codes 1, 4, 5 and 7 and
     * piece counts for codes 2 and 3. Example: 180000 gives 满1800元, and 200 gives 第2件 under code 2
     * or 满2件 under code 3.
     */
    public String conditionStr(CommonRuleDTO commentRule) {
        String str = "";
        // Integer division drops any remainder, so 250 counts as 2 pieces; the quantity is unboxed
        // before the switch, so it must be non-null under every code.
        int count = commentRule.getCondition().getQuantity() / 100;
        String countString = count + "件";
        int cType = cType();
        switch (cType) {
            case 1:
            case 4:
            case 5:
            case 7:
                //满1800元类型 需要除以100
                BigDecimal moneyNum = new BigDecimal(commentRule.getCondition().getQuantity());//数量
                BigDecimal b1 = new BigDecimal(100);
                // stripTrailingZeros() turns 1800 into 1.8E+3, and toPlainString() prints it back
                // as 1800.
                str = "满" + moneyNum.divide(b1).stripTrailingZeros().toPlainString() + "元";
                break;
            case 2:
                str = "第" + countString;
                break;
            case 3:
                str = "满" + countString;
                break;
            case 8:
                str = "购买适用范围内的商品";
                break;
        }


        return str;
    }

}
