/*
 * Delivery fee rule for one supplier: rule type, forced-fee flag and the tiers that set the fee.
 */
package com.sytania.ygf.shop.bean;

import java.util.List;

/**
 * 描 述：配送费用的bean
 */
public class DeliveryRuleBean {

    public int supplierId;
    public String ruleType; //RATED（计价式），FIXED(固定运费)，MIXED(混合计费):
    public boolean isQiangzhiFee;//false代表，不是题目的那种强制的费用，true代表是强制
    public List<ConfigBean> configs ;


    /**
     * Non-static inner class, so each instance is tied to an enclosing DeliveryRuleBean; every
     * amount is kept as a string.
     */
    public class ConfigBean{
        public String orderAmount;
        public String itemCount;
        public String fixedFee;
        public String percentageFee;
        public String unitFee;
        public String unitName;
        public int unitId;
    }


}
