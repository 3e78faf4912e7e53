/*
 * Carries version-check data. A string versionCode, a url, a message and a mustUpdate flag sit
 * behind getters, while lowestVersion, newVersion and forceVersion are public fields that callers
 * read and write directly.
 */
package com.sytania.ygf.shop.bean;

public class VersionCodeBean {
    private String versionCode;
    public String getVersionCode() {
        return versionCode;
    }
    private String url;
    public String getUrl() {
        return url;
    }
    private String message;
    public String getMessage() {
        return message;
    }
    private boolean mustUpdate;
    public boolean getMustUpdate() {
        return mustUpdate;
    }
    public int lowestVersion;
    public int newVersion;
    public String forceVersion;
}
