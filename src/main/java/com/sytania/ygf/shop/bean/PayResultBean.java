/*
 * Carries a payment result: a pay URL and order number, ids already paid, and failed orders each
 * with id, code and message.
 */
package com.sytania.ygf.shop.bean;

import java.util.List;

public class PayResultBean {
    public String payUrl;
    public String payOrderNo;
    public List<Integer> paidOrderIds; //已支付
    public List<PayResultFailureOrderBean> failureOrders; //失败订单

    public static class PayResultFailureOrderBean {
        public int orderId;
        public int code;
        public String message;
    }
}
