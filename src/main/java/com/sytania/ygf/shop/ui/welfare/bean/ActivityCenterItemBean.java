package com.sytania.ygf.shop.ui.welfare.bean;

import java.util.List;

public class ActivityCenterItemBean {
    private List<ActivitiesDTO> activities;

    public List<ActivitiesDTO> getActivities() {
        return activities;
    }

    public static class ActivitiesDTO {
        private int id;
        private String name;
        private String button;
        private String coverPoster;
        private String beginTime;
        private String endTime;
        private boolean isContainQuestionnaire;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getButton() {
            return button;
        }

        public String getCoverPoster() {
            return coverPoster;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public boolean isContainQuestionnaire() {
            return isContainQuestionnaire;
        }
    }
}
