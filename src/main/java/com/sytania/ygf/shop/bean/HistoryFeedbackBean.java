/*
 * Read-only feedback entry: its creation time as a string and the advice text.
 */
package com.sytania.ygf.shop.bean;

public class HistoryFeedbackBean {
    private String createdAt;
    private String advice;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getAdvice() {
        return advice;
    }
}
