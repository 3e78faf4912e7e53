package com.sytania.ygf.shop.ui.welfare.bean;

public class OrderCreateResponseBean {
    private boolean success;
    private String msg;
    private int result;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }
}
