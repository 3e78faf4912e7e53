/*
 * Holds a count and a list of questionnaire entries. Each entry has a name, a link, lucky bean and
 * growth rewards, coupon and milestone flags, and a status. queUrlStr adds the signed-in user's
 * identifiers from UserManager to an entry's link.
 */
package com.sytania.ygf.shop.ui.welfare.bean;

import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.StringUtils;

import java.util.List;

public class QuestionNairesBean {

    /**
     * count is a separate field and is not derived from the list size, so the two values can
     * differ.
     */
    private Integer count;
    private List<QuestionnairesDTO> questionnaires;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<QuestionnairesDTO> getQuestionnaires() {
        return questionnaires;
    }

    public void setQuestionnaires(List<QuestionnairesDTO> questionnaires) {
        this.questionnaires = questionnaires;
    }

    public static class QuestionnairesDTO {

        private String questionnaireName;
        private String questionnaireUrl;
        private Integer luckyBean;
        private Integer growth;
        /**
         * Boxed Booleans may be null, so test them with Boolean.TRUE.equals rather than by
         * unboxing.
         */
        private Boolean hasCoupons;
        private Boolean hasMileStones;
        private String status;
        /**
         * Returns an empty string when StringUtils reports either the client id or the user code
         * as empty; otherwise it appends both as a query. For link q, client id c1 and user code
         * u1 it gives q?clientId=c1&clientCode=u1. The ? is always added, so the stored link
         * should not carry a query of its own.
         */
        public String queUrlStr (){

            if (StringUtils.isEmpty(UserManager.getInstance().getClientId())||StringUtils.isEmpty(UserManager.getInstance().getUserCode())){
                return  "";
            }
            return getQuestionnaireUrl()+"?clientId="+UserManager.getInstance().getClientId()+"&clientCode="+UserManager.getInstance().getUserCode();
        }

        public String getQuestionnaireName() {
            return questionnaireName;
        }

        public void setQuestionnaireName(String questionnaireName) {
            this.questionnaireName = questionnaireName;
        }

        public String getQuestionnaireUrl() {
            return questionnaireUrl;
        }

        public void setQuestionnaireUrl(String questionnaireUrl) {
            this.questionnaireUrl = questionnaireUrl;
        }

        public Integer getLuckyBean() {
            return luckyBean;
        }

        public void setLuckyBean(Integer luckyBean) {
            this.luckyBean = luckyBean;
        }

        public Integer getGrowth() {
            return growth;
        }

        public void setGrowth(Integer growth) {
            this.growth = growth;
        }

        public Boolean getHasCoupons() {
            return hasCoupons;
        }

        public void setHasCoupons(Boolean hasCoupons) {
            this.hasCoupons = hasCoupons;
        }

        public Boolean getHasMileStones() {
            return hasMileStones;
        }

        public void setHasMileStones(Boolean hasMileStones) {
            this.hasMileStones = hasMileStones;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
