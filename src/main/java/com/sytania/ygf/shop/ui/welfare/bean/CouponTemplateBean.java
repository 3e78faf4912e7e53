/*
 * Models a coupon's rule and turns it into Chinese display text. Amounts are stored as whole
 * hundredths of a yuan and divided by 100 for display.
 */
package com.sytania.ygf.shop.ui.welfare.bean;

import java.math.BigDecimal;
import java.util.List;

public class CouponTemplateBean {

    public String rule;
    public static class RuleBean {

        public String type;
        public RulesBean ruleDetail;
        public List<RulesBean>ruleDetails;
        public boolean repeatable;
        /**
         * Builds text only when type is null; any other type returns an empty string. A single
         * ruleDetail gives a spend-to-get-a-gift phrase, a repeatable list uses only its first
         * tier, and otherwise every tier is joined with a Chinese comma. For tiers (10000, 1000)
         * and (20000, 2500) the result is 满100元减10元，满200元减25元.
         */
        public String ruleStr(){
            String str="";
            if (this.type==null){
                if (this.ruleDetail!=null){
                    // Dividing an int by 100 always ends exactly. stripTrailingZeros with
                    // toPlainString prints 10000 as 100 and 1550 as 15.5.
                    str+="满"+new BigDecimal(this.ruleDetail.threshold).divide(new BigDecimal(100)).stripTrailingZeros().toPlainString()+"元赠送指定商品";
                    if (this.repeatable){
                        str+="，倍率满赠";
                    }
                }else {
                    if (this.repeatable){
                        str+="满"+new BigDecimal(this.ruleDetails.get(0).threshold).divide(new BigDecimal(100)).stripTrailingZeros().toPlainString()+"元减"+new BigDecimal(this.ruleDetails.get(0).denomination).divide(new BigDecimal(100)).stripTrailingZeros().toPlainString()+"元";
                        str+="，倍率满减";
                    }else {
                        for (int i = 0; i < ruleDetails.size(); i++) {
                            str+="满"+new BigDecimal(this.ruleDetails.get(i).threshold).divide(new BigDecimal(100)).stripTrailingZeros().toPlainString()+"元减"+new BigDecimal(this.ruleDetails.get(i).denomination).divide(new BigDecimal(100)).stripTrailingZeros().toPlainString()+"元";
                            if (i!=ruleDetails.size()-1){
                                str+="，";
                            }
                        }
                    }
                }
            }
            return str;
        }
        public class RulesBean {
            public int threshold;
            public float discount;
            public int denomination;
        }
    }
}
