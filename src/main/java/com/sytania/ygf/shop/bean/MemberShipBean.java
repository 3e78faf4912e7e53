/*
 * Holds the signed-in member's profile and store settings: client and outlet ids, currency,
 * membership points and levels, feature switches and the list of outlets. Public fields sit
 * alongside private fields behind accessors, and no method computes anything. A few fields carry
 * non-zero defaults, and two private fields have getters but no setters.
 */
package com.sytania.ygf.shop.bean;

import java.util.List;

public class MemberShipBean {
    /**
     * Returns msyH5Url, declared further down; the class has no setter for it, so its methods
     * cannot set this value.
     */
    public String getMsyH5Url() {
        return msyH5Url;
    }
    /**
     * These three defaults (30 minutes, true, true) apply until something assigns the public
     * fields.
     */
    public int lockInventoryTime = 30;//货品详情，下单使用，分钟
    public boolean showStallInventory = true;//是否显示网点库存
    public boolean maskSupplierName = true;//是否使用供应商编号显示

    /**
     * No setter exists for paymentLoadingSecond, so this returns the int default 0 unless the
     * field is filled without going through the class's methods.
     */
    public int getPaymentLoadingSecond() {
        return paymentLoadingSecond;
    }
    private int paymentLoadingSecond;
    public String clientCode;
    public int clientId;
    public int stallId;
    public String stallCode;
    public String stallName;
    public boolean isClientOperator;
    public boolean isPrimary;
    public String moneyCode;
    public int id;
    private boolean isOverSea;
    //是否海外版本
    public boolean isOverSea() {

        return isOverSea;
    }
    //设置是否海外版本
    public void setOverSea(boolean overSea) {
        isOverSea = overSea;
    }

    private String currencyCode;
    public String getCurrencyCode() {
        return currencyCode;
    }
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    private String currencyName;
    public String getCurrencyName() {
        return currencyName;
    }
    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    private String packageHeader;
    public String getPackageHeader() {
        return packageHeader;
    }

    public void setPackageHeader(String packageHeader) {
        this.packageHeader = packageHeader;
    }

    private String msyH5Url;
    /**
     * existingPoints : 1000
     * totalPoints : 1000
     * level : 白银会员
     * rewardPoints : 1000
     * nextLevel : 黄金会员
     */

    private String name;
    private String mobile;
    /**
     * Points are plain ints with no range check, so the setters accept negative values.
     */
    private int existingPoints;
    private int totalPoints;
    private String level;
    private int rewardPoints;
    private String nextLevel;
    /**
     * Unlike the other switches this flag is a String, so callers compare text rather than test a
     * boolean.
     */
    private String learningCenterEnabled;
    public AddressBean stallAddress;

    private boolean v2OrderSwitchEnabled;
    /**
     * Public list of outlets, kept alongside the single stallId, stallCode and stallName above; it
     * is null until something assigns it.
     */
    public List<StallBean> stalls;

    private boolean clientBindSale;

    /**
     * Backed by ccbMarketEnabled, declared just below, which is false by default.
     */
    public boolean isCcbMarketEnabled() {
        return ccbMarketEnabled;
    }

    public void setCcbMarketEnabled(boolean ccbMarketEnabled) {
        this.ccbMarketEnabled = ccbMarketEnabled;
    }

    private boolean ccbMarketEnabled;
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getExistingPoints() {
        return existingPoints;
    }

    public void setExistingPoints(int existingPoints) {
        this.existingPoints = existingPoints;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getRewardPoints() {
        return rewardPoints;
    }

    public void setRewardPoints(int rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public String getLearningCenterEnabled() {
        return learningCenterEnabled;
    }

    public void setLearningCenterEnabled(String learningCenterEnabled) {
        this.learningCenterEnabled = learningCenterEnabled;
    }

    public boolean isV2OrderSwitchEnabled() {
        return v2OrderSwitchEnabled;
    }

    public void setV2OrderSwitchEnabled(boolean v2OrderSwitchEnabled) {
        this.v2OrderSwitchEnabled = v2OrderSwitchEnabled;
    }

    public void setClientBindSale(boolean clientBindSale) {
        this.clientBindSale = clientBindSale;
    }

    public boolean isClientBindSale() {
        return clientBindSale;
    }
}
