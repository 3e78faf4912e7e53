/*
 * Gathers one member's figures: counts of coupons, beans and milestones, a growth total, the
 * current grade, and a period holding the next settlement time and the list of grades. Most of it
 * is read-only. The grade list, and each grade's name, description and required value, have
 * setters, so a caller can replace or edit them after the data is read.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

import java.util.List;

public class MineDetailsBean {
    /**
     * All four counts are boxed and may be null, so unbox them only after a null check.
     */
    private Integer couponsCount;
    private Integer luckyBeanCount;
    private Integer milestonesCount;
    private Integer sumGrowthValue;
    private MemberGradeDTO memberGrade;
    private CurrentMemberGradePeriodDTO currentMemberGradePeriod;

    public Integer getCouponsCount() {
        return couponsCount;
    }

    public Integer getLuckyBeanCount() {
        return luckyBeanCount;
    }

    public Integer getMilestonesCount() {
        return milestonesCount;
    }

    public Integer getSumGrowthValue() {
        return sumGrowthValue;
    }

    public MemberGradeDTO getMemberGrade() {
        return memberGrade;
    }

    public CurrentMemberGradePeriodDTO getCurrentMemberGradePeriod() {
        return currentMemberGradePeriod;
    }

    public static class MemberGradeDTO {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class CurrentMemberGradePeriodDTO {
        private String nextSettleAt;
        private List<MemberGradesDTO> memberGrades;

        public String getNextSettleAt() {
            return nextSettleAt;
        }

        public List<MemberGradesDTO> getMemberGrades() {
            return memberGrades;
        }

        /**
         * Replaces the list reference itself; the bean keeps whatever list is passed, including
         * null.
         */
        public void setMemberGrades(List<MemberGradesDTO> memberGrades) {
            this.memberGrades = memberGrades;
        }

        public static class MemberGradesDTO {
            private int id;
            private String name;
            private String description;
            /**
             * Boxed and settable, so it can be null or be overwritten by a caller.
             */
            private Integer requireGrowthValue;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public Integer getRequireGrowthValue() {
                return requireGrowthValue;
            }

            public void setRequireGrowthValue(Integer requireGrowthValue) {
                this.requireGrowthValue = requireGrowthValue;
            }
        }
    }
}
