/*
 * Holds a primitive count and a list of records made only of strings. The count is a separate
 * field and is not derived from the list size.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

import java.util.List;

public class SafetyNCommitResBean {
    private int count;
    private List<RecordsDTO> records;

    public int getCount() {
        return count;
    }

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {
        private String reportDate;
        private String businessStatus;
        private String type;
        /**
         * A plain string; nothing here checks that it is a well-formed address.
         */
        private String url;

        public String getReportDate() {
            return reportDate;
        }

        public String getBusinessStatus() {
            return businessStatus;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
