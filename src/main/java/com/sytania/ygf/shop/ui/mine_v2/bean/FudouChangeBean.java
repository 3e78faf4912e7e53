/*
 * Holds a bean count and a list of change records. Each record has amounts, type and date strings,
 * a related id and an optional source with an image and a name. Only getters exist.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

import java.util.List;

public class FudouChangeBean {
    private Integer luckyBeanCount;
    private List<ChangeRecordsDTO> changeRecords;

    /**
     * Boxed, so it may be null. It is a separate field from any per-record base.
     */
    public Integer getLuckyBeanCount() {
        return luckyBeanCount;
    }

    public List<ChangeRecordsDTO> getChangeRecords() {
        return changeRecords;
    }

    public static class ChangeRecordsDTO {
        /**
         * The three amounts are boxed and may be null, unlike relatedId, which reads 0 when
         * absent.
         */
        private Integer base;
        private Integer changeCount;
        private Integer changeValue;
        private String exchangeType;
        /**
         * A raw string; any formatting is left to the caller.
         */
        private String recordDate;
        private int relatedId;
        private String sourceType;
        private String categoryName;
        /**
         * May be null, so check it before reading its image or name.
         */
        private SourceDTO source;

        public Integer getBase() {
            return base;
        }

        public Integer getChangeCount() {
            return changeCount;
        }

        public Integer getChangeValue() {
            return changeValue;
        }

        public String getExchangeType() {
            return exchangeType;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public int getRelatedId() {
            return relatedId;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public SourceDTO getSource() {
            return source;
        }

        public static class SourceDTO {
            private String image;
            private String name;

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }
        }
    }
}
