/*
 * Coupons offered for one supplier when previewing the cart.
 */
package com.sytania.ygf.shop.bean;

import com.sytania.ygf.shop.ui.mine_v2.bean.CouponsDTO;

import java.util.List;

public class CartPreviewCouponsBean {

    /**
     * supplierId : 8
     * coupons : [{"id":20,"name":"★免单券★","description":"满120元免97.1元","frontText":"▼★免单券★","backText":"1张","discountType":1,"discountValue":9710,"qualified":true,"shortDescription":"仅剩1小时"}]
     */

    public int supplierId;
    /**
     * Each element follows the sample item shown above.
     */
    public List<CouponsDTO> coupons;

}
