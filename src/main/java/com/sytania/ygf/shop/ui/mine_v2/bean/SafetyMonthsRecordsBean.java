/*
 * Wraps a result with two lists, one of day records and one of week records, both read-only
 * through getters. Both record classes have a report date, a real report date, a report status and
 * a type. Only the day record adds a business status, and each class has its own page string.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

import java.util.List;

public class SafetyMonthsRecordsBean {
    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    /**
     * Either list may be null if unset; neither getter substitutes an empty list.
     */
    public static class ResultDTO {
        private List<DayRecordsDTO> dayRecords;
        private List<WeekRecordsDTO> weekRecords;

        public List<DayRecordsDTO> getDayRecords() {
            return dayRecords;
        }

        public List<WeekRecordsDTO> getWeekRecords() {
            return weekRecords;
        }

        public static class DayRecordsDTO {
            /**
             * Both dates stay as raw strings, so comparing or ordering them is left to the caller.
             */
            private String reportDate;
            private String realReportDate;
            private String reportStatus;
            private String businessStatus;
            private String dayUrl;
            private String type;

            public String getReportDate() {
                return reportDate;
            }

            public String getRealReportDate() {
                return realReportDate;
            }

            public String getReportStatus() {
                return reportStatus;
            }

            public String getBusinessStatus() {
                return businessStatus;
            }

            public String getDayUrl() {
                return dayUrl;
            }

            public String getType() {
                return type;
            }
        }

        public static class WeekRecordsDTO {
            private String reportDate;
            private String realReportDate;
            private String reportStatus;
            /**
             * The week record names this field weekUrl, while the day record uses dayUrl, so code
             * reading both kinds must pick the right getter.
             */
            private String weekUrl;
            private String type;

            public String getReportDate() {
                return reportDate;
            }

            public String getRealReportDate() {
                return realReportDate;
            }

            public String getReportStatus() {
                return reportStatus;
            }

            public String getWeekUrl() {
                return weekUrl;
            }

            public String getType() {
                return type;
            }
        }
    }
}
