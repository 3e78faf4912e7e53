/*
 * Serializable read-only record of a client user: id, code, name, mobile and ID card number.
 */
package com.sytania.ygf.shop.bean;

import java.io.Serializable;

public class ClientUsers implements Serializable {
    private int id;
    private String code;
    private String name;
    private String mobile;
    private String idCardNo;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdCardNo() {
        return idCardNo;
    }
}
