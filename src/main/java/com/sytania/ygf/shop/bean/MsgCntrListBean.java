/*
 * Wraps a page of message-center entries with a count; the count is a separate int and is not
 * derived from the list size.
 */
package com.sytania.ygf.shop.bean;

import java.util.ArrayList;

public class MsgCntrListBean {
    private int count;
    private ArrayList<MsgCntrBean> list;//消息中心

    public void setCount(int count) {
        this.count = count;
    }
    public int getCount() {
        return count;
    }

    public ArrayList<MsgCntrBean> getList() {
        return list;
    }

    public void setList(ArrayList<MsgCntrBean> list) {
        this.list = list;
    }
}
