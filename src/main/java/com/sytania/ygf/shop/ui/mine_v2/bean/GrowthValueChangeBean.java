/*
 * Holds a total and a list of change records, each pairing two int amounts with descriptive
 * strings. All values are read-only here.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

import java.util.List;

public class GrowthValueChangeBean {
    private int sumGrowthValue;
    private List<Records> records;

    public int getSumGrowthValue() {
        return sumGrowthValue;
    }

    public List<Records> getRecords() {
        return records;
    }

    public static class Records {
        /**
         * Both amounts are primitives, so a missing value reads 0 rather than null, unlike the
         * boxed counts in FudouChangeBean.
         */
        private int base;
        private int changeValue;
        private String changeAt;
        private String orderCode;
        private String type;
        private String categoryName;

        public int getBase() {
            return base;
        }

        public int getChangeValue() {
            return changeValue;
        }

        public String getChangeAt() {
            return changeAt;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getType() {
            return type;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
