package com.sytania.ygf.shop.ui.welfare.bean;

public class ExchangeskuCheckBean {
    private boolean exchange;
    private String status;

    public boolean isExchange() {
        return exchange;
    }

    public String getStatus() {
        return status;
    }
}
