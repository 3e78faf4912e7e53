/*
 * Plain data holder with public int ids and string contact fields, without logic or validation.
 */
package com.sytania.ygf.shop.ui.enterprise.bean;

public class OperatorBean {

    public int id;
    public int enterpriseId;
    public String name;
    public String openId;
    public String mobile;
    public String email;
    public String code;

}
