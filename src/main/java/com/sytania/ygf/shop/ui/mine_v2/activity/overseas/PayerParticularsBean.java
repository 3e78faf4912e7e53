/*
 * A read-only Serializable record of one payer's details: an id, an audit status and a failure
 * reason, along with identity, document and bank fields that match PayMessageBean's, plus a PDF
 * URL. There are only getters and no constructor that takes values, so nothing in this class sets
 * the fields.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

public class PayerParticularsBean implements java.io.Serializable {
    private int id;
    private String auditStatus;
    /**
     * Kept apart from auditStatus; nothing here links the two.
     */
    private String failedReason;
    private String type;
    private String name;
    private String cardType;
    private String cardNo;
    private String payerName;
    private String payerCardType;
    private String payerCardNo;
    private String payerCardUrl;
    private String payerBankName;
    private String payerBankCardNo;
    private String payerPdfUrl;

    public int getId() {
        return id;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getFailedReason() {
        return failedReason;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getPayerCardType() {
        return payerCardType;
    }

    public String getPayerCardNo() {
        return payerCardNo;
    }

    public String getPayerCardUrl() {
        return payerCardUrl;
    }

    public String getPayerBankName() {
        return payerBankName;
    }

    public String getPayerBankCardNo() {
        return payerBankCardNo;
    }

    public String getPayerPdfUrl() {
        return payerPdfUrl;
    }
}
