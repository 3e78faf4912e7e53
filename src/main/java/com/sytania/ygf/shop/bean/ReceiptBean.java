/*
 * Receipt data whose tax status, email and amount are read-only, while the file URL has a setter
 * and can be replaced.
 */
package com.sytania.ygf.shop.bean;

public class ReceiptBean {
    private String taxStatus;
    public String getTaxStatus() {
        return taxStatus;
    }
    private String email;
    public String getEmail() {
        return email;
    }
    private double amount;
    public double getAmount() {
        return amount;
    }
    private String fileUrl;
    public String getFileUrl() {
        return fileUrl;
    }
    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
