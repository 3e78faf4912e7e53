/*
 * Holds coupon data grouped as a claim flag plus lists of usable, exchangeable and claimable
 * coupons. Nested types describe one exchangeable coupon template and one usable coupon with its
 * rules, use range and profit-return settings. Every member is a plain getter or setter with no
 * checks or conversion. All fields are wrapper or reference types, so each stays null until a
 * setter stores a value, and callers must null-check before unboxing or iterating.
 */
package com.sytania.ygf.shop.ui.order_goods.bean;

import com.sytania.ygf.shop.ui.mine_v2.bean.CouponsDTO;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null.
 */
public class CouponsCanUseBean {

    /**
     * A Boolean has three states: true, false or null when never set. `if (getCouponsCanClaim())`
     * throws NullPointerException on null, while Boolean.TRUE.equals(getCouponsCanClaim()) treats
     * null as false.
     */
    private Boolean couponsCanClaim;
    /**
     * The elements are CouponsDTO from the mine_v2 bean package, not either of the nested types
     * below.
     */
    private List<CouponsDTO> canUseCoupon;
    private List<CanExchangeCouponDTO> canExchangeCoupon;
    /**
     * Claimable coupons are held only as strings, so this list carries no per-coupon fields such
     * as names or status.
     */
    private List<String> canClaimCoupon;

    public Boolean getCouponsCanClaim() {
        return couponsCanClaim;
    }

    public void setCouponsCanClaim(Boolean couponsCanClaim) {
        this.couponsCanClaim = couponsCanClaim;
    }

    /**
     * Each list getter returns the stored reference itself, so a caller that adds or removes
     * elements changes what every other holder of this bean sees.
     */
    public List<CouponsDTO> getCanUseCoupon() {
        return canUseCoupon;
    }

