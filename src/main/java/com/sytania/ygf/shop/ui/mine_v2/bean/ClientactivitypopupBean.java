/*
 * Holds a count and a list of popup entries, each pairing an activity id with a poster string,
 * through plain getters and setters with no other logic.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

import java.util.List;

public class ClientactivitypopupBean {
    /**
     * The count is stored on its own, and nothing here keeps it equal to the size of popups.
     */
    private Integer count;
    private List<PopupsDTO> popups;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<PopupsDTO> getPopups() {
        return popups;
    }

    public void setPopups(List<PopupsDTO> popups) {
        this.popups = popups;
    }

    public static class PopupsDTO {
        private Integer activityId;
        private String poster;

        public Integer getActivityId() {
            return activityId;
        }

        public void setActivityId(Integer activityId) {
            this.activityId = activityId;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }
    }
}
