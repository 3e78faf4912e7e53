/*
 * Holds a user's sign-in summary: the continuous sign-in streak, a lucky bean count, whether today
 * is signed in, and one DailyRecordsDTO per listed day with its date string, quantity and sign-in
 * flag.
 */
package com.sytania.ygf.shop.ui.welfare.bean;

import java.util.List;

public class SignInDayBean {

    private Integer continuousSignInCount;
    private Integer luckyBeanCount;
    private List<DailyRecordsDTO> dailyRecords;
    /**
     * A Boolean rather than a boolean, so it can be null. if (getIsToDaySignIn()) would throw on
     * null, so compare it with Boolean.TRUE.
     */
    private Boolean isToDaySignIn;

    public Integer getContinuousSignInCount() {
        return continuousSignInCount;
    }

    public void setContinuousSignInCount(Integer continuousSignInCount) {
        this.continuousSignInCount = continuousSignInCount;
    }

    public Integer getLuckyBeanCount() {
        return luckyBeanCount;
    }

    public void setLuckyBeanCount(Integer luckyBeanCount) {
        this.luckyBeanCount = luckyBeanCount;
    }

    public List<DailyRecordsDTO> getDailyRecords() {
        return dailyRecords;
    }

    public void setDailyRecords(List<DailyRecordsDTO> dailyRecords) {
        this.dailyRecords = dailyRecords;
    }

    public Boolean getIsToDaySignIn() {
        return isToDaySignIn;
    }

    public void setIsToDaySignIn(Boolean isToDaySignIn) {
        this.isToDaySignIn = isToDaySignIn;
    }

    public static class DailyRecordsDTO {

        private String date;
        private Integer quantity;
        /**
         * The same null rule applies as for isToDaySignIn. The date is kept as text and is never
         * parsed here.
         */
        private Boolean isSignIn;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public Boolean getIsSignIn() {
            return isSignIn;
        }

        public void setIsSignIn(Boolean isSignIn) {
            this.isSignIn = isSignIn;
        }
    }
}
