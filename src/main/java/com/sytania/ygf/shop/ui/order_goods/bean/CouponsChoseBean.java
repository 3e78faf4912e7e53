/*
 * Holds one read-only list of coupons of the CouponsDTO type from mine_v2's bean package.
 */
package com.sytania.ygf.shop.ui.order_goods.bean;

import com.sytania.ygf.shop.ui.mine_v2.bean.CouponsDTO;
import java.util.List;

public class CouponsChoseBean {
    private List<CouponsDTO> canChoseCoupons;
    public List<CouponsDTO> getCanChoseCoupons() {
        return canChoseCoupons;
    }
}
