/*
 * Read-only login result: token value and token name, plus flags for whether a mobile is bound and
 * whether the password is the initial one.
 */
package com.sytania.ygf.shop.bean;

public class LoginBean {
    private String tokenValue;
    public String getTokenValue() {
        return tokenValue;
    }
    private String tokenName;
    public String getTokenName() {
        return tokenName;
    }
    private boolean boundMobile;
    public boolean getBoundMobile() {
        return boundMobile;
    }
    private boolean initialPwd;
    public boolean getInitialPwd() {
        return initialPwd;
    }
}
