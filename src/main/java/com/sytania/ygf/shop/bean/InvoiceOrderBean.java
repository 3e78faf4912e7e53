/*
 * Holds one invoice order in public fields, plus two helpers that read the oAInvoiceType code.
 */
package com.sytania.ygf.shop.bean;

import java.util.ArrayList;

public class InvoiceOrderBean {

    public String status;
    public String code;
    public int orderId;
    public int selType;
    public boolean isMerge;
    public int orgId;
    public float totalAmount;
    public String createdAt;
    public String account;
    public String orgName;
    public String address;
    public String oAInvoiceType;
    public String title;
    public String phoneNumber;
    public String depositBank;
    public String dsoNo;
    public String supplier;
    public boolean isReverseOrInvalid;
    public String depositBankInfo;
    public int id;
    public float amount;
    public String taxFileNumber;
    public boolean isForbidInvoice;
    public boolean hasDeletedInvoiceOrder;
    public boolean isDeleted;
    public int orderNum;
    public String orderTime;
    public AddressBean logisticsInfo;
    public AddressBean invoiceAddresses;
    public ArrayList<InvoiceApplyDetailBean> invoiceApplyDetails;
    public ArrayList<Integer> invoiceOrderIds;

    /**
     * Maps the type code to a Chinese label. The paper and electronic VAT types, REVERSE and
     * INVALID each get their own label. The literal string "null" gives a please-select prompt. An
     * actual null or any unknown code falls back to the plain VAT invoice label.
     */
    public String oAInvoiceTypeCn() {
        if(oAInvoiceType!=null){
            switch (oAInvoiceType){
                case "NORMAL_TAX":
                    return  "增值税普通发票(纸质)";
                case "SPECIAL_TAX":
                    return  "增值税专用发票(纸质)";
                case "E_NORMAL_TAX":
                    return  "增值税普通发票(电子)";
                case "E_SPECIAL_TAX":
                    return  "增值税专用发票(电子)";
                case "REVERSE":
                    return  "红冲";
                case "INVALID":
                    return  "作废";
                case "null":
                    return  "请选择";
                default:
                    return "增值税普通发票";
            }
        }else {
            return "增值税普通发票";
        }
    }

    /**
     * True only for codes with the "E_" prefix, such as E_NORMAL_TAX or E_SPECIAL_TAX; null gives
     * false.
     */
    public boolean isInvoiceTypeE() {
        if(oAInvoiceType!=null&&oAInvoiceType .startsWith("E_")){
            return true;
        }else {
            return false;
        }
    }

}
