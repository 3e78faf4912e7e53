/*
 * Models a feedback detail: the top-level bean holds an id, a reply flag, one FeedbackContentDTO
 * with the submitted feedback, and a list of CommunicationRecordsDTO entries, each with a role,
 * respondent, reply time and content. The nested classes are static, so either can be created
 * without an outer instance.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

import java.util.List;

public class FeedbackDetailBean {

    /**
     * Primitive int, so it reads 0, not null, when never set.
     */
    private int feebackId;
    /**
     * Primitive boolean, so it reads false when never set.
     */
    private boolean canReply;
    private FeedbackContentDTO feedbackContent;
    /**
     * Holds the list reference as given; the getter returns that same list, so changes made
     * through it show up here.
     */
    private List<CommunicationRecordsDTO> communicationRecords;

    public int getFeebackId() {
        return feebackId;
    }

    public void setFeebackId(int feebackId) {
        this.feebackId = feebackId;
    }

    public boolean isCanReply() {
        return canReply;
    }

    public void setCanReply(boolean canReply) {
        this.canReply = canReply;
    }

    public FeedbackContentDTO getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(FeedbackContentDTO feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public List<CommunicationRecordsDTO> getCommunicationRecords() {
        return communicationRecords;
    }

    public void setCommunicationRecords(List<CommunicationRecordsDTO> communicationRecords) {
        this.communicationRecords = communicationRecords;
    }

    /**
     * Timestamps and statuses are kept as plain strings, so this class does no date parsing,
     * ordering or status checking.
     */
    public static class FeedbackContentDTO {

        private String feedbackAt;
        private String handleStatus;
        private List<String> feedbackTypes;
        private String content;
        private String imageUrl;
        private String fileUrl;
        private String videoUrl;

        /**
         * imageUrl, fileUrl and videoUrl have getters but no setters, so nothing in this class
         * assigns them; they stay null unless the private fields are written directly.
         */
        public String getImageUrl() {
            return imageUrl;
        }


        public String getFileUrl() {
            return fileUrl;
        }


        public String getVideoUrl() {
            return videoUrl;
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
    }

    /**
     * Each record keeps its time in replyAt as a plain string, so the order of the list in the
     * outer bean is the only ordering this data carries.
     */
    public static class CommunicationRecordsDTO {
        private String role;
        private String respondent;
        private String replyAt;
        private String content;

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getRespondent() {
            return respondent;
        }

        public void setRespondent(String respondent) {
            this.respondent = respondent;
        }

        public String getReplyAt() {
            return replyAt;
        }

        public void setReplyAt(String replyAt) {
            this.replyAt = replyAt;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
