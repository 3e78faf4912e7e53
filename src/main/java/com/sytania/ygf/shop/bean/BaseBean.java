/*
 * Common response header mapping JSON code and message.
 */
package com.sytania.ygf.shop.bean;

import com.google.gson.annotations.SerializedName;

public class BaseBean {
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;

    public boolean isOk(){
        // A missing or empty message counts as success whatever the code; code "500" with message
        // "error" is not ok.
        return code == null || code.equals("0") || code.equals("1") || code.equals("200") || message == null || message.length() == 0;
    }
}
