/*
 * Filter state for the fund-flow list; reset returns it to "all types, last three months", with
 * dates kept as yyyy.MM.dd strings.
 */
package com.sytania.ygf.shop.bean;

import com.sytania.ygf.shop.util.TimeUtil;

import java.util.Date;

/**
 * 描 述： 资金流水--过滤条件描述信息
 */
public class BalanceFlowFilterBean {
    public int typeIndex = 0;//0：全部，RECHARGE充值，CONSUMPTION消费
    public int dateIndex = 1;//0：今日，1：近三个月，2：上三个月，3：更早，4：自定义;
    public String maxAmount;
    public String minAmount;
    public String endAt;
    public String startAt;
    public void reset(){
        typeIndex = 0;
        dateIndex = 1;
        maxAmount = "";
        minAmount = "";
        // endAt is set first because startAt is computed from it, three months earlier, matching
        // dateIndex 1.
        endAt = getToday();
        startAt = getStartAt(endAt, 3);
    }

    public static String getToday(){
        Date nowDate = new Date();
        return TimeUtil.getDate( nowDate, "yyyy.MM.dd");
    }

    public static String getStartAt(String endAt, int month){
        // The month count is negated so a positive argument moves backwards; endAt must be in the
        // same yyyy.MM.dd pattern.
        return TimeUtil.getDateStrAfterMonth( endAt, -month, "yyyy.MM.dd");
    }

}
