/*
 * Carries a count plus milestones grouped by year, each group pairing a year string with its
 * milestones. Only getters exist, so nothing shown fills or changes the fields. Only the innermost
 * milestone class is Serializable, so a single milestone can travel on its own as a Serializable
 * extra, while the outer classes cannot.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

import java.util.List;

public class AchievementListBean {
    private int quantity;
    private List<MilestonesGroupByYearDTO> milestonesGroupByYear;

    public int getQuantity() {
        return quantity;
    }

    public List<MilestonesGroupByYearDTO> getMilestonesGroupByYear() {
        return milestonesGroupByYear;
    }

    public static class MilestonesGroupByYearDTO {
        private String year;
        private List<MilestonesDTO> milestones;

        public String getYear() {
            return year;
        }

        public List<MilestonesDTO> getMilestones() {
            return milestones;
        }

        public static class MilestonesDTO implements java.io.Serializable {
            private String imageUrl;
            private String name;
            private String description;
            /**
             * Boxed, so it may be null, and unboxing it in a condition would then throw.
             */
            private Boolean isAchievement;
            private String achievementAt;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public Boolean getIsAchievement() {
                return isAchievement;
            }

            public String getAchievementAt() {
                return achievementAt;
            }
        }
    }
}
