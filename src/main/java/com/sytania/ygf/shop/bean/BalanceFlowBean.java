/*
 * Fund-flow record whose fields are all kept as plain public values, amount included as a string.
 */
package com.sytania.ygf.shop.bean;

/**
 * 描 述：资金流水bean
 */
public class BalanceFlowBean {
    public String balanceType;
    public String createdAt;
    public String orderType;//充值
    public String amount;
    public String remark;//订单号
    public String type;//资金类型
    /**
     * Starts at 1 rather than 0 when no value is assigned.
     */
    public int orderId =1;

}
