/*
 * Enterprise-level settings holding an enterprise id and five whole-hour lead times for order
 * confirmation, overseas and regular termination warnings, and tax invoice requests. Every field
 * is an int with a plain getter and setter and no checks, so each reads as 0 until set and
 * fractions cannot be held. This class is separate from the nested DeliveryRuleBean.ConfigBean
 * despite the shared simple name.
 */
package com.sytania.ygf.shop.bean;

public class ConfigBean {

    private int enterpriseId;
    /**
     * The lowercase "h" in "hours" is kept in both the field and its accessor names, so any
     * mapping done by field name must use this exact spelling.
     */
    private int directSendSupplierhoursAheadToConfirmOrder;
    private int hoursAheadToTerminatedOverseaOrderWarning;
    private int hoursAheadToTerminatedOrderWarning;
    private int hoursAheadToConfirmOrder;
    private int hoursAheadToApplyTaxInvoice;

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public int getDirectSendSupplierhoursAheadToConfirmOrder() {
        return directSendSupplierhoursAheadToConfirmOrder;
    }

    public void setDirectSendSupplierhoursAheadToConfirmOrder(int directSendSupplierhoursAheadToConfirmOrder) {
        this.directSendSupplierhoursAheadToConfirmOrder = directSendSupplierhoursAheadToConfirmOrder;
    }

    public int getHoursAheadToTerminatedOverseaOrderWarning() {
        return hoursAheadToTerminatedOverseaOrderWarning;
    }

    public void setHoursAheadToTerminatedOverseaOrderWarning(int hoursAheadToTerminatedOverseaOrderWarning) {
        this.hoursAheadToTerminatedOverseaOrderWarning = hoursAheadToTerminatedOverseaOrderWarning;
    }

    public int getHoursAheadToTerminatedOrderWarning() {
        return hoursAheadToTerminatedOrderWarning;
    }

    public void setHoursAheadToTerminatedOrderWarning(int hoursAheadToTerminatedOrderWarning) {
        this.hoursAheadToTerminatedOrderWarning = hoursAheadToTerminatedOrderWarning;
    }

    public int getHoursAheadToConfirmOrder() {
        return hoursAheadToConfirmOrder;
    }

    public void setHoursAheadToConfirmOrder(int hoursAheadToConfirmOrder) {
        this.hoursAheadToConfirmOrder = hoursAheadToConfirmOrder;
    }

    public int getHoursAheadToApplyTaxInvoice() {
        return hoursAheadToApplyTaxInvoice;
    }

    public void setHoursAheadToApplyTaxInvoice(int hoursAheadToApplyTaxInvoice) {
        this.hoursAheadToApplyTaxInvoice = hoursAheadToApplyTaxInvoice;
    }

}
