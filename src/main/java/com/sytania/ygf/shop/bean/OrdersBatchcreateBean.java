/*
 * Carries the result of a batch order creation: the created flag, order ids sorted into paid,
 * failed and unknown, and the order records.
 */
package com.sytania.ygf.shop.bean;

import java.util.List;

public class OrdersBatchcreateBean {
    public boolean isCreated;
    public List<Integer> ids;
    public List<Integer> paidOrderIds; //已支付
    public List<Integer> failureOrderIds; //失败订单
    public List<Integer> unknownOrderIds; //不存在订单
    public List<OrderListBean> data;
}
