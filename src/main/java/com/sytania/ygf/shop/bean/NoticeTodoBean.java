/*
 * Bundles the latest notice, order and balance reminders, and a list of recent notices, all as
 * shared notice row objects.
 */
package com.sytania.ygf.shop.bean;

import com.sytania.ygf.shop.ui.newui.bean.NoticesBean;

import java.util.List;

public class NoticeTodoBean {

    public NoticesBean.RowsDTO noticeNewest;
    //消息代办
    public NoticesBean.RowsDTO orderReminder;//订单代办
    public NoticesBean.RowsDTO accountsReminder;//余额代办
    public List<NoticesBean.RowsDTO> noticeNewestList;
}
