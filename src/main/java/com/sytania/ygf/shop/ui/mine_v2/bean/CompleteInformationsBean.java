/*
 * Carries a flag for a new feedback reply and a list of entries, each with a type string and
 * reward and filled flags, through plain accessors only.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

import java.util.List;

public class CompleteInformationsBean {
    /**
     * The accessors follow the boolean is/set pattern, so the property they expose is
     * newFeedbackReply while the field keeps the is prefix.
     */
    private boolean isNewFeedbackReply;
    private List<CompleteInformationsDTO> completeInformations;

    public boolean isNewFeedbackReply() {
        return isNewFeedbackReply;
    }

    public void setNewFeedbackReply(boolean newFeedbackReply) {
        isNewFeedbackReply = newFeedbackReply;
    }

    public List<CompleteInformationsDTO> getCompleteInformations() {
        return completeInformations;
    }

    public void setCompleteInformations(List<CompleteInformationsDTO> completeInformations) {
        this.completeInformations = completeInformations;
    }

    public static class CompleteInformationsDTO {
        private String type;
        /**
         * These flags are boxed Booleans and stay null until set, so a caller that unboxes them
         * needs a null check first.
         */
        private Boolean isReward;
        private Boolean isFilled;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Boolean getIsReward() {
            return isReward;
        }

        public void setIsReward(Boolean isReward) {
            this.isReward = isReward;
        }

        public Boolean getIsFilled() {
            return isFilled;
        }

        public void setIsFilled(Boolean isFilled) {
            this.isFilled = isFilled;
        }
    }
}
