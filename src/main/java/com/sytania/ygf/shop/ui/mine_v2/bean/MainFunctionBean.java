/*
 * Bundles many independent values, each with a plain getter and setter and no logic linking them.
 * The int fields default to 0 and the String fields to null when unset, so callers must handle
 * both defaults.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

public class MainFunctionBean {
    /**
     * Declared as an int, so it holds a number rather than text.
     */
    private int imageUrl;
    private String text;
    private String gradeOfMembership;
    /**
     * Kept as a String, so no numeric range or format is checked here.
     */
    private String growthValue;
    private String gradeDescription;
    private String gradeDescriptionIntroduce;
    /**
     * An int, like imageUrl, ivCommon and imageCard, so it defaults to 0 when not set.
     */
    private int ivAchievement;
    private String tvAchievement;
    private String tvgradeOfMembership;
    private String tvgradeOfMembershipText;
    private String tvgradeOfMemberLook;
    /**
     * ivCommon and tvCommon are separate fields; setting one never changes the other.
     */
    private int ivCommon;
    private String tvCommon;
    /**
     * An int unlike the neighbouring String fields, so it defaults to 0 when not set.
     */
    private int tvCommonCount;

    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getGradeOfMembership() {
        return gradeOfMembership;
    }

    public void setGradeOfMembership(String gradeOfMembership) {
        this.gradeOfMembership = gradeOfMembership;
    }

    public String getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(String growthValue) {
        this.growthValue = growthValue;
    }

    public String getGradeDescription() {
        return gradeDescription;
    }

    public void setGradeDescription(String gradeDescription) {
        this.gradeDescription = gradeDescription;
    }

    public String getGradeDescriptionIntroduce() {
        return gradeDescriptionIntroduce;
    }

    public void setGradeDescriptionIntroduce(String gradeDescriptionIntroduce) {
        this.gradeDescriptionIntroduce = gradeDescriptionIntroduce;
    }

    public int getIvAchievement() {
        return ivAchievement;
    }

    public void setIvAchievement(int ivAchievement) {
        this.ivAchievement = ivAchievement;
    }

    public String getTvAchievement() {
        return tvAchievement;
    }

    public void setTvAchievement(String tvAchievement) {
        this.tvAchievement = tvAchievement;
    }

    public String getTvgradeOfMembership() {
        return tvgradeOfMembership;
    }

    public void setTvgradeOfMembership(String tvgradeOfMembership) {
        this.tvgradeOfMembership = tvgradeOfMembership;
    }

    public String getTvgradeOfMembershipText() {
        return tvgradeOfMembershipText;
    }

    public void setTvgradeOfMembershipText(String tvgradeOfMembershipText) {
        this.tvgradeOfMembershipText = tvgradeOfMembershipText;
    }

    public String getTvgradeOfMemberLook() {
        return tvgradeOfMemberLook;
    }

    public void setTvgradeOfMemberLook(String tvgradeOfMemberLook) {
        this.tvgradeOfMemberLook = tvgradeOfMemberLook;
    }

    public int getIvCommon() {
        return ivCommon;
    }

    public void setIvCommon(int ivCommon) {
        this.ivCommon = ivCommon;
    }

    public String getTvCommon() {
        return tvCommon;
    }

    public void setTvCommon(String tvCommon) {
        this.tvCommon = tvCommon;
    }

    public int getTvCommonCount() {
        return tvCommonCount;
    }

    public void setTvCommonCount(int tvCommonCount) {
        this.tvCommonCount = tvCommonCount;
    }

    /**
     * imageCard is declared at the end of the class; Java lets methods refer to a field declared
     * later, so this order has no effect.
     */
    public int getImageCard() {
        return imageCard;
    }

    public void setImageCard(int imageCard) {
        this.imageCard = imageCard;
    }

    /**
     * Holds 0 until setImageCard is called.
     */
    private int imageCard;
}
