/*
 * A Serializable record for one payment identity: a type, the holder's name and document type and
 * number, and the payer's name, document type and number, bank name, bank card number and card
 * image URL. Every private field has a getter and a setter. Being Serializable lets it travel in
 * an Intent or Bundle.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

public class PayMessageBean implements java.io.Serializable {
    /**
     * Public field with no accessor; it is read and written directly and defaults to 0.
     */
    public int id;
    private String type;
    private String name;
    private String cardType;
    private String cardNo;
    private String payerName;
    private String payerCardType;
    private String payerCardNo;
    private String payerBankName;
    private String payerBankCardNo;
    /**
     * Stored as a plain string; nothing here checks that it is a URL.
     */
    private String payerCardUrl;

    public String getType() {
        return type;
    }

    /**
     * The setters store values exactly as given, with no checks, so a null stays null.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getPayerCardType() {
        return payerCardType;
    }

    public void setPayerCardType(String payerCardType) {
        this.payerCardType = payerCardType;
    }

    public String getPayerCardNo() {
        return payerCardNo;
    }

    public void setPayerCardNo(String payerCardNo) {
        this.payerCardNo = payerCardNo;
    }

    public String getPayerBankName() {
        return payerBankName;
    }

    public void setPayerBankName(String payerBankName) {
        this.payerBankName = payerBankName;
    }

    public String getPayerBankCardNo() {
        return payerBankCardNo;
    }

    public void setPayerBankCardNo(String payerBankCardNo) {
        this.payerBankCardNo = payerBankCardNo;
    }

    public String getPayerCardUrl() {
        return payerCardUrl;
    }

    public void setPayerCardUrl(String payerCardUrl) {
        this.payerCardUrl = payerCardUrl;
    }
}
