/*
 * Holds an OperatorBean and a token string together, with no logic.
 */
package com.sytania.ygf.shop.ui.enterprise.bean;

public class LoginEBean {

    public OperatorBean operator;
    public String token;

}
