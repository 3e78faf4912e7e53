/*
 * Holds one invoice apply detail: an id plus the fpdm and fphm strings.
 */
package com.sytania.ygf.shop.bean;

public class InvoiceApplyDetailBean {

    public int id;
    public String fpdm;
    public String fphm;

    public String getFpdm() {
        return fpdm;
    }

    public String getFphm() {
        return fphm;
    }

}
