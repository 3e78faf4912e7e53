/*
 * Holds a list of milestones, each with a name, a description and an image string, read-only
 * through getters. Unlike the milestone in AchievementListBean, it is not Serializable and has a
 * single image field.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

import java.util.List;

public class DialogAchievementBean {
    private List<MilestonesDTO> milestones;

    public List<MilestonesDTO> getMilestones() {
        return milestones;
    }

    public static class MilestonesDTO {
        private String name;
        private String description;
        private String achievedImageUrl;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getAchievedImageUrl() {
            return achievedImageUrl;
        }
    }
}
