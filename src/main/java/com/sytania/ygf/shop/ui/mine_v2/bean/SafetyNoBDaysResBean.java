/*
 * Holds a primitive code, which reads 0 when unset, and a boxed success flag that may be null.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

public class SafetyNoBDaysResBean {
    private int code;
    private Boolean success;

    public int getCode() {
        return code;
    }

    public Boolean getSuccess() {
        return success;
    }
}
