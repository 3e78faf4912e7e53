/*
 * Holds a list of InvoiceOrderBean entries with a count; only the list has a getter and setter.
 */
package com.sytania.ygf.shop.bean;

import java.util.List;

public class InvoiceOrderList {
    private List<InvoiceOrderBean> invoiceOrders;
    private int count;

    public List<InvoiceOrderBean> getInvoiceOrders() {
        return invoiceOrders;
    }

    public void setInvoiceOrders(List<InvoiceOrderBean> invoiceOrders) {
        this.invoiceOrders = invoiceOrders;
    }


}
