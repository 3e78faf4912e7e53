/*
 * Carries a coupon search result: a count and a list of CouponsDTO entries, with plain accessors
 * and no checks.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

import java.util.List;

public class CouponsSearchBean {

    /**
     * Boxed Integer, so it stays null until set.
     */
    private Integer count;
    private List<CouponsDTO> coupons;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<CouponsDTO> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponsDTO> coupons) {
        this.coupons = coupons;
    }


}
