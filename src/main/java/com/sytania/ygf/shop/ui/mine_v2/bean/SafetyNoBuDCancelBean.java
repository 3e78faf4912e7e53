/*
 * Holds a single read-only int code, which reads 0 when unset.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

public class SafetyNoBuDCancelBean {
    private int code;

    public int getCode() {
        return code;
    }
}
