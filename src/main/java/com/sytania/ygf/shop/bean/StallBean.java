package com.sytania.ygf.shop.bean;

/**
 * Stall record with location and contact fields. It has no logic.
 */
public class StallBean {

    public int id;
    public String code;
    public String name;
    public String country;
    public String province;
    public String city;
    public String area;
    public String address;
    public String phone;
    public String operatorName;
}
