/*
 * Holds two nullable flags: whether a new activity is waiting to be viewed and whether today's
 * sign-in is done. Unboxing either one while it is null throws.
 */
package com.sytania.ygf.shop.ui.welfare.bean;

public class UnreceiveBean {

    private Boolean newActivityToBeViewed;

    private Boolean isTodaySignIn;

    public Boolean getNewActivityToBeViewed() {
        return newActivityToBeViewed;
    }

    public void setNewActivityToBeViewed(Boolean newActivityToBeViewed) {
        this.newActivityToBeViewed = newActivityToBeViewed;
    }

    public Boolean getIsTodaySignIn() {
        return isTodaySignIn;
    }

    public void setIsTodaySignIn(Boolean isTodaySignIn) {
        this.isTodaySignIn = isTodaySignIn;
    }
}
