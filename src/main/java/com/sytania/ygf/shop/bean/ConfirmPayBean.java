/*
 * Payment check result telling whether payment is needed and the amount.
 */
package com.sytania.ygf.shop.bean;

public class ConfirmPayBean {

    /**
     * isNeedPay : false
     * payAmount : 3573
     */

    private boolean isNeedPay;
    /**
     * Returned as stored, with none of the scaling other beans apply to amounts.
     */
    private int payAmount;

    public boolean isIsNeedPay() {
        return isNeedPay;
    }

    public void setIsNeedPay(boolean isNeedPay) {
        this.isNeedPay = isNeedPay;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }
}
