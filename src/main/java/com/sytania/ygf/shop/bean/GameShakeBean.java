/*
 * Flag telling whether the shake game entry should be shown.
 */
package com.sytania.ygf.shop.bean;

public class GameShakeBean {
    private boolean shouldDisplay;

    public boolean getShouldDisplay() {
        return shouldDisplay;
    }

    public void setShouldDisplay(boolean shouldDisplay) {
        this.shouldDisplay = shouldDisplay;
    }
}
