package com.sytania.ygf.shop.bean;

/**
 * Holds feeRate as an int with no conversion. Callers decide its unit.
 */
public class TransactionfeeBean {

    private int feeRate;

    public int getFeeRate() {
        return feeRate;
    }

    public void setFeeRate(int feeRate) {
        this.feeRate = feeRate;
    }
}
