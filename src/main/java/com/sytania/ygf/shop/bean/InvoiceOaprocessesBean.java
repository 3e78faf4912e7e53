/*
 * Wraps a list of InvoiceOrderBean entries in invoiceOaProcesses alongside a count; only the list
 * has accessors.
 */
package com.sytania.ygf.shop.bean;

import java.util.List;

public class InvoiceOaprocessesBean {

    private int count;
    private List<InvoiceOrderBean> invoiceOaProcesses;

    public List<InvoiceOrderBean> getInvoiceOaProcesses() {
        return invoiceOaProcesses;
    }

    public void setInvoiceOaProcesses(List<InvoiceOrderBean> invoiceOaProcesses) {
        this.invoiceOaProcesses = invoiceOaProcesses;
    }

}
