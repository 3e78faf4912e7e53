/*
 * Carries a feedback list result: an int count plus FeedbacksDTO items. Each item mixes private
 * fields, reached through getters and setters, with public fields that callers read and write
 * directly.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

import java.util.List;

public class FeedbacksListBean {

    /**
     * Primitive, so it is 0 when never set.
     */
    private int count;
    private List<FeedbacksDTO> feedbacks;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<FeedbacksDTO> getFeedbacks() {
        return feedbacks;
    }

    public void setFeedbacks(List<FeedbacksDTO> feedbacks) {
        this.feedbacks = feedbacks;
    }

    /**
     * Implements java.io.Serializable, so single items can be passed where a Serializable is
     * required; the outer class does not implement it. No serialVersionUID is declared, so Java
     * computes a default one from the class structure.
     */
    public static class FeedbacksDTO implements java.io.Serializable {

        private int id;
        private String feedbackAt;
        private String handleStatus;
        private String readStatus;
        private List<String> feedbackTypes;
        private String content;
        /**
         * These public fields have no accessors; code reads and assigns them directly, and each
         * stays null until set.
         */
        public String code;
        public List<String> imageUrls;
        public String clientName;
        public String stallCode;
        public String stallName;
        public String contactName;
        public String contactPhone;
        public String feedbackTime;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFeedbackAt() {
            return feedbackAt;
        }

        public void setFeedbackAt(String feedbackAt) {
            this.feedbackAt = feedbackAt;
        }

        public String getHandleStatus() {
            return handleStatus;
        }

        public void setHandleStatus(String handleStatus) {
            this.handleStatus = handleStatus;
        }

        public List<String> getFeedbackTypes() {
            return feedbackTypes;
        }

        public void setFeedbackTypes(List<String> feedbackTypes) {
            this.feedbackTypes = feedbackTypes;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(String readStatus) {
            this.readStatus = readStatus;
        }
    }
}
