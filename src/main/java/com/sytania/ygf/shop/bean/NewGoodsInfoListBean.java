/*
 * One page of new-product items with a count; the count is stored separately and need not equal
 * the list size.
 */
package com.sytania.ygf.shop.bean;

import java.util.List;

public class NewGoodsInfoListBean {
    private int count;
    /**
     * Null until set.
     */
    private List<NewGoodsInfoBean> newSkuInformations;

    public void setCount(int count) {
        this.count = count;
    }
    public int getCount() {
        return count;
    }

    public List<NewGoodsInfoBean> getNewSkuInformations() {
        return newSkuInformations;
    }

    public void setNewSkuInformations(List<NewGoodsInfoBean> newSkuInformations) {
        this.newSkuInformations = newSkuInformations;
    }

}
