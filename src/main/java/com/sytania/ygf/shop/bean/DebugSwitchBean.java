/*
 * Debug and feature switches: primary and debug flags, an enable flag, and two string switches
 * whose values are not read here. Only plain getters and setters are provided, with no defaults
 * beyond false and null.
 */
package com.sytania.ygf.shop.bean;

/**
 * 描 述： 调试开关
 */
public class DebugSwitchBean {

    private boolean isPrimary;
    private boolean isDebug;
    private boolean enableDebugMode;
    /**
     * Kept as a string rather than a boolean, so its values are not interpreted in this class.
     */
    private String trainingSwitch;//培训开关
    private String  v2OrderSwitch;

    public boolean isEnableDebugMode() {
        return enableDebugMode;
    }

    public void setEnableDebugMode(boolean enableDebugMode) {
        this.enableDebugMode = enableDebugMode;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    /**
     * isDebug() and isIsDebug() return the same field; setIsDebug is its only setter.
     */
    public boolean isDebug() {
        return isDebug;
    }

    public void setPrimary(boolean primary) {
        isPrimary = primary;
    }

    public boolean isIsDebug() {
        return isDebug;
    }

    public void setIsDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public String getTrainingSwitch() {
        return trainingSwitch;
    }

    public void setTrainingSwitch(String trainingSwitch) {
        this.trainingSwitch = trainingSwitch;
    }

    public String getV2OrderSwitch() {
        return v2OrderSwitch;
    }

    public void setV2OrderSwitch(String v2OrderSwitch) {
        this.v2OrderSwitch = v2OrderSwitch;
    }
}
