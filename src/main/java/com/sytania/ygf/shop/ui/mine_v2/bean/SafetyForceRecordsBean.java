/*
 * Wraps a result holding two boxed flags, one for before today and one for today. Either flag may
 * be null.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

public class SafetyForceRecordsBean {
    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    public static class ResultDTO {
        private Boolean isForceBeforeToday;
        private Boolean isForceToday;

        public Boolean getIsForceBeforeToday() {
            return isForceBeforeToday;
        }

        public Boolean getIsForceToday() {
            return isForceToday;
        }
    }
}
