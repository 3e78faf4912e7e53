/*
 * Holds a splash image URL and its display time, stored as a double; both are read-only.
 */
package com.sytania.ygf.shop.bean;

public class SplashImageBean {
    private String imageUrl;
    public String getImageUrl() {
        return imageUrl;
    }
    private double displayTime;
    public double getDisplayTime() {
        return displayTime;
    }
}