    /**
     * Stores the given reference as is, null included; no copy or empty-list default is made.
     */
    public void setCanUseCoupon(List<CouponsDTO> canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public List<CanExchangeCouponDTO> getCanExchangeCoupon() {
        return canExchangeCoupon;
    }

    public void setCanExchangeCoupon(List<CanExchangeCouponDTO> canExchangeCoupon) {
        this.canExchangeCoupon = canExchangeCoupon;
    }

    public List<String> getCanClaimCoupon() {
        return canClaimCoupon;
    }

    public void setCanClaimCoupon(List<String> canClaimCoupon) {
        this.canClaimCoupon = canClaimCoupon;
    }

    /**
     * A flat record of one exchangeable coupon template; every field may be null.
     */
    public static class CanExchangeCouponDTO {

        /**
         * id and enterpriseId are Integer objects, so compare them with equals. `==` only happens
         * to match for cached values: two boxed 100s compare equal, but two boxed 1000s usually do
         * not.
         */
        private Integer id;
        private Integer enterpriseId;
        private String code;
        private String name;
        private String couponTemplateCategory;
        /**
         * rule and note are kept as plain text; nothing here parses or validates them.
         */
        private String rule;
        private String note;
        /**
         * Status is a free-form String with no constants or enum here, so checks must use equals
         * against the exact text, case included.
         */
        private String couponTemplateStatus;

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

        public String getCouponTemplateCategory() {
            return couponTemplateCategory;
        }

        public void setCouponTemplateCategory(String couponTemplateCategory) {
            this.couponTemplateCategory = couponTemplateCategory;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getCouponTemplateStatus() {
            return couponTemplateStatus;
        }

        public void setCouponTemplateStatus(String couponTemplateStatus) {
            this.couponTemplateStatus = couponTemplateStatus;
        }
    }

    /**
     * One usable coupon: rule list, use range, profit-return settings, stock and limits. The
     * nested objects may each be null independently.
     */
    public static class CanUseCouponDTO {

        private String couponNo;
        private String name;
        /**
         * Each entry pairs a ConditionDTO with an OperationDTO plus a granularity string; the list
         * may be null or empty.
         */
        private List<CommonRuleDTO> commonRule;
        private UseRangeDTO useRange;
        private BackProfitDTO backProfit;
        /**
         * inventory and clientLimit are Integer: `int left = getInventory();` throws
         * NullPointerException when the value was never set.
         */
        private Integer inventory;
        private Integer clientLimit;
        private Integer relateId;
        private Integer enterpriseId;
        private String activityName;
        private String extensionCondition;
        private String couponType;
        private String couponStatus;
        /**
         * canAccumulate and ratioOpen share the three-state Boolean rule of couponsCanClaim.
         */
        private Boolean canAccumulate;
        private Boolean ratioOpen;
        /**
         * Effective and expire times stay as strings; any parsing or time comparison falls to
         * callers.
         */
        private String effectiveTime;
        private String expireTime;
        private String remark;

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
         * Pairs one condition with one operation for a usable coupon; couponGranularityType is a
         * bare string with no check.
         */
        public static class CommonRuleDTO {

            private OperationDTO operation;
            private ConditionDTO condition;
            private String couponGranularityType;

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
             * Holds a quantity with opType and unitType strings, plus four untyped lists.
             */
            public static class OperationDTO {

                private Integer quantity;
                private String opType;
                private String unitType;
                /**
                 * With List<?>, a caller can read elements only as Object and can add nothing but
                 * null. Each element must be cast, and its runtime type depends on what was
                 * stored.
                 */
                private List<?> specialOfferUnifiedSku;
                private List<?> specialOfferDiscountSku;
                private List<?> specialOfferDiscountCategory;
                private List<?> tradeInSkus;


                public List<?> getTradeInSkus() {
                    return tradeInSkus;
                }

                public void setTradeInSkus(List<?> tradeInSkus) {
                    this.tradeInSkus = tradeInSkus;
                }

                public List<?> getSpecialOfferUnifiedSku() {
                    return specialOfferUnifiedSku;
                }

                public void setSpecialOfferUnifiedSku(List<?> specialOfferUnifiedSku) {
                    this.specialOfferUnifiedSku = specialOfferUnifiedSku;
                }

                public List<?> getSpecialOfferDiscountSku() {
                    return specialOfferDiscountSku;
                }

                public void setSpecialOfferDiscountSku(List<?> specialOfferDiscountSku) {
                    this.specialOfferDiscountSku = specialOfferDiscountSku;
                }

                public List<?> getSpecialOfferDiscountCategory() {
                    return specialOfferDiscountCategory;
                }

                public void setSpecialOfferDiscountCategory(List<?> specialOfferDiscountCategory) {
                    this.specialOfferDiscountCategory = specialOfferDiscountCategory;
                }

                public Integer getQuantity() {
                    return quantity;
                }

                public void setQuantity(Integer quantity) {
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

            /**
             * Holds a quantity with conditionType and unitType strings, plus untyped SKU data.
             */
            public static class ConditionDTO {

                private Integer quantity;
                private String conditionType;
                private String unitType;
                private List<?> skuIds;
                /**
                 * Unlike OperationDTO's List<?> field of the same name, this one is a plain
                 * Object, so code reading both needs an instanceof check before treating it as a
                 * list.
                 */
                private Object tradeInSkus;

                public List<?> getSkuIds() {
                    return skuIds;
                }

                public void setSkuIds(List<?> skuIds) {
                    this.skuIds = skuIds;
                }

                public Object getTradeInSkus() {
                    return tradeInSkus;
                }

                public void setTradeInSkus(Object tradeInSkus) {
                    this.tradeInSkus = tradeInSkus;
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
        }

        /**
         * Describes where a usable coupon applies: a range type string, an all-SKU flag, and
         * optional stash, category and SKU lists.
         */
        public static class UseRangeDTO {

            private String useRangeType;
            /**
             * The accessors are named getIsAllSku and setIsAllSku rather than isAllSku. Like the
             * other Boolean fields it may be null, which unboxing turns into NullPointerException.
             */
            private Boolean isAllSku;
            /**
             * stashId is a plain Object; callers must check its runtime type before using it.
             */
            private Object stashId;
            private List<?> stashType;
            /**
             * On a List<Integer>, remove(3) removes the element at index 3, while
             * remove(Integer.valueOf(3)) removes the value 3. contains(3) autoboxes and matches by
             * value.
             */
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

            public Object getStashId() {
                return stashId;
            }

            public void setStashId(Object stashId) {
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

        /**
         * Holds a profit-return flag and an untyped per-SKU list.
         */
        public static class BackProfitDTO {

            /**
             * Three-state like the other Boolean fields, so null has to be handled apart from
             * false.
             */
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
    }
}
