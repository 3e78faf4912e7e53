/*
 * Holds a list of dated records, each with a content block of costs and head counts. Only getters
 * exist, so nothing shown sets the values.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

import java.util.List;

public class CompleteInformationsSearchBean {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {
        /**
         * Kept as a raw string; no parsing happens here.
         */
        private String recordDate;
        private ContentDTO content;

        public String getRecordDate() {
            return recordDate;
        }

        public ContentDTO getContent() {
            return content;
        }

        public static class ContentDTO {
            /**
             * All six content values are boxed and may be null when absent, so check them before
             * doing arithmetic or unboxing.
             */
            private Double salary;
            private Double dormitory;
            private Double meal;
            private Double insurance;
            private Integer employeeCount;
            private Integer twoSeatCount;

            public Double getSalary() {
                return salary;
            }

            public Double getDormitory() {
                return dormitory;
            }

            public Double getMeal() {
                return meal;
            }

            public Double getInsurance() {
                return insurance;
            }

            public Integer getEmployeeCount() {
                return employeeCount;
            }

            public Integer getTwoSeatCount() {
                return twoSeatCount;
            }
        }
    }
}
